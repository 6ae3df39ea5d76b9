/*
 * Defines the member page's view, presenter and model interfaces: page data, authentication
 * status, a payment message sent for a bank card, a data query, a cash commit with a code and an
 * amount, and a submit.
 */
package com.test.mvp.asyp.mvp.v7.contract.home;

import android.content.Context;

import com.test.mvp.asyp.mvp.v7.basemvp.IBasePresenter;
import com.test.mvp.asyp.mvp.v7.basemvp.IBaseView;
import com.test.mvp.asyp.mvp.v7.utils.HttpClient;

/**
 * Describe: 我的页面契约
 */
public interface MemberContract {
    //view需要实现的方法
    interface IMemberView extends IBaseView {
        void succes(String result,String flag);
        void failed();
    }

    //Presenter需要实现的方法
    interface IMemberPresenter extends IBasePresenter {
        void postMyPage(String tag);
        void postUserAuthStatus(String tag);
        void postDySendPayMsg(String bankCard, String tag);
        void postMyDataQuery(String tag);
        void postCashComits(String code, String money, String tag);
        void postSubmit(String tag);
    }

    //Model需要实现的方法
    interface IMemberModel  {
        void postMyPage(HttpClient.MyCallback callback,String tag, Context context);
        /**
         * Model counterpart of the presenter's postUserAuthStatus, under a different name.
         */
        void requestUserAuthStatus(HttpClient.MyCallback callback,String tag, Context context);
        void postDySendPayMsg(String bankCard, HttpClient.MyCallback callback,String tag, Context context);
        void postMyDataQuery(HttpClient.MyCallback callback,String tag, Context context);
        /**
         * The amount travels as a String, not a number, next to the code, so the model receives it
         * exactly as the presenter was given it.
         */
        void postCashComits(String code, String money, HttpClient.MyCallback callback,String tag, Context context);
        void postSubmit(HttpClient.MyCallback callback,String tag, Context context);
    }

}
