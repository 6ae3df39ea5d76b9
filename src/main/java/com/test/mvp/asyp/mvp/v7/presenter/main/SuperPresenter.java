/*
 * Lets the super view ask SuperModel for the user's authentication status. The caller's tag and
 * the view's context go to the model with a callback, whose success hands the response body text
 * and the tag to the view and whose failure calls failed with no details. detach cancels one fixed
 * tag.
 */
package com.test.mvp.asyp.mvp.v7.presenter.main;

import com.test.mvp.asyp.mvp.v7.SApplication;
import com.test.mvp.asyp.mvp.v7.basemvp.BasePresenter;
import com.test.mvp.asyp.mvp.v7.contract.main.SuperContract;
import com.test.mvp.asyp.mvp.v7.model.main.SuperModel;
import com.test.mvp.asyp.mvp.v7.utils.HttpClient;

import java.io.IOException;

import okhttp3.Response;

public class SuperPresenter extends BasePresenter<SuperContract.ISuperView, SuperModel> implements SuperContract.ISuperPresenter {

    @Override
    public void postUserAuthStatus(final String tag) {
        getModel().requestUserAuthStatus(new HttpClient.MyCallback() {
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
        HttpClient.getInstance(SApplication.getInstance()).cancel("superAuthStatus");
    }
}
