/*
 * Declares the roles for one request, postQuyServiceList. The model version takes a callback, tag
 * and Context, the presenter version takes only a tag, and the view receives succes(message, tag)
 * or failed().
 */
package com.test.mvp.asyp.mvp.v7.contract.my;

import android.content.Context;

import com.test.mvp.asyp.mvp.v7.basemvp.IBasePresenter;
import com.test.mvp.asyp.mvp.v7.basemvp.IBaseView;
import com.test.mvp.asyp.mvp.v7.utils.HttpClient;

public interface OnlineContract {

    interface IOnlineModel {

        void postQuyServiceList(HttpClient.MyCallback mCallback, String tag, Context mContext);
    }

    interface IOnlinePresenter extends IBasePresenter {

        void postQuyServiceList(String tag);
    }

    interface IOnlineView extends IBaseView {
        void succes(String message, String tag);

        void failed();
    }

}
