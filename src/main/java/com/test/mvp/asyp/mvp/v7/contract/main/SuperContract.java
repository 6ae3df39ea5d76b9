/*
 * Declares a single-request model, presenter and view trio. The model's requestUserAuthStatus
 * takes a callback, tag and Context, the presenter's postUserAuthStatus takes only a tag, and the
 * view gets succes or failed.
 */
package com.test.mvp.asyp.mvp.v7.contract.main;

import android.content.Context;

import com.test.mvp.asyp.mvp.v7.basemvp.IBasePresenter;
import com.test.mvp.asyp.mvp.v7.basemvp.IBaseView;
import com.test.mvp.asyp.mvp.v7.utils.HttpClient;

public interface SuperContract {

    interface ISuperModel {
        void requestUserAuthStatus(HttpClient.MyCallback mCallback, String tag, Context mContext);
    }

    interface ISuperPresenter extends IBasePresenter {
        void postUserAuthStatus(String tag);
    }

    interface ISuperView extends IBaseView {
        void succes(String message, String tag);

        void failed();
    }

}
