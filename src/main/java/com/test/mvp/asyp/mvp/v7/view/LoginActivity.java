/*
 * Phone-number login screen with an SMS code. The "get code" button checks the phone number and
 * shows a privacy dialog. Confirming that dialog starts the button's countdown and asks the
 * presenter to send an SMS under the tag "sendSms". The login button checks the phone, the code
 * and the agreement checkbox before posting "fastLogin". Replies come back in succes, which first
 * checks the result code and then, for fastLogin, stores the userId, token and phone in app global
 * data and finishes.
 */
package com.test.mvp.asyp.mvp.v7.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.test.mvp.asyp.R;
import com.test.mvp.asyp.mvp.v7.basemvp.BaseActivity;
import com.test.mvp.asyp.mvp.v7.constant.Code;
import com.test.mvp.asyp.mvp.v7.constant.ConfigUrl;
import com.test.mvp.asyp.mvp.v7.constant.Configure;
import com.test.mvp.asyp.mvp.v7.contract.LoginContract;
import com.test.mvp.asyp.mvp.v7.inject.InjectPresenter;
import com.test.mvp.asyp.mvp.v7.presenter.LoginPresenter;
import com.test.mvp.asyp.mvp.v7.utils.DialogUtil;
import com.test.mvp.asyp.mvp.v7.utils.T;
import com.test.mvp.asyp.mvp.v7.utils.ViewUtil;
import com.test.mvp.asyp.mvp.v7.widget.CommonWebViewActivity;
import com.test.mvp.asyp.mvp.v7.widget.DeleteEditText;
import com.test.mvp.asyp.mvp.v7.widget.NetDialog;
import com.test.mvp.asyp.mvp.v7.widget.TimeButton;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginContract.ILoginView {

    private DeleteEditText etPhone;
    private DeleteEditText etCode;
    private CheckBox checkBox_agreement;
    private TextView tv_agreement;
    /**
     * Created on demand when "get code" is clicked and set back to null by closeTipDialog, so each
     * confirmed request gets a new instance.
     */
    private NetDialog dialog;
    private TimeButton btnGetCode;
    private Button btnLogin;
    @InjectPresenter
    private LoginPresenter mPresenter;

    @Override
    protected void initLayout(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initViews() {
        setTitle("登录");
        etPhone = $(R.id.et_phone);
        etCode = $(R.id.et_code);
        checkBox_agreement = $(R.id.checkBox_agreement);
        tv_agreement = $(R.id.tv_agreement);
        btnGetCode = $(R.id.bt_code);
        btnLogin = $(R.id.btn_login);
    }

    @Override
    public void initData() {
        // Prefills the phone that a previous successful fastLogin stored, and setSelection puts
        // the cursor after its last character.
        etPhone.setText(app.getGlobalData("phone", "").toString());
        etPhone.setSelection(app.getGlobalData("phone", "").toString().length());
        initListener();
    }


    public void initListener() {
        btnGetCode.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        tv_agreement.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // This is a separate if, not part of the chain below, so a click on the agreement text
        // only opens the agreement page, because its id matches neither button.
        if (v.getId() == tv_agreement.getId()) {
            Intent intent = new Intent(this, CommonWebViewActivity.class);
            intent.putExtra("title", "登录服务协议");
            intent.putExtra("webUrl", Configure.URL + ConfigUrl.URL_RIGIST_NEWAGREE);
            startActivity(intent);
        }
        if (v.getId() == btnGetCode.getId()) {
            if (ViewUtil.isEmpty(etPhone)) {
                T.showShort(this, "请输入手机号码");
            } else if (etPhone.length() < 11) {
                T.showShort(this, "手机号码格式不正确");
            } else {
                // Reuses a dialog that is still present; after a confirm it is null again and gets
                // rebuilt.
                if (dialog == null) {
                    dialog = new NetDialog(this);
                }
                dialog.addTitle("隐私权政策");
                dialog.addContent("您申请注册成为示例商城的用户。本平台十分重视您的隐私及信息安全。我们将依据《中华人民共和国网络安全法》、《信息安全技术个人信息安全规范》（GB/T 35273-2017） 以及其他相关法律法规和技术规范收集和使用您的个人信息，以帮助我们向您提供更优质的产品或服务。");
                dialog.addConfirmButton("我已阅读并同意");
                dialog.setConfirmFont();
                // Touching outside does not dismiss the dialog, so the SMS request is only sent
                // through the confirm button.
                dialog.isTouchDismiss(false);
                dialog.setConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing first also nulls the dialog field, so the next "get code" click
                        // builds a new NetDialog.
                        closeTipDialog();
                        // The countdown starts before the request is sent and keeps running even
                        // if the request then fails.
                        btnGetCode.runTimer();
                        mPresenter.postGetCode("sendSms", etPhone.getEditableText().toString());
                    }
                });
                dialog.show();
            }
        } else if (v.getId() == btnLogin.getId()) {
            if (ViewUtil.isEmpty(etPhone)) {
                T.showShort(this, "请输入手机号码");
            } else if (etPhone.length() < 11) {
                T.showShort(this, "手机格式不正确");
            } else if (ViewUtil.isEmpty(etCode)) {
                T.showShort(this, "请输入短信验证码");
            } else if (!checkBox_agreement.isChecked()) {
                T.showShort(this, "请了解《登录服务协议》");
            } else {
                mPresenter.postFastLogin("fastLogin", etPhone.getEditableText().toString(),
                        etCode.getEditableText().toString());
            }
        }

    }

    /**
     * @Desc 关闭提示框
     */
    public void closeTipDialog() {
        // Only a dialog that is still showing is cancelled and cleared; one that is not showing
        // keeps its reference.
        if (dialog != null && dialog.isShowing()) {
            if (dialog != null) {
                dialog.cancel();
                dialog = null;
            }
        }
    }

    @Override
    public void succes(final String content, final String tag) {
        //请求成功
        Log.e("login" + tag, "tag" + ("fastLogin".equals(tag) ? "" : content));
        try {
            final JSONObject obj = new JSONObject(content);
            String info = obj.getString("resultNote");
            final int code = obj.getInt("result");
            // Any result other than Code.Code_Success only shows resultNote in a dialog, so no
            // login or SMS toast follows.
            if (code != Code.Code_Success) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.showTipDialog(info, LoginActivity.this);
                    }
                });
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            failed();
            return;
        }


        if (tag.equals("fastLogin")) {
            JSONObject jsonObj;
            //fastLogin
            try {
                jsonObj = new JSONObject(content);
                //获取数据
                JSONObject obj = jsonObj.getJSONObject("detail");

                // Getting here needs result to equal Code.Code_Success. The session is stored only
                // when result is also not 1; otherwise resultNote is shown as a toast.
                if ((int) jsonObj.get("result") != 1) {
                    app.setGlobalData("userId", obj.get("uuid").toString());
                    app.setGlobalData("token", obj.get("token").toString());
                    app.setGlobalData("phone", etPhone.getEditableText().toString());


                    // Finishing returns to whichever activity started the login.
                    finish();
                } else {
                    String resultNote = jsonObj.get("resultNote").toString();
                    toast(resultNote);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // For sendSms only a toast is shown, because the countdown already started when the dialog
        // was confirmed.
        if (tag.equals("sendSms")) {
            toast("发送成功,请注意查收");
        }

    }

    @Override
    public void failed() {
        //请求失败
        toast("请求失败,请稍后重试！");
    }


}
