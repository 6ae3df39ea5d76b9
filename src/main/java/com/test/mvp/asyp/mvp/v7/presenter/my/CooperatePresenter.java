/*
 * Sends a cooperation form to CooperateModel. Name, phone and description go through unchecked,
 * together with a callback, the caller's tag and the view's context. The callback returns the
 * server's response text and tag to the view, or calls failed. detach cancels one fixed tag.
 */
package com.test.mvp.asyp.mvp.v7.presenter.my;

import com.test.mvp.asyp.mvp.v7.SApplication;
import com.test.mvp.asyp.mvp.v7.basemvp.BasePresenter;
import com.test.mvp.asyp.mvp.v7.contract.my.CooperateContract;
import com.test.mvp.asyp.mvp.v7.model.my.CooperateModel;
import com.test.mvp.asyp.mvp.v7.utils.HttpClient;

import java.io.IOException;

import okhttp3.Response;

public class CooperatePresenter extends BasePresenter<CooperateContract.ICooperateView, CooperateModel> implements CooperateContract.ICooperatePresenter {

    @Override
    public void postCooperate(String name, String phone, String des, final String tag) {
        getModel().postCooperate(name, phone, des, new HttpClient.MyCallback() {
            @Override
            public void success(Response res) throws IOException {
                String content = res.body().string();
                getView().succes(content,tag);
            }

            @Override
            public void failed(IOException e) {
                // The exception is not passed on, so the view cannot show the cause.
                getView().failed();
            }
        }, tag, getView().getContext());
    }

    @Override
    public void detach() {
        super.detach();
        HttpClient.getInstance(SApplication.getInstance()).cancel("addInterestCustomer");
    }
}
