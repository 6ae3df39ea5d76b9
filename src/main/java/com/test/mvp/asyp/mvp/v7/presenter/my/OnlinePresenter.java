/*
 * Fetches a service list for the online view through OnlineModel. The model gets a callback, the
 * caller's tag and the view's context. The callback returns the raw response text with the same
 * tag to the view, or calls failed without details. detach cancels one fixed tag.
 */
package com.test.mvp.asyp.mvp.v7.presenter.my;

import com.test.mvp.asyp.mvp.v7.SApplication;
import com.test.mvp.asyp.mvp.v7.basemvp.BasePresenter;
import com.test.mvp.asyp.mvp.v7.contract.my.OnlineContract;
import com.test.mvp.asyp.mvp.v7.model.my.OnlineModel;
import com.test.mvp.asyp.mvp.v7.utils.HttpClient;

import java.io.IOException;

import okhttp3.Response;

public class OnlinePresenter extends BasePresenter<OnlineContract.IOnlineView, OnlineModel> implements OnlineContract.IOnlinePresenter {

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
        HttpClient.getInstance(SApplication.getInstance()).cancel("quyServiceList");
    }
}
