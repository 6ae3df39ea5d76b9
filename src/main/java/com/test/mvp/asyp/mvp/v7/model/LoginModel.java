/*
 * Builds and posts the two login requests, "sendSms" and "fastLogin". Each is a JSON envelope with
 * an empty token and userId, the configured version, and a params object holding the mobile number
 * and a fixed type of "login". Both hand the serialized body, callback, tag and mContext unchanged
 * to HttpClient.post.
 */
package com.test.mvp.asyp.mvp.v7.model;

import android.content.Context;

import com.test.mvp.asyp.mvp.v7.SApplication;
import com.test.mvp.asyp.mvp.v7.basemvp.BaseModel;
import com.test.mvp.asyp.mvp.v7.constant.ConfigUrl;
import com.test.mvp.asyp.mvp.v7.constant.Configure;
import com.test.mvp.asyp.mvp.v7.contract.LoginContract;
import com.test.mvp.asyp.mvp.v7.utils.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginModel extends BaseModel implements LoginContract.ILoginModel {


        /**
         * Sends validCode next to mobile, plus a fixed source of "android". The post runs after
         * the try block, so it is sent even if building the body threw; the body then holds only
         * the fields added before the failure.
         */
        @Override
        public void postFastLogin(String phone, String code, HttpClient.MyCallback callback, String tag, Context mContext) {
            JSONObject jsonObject = new JSONObject();
            JSONObject params = new JSONObject();
            try {
                jsonObject.put("cmd","fastLogin");
                jsonObject.put("token","");
                jsonObject.put("userId","");
                jsonObject.put("version",Configure.version);
                params.put("mobile",phone);
                params.put("type","login");
                params.put("validCode",code);
                params.put("source","android");
                jsonObject.put("params",params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HttpClient.getInstance(SApplication.getInstance()).
                    post(ConfigUrl.URL_FastLogin, jsonObject.toString(), callback, tag, mContext);
        }

        /**
         * Unlike postFastLogin, the envelope also carries an empty channel, and params carry no
         * code. As there, the post follows the try block and runs whether or not a JSONException
         * occurred.
         */
        @Override
        public void postGetCode(String phone, HttpClient.MyCallback callback, String tag, Context mContext) {
            JSONObject jsonObject = new JSONObject();
            JSONObject params = new JSONObject();
            try {
                jsonObject.put("cmd","sendSms");
                jsonObject.put("token","");
                jsonObject.put("userId","");
                jsonObject.put("channel","");
                jsonObject.put("version",Configure.version);
                params.put("mobile",phone);
                params.put("type","login");
                jsonObject.put("params",params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HttpClient.getInstance(SApplication.getInstance()).
                    post(ConfigUrl.URL_GetVerificationCode, jsonObject.toString(), callback, tag, mContext);

        }

    }
