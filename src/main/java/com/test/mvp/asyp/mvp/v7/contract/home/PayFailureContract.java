/*
 * Defines the payment-failure screen's view, presenter and model interfaces around one unbind call
 * for a given bank card.
 */
package com.test.mvp.asyp.mvp.v7.contract.home;

import android.content.Context;

import com.test.mvp.asyp.mvp.v7.basemvp.IBasePresenter;
import com.test.mvp.asyp.mvp.v7.basemvp.IBaseView;
import com.test.mvp.asyp.mvp.v7.utils.HttpClient;

/**
 * Describe: 支付失败页面契约
 */
public interface PayFailureContract {
    //view需要实现的方法
    interface  IFailureView extends IBaseView {
        void succes(String result,String flag);
        void failed();
    }

    //Presenter需要实现的方法
    interface IFailurePresenter extends IBasePresenter {
        void postDyunbind(String bankCard, String tag);
    }

    //Model需要实现的方法
    interface IFailureModel  {
        /**
         * Takes the card number before the callback, tag and Context; results return only through
         * the callback.
         */
        void postDyunbind(String bankCard, HttpClient.MyCallback callback,String tag, Context context);
    }

}
