/*
 * Agreement screen: on start it requests myDataQuery to show the customer's name, and tapping the
 * agreement row requests eqbReport with "1". Both replies pass through succes, which shows a tip
 * dialog on failure and otherwise uses the reply's detail object by tag. A successful eqbReport
 * opens the web page from detail.url in CommonWebViewActivity.
 */
package com.test.mvp.asyp.mvp.v7.view.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.test.mvp.asyp.R;
import com.test.mvp.asyp.mvp.v7.basemvp.BaseActivity;
import com.test.mvp.asyp.mvp.v7.constant.Code;
import com.test.mvp.asyp.mvp.v7.contract.my.AgreementContract;
import com.test.mvp.asyp.mvp.v7.inject.InjectPresenter;
import com.test.mvp.asyp.mvp.v7.presenter.my.AgreementPresenter;
import com.test.mvp.asyp.mvp.v7.utils.DialogUtil;
import com.test.mvp.asyp.mvp.v7.widget.CommonWebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

//我的协议
public class AgreementActivity extends BaseActivity implements AgreementContract.IAgreementView {

    @InjectPresenter
    private AgreementPresenter mPresenter;

    private TextView tv_name;
    private LinearLayout ll_agreement;

    @Override
    protected void initLayout(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_agreement);
    }

    @Override
    protected void initViews() {
        setTitle("我的协议");
        tv_name = findViewById(R.id.tv_name);
        ll_agreement = findViewById(R.id.ll_agreement);
    }

    @Override
    protected void initData() {
        ll_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap sends a new request, so each successful reply opens another web page.
                mPresenter.postZqgetPdfUrl("1", "eqbReport");
            }
        });
        mPresenter.postMyDataQuery("myDataQuery");
    }

    @Override
    public void succes(String content, String tag) {
        Log.e("tag", tag);
        try {
            JSONObject obj = new JSONObject(content);
            final String info = obj.getString("resultNote");
            int code = obj.getInt("result");
            if (code != Code.Code_Success) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.showTipDialog(info, AgreementActivity.this);
                    }
                });
                return;
            }
            // Read before the tag branch, so both replies need a detail object; without it the
            // catch logs the error and nothing changes on screen.
            JSONObject detail = obj.getJSONObject("detail");
            if (tag.equals("myDataQuery")) {
                tv_name.setText(detail.getString("customName"));
            } else if (tag.equals("eqbReport")) {
                Intent intent = new Intent(this, CommonWebViewActivity.class);
                intent.putExtra("title", "融资服务协议");
                intent.putExtra("webUrl", detail.getString("url"));
                startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void failed() {
        toast("请求失败,请稍后重试！");
    }
}
