/*
 * Declares the model, presenter and view roles for two requests. postZqgetPdfUrl takes an extra
 * type string as its first parameter, in both the model and presenter signatures, and the view
 * receives succes(message, tag) or failed().
 */
package com.test.mvp.asyp.mvp.v7.contract.my;

import android.content.Context;

import com.test.mvp.asyp.mvp.v7.basemvp.IBasePresenter;
import com.test.mvp.asyp.mvp.v7.basemvp.IBaseView;
import com.test.mvp.asyp.mvp.v7.utils.HttpClient;

public interface AgreementContract {

    interface IAgreementModel {

        void postMyDataQuery(HttpClient.MyCallback mCallback, String tag, Context mContext);

        void postZqgetPdfUrl(String type, HttpClient.MyCallback mCallback, String tag, Context mContext);
    }

    interface IAgreementPresenter extends IBasePresenter {

        void postMyDataQuery(String tag);

        void postZqgetPdfUrl(String type, String tag);
    }

    interface IAgreementView extends IBaseView {
        void succes(String message, String tag);

        void failed();
    }

}
