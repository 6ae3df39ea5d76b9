/*
 * Defines the service-list screen's view, presenter and model interfaces around one list query
 * identified by a tag.
 */
package com.test.mvp.asyp.mvp.v7.contract.home;

import android.content.Context;

import com.test.mvp.asyp.mvp.v7.basemvp.IBasePresenter;
import com.test.mvp.asyp.mvp.v7.basemvp.IBaseView;
import com.test.mvp.asyp.mvp.v7.utils.HttpClient;

/**
 * Describe: 服务列表页面契约
 */
public interface NoLoanContract {
    //view需要实现的方法
    interface INoLoanView extends IBaseView {
        void succes(String result,String flag);
        void failed();
    }

    //Presenter需要实现的方法
    interface INoLoanPresenter extends IBasePresenter {
        void postQuyServiceList(String tag);
    }

    //Model需要实现的方法
    interface INoLoanModel  {
        /**
         * Same signature as the model method of the same name in RecommendContract, the other
         * screen that queries this list.
         */
        void postQuyServiceList(HttpClient.MyCallback callback,String tag, Context context);
    }

}
