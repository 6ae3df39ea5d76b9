/*
 * Bridges the home view and HomeModel for two server queries, user authentication status and a
 * service list. Each post method hands the model a callback, the caller's tag and the view's
 * context. The callback passes the raw response text and the same tag back to the view, or signals
 * failure. detach cancels both queries by fixed tag.
 */
package com.test.mvp.asyp.mvp.v7.presenter.main;

import com.test.mvp.asyp.mvp.v7.SApplication;
import com.test.mvp.asyp.mvp.v7.basemvp.BasePresenter;
import com.test.mvp.asyp.mvp.v7.contract.main.HomeContract;
import com.test.mvp.asyp.mvp.v7.model.main.HomeModel;
import com.test.mvp.asyp.mvp.v7.utils.HttpClient;

import java.io.IOException;

import okhttp3.Response;

public class HomePresenter extends BasePresenter<HomeContract.IHomeView, HomeModel> implements HomeContract.IHomePresenter {

    @Override
    public void postUserAuthStatus(final String tag) {
        // getView().getContext() is read now, while the request is set up, so a view must be
        // attached when this method is called.
        getModel().requestUserAuthStatus(new HttpClient.MyCallback() {
            @Override
            public void success(Response res) throws IOException {
                // OkHttp's string() reads the whole body into memory and closes it, so the body
                // can be read only this once; an IOException here propagates out of success.
                String content = res.body().string();
                getView().succes(content,tag);
            }

            @Override
            public void failed(IOException e) {
                getView().failed();
            }
        }, tag , getView().getContext());
    }

    @Override
    public void postQuyServiceList(final String tag) {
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
        }, tag , getView().getContext());
    }

    @Override
    public void detach() {
        super.detach();
        // Cancelling goes through the application-wide HttpClient with literal tags, not the tag
        // arguments the post methods received, which are not kept.
        HttpClient.getInstance(SApplication.getInstance()).cancel("superAuthStatus");
        HttpClient.getInstance(SApplication.getInstance()).cancel("quyServiceList");
    }
}
