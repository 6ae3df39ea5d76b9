/*
 * Issues the requests for the "my" screen. Each method reads userId and token from SApplication's
 * global data, using an empty-string default for each. It puts them into a JSON envelope with a
 * command name and Configure.version, adds a params object whose only field, uuid, repeats the
 * user id, and posts the string to a per-command URL through the HttpClient singleton. The four
 * commands match those sent by HomeModel and MemberModel, sharing their names and endpoints. In
 * postUserAuthStatus the post follows the try block; in the other three it sits inside it.
 */
package com.test.mvp.asyp.mvp.v7.model.main;

import android.content.Context;

import com.test.mvp.asyp.mvp.v7.SApplication;
import com.test.mvp.asyp.mvp.v7.basemvp.BaseModel;
import com.test.mvp.asyp.mvp.v7.constant.ConfigUrl;
import com.test.mvp.asyp.mvp.v7.constant.Configure;
import com.test.mvp.asyp.mvp.v7.contract.main.MyContract;
import com.test.mvp.asyp.mvp.v7.utils.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class MyModel extends BaseModel implements MyContract.IMyModel {

    /**
     * Fetches the auth status by sending the userAuthStatus command to URL_UserAuth.
     */
    @Override
    public void postUserAuthStatus(HttpClient.MyCallback myCallback, String tag, Context context) {
        SApplication sApplication = SApplication.getInstance();
        JSONObject jsonObject = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            jsonObject.put("cmd", "userAuthStatus");
            jsonObject.put("userId", sApplication.getGlobalData("userId", "").toString());
            jsonObject.put("token", sApplication.getGlobalData("token", "").toString());
            jsonObject.put("version", Configure.version);
            params.put("uuid", sApplication.getGlobalData("userId", "").toString());
            jsonObject.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Outside the try, so the request goes out even if building the envelope threw partway
        // through.
        HttpClient.getInstance(SApplication.getInstance()).post(ConfigUrl.URL_UserAuth, jsonObject.toString(), myCallback, tag, context);
    }

    /**
     * Fetches the service list by sending the quyServiceList command to URL_service.
     */
    @Override
    public void postQuyServiceList(HttpClient.MyCallback myCallback, String tag, Context context) {
        SApplication sApplication = SApplication.getInstance();
        JSONObject jsonObject = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            jsonObject.put("cmd", "quyServiceList");
            jsonObject.put("userId", sApplication.getGlobalData("userId", "").toString());
            jsonObject.put("token", sApplication.getGlobalData("token", "").toString());
            jsonObject.put("version", Configure.version);
            params.put("uuid", sApplication.getGlobalData("userId", "").toString());
            jsonObject.put("params", params);
            // Inside the try: a JSONException skips the post, so the caller gets no callback.
            HttpClient.getInstance(SApplication.getInstance()).post(ConfigUrl.URL_service, jsonObject.toString(), myCallback, tag, context);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads page data by sending the myPage command to URL_MyPage, with the same envelope as
     * MemberModel.postMyPage.
     */
    @Override
    public void postMyPage(HttpClient.MyCallback myCallback, String tag, Context context) {
        SApplication sApplication = SApplication.getInstance();
        JSONObject jsonObject = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            jsonObject.put("cmd", "myPage");
            jsonObject.put("userId", sApplication.getGlobalData("userId", "").toString());
            jsonObject.put("token", sApplication.getGlobalData("token", "").toString());
            jsonObject.put("version", Configure.version);
            params.put("uuid", sApplication.getGlobalData("userId", "").toString());
            jsonObject.put("params", params);
            HttpClient.getInstance(SApplication.getInstance()).post(ConfigUrl.URL_MyPage, jsonObject.toString(), myCallback, tag, context);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries user data by sending the myDataQuery command to URL_MyDataQuery; a build failure is
     * printed and no request is made.
     */
    @Override
    public void postMyDataQuery(HttpClient.MyCallback myCallback, String tag, Context context) {
        SApplication sApplication = SApplication.getInstance();
        JSONObject jsonObject = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            jsonObject.put("cmd", "myDataQuery");
            jsonObject.put("userId", sApplication.getGlobalData("userId", "").toString());
            jsonObject.put("token", sApplication.getGlobalData("token", "").toString());
            jsonObject.put("version", Configure.version);
            params.put("uuid", sApplication.getGlobalData("userId", "").toString());
            jsonObject.put("params", params);
            HttpClient.getInstance(SApplication.getInstance()).post(ConfigUrl.URL_MyDataQuery, jsonObject.toString(), myCallback, tag, context);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
