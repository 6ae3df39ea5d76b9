/*
 * Declares the roles for two requests, postQuyServiceList and postUserAuthStatus, named the same
 * in the model and the presenter. Model methods take a callback, tag and Context, presenter
 * methods take only a tag, and the view handles succes(message, tag) or failed().
 */
package com.test.mvp.asyp.mvp.v7.contract.my;

import android.content.Context;

import com.test.mvp.asyp.mvp.v7.basemvp.IBasePresenter;
import com.test.mvp.asyp.mvp.v7.basemvp.IBaseView;
import com.test.mvp.asyp.mvp.v7.utils.HttpClient;

public interface ServiceContract {

    interface IServiceModel {

        void postQuyServiceList(HttpClient.MyCallback mCallback, String tag, Context mContext);

        void postUserAuthStatus(HttpClient.MyCallback mCallback, String tag, Context mContext);
    }

    interface IServicePresenter extends IBasePresenter {

        void postQuyServiceList(String tag);

        void postUserAuthStatus(String tag);
    }

    interface IServiceView extends IBaseView {

        void succes(String message, String tag);

        void failed();
    }

}
