/*
 * Declares the roles for a single postDyunbind request keyed by a bankCard string. The presenter
 * takes the card and a tag, the model adds a callback and Context, and the view receives succes or
 * failed.
 */
package com.test.mvp.asyp.mvp.v7.contract.my;

import android.content.Context;

import com.test.mvp.asyp.mvp.v7.basemvp.IBasePresenter;
import com.test.mvp.asyp.mvp.v7.basemvp.IBaseView;
import com.test.mvp.asyp.mvp.v7.utils.HttpClient;

public interface IdentityContract {

    interface IIdentityModel {
        void postDyunbind(String bankCard, HttpClient.MyCallback mCallback, String tag, Context mContext);
    }

    interface IIdentityPresenter extends IBasePresenter {
        void postDyunbind(String bankCard, String tag);
    }

    interface IIdentityView extends IBaseView {
        void succes(String message, String tag);

        void failed();
    }

}
