/*
 * Forwards an upload of a name to AutheModel and relays the outcome to the attached view, echoing
 * the caller's tag so the view can tell which request answered. Detaching also asks the shared
 * HttpClient to cancel a fixed tag.
 */
package com.test.mvp.asyp.mvp.v7.presenter.home;

import com.test.mvp.asyp.mvp.v7.SApplication;
import com.test.mvp.asyp.mvp.v7.basemvp.BasePresenter;
import com.test.mvp.asyp.mvp.v7.contract.home.AutheContract;
import com.test.mvp.asyp.mvp.v7.model.home.AutheModel;
import com.test.mvp.asyp.mvp.v7.utils.HttpClient;

import java.io.IOException;

import okhttp3.Response;

public class AuthePresenter extends BasePresenter<AutheContract.IAutheView,AutheModel> implements AutheContract.IAuthePresenter{
    @Override
    public void postUploadFiles(String name,final String tag) {
        // getView().getContext() is evaluated here, so a view must already be attached; the
        // callbacks look up the view again only when the response arrives.
        getModel().postUploadFiles(name, new HttpClient.MyCallback() {
            @Override
            public void success(Response res) throws IOException {
                String content = res.body().string();
                getView().succes(content,tag);
            }
            @Override
            public void failed(IOException e) {
                getView().failed();
            }
        },tag,getView().getContext());
    }

    @Override
    public void detach() {
        super.detach();
        HttpClient.getInstance(SApplication.getInstance()).cancel("uploadIDCardPicture");
    }
}
