/*
 * Sends an addInterestCustomer request carrying a contact's name, phone and description. It uses
 * the same envelope as the other models here: userId, token and version at the top level, and uuid
 * plus the form fields inside params.
 */
package com.test.mvp.asyp.mvp.v7.model.my;

import android.content.Context;

import com.test.mvp.asyp.mvp.v7.SApplication;
import com.test.mvp.asyp.mvp.v7.basemvp.BaseModel;
import com.test.mvp.asyp.mvp.v7.constant.ConfigUrl;
import com.test.mvp.asyp.mvp.v7.constant.Configure;
import com.test.mvp.asyp.mvp.v7.contract.my.CooperateContract;
import com.test.mvp.asyp.mvp.v7.utils.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class CooperateModel extends BaseModel implements CooperateContract.ICooperateModel {

    @Override
    public void postCooperate(String name, String phone, String des, HttpClient.MyCallback callback, String tag, Context context) {
        SApplication app = SApplication.getInstance();
        JSONObject jsonObject = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            jsonObject.put("cmd", "addInterestCustomer");
            jsonObject.put("userId",app.getGlobalData("userId", "").toString());
            jsonObject.put("token", app.getGlobalData("token", "").toString());
            jsonObject.put("version", Configure.version);
            params.put("uuid", app.getGlobalData("userId", "").toString());
            params.put("name", name);
            params.put("phone", phone);
            // The des argument is sent under the key content.
            params.put("content", des);
            jsonObject.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This post runs after the catch, so a JSONException still sends the object as filled up
        // to the failing put, and the callback still fires.
        HttpClient.getInstance(SApplication.getInstance())
                .post(ConfigUrl.URL_COOPERATE, jsonObject.toString(), callback, tag, context);
    }
}
