/*
 * Payment confirmation screen: shows the amount and a masked bank number taken from intent extras.
 * Tapping the confirm button opens a verification-code dialog that shows the user's masked phone
 * number. Its get-code button starts a countdown and asks the presenter to send a payment message.
 * Its confirm button checks that a code was typed, then closes everything and reports success. The
 * presenter's replies come back through succes, which parses the JSON and shows a tip dialog when
 * the result code is not success.
 */
package com.test.mvp.asyp.mvp.v7.view.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.test.mvp.asyp.R;
import com.test.mvp.asyp.mvp.v7.basemvp.BaseActivity;
import com.test.mvp.asyp.mvp.v7.constant.Code;
import com.test.mvp.asyp.mvp.v7.contract.home.MemberContract;
import com.test.mvp.asyp.mvp.v7.inject.InjectPresenter;
import com.test.mvp.asyp.mvp.v7.presenter.home.MemberPresenter;
import com.test.mvp.asyp.mvp.v7.utils.DialogUtil;
import com.test.mvp.asyp.mvp.v7.utils.T;
import com.test.mvp.asyp.mvp.v7.widget.CodeDialog;
import com.test.mvp.asyp.mvp.v7.widget.NoDoubleClickTextView;

import org.json.JSONException;
import org.json.JSONObject;

public class PayDetailActivity extends BaseActivity implements MemberContract.IMemberView {
    private TextView tv_money;
    private TextView tv_bank_no;
    private NoDoubleClickTextView btn_sure;
    /**
     * Built on the first confirm tap and reused until closeCodeDialog clears it, so the next tap
     * builds a new dialog.
     */
    private CodeDialog codeDialog;

    @InjectPresenter
    private MemberPresenter mPresenter;

    @Override
    protected void initLayout(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_detail);
    }

    @Override
    protected void initData() {

    }

    public void closeCodeDialog(){
        // Cancels and clears the dialog only while it is showing; a hidden dialog is kept for
        // reuse.
        if(codeDialog != null && codeDialog.isShowing()){
            if(codeDialog != null){
                codeDialog.cancel();
                codeDialog = null;
            }
        }
    }

    @Override
    protected void initViews() {
        setTitle("支付");
        tv_money = findViewById(R.id.tv_money);
        tv_bank_no = findViewById(R.id.tv_bank_no);
        btn_sure = findViewById(R.id.btn_sure);
        final String bankNos =(String) getIntentExtra("bankNo","");

        StringBuilder sBuilder = new StringBuilder();
        for (int i = 0; i < bankNos.length(); i++) {
            char charAt = bankNos.charAt(i);
            // Masks positions length-10 through length-5 inclusive: a 16-digit number keeps
            // indices 0–5 and 12–15 and stars 6–11. An 8-character number gives the range -2..3,
            // so indices 0–3 are starred.
            if (i < bankNos.length()-10 ||i > bankNos.length()-5) {
                sBuilder.append(charAt);
            }else {
                sBuilder.append('*');
            }
        }
        String bankNo = sBuilder.toString();
        tv_bank_no.setText("卡号："+bankNo);
        tv_money.setText("￥" + getIntentExtra("money",""));
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (codeDialog == null) {
                    codeDialog = new CodeDialog(PayDetailActivity.this);
                }
                String phoneNo = (String) app.getGlobalData("phone", "");
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < phoneNo.length(); i++) {
                    char aChar = phoneNo.charAt(i);
                    // Stars indices 3–6: an 11-character value "abcdefghijk" becomes
                    // "abc****hijk"; a value of 3 characters or fewer is shown unchanged.
                    if (i < 3 || i > 6) {
                        builder.append(aChar);
                    }else {
                        builder.append('*');
                    }
                }
                phoneNo = builder.toString();
                codeDialog.addContent("已发送手机号:" + phoneNo);
                codeDialog.addConfirmButton("确认");
                codeDialog.isTouchDismiss(true);
                codeDialog.setGetCodeClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The unmasked bank number is sent, and the tag "dySendPayMsg" is how
                        // succes recognises the reply.
                        codeDialog.runTimer();
                        Log.e("----","正常支付");
                        mPresenter.postDySendPayMsg(bankNos, "dySendPayMsg");
                    }
                });
                codeDialog.onclick();
                codeDialog.setConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty code shows a prompt and keeps the dialog open; any non-empty
                        // code closes it, reports success and ends this screen.
                        if (codeDialog.getVcode().length() == 0) {
                            T.showLong(PayDetailActivity.this,"请输入验证码！");
                        }else {
                            closeCodeDialog();
                            toast("支付成功！");
                            finish();
                        }
                    }
                });
                codeDialog.show();
            }
        });
    }


    @Override
    public void succes(final String jsonstr, final String tag) {
        Log.e(tag,"tag" + jsonstr);

        try {
            JSONObject object  = new JSONObject(jsonstr);
            final String info = object.getString("resultNote");
            int code = object.getInt("result");
            if(code != Code.Code_Success){
                // The dialog work is posted to the main thread, whatever thread delivered the
                // reply.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.showTipDialog(info, PayDetailActivity.this);
                        if (tag.equals("cashComit")) {
                            DialogUtil.closeDialogs();
                        }
                        // After a failed send, the code dialog is closed as well as showing the
                        // tip.
                        if (tag.equals("dySendPayMsg") && codeDialog != null) {
                            codeDialog.close();
                        }
                    }
                });
                return;
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing "result" or "resultNote" field is treated as a failed
            // request.
            e.printStackTrace();
            failed();
            return;
        }
        // On a success result, only the send-message reply shows a toast; other tags do nothing.
        if(tag.equals("dySendPayMsg")){
            toast("发送成功,请注意查收");
        }
    }

    @Override
    public void failed() {
        toast("请求失败,请稍后重试！");
    }
}
