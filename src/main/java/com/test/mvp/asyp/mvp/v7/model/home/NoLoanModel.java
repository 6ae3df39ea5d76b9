/*
 * Posts the "quyServiceList" request to ConfigUrl.URL_service for the current user. Token and
 * userId come from SApplication's global data, and userId is repeated as params.uuid.
 */
package com.test.mvp.asyp.mvp.v7.model.home;

import android.content.Context;

import com.test.mvp.asyp.mvp.v7.SApplication;
import com.test.mvp.asyp.mvp.v7.basemvp.BaseModel;
import com.test.mvp.asyp.mvp.v7.constant.ConfigUrl;
import com.test.mvp.asyp.mvp.v7.constant.Configure;
import com.test.mvp.asyp.mvp.v7.contract.home.NoLoanContract;
import com.test.mvp.asyp.mvp.v7.utils.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class NoLoanModel extends BaseModel implements NoLoanContract.INoLoanModel {
    /**
     * The body matches RecommendModel.postQuyServiceList field for field. A JSONException is
     * printed and stops the post, so the callback is never handed to HttpClient.
     */
    @Override
    public void postQuyServiceList(HttpClient.MyCallback callback, String tag, Context mContext) {
        SApplication app = SApplication.getInstance();
        JSONObject jsonObject = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            jsonObject.put("cmd","quyServiceList");
            jsonObject.put("userId",app.getGlobalData("userId","").toString());
            jsonObject.put("token",app.getGlobalData("token","").toString());
            jsonObject.put("version",Configure.version);
            params.put("uuid",app.getGlobalData("userId","").toString());
            jsonObject.put("params",params);
            HttpClient.getInstance(SApplication.getInstance()).
                    post(ConfigUrl.URL_service, jsonObject.toString(), callback, tag, mContext);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
