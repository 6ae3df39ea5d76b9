/*
 * Issues two requests through LoginModel: getting a code for a phone number, then a fast login
 * with phone and code. Each wraps the reply in a callback that passes the body text and the
 * caller's tag to the view's succes, or calls failed on an IOException, so the view tells the
 * replies apart by tag. detach runs the base detach and then cancels the fastLogin and sendSms
 * tags.
 */
package com.test.mvp.asyp.mvp.v7.presenter;

import com.test.mvp.asyp.mvp.v7.SApplication;
import com.test.mvp.asyp.mvp.v7.basemvp.BasePresenter;
import com.test.mvp.asyp.mvp.v7.contract.LoginContract;
import com.test.mvp.asyp.mvp.v7.model.LoginModel;
import com.test.mvp.asyp.mvp.v7.utils.HttpClient;

import java.io.IOException;

import okhttp3.Response;

public class LoginPresenter extends BasePresenter<LoginContract.ILoginView, LoginModel> implements LoginContract.ILoginPresenter {
    @Override
    public void postGetCode(final String tag, String phone) {
        // The view's context is read when the request is issued, so the view must still be
        // attached at that point.
        getModel().postGetCode(phone, new HttpClient.MyCallback() {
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
    public void postFastLogin(final String tag, String phone, String code) {
        // The tag returns with the reply, letting the view handle both code and login results in
        // its single succes method.
        getModel().postFastLogin(phone, code, new HttpClient.MyCallback() {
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
        // Cancellation is by tag, so it stops only requests the caller posted with fastLogin or
        // sendSms as their tag.
        HttpClient.getInstance(SApplication.getInstance()).cancel("fastLogin");
        HttpClient.getInstance(SApplication.getInstance()).cancel("sendSms");
    }
}
