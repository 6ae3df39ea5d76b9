/*
 * Posts the "ContactOperato" request for the current user. Token and userId come from
 * SApplication's global data, userId is repeated as params.uuid, and a fixed params.type of "3" is
 * added before the serialized body, callback, tag and mContext are handed to HttpClient.post.
 */
package com.test.mvp.asyp.mvp.v7.model.home;

import android.content.Context;

import com.test.mvp.asyp.mvp.v7.SApplication;
import com.test.mvp.asyp.mvp.v7.basemvp.BaseModel;
import com.test.mvp.asyp.mvp.v7.constant.ConfigUrl;
import com.test.mvp.asyp.mvp.v7.constant.Configure;
import com.test.mvp.asyp.mvp.v7.contract.home.ContactsContract;
import com.test.mvp.asyp.mvp.v7.utils.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactsModel extends BaseModel implements ContactsContract.IContactsModel {
    /**
     * Takes no request data of its own; every field comes from global data or constants. A
     * JSONException skips the post and is only printed.
     */
    @Override
    public void postContactOperato(HttpClient.MyCallback callback, String tag, Context mContext) {
        SApplication app = SApplication.getInstance();
        JSONObject jsonObject = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            jsonObject.put("cmd","ContactOperato");
            jsonObject.put("userId",app.getGlobalData("userId","").toString());
            jsonObject.put("token",app.getGlobalData("token","").toString());
            jsonObject.put("version",Configure.version);
            params.put("uuid",app.getGlobalData("userId","").toString());
            params.put("type","3");
            jsonObject.put("params",params);
            HttpClient.getInstance(SApplication.getInstance()).
                    post(ConfigUrl.URL_ContactOperato, jsonObject.toString(), callback, tag, mContext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
