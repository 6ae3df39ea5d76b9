/*
 * Defines the recommendation screen's view, presenter and model interfaces for fetching the
 * product list, the detail of one product by its id, and the service list.
 */
package com.test.mvp.asyp.mvp.v7.contract.home;

import android.content.Context;

import com.test.mvp.asyp.mvp.v7.basemvp.IBasePresenter;
import com.test.mvp.asyp.mvp.v7.basemvp.IBaseView;
import com.test.mvp.asyp.mvp.v7.utils.HttpClient;

/**
 * Describe: 推荐页面契约
 */
public interface RecommendContract {
    //view需要实现的方法
    interface IRecommendView extends IBaseView {
        void succes(String result,String flag);
        void failed();
    }

    //Presenter需要实现的方法
    interface IRecommendPresenter extends IBasePresenter {
        void postGetProductList(String tag);
        /**
         * Takes the product id as a String ahead of the tag; the model version places it before
         * the callback.
         */
        void postGetProductDetail(String productId, String tag);
        void postQuyServiceList(String tag);
    }

    //Model需要实现的方法
    interface IRecommendModel  {
        void postGetProductList(HttpClient.MyCallback callback, String tag, Context context);
        void postGetProductDetail(String productId, HttpClient.MyCallback callback, String tag, Context context);
        void postQuyServiceList(HttpClient.MyCallback callback,String tag, Context context);
    }

}
