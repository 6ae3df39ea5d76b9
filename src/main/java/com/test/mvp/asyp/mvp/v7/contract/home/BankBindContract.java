/*
 * Defines the card-binding screen's view, presenter and model interfaces: listing cards, checking
 * authentication status, and a two-step bind made of a request followed by a confirmation with a
 * code. Each presenter method has a model twin that takes the same arguments plus a callback, tag
 * and Context.
 */
package com.test.mvp.asyp.mvp.v7.contract.home;

import android.content.Context;

import com.test.mvp.asyp.mvp.v7.basemvp.IBasePresenter;
import com.test.mvp.asyp.mvp.v7.basemvp.IBaseView;
import com.test.mvp.asyp.mvp.v7.utils.HttpClient;

/**
 * Describe: 绑卡页面契约
 */
public interface BankBindContract {
    //view需要实现的方法
    interface IBankBindView extends IBaseView {
        void succes(String result,String flag);
        void failed();
    }

    //Presenter需要实现的方法
    interface IBankBindPresenter extends IBasePresenter {
        void postCardList(String tag);
        void postUserAuthStatus(String tag);
        void postBindCardReqByBankName(String name, String idCard, String bankNo, String bankName,String phone,String tag);
        /**
         * Repeats every argument of the request step and adds the code, so those values have to
         * still be at hand when confirming.
         */
        void postBindCardConfirmByBankName(String name, String idCard, String bankNo, String bankName, String phone, String code,String tag);
    }

    //Model需要实现的方法
    interface IBankBindModel  {
        void postCardList(HttpClient.MyCallback callback,String tag, Context context);
        void postUserAuthStatus(HttpClient.MyCallback callback,String tag, Context context);
        void postBindCardReqByBankName(String name, String idCard, String bankNo, String bankName,String phone, HttpClient.MyCallback callback,String tag,Context context);
        void postBindCardConfirmByBankName(String name, String idCard, String bankNo, String bankName, String phone, String code,HttpClient.MyCallback callback,String tag, Context context);
    }

}
