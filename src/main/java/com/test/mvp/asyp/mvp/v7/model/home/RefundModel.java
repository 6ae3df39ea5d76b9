/*
 * Uploads a refund picture. uploadRefundPicture builds a JSON command envelope holding the command
 * name, the stored user id, the token and the app version, nests the caller's picture and image
 * type under params, and posts the serialized text to the upload URL through the shared
 * HttpClient, whose MyCallback receives the reply.
 */
package com.test.mvp.asyp.mvp.v7.model.home;

import android.content.Context;

import com.test.mvp.asyp.mvp.v7.SApplication;
import com.test.mvp.asyp.mvp.v7.basemvp.BaseModel;
import com.test.mvp.asyp.mvp.v7.constant.ConfigUrl;
import com.test.mvp.asyp.mvp.v7.constant.Configure;
import com.test.mvp.asyp.mvp.v7.contract.home.RefundContract;
import com.test.mvp.asyp.mvp.v7.utils.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundModel extends BaseModel implements RefundContract.IRefundModel {

    /**
     * The picture and imageType strings go into params unchanged, next to a uuid that repeats the
     * top-level userId; getGlobalData is given an empty-string default for both keys read here.
     */
    @Override
    public void uploadRefundPicture(String picture, String imageType, HttpClient.MyCallback myCallback, String tag, Context context) {
        SApplication sApplication = SApplication.getInstance();
        JSONObject jsonObject = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            jsonObject.put("cmd", "uploadRefundPicture");
            jsonObject.put("userId", sApplication.getGlobalData("userId", "").toString());
            jsonObject.put("token", sApplication.getGlobalData("token", "").toString());
            jsonObject.put("version", Configure.version);
            params.put("uuid", sApplication.getGlobalData("userId", "").toString());
            params.put("picture", picture);
            params.put("type", imageType);
            jsonObject.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The post sits after the try, so it is still made if a put threw, carrying whatever the
        // envelope held at that point.
        HttpClient.getInstance(SApplication.getInstance()).post(ConfigUrl.URL_upload, jsonObject.toString(), myCallback, tag, context);

    }
}
