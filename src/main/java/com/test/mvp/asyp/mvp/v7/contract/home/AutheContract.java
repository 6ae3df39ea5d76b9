/*
 * Defines the authentication screen's view, presenter and model interfaces around a single upload
 * call keyed by a name and a tag.
 */
package com.test.mvp.asyp.mvp.v7.contract.home;

import android.content.Context;

import com.test.mvp.asyp.mvp.v7.basemvp.IBasePresenter;
import com.test.mvp.asyp.mvp.v7.basemvp.IBaseView;
import com.test.mvp.asyp.mvp.v7.utils.HttpClient;

/**
 * Describe: 认证契约
 */
public interface AutheContract {
    //view需要实现的方法
    interface IAutheView extends IBaseView {
        void succes(String result,String flag);
        void failed();
    }

    //Presenter需要实现的方法
    interface IAuthePresenter extends IBasePresenter {
        void postUploadFiles(String name,String tag);
    }

    //Model需要实现的方法
    interface IAutheModel  {
        /**
         * Returns nothing; the upload outcome comes back only through the callback, with the
         * Context supplied on each call.
         */
        void postUploadFiles(String name, HttpClient.MyCallback callback,String tag,Context context);
    }

}
