/*
 * Cooperation enquiry form: submit checks name, phone and content in that order and sends them
 * with the addInterestCustomer tag only when all are filled. succes shows the server's resultNote
 * in a tip dialog on a non-success result; otherwise it confirms and closes the screen.
 */
package com.test.mvp.asyp.mvp.v7.view.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.test.mvp.asyp.R;
import com.test.mvp.asyp.mvp.v7.basemvp.BaseActivity;
import com.test.mvp.asyp.mvp.v7.constant.Code;
import com.test.mvp.asyp.mvp.v7.contract.my.CooperateContract;
import com.test.mvp.asyp.mvp.v7.inject.InjectPresenter;
import com.test.mvp.asyp.mvp.v7.presenter.my.CooperatePresenter;
import com.test.mvp.asyp.mvp.v7.utils.DialogUtil;
import com.test.mvp.asyp.mvp.v7.utils.T;
import com.test.mvp.asyp.mvp.v7.widget.NoDoubleClickTextView;

import org.json.JSONException;
import org.json.JSONObject;

//合作咨询
public class CooperateActivity extends BaseActivity implements CooperateContract.ICooperateView {

    @InjectPresenter
    private CooperatePresenter mPresenter;

    private EditText et_name, et_phone, et_content;
    private NoDoubleClickTextView btn_submit;

    @Override
    protected void initLayout(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_cooperate);
    }

    @Override
    protected void initViews() {
        setTitle("合作咨询");
        et_name = findViewById(R.id.et_name);
        et_phone = findViewById(R.id.et_phone);
        et_content = findViewById(R.id.et_content);
        btn_submit = findViewById(R.id.btn_submit);
    }

    @Override
    protected void initData() {
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = et_name.getText().toString();
                String phone = et_phone.getText().toString();
                String content = et_content.getText().toString();
                // Only the first empty field is reported; a field holding just spaces counts as
                // filled and is sent.
                if (name.isEmpty()) {
                    T.showShort(CooperateActivity.this, "请输入姓名！");
                } else if (phone.isEmpty()) {
                    T.showShort(CooperateActivity.this, "请输入手机号码！");
                } else if (content.isEmpty()) {
                    T.showShort(CooperateActivity.this, "请输入合作内容！");
                } else {
                    mPresenter.postCooperate(name, phone, content, "addInterestCustomer");
                }
            }
        });
    }

    @Override
    public void succes(String content, String tag) {
        Log.e(tag, "tag" + content);
        try {
            JSONObject obj = new JSONObject(content);
            final String info = obj.getString("resultNote");
            int code = obj.getInt("result");
            // The tip dialog goes through runOnUiThread, and returning here skips the finish
            // below.
            if (code != Code.Code_Success) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.showTipDialog(info, CooperateActivity.this);
                    }
                });
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Outside the try, so a reply that fails to parse also reaches this and closes the screen.
        if (tag.equals("addInterestCustomer")) {
            toast("提交成功！");
            finish();
        }
    }

    @Override
    public void failed() {
        toast("请求失败,请稍后重试！");
    }
}
