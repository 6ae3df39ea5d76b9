/*
 * Connects the member view to MemberModel for three server calls, all built the same way. The
 * model gets a callback, the caller's tag and the view's context. The callback passes the response
 * body text and that tag to the view's single success method, or calls failed with no details.
 * Because one success method serves all three calls, the tag is what lets the view tell the
 * responses apart. detach releases the base presenter and then cancels three fixed tags.
 */
package com.test.mvp.asyp.mvp.v7.presenter.main;

import com.test.mvp.asyp.mvp.v7.SApplication;
import com.test.mvp.asyp.mvp.v7.basemvp.BasePresenter;
import com.test.mvp.asyp.mvp.v7.contract.main.MemberContract;
import com.test.mvp.asyp.mvp.v7.model.main.MemberModel;
import com.test.mvp.asyp.mvp.v7.utils.HttpClient;

import java.io.IOException;

import okhttp3.Response;

public class MemberPresenter extends BasePresenter<MemberContract.IMemberView, MemberModel> implements MemberContract.IMemberPresenter {


    @Override
    public void postMyPage(final String tag) {
        getModel().postMyPage(new HttpClient.MyCallback() {
            @Override
            public void success(Response res) throws IOException {
                // string() consumes and closes the body; reading it a second time would fail.
                String content = res.body().string();
                getView().succes(content,tag);
            }

            @Override
            public void failed(IOException e) {
                // The IOException is dropped, so the view only learns that the call failed, not
                // why.
                getView().failed();
            }
        }, tag, getView().getContext());
    }

    @Override
    public void postGetAccessToken(final String tag) {
        getModel().postGetAccessToken(new HttpClient.MyCallback() {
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
        // The base detach runs before cancellation; the literal tags below are independent of the
        // tag strings passed to the post methods.
        super.detach();
        HttpClient.getInstance(SApplication.getInstance()).cancel("ordermyPage");
        HttpClient.getInstance(SApplication.getInstance()).cancel("TyGetAccessToken");
        HttpClient.getInstance(SApplication.getInstance()).cancel("myDataQuery");
    }
}
