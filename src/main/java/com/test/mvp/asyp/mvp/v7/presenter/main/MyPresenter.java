/*
 * Serves the personal page by sending four server requests through MyModel, each with a callback,
 * the caller's tag and the view's context. Each callback returns the raw response text with the
 * same tag to the view, or reports failure without details. The four requests do not depend on one
 * another, and the shared tag mechanism keeps their replies apart at the view. detach cancels four
 * requests by literal tag after the base presenter detaches.
 */
package com.test.mvp.asyp.mvp.v7.presenter.main;

import com.test.mvp.asyp.mvp.v7.SApplication;
import com.test.mvp.asyp.mvp.v7.basemvp.BasePresenter;
import com.test.mvp.asyp.mvp.v7.contract.main.MyContract;
import com.test.mvp.asyp.mvp.v7.model.main.MyModel;
import com.test.mvp.asyp.mvp.v7.utils.HttpClient;

import java.io.IOException;

import okhttp3.Response;

public class MyPresenter extends BasePresenter<MyContract.IMyView, MyModel> implements MyContract.IMyPresenter {


    @Override
    public void postUserAuthStatus(final String tag) {
        // Unlike HomePresenter and SuperPresenter, which call requestUserAuthStatus, this
        // presenter calls the model's postUserAuthStatus.
        getModel().postUserAuthStatus(new HttpClient.MyCallback() {
            @Override
            public void success(Response res) throws IOException {
                // The whole body is read as a string here; OkHttp allows this once per response
                // and closes the body afterwards.
                String content = res.body().string();
                getView().succes(content,tag);
            }

            @Override
            public void failed(IOException e) {
                getView().failed();
            }
        }, tag, getView().getContext());
    }

    @Override
    public void postQuyServiceList(final String tag) {
        // The tag is final so the anonymous callback can capture it and forward it when the
        // response arrives.
        getModel().postQuyServiceList(new HttpClient.MyCallback() {
            @Override
            public void success(Response res) throws IOException {
                String content = res.body().string();
                getView().succes(content,tag);
            }

            @Override
            public void failed(IOException e) {
                getView().failed();
            }
        }, tag, getView().getContext());
    }

    @Override
    public void postMyPage(final String tag) {
        getModel().postMyPage(new HttpClient.MyCallback() {
            @Override
            public void success(Response res) throws IOException {
                String content = res.body().string();
                getView().succes(content,tag);
            }

            @Override
            public void failed(IOException e) {
                getView().failed();
            }
        }, tag, getView().getContext());
    }

    @Override
    public void postMyDataQuery(final String tag) {
        getModel().postMyDataQuery(new HttpClient.MyCallback() {
            @Override
            public void success(Response res) throws IOException {
                String content = res.body().string();
                getView().succes(content,tag);
            }

            @Override
            public void failed(IOException e) {
                getView().failed();
            }
        }, tag, getView().getContext());
    }

    @Override
    public void detach() {
        // Four literal tags are cancelled; none of them is taken from the tags given to the post
        // methods.
        super.detach();
        HttpClient.getInstance(SApplication.getInstance()).cancel("quyServiceList");
        HttpClient.getInstance(SApplication.getInstance()).cancel("userAuthStatus");
        HttpClient.getInstance(SApplication.getInstance()).cancel("myPage");
        HttpClient.getInstance(SApplication.getInstance()).cancel("myInfoDataQuery");
    }

}
