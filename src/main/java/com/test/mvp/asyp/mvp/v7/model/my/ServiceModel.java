/*
 * Builds two requests, a user authentication status query and the service list. Each wraps userId
 * and token from SApplication, Configure.version and a params object holding the userId as uuid.
 * Both hand the JSON string, callback, tag and context to the HttpClient singleton, which posts it
 * to URL_UserAuth or URL_service. The methods share no state and can be called in any order.
 */
package com.test.mvp.asyp.mvp.v7.model.my;

import android.content.Context;

import com.test.mvp.asyp.mvp.v7.SApplication;
import com.test.mvp.asyp.mvp.v7.basemvp.BaseModel;
import com.test.mvp.asyp.mvp.v7.constant.ConfigUrl;
import com.test.mvp.asyp.mvp.v7.constant.Configure;
import com.test.mvp.asyp.mvp.v7.contract.my.ServiceContract;
import com.test.mvp.asyp.mvp.v7.utils.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceModel extends BaseModel implements ServiceContract.IServiceModel {
    /**
     * Uses cmd userAuthStatus with only uuid in params.
     */
    @Override
    public void postUserAuthStatus(HttpClient.MyCallback callback, String tag, Context context) {

        SApplication app = SApplication.getInstance();
        JSONObject jsonObject = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            jsonObject.put("cmd", "userAuthStatus");
            jsonObject.put("userId",app.getGlobalData("userId", "").toString());
            jsonObject.put("token", app.getGlobalData("token", "").toString());
            jsonObject.put("version", Configure.version);
            params.put("uuid", app.getGlobalData("userId", "").toString());
            jsonObject.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Because it is placed after the catch, this post runs even when a put fails. In
        // postQuyServiceList below, by contrast, a JSONException skips the request.
        HttpClient.getInstance(SApplication.getInstance())
                .post(ConfigUrl.URL_UserAuth, jsonObject.toString(), callback, tag, context);

    }

    @Override
    public void postQuyServiceList(HttpClient.MyCallback callback, String tag, Context context) {
        SApplication app = SApplication.getInstance();
        JSONObject jsonObject = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            jsonObject.put("cmd", "quyServiceList");
            jsonObject.put("userId",app.getGlobalData("userId", "").toString());
            jsonObject.put("token", app.getGlobalData("token", "").toString());
            jsonObject.put("version", Configure.version);
            params.put("uuid", app.getGlobalData("userId", "").toString());
            jsonObject.put("params", params);
            HttpClient.getInstance(SApplication.getInstance())
                    .post(ConfigUrl.URL_service, jsonObject.toString(), callback, tag, context);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
