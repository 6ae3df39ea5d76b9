/*
 * Customer-service screen. It lays out its views, points three click targets at this activity and
 * asks the presenter for the user's auth status under the tag "serviceuserAuthStatus". The
 * presenter answers through succes, and the tag picks how the JSON reply is parsed. The parsed
 * status, name and bank number are kept in fields, and onClick later reads them to choose which
 * screen the reply button opens. The other two targets open an online chat through the KF SDK or
 * the phone dialer.
 */
package com.test.mvp.asyp.mvp.v7.view.my;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.m7.imkfsdk.KfStartHelper;
import com.m7.imkfsdk.utils.PermissionUtils;
import com.test.mvp.asyp.R;
import com.test.mvp.asyp.mvp.v7.basemvp.BaseActivity;
import com.test.mvp.asyp.mvp.v7.contract.my.ServiceContract;
import com.test.mvp.asyp.mvp.v7.inject.InjectPresenter;
import com.test.mvp.asyp.mvp.v7.presenter.my.ServicePresenter;
import com.test.mvp.asyp.mvp.v7.view.home.AuthenticationActivity;
import com.test.mvp.asyp.mvp.v7.view.home.BankBindActivity;
import com.test.mvp.asyp.mvp.v7.view.home.MemberActivity;
import com.test.mvp.asyp.mvp.v7.widget.NoDoubleClickTextView;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceActivity extends BaseActivity implements View.OnClickListener,ServiceContract.IServiceView {


    private LinearLayout linearno,linearyes;
    private TextView tv_service,tv_online_phone;
    private String phone;
    private NoDoubleClickTextView bt_replay;
    /**
     * userAuthStatus starts at "0", so the reply button leads to authentication until a reply says
     * otherwise. name and bankNo stay null unless a status reply sets them.
     */
    private String userAuthStatus="0",bankNo,name;
    /**
     * Nothing in this class assigns it, but initData calls it, so it must be set before initData
     * runs.
     */
    @InjectPresenter
    private ServicePresenter mPresenter;


    @Override
    protected void initLayout(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_service);
    }

    @Override
    protected void initViews() {
        setTitle("客服中心");
        tv_service = findViewById(R.id.tv_service);
        tv_online_phone = findViewById(R.id.tv_online_phone);
        linearno = findViewById(R.id.linearno);
        linearyes= findViewById(R.id.linearyes);
        bt_replay = findViewById(R.id.bt_replay);
    }

    /**
     * ACTION_DIAL only fills in the fixed number; the user still places the call, so no call
     * permission is needed here.
     */
    private void postData() {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        // Listeners are attached before the request goes out, so the reply button works at once,
        // using status "0" until the reply arrives.
        initListener();
        mPresenter.postUserAuthStatus("serviceuserAuthStatus");
    }
    private void initListener() {
        tv_service.setOnClickListener(this);
        tv_online_phone.setOnClickListener(this);
        bt_replay.setOnClickListener(this);
    }

    @Override
    public void succes(String content, String tag) {
        Log.e("tag", tag);
        if (tag.equals("quyServiceList")) {
            try {
                JSONObject object = new JSONObject(content);
                JSONObject data = object.getJSONObject("detail");
                phone = data.getString("phone");
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (tag.equals("serviceuserAuthStatus")){
            try {
                JSONObject object = new JSONObject(content);
                JSONObject data = object.getJSONObject("detail");
                // Fields change only when the status is non-empty, and a higher status carries
                // more data. Above 0 the name is read; above 2 the bank number is read too. For
                // example, "3" sets both fields and "1" sets only name.
                if (!TextUtils.isEmpty(data.getString("userAuthStatus"))){
                    userAuthStatus=data.getString("userAuthStatus");
                    if (Integer.parseInt(userAuthStatus)>0){
                        name= data.getString("name");
                    }
                    if (Integer.parseInt(userAuthStatus)>2){
                        bankNo= data.getString("bankNo");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void failed() {
        toast("请求失败,请重试！");
    }

    /**
     * Opens the online chat. On Android 6.0 and later, if PermissionUtils reports storage or
     * phone-state permission as always denied, it requests them. On denial it shows a toast and
     * finishes the activity two seconds later. The chat start below runs right after the request
     * is issued, not inside the grant callback.
     */
    public void startService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionUtils.hasAlwaysDeniedPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                PermissionUtils.requestPermissions(this, 17, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {

                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions) {
                        Toast.makeText(ServiceActivity.this, R.string.notpermession, Toast.LENGTH_SHORT).show();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 2000);
                    }
                });
            }
        }
        KfStartHelper helper = new KfStartHelper(this);
        // The phone number kept in the app's global data serves as both user name and id; "未获取" is
        // the default when none is stored.
        String userName = (String) app.getGlobalData("phone","未获取");
        helper.initSdkChat("YOUR_KF_ACCESS_ID", userName, userName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_service:
                startService();
                break;
            case R.id.tv_online_phone:
                postData();
                break;
            case R.id.bt_replay:
                // Routes by auth status: "0" goes to authentication, "2" to bank binding with the
                // name, and "3" to membership with the bank number. Any other value, such as "1",
                // starts nothing.
                switch (userAuthStatus){
                    case "0":
                        startActivity(new Intent(this, AuthenticationActivity.class));
                        break;
                    case "2":
                        Intent intent2=new Intent(this,BankBindActivity.class);
                        intent2.putExtra("name",name);
                        startActivity(intent2);
                        break;
                    case "3":
                        Intent intent=new Intent(this,MemberActivity.class);
                        intent.putExtra("bank",bankNo);
                        startActivity(intent);
                }
                // Runs after every reply-button click, whichever branch was taken.
                finish();
                break;
        }
    }
}
