/*
 * Defines the contacts screen's view, presenter and model interfaces around a single
 * contact-fetching call identified only by a tag.
 */
package com.test.mvp.asyp.mvp.v7.contract.home;

import android.content.Context;

import com.test.mvp.asyp.mvp.v7.basemvp.IBasePresenter;
import com.test.mvp.asyp.mvp.v7.basemvp.IBaseView;
import com.test.mvp.asyp.mvp.v7.utils.HttpClient;

/**
 * Describe: 联系人页面契约
 */
public interface ContactsContract {
    //view需要实现的方法
    interface IContactsView extends IBaseView {
        void succes(String result,String flag);
        void failed();
    }

    //Presenter需要实现的方法
    interface IContactsPresenter extends IBasePresenter {
        void postContactOperato(String tag);
    }

    //Model需要实现的方法
    interface IContactsModel  {
        /**
         * The model takes the callback first, then tag and Context; the result arrives only
         * through the callback.
         */
        void postContactOperato(HttpClient.MyCallback callback, String tag,Context context);
    }

}
