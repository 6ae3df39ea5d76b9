/*
 * Defines the login screen's view, presenter and model interfaces for requesting a code by phone
 * and for a fast login with phone and code.
 */
package com.test.mvp.asyp.mvp.v7.contract;

import android.content.Context;

import com.test.mvp.asyp.mvp.v7.basemvp.IBasePresenter;
import com.test.mvp.asyp.mvp.v7.basemvp.IBaseView;
import com.test.mvp.asyp.mvp.v7.utils.HttpClient;

/**
 * Describe: 登录页面契约
 */
public interface LoginContract {
    //view需要实现的方法
    interface ILoginView extends IBaseView {
        void succes(String result,String flag);
        void failed();
    }

    //Presenter需要实现的方法
    interface ILoginPresenter extends IBasePresenter {
        void postGetCode(String tag,String phone);
        void postFastLogin(String tag,String phone,String code);
    }

    //Model需要实现的方法
    interface ILoginModel  {
        /**
         * The model methods put phone and code first, then callback, tag and Context, unlike the
         * presenter's tag-first order.
         */
        void postGetCode(String phone,HttpClient.MyCallback callback,String tag,Context context);
        void postFastLogin(String phone,String code,HttpClient.MyCallback callback,String tag,Context context);
    }

}
