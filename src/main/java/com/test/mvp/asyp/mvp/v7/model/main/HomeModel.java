/*
 * Issues the home screen's requests. Each method reads the user id and token from SApplication's
 * global data, wraps them with a command name and Configure.version in a JSON envelope whose
 * params hold a uuid equal to the user id, and posts the text to a command-specific URL through
 * the HttpClient singleton. Replies arrive on the caller's MyCallback, and the tag and context are
 * passed through untouched.
 */
package com.test.mvp.asyp.mvp.v7.model.main;

import android.content.Context;

import com.test.mvp.asyp.mvp.v7.SApplication;
import com.test.mvp.asyp.mvp.v7.basemvp.BaseModel;
import com.test.mvp.asyp.mvp.v7.constant.ConfigUrl;
import com.test.mvp.asyp.mvp.v7.constant.Configure;
import com.test.mvp.asyp.mvp.v7.contract.main.HomeContract;
import com.test.mvp.asyp.mvp.v7.utils.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeModel extends BaseModel implements HomeContract.IHomeModel {

    /**
     * Asks for the user's auth status with the userAuthStatus command on URL_UserAuth; params
     * carry only the uuid.
     */
    @Override
    public void requestUserAuthStatus(HttpClient.MyCallback myCallback, String tag, Context context) {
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
        // The singleton is fetched with the application instance, while the caller's context goes
        // to post itself.
        HttpClient.getInstance(SApplication.getInstance()).post(ConfigUrl.URL_UserAuth, jsonObject.toString(), myCallback, tag, context);

    }

    /**
     * Requests the service list with the quyServiceList command on URL_service, using the same
     * envelope as requestUserAuthStatus.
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
            // Here the post is inside the try, so a JSONException thrown while building skips the
            // request and the callback is never called.
            HttpClient.getInstance(SApplication.getInstance()).post(ConfigUrl.URL_service, jsonObject.toString(), myCallback, tag, context);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
