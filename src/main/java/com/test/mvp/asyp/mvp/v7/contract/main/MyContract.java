/*
 * Declares the model, presenter and view roles for a screen with four requests. Each model method
 * takes a callback, tag and Context, while the presenter method of the same name takes only the
 * tag. Replies reach the view through succes(message, tag), and failed() carries no detail.
 */
package com.test.mvp.asyp.mvp.v7.contract.main;

import android.content.Context;

import com.test.mvp.asyp.mvp.v7.basemvp.IBasePresenter;
import com.test.mvp.asyp.mvp.v7.basemvp.IBaseView;
import com.test.mvp.asyp.mvp.v7.utils.HttpClient;

public interface MyContract {

    interface IMyModel {

        void postUserAuthStatus(HttpClient.MyCallback mCallback, String tag, Context mContext);

        void postQuyServiceList(HttpClient.MyCallback mCallback, String tag, Context mContext);

        void postMyDataQuery(HttpClient.MyCallback mCallback, String tag, Context mContext);

        void postMyPage(HttpClient.MyCallback mCallback, String tag, Context mContext);
    }

    interface IMyPresenter extends IBasePresenter {

        void postUserAuthStatus(String tag);

        void postQuyServiceList(String tag);

        void postMyDataQuery(String tag);

        void postMyPage(String tag);
    }

    interface IMyView extends IBaseView {

        void succes(String message, String tag);

        void failed();
    }

}
