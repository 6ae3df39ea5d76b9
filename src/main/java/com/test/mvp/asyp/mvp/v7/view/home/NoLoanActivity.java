/*
 * Loads a customer-service phone number and lets the user dial it, open the refund screen or
 * close. Each onResume asks the injected presenter for "quyServiceList", and the presenter answers
 * through succes or failed. On a success code, succes stores detail.phone in the phone field and
 * shows or hides the phone view on the UI thread. The dial listener reads that same field, so it
 * always dials the number from the latest response.
 */
package com.test.mvp.asyp.mvp.v7.view.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.test.mvp.asyp.R;
import com.test.mvp.asyp.mvp.v7.basemvp.BaseActivity;
import com.test.mvp.asyp.mvp.v7.constant.Code;
import com.test.mvp.asyp.mvp.v7.contract.home.NoLoanContract;
import com.test.mvp.asyp.mvp.v7.inject.InjectPresenter;
import com.test.mvp.asyp.mvp.v7.presenter.home.NoLoanPresenter;
import com.test.mvp.asyp.mvp.v7.utils.DialogUtil;
import com.test.mvp.asyp.mvp.v7.widget.NoDoubleClickTextView;

import org.json.JSONException;
import org.json.JSONObject;

public class NoLoanActivity extends BaseActivity implements NoLoanContract.INoLoanView {

    /**
     * Annotated for presenter injection; postData dereferences it, so it must be set by the time
     * onResume runs.
     */
    @InjectPresenter
    NoLoanPresenter mPresenter;

    /**
     * Holds the number from the last successful quyServiceList response, and is null until one
     * arrives.
     */
    private String phone;

    private NoDoubleClickTextView btn_sure;
    private TextView tv_ser_phone, tv_refund;

    @Override
    protected void initLayout(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_no_loan);
    }

    @Override
    protected void initViews() {
        setTitle("未下款举报");

        btn_sure = findViewById(R.id.btn_sure);
        tv_ser_phone = findViewById(R.id.tv_ser_phone);
        tv_refund = findViewById(R.id.tv_refund);

    }

    @Override
    protected void initData() {
        initListener();
    }

    /**
     * Requesting here rather than in initData fetches the number again each time the screen comes
     * back to the foreground, for example after returning from the dialer or the refund screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        postData();
    }

    private void initListener() {
        tv_ser_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent mIntent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + phone));
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mIntent);
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(NoLoanActivity.this, RefundActivity.class));
            }
        });
    }

    private void postData() {
        mPresenter.postQuyServiceList("quyServiceList");
    }

    @Override
    public void succes(final String content, String tag) {
        Log.e(tag, "tag" + content);
        // If the body is not JSON or lacks resultNote or result, the exception is only printed and
        // control falls through to the tag branch. That branch parses again and calls failed() on
        // its own error.
        try {
            JSONObject obj = new JSONObject(content);
            final String info = obj.getString("resultNote");
            int code = obj.getInt("result");
            if (code != Code.Code_Success) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.showTipDialog(info, NoLoanActivity.this);
                    }
                });
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (tag.equals("quyServiceList")) {
            try {
                JSONObject result = new JSONObject(content);
                JSONObject detail = result.getJSONObject("detail");
                phone = detail.getString("phone");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty number hides the view entirely, so no empty tel: value is
                        // offered for dialing.
                        if (phone.isEmpty()) {
                            tv_ser_phone.setVisibility(View.GONE);
                        } else {
                            tv_ser_phone.setVisibility(View.VISIBLE);
                            tv_ser_phone.setText(phone);
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                failed();
            }
        }
    }

    @Override
    public void failed() {
        toast("请求失败,请稍后重试！");
    }

}
