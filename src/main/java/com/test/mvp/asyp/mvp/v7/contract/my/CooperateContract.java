/*
 * Declares the roles for one request that sends three form strings: ps_name, ps_phone and
 * ps_content. The presenter takes them plus a tag, the model also takes a callback and Context,
 * and the view gets succes or failed.
 */
package com.test.mvp.asyp.mvp.v7.contract.my;

import android.content.Context;

import com.test.mvp.asyp.mvp.v7.basemvp.IBasePresenter;
import com.test.mvp.asyp.mvp.v7.basemvp.IBaseView;
import com.test.mvp.asyp.mvp.v7.utils.HttpClient;

public interface CooperateContract {

    interface ICooperateModel {
        void postCooperate(String ps_name, String ps_phone, String ps_content, HttpClient.MyCallback mCallback, String tag, Context mContext);
    }

    interface ICooperatePresenter extends IBasePresenter {
        void postCooperate(String ps_name, String ps_phone, String ps_content, String tag);
    }

    interface ICooperateView extends IBaseView {
        void succes(String message, String tag);

        void failed();
    }

}
