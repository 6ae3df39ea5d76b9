/*
 * Issues the member page's requests. Each of the three methods builds the same JSON envelope: a
 * command name, the user id and token from SApplication's global data, Configure.version, and
 * params holding a uuid equal to the user id. It then posts the serialized text to its own
 * ConfigUrl endpoint through the HttpClient singleton. Only the command string and URL differ
 * between methods, and the reply is delivered to the caller's MyCallback.
 */
package com.test.mvp.asyp.mvp.v7.model.main;

import android.content.Context;

import com.test.mvp.asyp.mvp.v7.SApplication;
import com.test.mvp.asyp.mvp.v7.basemvp.BaseModel;
import com.test.mvp.asyp.mvp.v7.constant.ConfigUrl;
import com.test.mvp.asyp.mvp.v7.constant.Configure;
import com.test.mvp.asyp.mvp.v7.contract.main.MemberContract;
import com.test.mvp.asyp.mvp.v7.utils.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberModel extends BaseModel implements MemberContract.IMemberModel {

    /**
     * Loads the member page data by sending the myPage command to URL_MyPage.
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
     * Requests an access token by sending the TyGetAccessToken command to URL_UserToken; the token
     * already stored in global data rides along in the envelope like every other call.
     */
    @Override
    public void postGetAccessToken(HttpClient.MyCallback myCallback, String tag, Context context) {
        SApplication sApplication = SApplication.getInstance();
        JSONObject jsonObject = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            jsonObject.put("cmd", "TyGetAccessToken");
            jsonObject.put("userId", sApplication.getGlobalData("userId", "").toString());
            jsonObject.put("token", sApplication.getGlobalData("token", "").toString());
            jsonObject.put("version", Configure.version);
            params.put("uuid", sApplication.getGlobalData("userId", "").toString());
            jsonObject.put("params", params);
            // Inside the try, so a JSONException while building the envelope means no request is
            // sent and myCallback is not invoked.
            HttpClient.getInstance(SApplication.getInstance()).post(ConfigUrl.URL_UserToken, jsonObject.toString(), myCallback, tag, context);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries the user's data by sending the myDataQuery command to URL_MyDataQuery.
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
