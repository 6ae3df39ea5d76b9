/*
 * Builds the "queryServiceUrl" request body and posts it through the shared HttpClient. The
 * envelope holds cmd, an empty token, the configured version and a nested params object, and
 * callback, tag and mContext are handed unchanged to HttpClient.post.
 */
package com.test.mvp.asyp.mvp.v7.model;

import android.content.Context;

import com.test.mvp.asyp.mvp.v7.SApplication;
import com.test.mvp.asyp.mvp.v7.basemvp.BaseModel;
import com.test.mvp.asyp.mvp.v7.constant.ConfigUrl;
import com.test.mvp.asyp.mvp.v7.constant.Configure;
import com.test.mvp.asyp.mvp.v7.contract.LoadingContract;
import com.test.mvp.asyp.mvp.v7.utils.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadingModel extends BaseModel implements LoadingContract.ILoadingModel {
    /**
     * No login data is needed here: token is sent as an empty string and no userId field is
     * written. The post sits inside the try, so if building the body throws a JSONException,
     * nothing is sent and the error is only printed.
     */
    @Override
    public void postQueryUrl(HttpClient.MyCallback callback, String tag, Context mContext) {
        JSONObject jsonObject = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            jsonObject.put("cmd","queryServiceUrl");
            jsonObject.put("token","");
            jsonObject.put("version",Configure.version);
            params.put("version",Configure.version);
            params.put("estimate","0");
                params.put("isEncrypted","true");
            jsonObject.put("params",params);
            HttpClient.getInstance(SApplication.getInstance()).
                    post(ConfigUrl.URL_QueruUrl, jsonObject.toString(), callback, tag, mContext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }




}
