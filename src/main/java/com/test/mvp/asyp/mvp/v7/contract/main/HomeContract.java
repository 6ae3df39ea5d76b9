/*
 * Declares the model, presenter and view roles for one screen with two requests. The model takes a
 * callback, tag and Context for each request, the presenter offers the same requests by tag alone,
 * and the view gets succes(message, tag) or failed().
 */
package com.test.mvp.asyp.mvp.v7.contract.main;

import android.content.Context;

import com.test.mvp.asyp.mvp.v7.basemvp.IBasePresenter;
import com.test.mvp.asyp.mvp.v7.basemvp.IBaseView;
import com.test.mvp.asyp.mvp.v7.utils.HttpClient;

public interface HomeContract {

    interface IHomeModel {
        void requestUserAuthStatus(HttpClient.MyCallback mCallback, String tag, Context mContext);

        void postQuyServiceList(HttpClient.MyCallback mCallback, String tag, Context mContext);
    }

    interface IHomePresenter extends IBasePresenter {
        void postUserAuthStatus(String tag);

        void postQuyServiceList(String tag);
    }

    interface IHomeView extends IBaseView {
        void succes(String message, String tag);

        void failed();
    }

}
