/*
 * Posts the "uploadIDCardPicture" request for the current user. It reads token and userId from
 * SApplication's global data, and sends the supplied name with its spaces removed alongside
 * several fields left as empty strings.
 */
package com.test.mvp.asyp.mvp.v7.model.home;

import android.content.Context;

import com.test.mvp.asyp.mvp.v7.SApplication;
import com.test.mvp.asyp.mvp.v7.basemvp.BaseModel;
import com.test.mvp.asyp.mvp.v7.constant.ConfigUrl;
import com.test.mvp.asyp.mvp.v7.constant.Configure;
import com.test.mvp.asyp.mvp.v7.contract.home.AutheContract;
import com.test.mvp.asyp.mvp.v7.utils.HttpClient;

import org.json.JSONObject;

public class AutheModel extends BaseModel implements AutheContract.IAutheModel {
    /**
     * userId is read twice, once for the envelope and once as params.uuid; imgIo, sex and cardAdd
     * go out as empty strings. The catch takes any Exception, so a null name makes replace throw a
     * NullPointerException, which is printed, and no request is sent. Example: name "A B" is sent
     * as "AB".
     */
    @Override
    public void postUploadFiles(String name, HttpClient.MyCallback callback, String tag, Context mContext) {
        SApplication app = SApplication.getInstance();
        JSONObject jsonObject = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            jsonObject.put("cmd","uploadIDCardPicture");
            jsonObject.put("token",app.getGlobalData("token","").toString());
            jsonObject.put("userId",app.getGlobalData("userId","").toString());
            jsonObject.put("version",Configure.version);
            params.put("uuid",app.getGlobalData("userId","").toString());
            params.put("type","0");
            params.put("imgIo","");
            params.put("customeName",name.replace(" ",""));
            params.put("sex","");
            params.put("cardAdd","");
            jsonObject.put("params",params);
            HttpClient.getInstance(SApplication.getInstance()).
                    post(ConfigUrl.URL_UploadFiles, jsonObject.toString(), callback, tag, mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
