/*
 * Posts the member-area requests: data query, submit, page load, payment SMS, cash commit and auth
 * status. Each builds an envelope with cmd, userId, token and the configured version, plus a
 * params object keyed by uuid, then hands the serialized body, callback, tag and mContext to
 * HttpClient.post. userId and token are read from SApplication's global data on every call, so any
 * change to them shows up in the next request.
 */
package com.test.mvp.asyp.mvp.v7.model.home;

import android.content.Context;

import com.test.mvp.asyp.mvp.v7.SApplication;
import com.test.mvp.asyp.mvp.v7.basemvp.BaseModel;
import com.test.mvp.asyp.mvp.v7.constant.ConfigUrl;
import com.test.mvp.asyp.mvp.v7.constant.Configure;
import com.test.mvp.asyp.mvp.v7.contract.home.MemberContract;
import com.test.mvp.asyp.mvp.v7.utils.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberModel extends BaseModel implements MemberContract.IMemberModel {
    /**
     * The body carries only the user's identity: params hold just uuid.
     */
    @Override
    public void postMyDataQuery(HttpClient.MyCallback callback, String tag, Context mContext) {
        SApplication app = SApplication.getInstance();
        JSONObject jsonObject = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            jsonObject.put("cmd","myDataQuery");
            jsonObject.put("userId",app.getGlobalData("userId","").toString());
            jsonObject.put("token",app.getGlobalData("token","").toString());
            jsonObject.put("version",Configure.version);
            params.put("uuid",app.getGlobalData("userId","").toString());
            jsonObject.put("params",params);
            HttpClient.getInstance(SApplication.getInstance()).
                    post(ConfigUrl.URL_MyDataQuery, jsonObject.toString(), callback, tag, mContext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same identity-only body as postMyDataQuery; only the cmd "submit" and the URL_Submit
     * endpoint differ.
     */
    @Override
    public void postSubmit(HttpClient.MyCallback callback, String tag, Context mContext) {
        SApplication app = SApplication.getInstance();
        JSONObject jsonObject = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            jsonObject.put("cmd","submit");
            jsonObject.put("userId",app.getGlobalData("userId","").toString());
            jsonObject.put("token",app.getGlobalData("token","").toString());
            jsonObject.put("version",Configure.version);
            params.put("uuid",app.getGlobalData("userId","").toString());
            jsonObject.put("params",params);
            HttpClient.getInstance(SApplication.getInstance()).
                    post(ConfigUrl.URL_Submit, jsonObject.toString(), callback, tag, mContext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Identity-only body with cmd "myPage", posted to URL_MyPage.
     */
    @Override
    public void postMyPage(HttpClient.MyCallback callback, String tag, Context mContext) {
        SApplication app = SApplication.getInstance();
        JSONObject jsonObject = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            jsonObject.put("cmd","myPage");
            jsonObject.put("userId",app.getGlobalData("userId","").toString());
            jsonObject.put("token",app.getGlobalData("token","").toString());
            jsonObject.put("version",Configure.version);
            params.put("uuid",app.getGlobalData("userId","").toString());
            jsonObject.put("params",params);
            HttpClient.getInstance(SApplication.getInstance()).
                    post(ConfigUrl.URL_MyPage, jsonObject.toString(), callback, tag, mContext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other methods here, the envelope sends token, userId and channel as empty
     * strings, and the user's id appears only as params.uuid. bankCard is sent unchanged as
     * bankNo.
     */
    @Override
    public void postDySendPayMsg(String bankCard, HttpClient.MyCallback callback, String tag, Context mContext) {
        SApplication app = SApplication.getInstance();
        JSONObject jsonObject = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            jsonObject.put("cmd","SendPayMsg");
            jsonObject.put("token","");
            jsonObject.put("userId","");
            jsonObject.put("channel","");
            jsonObject.put("version",Configure.version);
            params.put("uuid",app.getGlobalData("userId","").toString());
            params.put("bankNo",bankCard);
            jsonObject.put("params",params);
            HttpClient.getInstance(SApplication.getInstance()).
                    post(ConfigUrl.URL_DySendPayMsg, jsonObject.toString(), callback, tag, mContext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the SMS code as smsCode and the amount as money, with a fixed type of "1". money is a
     * string, so nothing here rounds or range-checks it: "100.50" goes out exactly as passed.
     */
    @Override
    public void postCashComits(String code, String money, HttpClient.MyCallback callback, String tag, Context mContext) {
        SApplication app = SApplication.getInstance();
        JSONObject jsonObject = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            jsonObject.put("cmd","cashComit");
            jsonObject.put("userId",app.getGlobalData("userId","").toString());
            jsonObject.put("token",app.getGlobalData("token","").toString());
            jsonObject.put("version",Configure.version);
            params.put("uuid",app.getGlobalData("userId","").toString());
            params.put("smsCode",code);
            params.put("type","1");
            params.put("money",money);
            jsonObject.put("params",params);
            HttpClient.getInstance(SApplication.getInstance()).
                    post(ConfigUrl.URL_Comit, jsonObject.toString(), callback, tag, mContext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same body as BankBindModel.postUserAuthStatus, but the post sits after the try
     * block. It is therefore sent even if building the body threw, carrying only the fields added
     * before the failure.
     */
    @Override
    public void requestUserAuthStatus(HttpClient.MyCallback callback, String tag, Context mContext) {
        SApplication app = SApplication.getInstance();
        JSONObject jsonObject = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            jsonObject.put("cmd","userAuthStatus");
            jsonObject.put("userId",app.getGlobalData("userId","").toString());
            jsonObject.put("token",app.getGlobalData("token","").toString());
            jsonObject.put("version",Configure.version);
            params.put("uuid",app.getGlobalData("userId","").toString());
            jsonObject.put("params",params);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.getInstance(SApplication.getInstance()).
                post(ConfigUrl.URL_UserAuth, jsonObject.toString(), callback, tag, mContext);
    }

}
