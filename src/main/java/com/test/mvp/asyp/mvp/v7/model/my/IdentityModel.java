/*
 * Posts an unbind request for a bank card. The card number goes into params as bankNo next to
 * uuid, while userId, token and version from SApplication and Configure form the outer envelope
 * sent to URL_Dyunbind.
 */
package com.test.mvp.asyp.mvp.v7.model.my;

import android.content.Context;

import com.test.mvp.asyp.mvp.v7.SApplication;
import com.test.mvp.asyp.mvp.v7.basemvp.BaseModel;
import com.test.mvp.asyp.mvp.v7.constant.ConfigUrl;
import com.test.mvp.asyp.mvp.v7.constant.Configure;
import com.test.mvp.asyp.mvp.v7.contract.my.IdentityContract;
import com.test.mvp.asyp.mvp.v7.utils.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class IdentityModel extends BaseModel implements IdentityContract.IIdentityModel {

    /**
     * bankcard is forwarded as given, with no check for empty input. A null value leaves bankNo
     * out of params, because JSONObject.put removes a key given null.
     */
    @Override
    public void postDyunbind(String bankcard,HttpClient.MyCallback callback, String tag, Context context) {
        SApplication app = SApplication.getInstance();
        JSONObject jsonObject = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            jsonObject.put("cmd", "unbind");
            jsonObject.put("userId",app.getGlobalData("userId", "").toString());
            jsonObject.put("token", app.getGlobalData("token", "").toString());
            jsonObject.put("version", Configure.version);
            params.put("uuid", app.getGlobalData("userId", "").toString());
            params.put("bankNo", bankcard);
            jsonObject.put("params", params);
            // Posting happens inside the try, so a failed put leaves the request unsent and the
            // callback uncalled.
            HttpClient.getInstance(SApplication.getInstance())
                    .post(ConfigUrl.URL_Dyunbind, jsonObject.toString(), callback, tag, context);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
}
