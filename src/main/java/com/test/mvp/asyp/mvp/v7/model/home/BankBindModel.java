/*
 * Posts four bank-binding and status requests for the current user. Each method reads userId and
 * token from SApplication's global data, wraps them with a cmd name and the configured version
 * into an envelope, repeats userId as params.uuid, and passes callback, tag and mContext unchanged
 * to HttpClient.post. kjtBindCardReq and kjtBindCardConfirm take the same card-holder details, and
 * the confirm call adds a validateCode. Every post sits inside its try block, so a JSONException
 * means no request goes out.
 */
package com.test.mvp.asyp.mvp.v7.model.home;

import android.content.Context;

import com.test.mvp.asyp.mvp.v7.SApplication;
import com.test.mvp.asyp.mvp.v7.basemvp.BaseModel;
import com.test.mvp.asyp.mvp.v7.constant.ConfigUrl;
import com.test.mvp.asyp.mvp.v7.constant.Configure;
import com.test.mvp.asyp.mvp.v7.contract.home.BankBindContract;
import com.test.mvp.asyp.mvp.v7.utils.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class BankBindModel extends BaseModel implements BankBindContract.IBankBindModel {
    /**
     * The body carries only the user's identity: params hold just uuid.
     */
    @Override
    public void postCardList(HttpClient.MyCallback callback, String tag, Context mContext) {
        SApplication app = SApplication.getInstance();
        JSONObject jsonObject = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            jsonObject.put("cmd","cardList");
            jsonObject.put("userId",app.getGlobalData("userId","").toString());
            jsonObject.put("token",app.getGlobalData("token","").toString());
            jsonObject.put("version",Configure.version);
            params.put("uuid",app.getGlobalData("userId","").toString());
            jsonObject.put("params",params);
            HttpClient.getInstance(SApplication.getInstance()).
                    post(ConfigUrl.URL_CardList, jsonObject.toString(), callback, tag, mContext);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Same body shape as postCardList; only the cmd and the endpoint ConfigUrl.URL_UserAuth
     * differ.
     */
    @Override
    public void postUserAuthStatus(HttpClient.MyCallback callback, String tag, Context mContext) {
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
            HttpClient.getInstance(SApplication.getInstance()).
                    post(ConfigUrl.URL_UserAuth, jsonObject.toString(), callback, tag, mContext);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends the bank name under the key "bank", while postBindCardReqByBankName uses "bankName"
     * for the same argument. Every space is stripped from name and idCard, so "1101 0119" becomes
     * "11010119"; bankNo and phone are sent exactly as given. A null name or idCard throws a
     * NullPointerException, which the JSONException catch does not take, so it reaches the caller.
     */
    @Override
    public void postBindCardConfirmByBankName(String name, String idCard, String bankNo, String bankName, String phone, String code, HttpClient.MyCallback callback, String tag, Context mContext) {
        SApplication app = SApplication.getInstance();
        JSONObject jsonObject = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            jsonObject.put("cmd","kjtBindCardConfirm");
            jsonObject.put("userId",app.getGlobalData("userId","").toString());
            jsonObject.put("token",app.getGlobalData("token","").toString());
            jsonObject.put("version",Configure.version);
            params.put("uuid",app.getGlobalData("userId","").toString());
            params.put("customeName",name.replace(" ",""));
            params.put("idCard",idCard.replace(" ",""));
            params.put("bankNo",bankNo);
            params.put("bank",bankName);
            params.put("bankPhone",phone);
            params.put("validateCode",code);
            jsonObject.put("params",params);
            HttpClient.getInstance(SApplication.getInstance()).
                    post(ConfigUrl.URL_BindCardConfirm, jsonObject.toString(), callback, tag, mContext);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Carries the same holder fields as the confirm call, minus validateCode. As there, spaces are
     * removed only from name and idCard.
     */
    @Override
    public void postBindCardReqByBankName(String name, String idCard, String bankNo, String bankName, String phone, HttpClient.MyCallback callback, String tag, Context mContext) {
        SApplication app = SApplication.getInstance();
        JSONObject jsonObject = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            jsonObject.put("cmd","kjtBindCardReq");
            jsonObject.put("userId",app.getGlobalData("userId","").toString());
            jsonObject.put("token",app.getGlobalData("token","").toString());
            jsonObject.put("version",Configure.version);
            params.put("uuid",app.getGlobalData("userId","").toString());
            params.put("customeName",name.replace(" ",""));
            params.put("idCard",idCard.replace(" ",""));
            params.put("bankNo",bankNo);
            params.put("bankPhone",phone);
            params.put("bankName",bankName);
            jsonObject.put("params",params);
            HttpClient.getInstance(SApplication.getInstance()).
                    post(ConfigUrl.URL_BindCardReq, jsonObject.toString(), callback, tag, mContext);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
