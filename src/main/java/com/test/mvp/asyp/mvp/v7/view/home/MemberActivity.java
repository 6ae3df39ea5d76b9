/*
 * Member-opening payment screen. It masks the bank card number passed in the intent, asks for the
 * member fee with a myPage request, and on the button opens a code dialog that can send an SMS
 * code (dySendPayMsg) and submit the payment (cashComit) with that fee. Every reply comes back
 * through succes, which branches on the request tag; a cashComit reply always leads to another
 * screen and finishes this one.
 */
package com.test.mvp.asyp.mvp.v7.view.home;

import android.content.Intent;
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

//会员开通
public class MemberActivity extends BaseActivity implements MemberContract.IMemberView {

    @InjectPresenter
    private MemberPresenter mPresenter;

    private TextView tv_money;
    private TextView tv_bank_no;
    private NoDoubleClickTextView btn_sure;
    private CodeDialog codeDialog;
    private String bank;
    /**
     * Empty until a successful myPage reply fills it, and cashComit sends whatever it holds at
     * that moment.
     */
    private String money = "";

    @Override
    protected void initLayout(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_member);
    }

    @Override
    protected void initViews() {
        setTitle("会员");
        tv_money = findViewById(R.id.tv_money);
        tv_bank_no = findViewById(R.id.tv_bank_no);
        btn_sure = findViewById(R.id.btn_sure);
        bank = (String) getIntentExtra("bank", "");
    }

    @Override
    protected void initData() {
        //卡号中间隐藏
        StringBuilder sBuilder = new StringBuilder();
        // Keeps characters before length-10 and after length-5 and masks the six between; a
        // 16-digit "6222020200112233" becomes "622202******2233". Cards shorter than 5 digits show
        // unmasked.
        for (int i = 0; i < bank.length(); i++) {
            if (i < bank.length() - 10 || i > bank.length() - 5) {
                sBuilder.append(bank.charAt(i));
            } else {
                sBuilder.append('*');
            }
        }
        tv_bank_no.setText("卡号：" + sBuilder.toString());
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCodeDialog();
            }
        });
        // The reply sets money and the price label in succes.
        mPresenter.postMyPage("myPage");
    }

    private void showCodeDialog() {
        // Created once and reused until closeCodeDialog drops it, so the listeners below are set
        // again on each button press.
        if (codeDialog == null) {
            codeDialog = new CodeDialog(this);
        }
        String phoneNo = (String) app.getGlobalData("phone", "");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < phoneNo.length(); i++) {
            // Masks indices 3 to 6; "13800000001" shows as "138****0001".
            if (i < 3 || i > 6) {
                builder.append(phoneNo.charAt(i));
            } else {
                builder.append('*');
            }
        }
        codeDialog.addContent("已发送手机号:" + builder.toString());
        codeDialog.addConfirmButton("确认");
        codeDialog.isTouchDismiss(true);
        codeDialog.setGetCodeClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                codeDialog.runTimer();
                // runTimer is called before the send request is posted.
                mPresenter.postDySendPayMsg(bank, "dySendPayMsg");
            }
        });
        codeDialog.onclick();
        codeDialog.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codeDialog.getVcode();
                // An empty code only warns; the loading dialog and request start only when a code
                // is present.
                if (code.length() == 0) {
                    T.showLong(MemberActivity.this, "请输入验证码！");
                } else {
                    DialogUtil.showLoadingDialogs(MemberActivity.this);
                    mPresenter.postCashComits(code, money, "cashComit");
                }
            }
        });
        codeDialog.show();
    }

    private void closeCodeDialog() {
        if (codeDialog != null) {
            codeDialog.cancel();
            codeDialog = null;
        }
    }

    @Override
    public void succes(String content, final String tag) {
        Log.e("tag", tag);
        try {
            JSONObject obj = new JSONObject(content);
            final String info = obj.getString("resultNote");
            int code = obj.getInt("result");
            //支付结果：成功去推荐页，失败去失败页
            if (tag.equals("cashComit")) {
                DialogUtil.closeDialogs();
                closeCodeDialog();
                if (code == Code.Code_Success) {
                    toast("支付成功！");
                    startActivity(new Intent(this, RecommendNewActivity.class));
                } else {
                    Intent intent = new Intent(this, PayFailureActivity.class);
                    intent.putExtra("bankcard", bank);
                    startActivity(intent);
                }
                finish();
                return;
            }
            // The tip dialog goes through runOnUiThread; a failed send also closes the code
            // dialog.
            if (code != Code.Code_Success) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.showTipDialog(info, MemberActivity.this);
                        if (tag.equals("dySendPayMsg") && codeDialog != null) {
                            codeDialog.close();
                        }
                    }
                });
                return;
            }
            if (tag.equals("myPage")) {
                // A reply without detail.money throws into the catch below, leaving the label
                // unchanged.
                money = obj.getJSONObject("detail").getString("money");
                tv_money.setText("￥" + money);
            } else if (tag.equals("dySendPayMsg")) {
                toast("发送成功,请注意查收");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void failed() {
        // Called with no tag, so a failed request of any kind gets the same message.
        toast("请求失败,请稍后重试！");
    }
}
