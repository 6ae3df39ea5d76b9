/*
 * Runs two requests for the agreement screen through AgreementModel: one takes a type value passed
 * to the model unchanged, the other takes only a tag. Both use the same callback shape, returning
 * the response text with the caller's tag to the view or calling failed. detach cancels one
 * literal tag.
 */
package com.test.mvp.asyp.mvp.v7.presenter.my;

import com.test.mvp.asyp.mvp.v7.SApplication;
import com.test.mvp.asyp.mvp.v7.basemvp.BasePresenter;
import com.test.mvp.asyp.mvp.v7.contract.my.AgreementContract;
import com.test.mvp.asyp.mvp.v7.model.my.AgreementModel;
import com.test.mvp.asyp.mvp.v7.utils.HttpClient;

import java.io.IOException;

import okhttp3.Response;

public class AgreementPresenter extends BasePresenter<AgreementContract.IAgreementView, AgreementModel> implements AgreementContract.IAgreementPresenter {

    @Override
    public void postZqgetPdfUrl(String type,final String tag) {
        // This presenter does no checking of type before handing it to the model.
        getModel().postZqgetPdfUrl(type, new HttpClient.MyCallback() {
            @Override
            public void success(Response res) throws IOException {
                // Reading the body consumes it, so only this callback can use its content.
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
        super.detach();
        HttpClient.getInstance(SApplication.getInstance()).cancel("eqbReport");

    }
}
