/*
 * Groups the view, presenter and model interfaces for the loading screen; the view receives either
 * a result string with a flag or a bare failure call.
 */
package com.test.mvp.asyp.mvp.v7.contract;

import android.content.Context;

import com.test.mvp.asyp.mvp.v7.basemvp.IBasePresenter;
import com.test.mvp.asyp.mvp.v7.basemvp.IBaseView;
import com.test.mvp.asyp.mvp.v7.utils.HttpClient;

/**
 * Describe: 加载页面契约
 */
public interface LoadingContract {
    //view需要实现的方法
    interface ILoadingView extends IBaseView {
        void succes(String result,String flag);
        void failed();
    }

    //Presenter需要实现的方法
    interface ILoadingPresenter extends IBasePresenter {
        void postQueryUrl(String tag);
    }

    //Model需要实现的方法
    interface ILoadingModel  {
        /**
         * Returns nothing, so the outcome reaches the caller only through the callback.
         */
        void postQueryUrl(HttpClient.MyCallback callback,String tag,Context context);
    }

}
