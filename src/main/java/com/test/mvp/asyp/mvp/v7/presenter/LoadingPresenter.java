/*
 * Forwards a query-url request to LoadingModel and relays the reply to the attached view. The body
 * text and tag go to succes, and an IOException goes to failed. detach runs the base detach and
 * then cancels requests tagged queryServiceUrl.
 */
package com.test.mvp.asyp.mvp.v7.presenter;

import android.util.Log;

import com.test.mvp.asyp.mvp.v7.SApplication;
import com.test.mvp.asyp.mvp.v7.basemvp.BasePresenter;
import com.test.mvp.asyp.mvp.v7.contract.LoadingContract;
import com.test.mvp.asyp.mvp.v7.model.LoadingModel;
import com.test.mvp.asyp.mvp.v7.utils.HttpClient;

import java.io.IOException;

import okhttp3.Response;

public class LoadingPresenter extends BasePresenter<LoadingContract.ILoadingView,LoadingModel> implements LoadingContract.ILoadingPresenter {

    @Override
    public void postQueryUrl(final String tag) {
        // getView().getContext() is evaluated before the request starts, so a view must be
        // attached when this is called.
        getModel().postQueryUrl(new HttpClient.MyCallback() {
            @Override
            public void success(Response res) throws IOException {
                // string() reads the whole body at once, and an OkHttp body can be consumed only
                // once.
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
        // Cancellation works by tag, so this stops the request only if postQueryUrl was given
        // queryServiceUrl as its tag.
        HttpClient.getInstance(SApplication.getInstance()).cancel("queryServiceUrl");
        Log.d("==========", "detech: 解除绑定，释放内存");
    }
}
