/*
 * Requests contact data through ContactsModel and passes the reply body text, with the caller's
 * tag, to the view, or calls failed() on an IOException. Detaching cancels one fixed tag on the
 * shared HttpClient.
 */
package com.test.mvp.asyp.mvp.v7.presenter.home;

import com.test.mvp.asyp.mvp.v7.SApplication;
import com.test.mvp.asyp.mvp.v7.basemvp.BasePresenter;
import com.test.mvp.asyp.mvp.v7.contract.home.ContactsContract;
import com.test.mvp.asyp.mvp.v7.model.home.ContactsModel;
import com.test.mvp.asyp.mvp.v7.utils.HttpClient;

import java.io.IOException;

import okhttp3.Response;

public class ContactsPresenter extends BasePresenter<ContactsContract.IContactsView,ContactsModel> implements ContactsContract.IContactsPresenter{

    @Override
    public void postContactOperato(final String tag) {
        getModel().postContactOperato(new HttpClient.MyCallback() {
            @Override
            public void success(Response res) throws IOException {
                // string() reads the whole body into memory; an IOException thrown here escapes
                // success through its throws clause rather than reaching failed.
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
        HttpClient.getInstance(SApplication.getInstance()).cancel("ContactOperato");
    }
}
