/*
 * Shows one button that sends a "dyunbind" request, using the "bankcard" extra from the starting
 * intent. The presenter answers through succes or failed. When the result code is not the success
 * code, succes shows the server note in a dialog. Otherwise it opens BankBindActivity and finishes
 * this screen, so back navigation skips it.
 */
package com.test.mvp.asyp.mvp.v7.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.test.mvp.asyp.R;
import com.test.mvp.asyp.mvp.v7.basemvp.BaseActivity;
import com.test.mvp.asyp.mvp.v7.constant.Code;
import com.test.mvp.asyp.mvp.v7.contract.home.PayFailureContract;
import com.test.mvp.asyp.mvp.v7.inject.InjectPresenter;
import com.test.mvp.asyp.mvp.v7.presenter.home.FailurePresenter;
import com.test.mvp.asyp.mvp.v7.utils.DialogUtil;
import com.test.mvp.asyp.mvp.v7.widget.NoDoubleClickTextView;

import org.json.JSONException;
import org.json.JSONObject;

//支付失败
public class PayFailureActivity extends BaseActivity implements PayFailureContract.IFailureView {

    @InjectPresenter
    FailurePresenter mPresenter;

    private NoDoubleClickTextView btn_sure;

    /**
     * Any JSON error here calls failed() and returns. Navigation to bank binding therefore happens
     * only after a response parses with the success code.
     */
    @Override
    public void succes(final String content, String tag) {
        Log.e(tag, "tag" + content);
        try {
            JSONObject obj = new JSONObject(content);
            final String info = obj.getString("resultNote");
            int code = obj.getInt("result");
            if (code != Code.Code_Success) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.showTipDialog(info, PayFailureActivity.this);
                    }
                });
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            failed();
            return;
        }
        startActivity(new Intent(PayFailureActivity.this, BankBindActivity.class));
        finish();

    }

    @Override
    public void failed() {
        toast("请求失败,请稍后重试！");
    }


    private void initListener() {
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The card value is read from the intent at click time; getStringExtra yields null
                // if the launcher gave no "bankcard" extra.
                mPresenter.postDyunbind(getIntent().getStringExtra("bankcard"), "dyunbind");
            }
        });
    }

    @Override
    protected void initLayout(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_failure);
    }

    @Override
    protected void initViews() {
        btn_sure = findViewById(R.id.btn_sure);

    }

    @Override
    protected void initData() {
        initListener();
    }


}
