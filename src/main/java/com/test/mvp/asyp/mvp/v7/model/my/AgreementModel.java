/*
 * Builds JSON request envelopes for two agreement-related calls and hands them to the shared
 * HttpClient singleton. Each method reads the userId and token held in SApplication's global data
 * and wraps them with a cmd name and Configure.version. It also nests a params object whose uuid
 * repeats the userId. The serialized JSON goes to a ConfigUrl endpoint, with the caller's
 * callback, tag and context passed through unchanged, so replies reach the caller only through
 * that callback.
 */
package com.test.mvp.asyp.mvp.v7.model.my;

import android.content.Context;

import com.test.mvp.asyp.mvp.v7.SApplication;
import com.test.mvp.asyp.mvp.v7.basemvp.BaseModel;
import com.test.mvp.asyp.mvp.v7.constant.ConfigUrl;
import com.test.mvp.asyp.mvp.v7.constant.Configure;
import com.test.mvp.asyp.mvp.v7.contract.my.AgreementContract;
import com.test.mvp.asyp.mvp.v7.utils.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class AgreementModel extends BaseModel implements AgreementContract.IAgreementModel {

    /**
     * Sends cmd eqbReport with the caller's type added to params next to uuid. A null type leaves
     * the key out, since JSONObject.put removes a key given a null value.
     */
    @Override
    public void postZqgetPdfUrl(String type,HttpClient.MyCallback callback, String tag, Context context) {
        SApplication app = SApplication.getInstance();
        JSONObject jsonObject = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            jsonObject.put("cmd", "eqbReport");
            jsonObject.put("userId",app.getGlobalData("userId", "").toString());
            jsonObject.put("token", app.getGlobalData("token", "").toString());
            jsonObject.put("version", Configure.version);
            params.put("uuid", app.getGlobalData("userId", "").toString());
            params.put("type",type);
            jsonObject.put("params", params);
            // The post sits inside the try, so if any put throws, no request is sent and the
            // callback is never invoked.
            HttpClient.getInstance(SApplication.getInstance())
                    .post(ConfigUrl.URL_ZqgetPdfUrl, jsonObject.toString(), callback, tag, context);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Same envelope as above, but with cmd myDataQuery and only uuid in params, posted to
     * URL_MyDataQuery.
     */
    @Override
    public void postMyDataQuery(HttpClient.MyCallback callback, String tag, Context context) {
        SApplication app = SApplication.getInstance();
        JSONObject jsonObject = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            jsonObject.put("cmd", "myDataQuery");
            jsonObject.put("userId",app.getGlobalData("userId", "").toString());
            jsonObject.put("token", app.getGlobalData("token", "").toString());
            jsonObject.put("version", Configure.version);
            params.put("uuid", app.getGlobalData("userId", "").toString());
            jsonObject.put("params", params);
            HttpClient.getInstance(SApplication.getInstance())
                    .post(ConfigUrl.URL_MyDataQuery, jsonObject.toString(), callback, tag, context);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
}
