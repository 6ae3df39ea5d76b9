/*
 * Defines the refund screen's view, presenter and model interfaces around uploading one picture,
 * encoded as a string, together with its image type.
 */
package com.test.mvp.asyp.mvp.v7.contract.home;

import android.content.Context;

import com.test.mvp.asyp.mvp.v7.basemvp.IBasePresenter;
import com.test.mvp.asyp.mvp.v7.basemvp.IBaseView;
import com.test.mvp.asyp.mvp.v7.utils.HttpClient;

/**
 * Describe: 退款页面契约
 */
public interface RefundContract {
    //view需要实现的方法
    interface IRefundView extends IBaseView {
        void succes(String result,String flag);
        void failed();
    }

    //Presenter需要实现的方法
    interface IRefundPresenter extends IBasePresenter {
        void uploadRefundPicture(String byteStr, String imageType,String tag);
    }

    //Model需要实现的方法
    interface IRefundModel  {
        /**
         * The parameter named byteStr in the presenter is called picture here; both sit in the
         * same first position and hold the image string.
         */
        void uploadRefundPicture(String picture, String imageType,HttpClient.MyCallback callback,String tag, Context context);
    }

}
