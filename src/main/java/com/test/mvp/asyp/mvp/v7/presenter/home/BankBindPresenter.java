/*
 * Drives four bank-card requests through BankBindModel: card list, auth status, bind request and
 * bind confirm. Each method hands the model a callback that reads the response body as text and
 * passes it, with the caller's tag, to the view's single succes method, while any IOException
 * becomes a bare failed() call. Since every reply reaches the same view method, the tag is what
 * tells them apart. Detaching cancels four fixed tags on the shared HttpClient.
 */
package com.test.mvp.asyp.mvp.v7.presenter.home;

import com.test.mvp.asyp.mvp.v7.SApplication;
import com.test.mvp.asyp.mvp.v7.basemvp.BasePresenter;
import com.test.mvp.asyp.mvp.v7.contract.home.BankBindContract;
import com.test.mvp.asyp.mvp.v7.model.home.BankBindModel;
import com.test.mvp.asyp.mvp.v7.utils.HttpClient;

import java.io.IOException;

import okhttp3.Response;

public class BankBindPresenter extends BasePresenter<BankBindContract.IBankBindView,BankBindModel> implements BankBindContract.IBankBindPresenter{

    @Override
    public void postCardList(final String tag) {
        getModel().postCardList(new HttpClient.MyCallback() {
            @Override
            public void success(Response res) throws IOException {
                // An OkHttp body can be read only once, so content is the only copy of the reply
                // text the view will get.
                String content = res.body().string();
                getView().succes(content,tag);
            }
            @Override
            public void failed(IOException e) {
                // The exception is dropped, so the view learns only that the call failed, not why
                // or which request it was.
                getView().failed();
            }
        },tag,getView().getContext());
    }

    @Override
    public void postUserAuthStatus(final String tag) {
        getModel().postUserAuthStatus(new HttpClient.MyCallback() {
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
    public void postBindCardConfirmByBankName(String name, String idCard, String bankNo, String bankName, String phone, String code, final String tag) {
        // All seven arguments pass straight through in order; only tag is final because only it is
        // read inside the callback.
        getModel().postBindCardConfirmByBankName(name, idCard, bankNo, bankName,phone,code,new HttpClient.MyCallback() {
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
    public void postBindCardReqByBankName(String name, String idCard, String bankNo, String bankName, String phone,final String tag) {
        getModel().postBindCardReqByBankName(name, idCard, bankNo, bankName,phone,new HttpClient.MyCallback() {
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
        // The four cancels run one after another after super.detach(), each with its own fixed tag
        // string on the same HttpClient instance.
        HttpClient.getInstance(SApplication.getInstance()).cancel("bindCardConfirmByBankName");
        HttpClient.getInstance(SApplication.getInstance()).cancel("bindCardReqByBankName");
        HttpClient.getInstance(SApplication.getInstance()).cancel("cardList");
        HttpClient.getInstance(SApplication.getInstance()).cancel("userAuthStatus");
    }
}
