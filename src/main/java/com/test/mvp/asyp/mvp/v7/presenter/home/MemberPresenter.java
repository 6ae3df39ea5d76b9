/*
 * Fronts six member-page requests on MemberModel: auth status, personal data, a submit, the page
 * itself, a payment message for a card, and a cash submission with code and amount. Every method
 * has one shape: pass a callback, the tag and the view's context to the model, then on success
 * give the body text and tag to the view's single succes method, and on IOException call failed().
 * Because all six replies share that method, the view must switch on the tag. Detaching cancels
 * one fixed tag.
 */
package com.test.mvp.asyp.mvp.v7.presenter.home;

import com.test.mvp.asyp.mvp.v7.SApplication;
import com.test.mvp.asyp.mvp.v7.basemvp.BasePresenter;
import com.test.mvp.asyp.mvp.v7.contract.home.MemberContract;
import com.test.mvp.asyp.mvp.v7.model.home.MemberModel;
import com.test.mvp.asyp.mvp.v7.utils.HttpClient;

import java.io.IOException;

import okhttp3.Response;

public class MemberPresenter extends BasePresenter<MemberContract.IMemberView,MemberModel> implements MemberContract.IMemberPresenter{

    @Override
    public void postUserAuthStatus(final String tag) {
        // getView().getContext() runs before the request starts, so this must be called while a
        // view is attached.
        getModel().requestUserAuthStatus(new HttpClient.MyCallback() {
            @Override
            public void success(Response res) throws IOException {
                // The body can be read only once, so it is turned into a String here and that
                // String is all the view receives.
                String content = res.body().string();
                getView().succes(content, tag);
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
                getView().succes(content, tag);
            }

            @Override
            public void failed(IOException e) {
                getView().failed();
            }
        }, tag, getView().getContext());
    }

    @Override
    public void postSubmit(final String tag) {
        getModel().postSubmit(new HttpClient.MyCallback() {
            @Override
            public void success(Response res) throws IOException {
                String content = res.body().string();
                getView().succes(content, tag);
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
                getView().succes(content, tag);
            }

            @Override
            public void failed(IOException e) {
                getView().failed();
            }
        }, tag, getView().getContext());
    }

    @Override
    public void postDySendPayMsg(String bankCard,final String tag) {
        getModel().postDySendPayMsg(bankCard,new HttpClient.MyCallback() {
            @Override
            public void success(Response res) throws IOException {
                String content = res.body().string();
                getView().succes(content, tag);
            }

            @Override
            public void failed(IOException e) {
                getView().failed();
            }
        }, tag, getView().getContext());
    }

    @Override
    public void postCashComits(String code, String money, final String tag) {
        // code and money are forwarded as strings in that order, with no parsing or checking in
        // this presenter.
        getModel().postCashComits(code,money,new HttpClient.MyCallback() {
            @Override
            public void success(Response res) throws IOException {
                String content = res.body().string();
                getView().succes(content, tag);
            }

            @Override
            public void failed(IOException e) {
                // The IOException is discarded and failed() takes no tag, so the view cannot tell
                // which of the six requests failed.
                getView().failed();
            }
        }, tag, getView().getContext());
    }

    @Override
    public void detach() {
        super.detach();
        // Cancellation runs after super.detach() and names one fixed tag on the application-wide
        // HttpClient.
        HttpClient.getInstance(SApplication.getInstance()).cancel("superAuthStatus");
    }
}
