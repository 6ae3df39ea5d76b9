/*
 * Shows the bound user's name, phone, bank and masked card number from intent extras and offers an
 * unbind button. Unbinding posts the unmasked card number with the unbind tag; succes shows a tip
 * dialog when the result is not success, and otherwise confirms and finishes.
 */
package com.test.mvp.asyp.mvp.v7.view.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.test.mvp.asyp.R;
import com.test.mvp.asyp.mvp.v7.basemvp.BaseActivity;
import com.test.mvp.asyp.mvp.v7.constant.Code;
import com.test.mvp.asyp.mvp.v7.contract.my.IdentityContract;
import com.test.mvp.asyp.mvp.v7.inject.InjectPresenter;
import com.test.mvp.asyp.mvp.v7.presenter.my.IdentityPresenter;
import com.test.mvp.asyp.mvp.v7.utils.DialogUtil;
import com.test.mvp.asyp.mvp.v7.widget.NoDoubleClickTextView;

import org.json.JSONException;
import org.json.JSONObject;

//我的信息
public class IdentityInfoActivity extends BaseActivity implements IdentityContract.IIdentityView {

    @InjectPresenter
    private IdentityPresenter mPresenter;

    private TextView tv_name, tv_bankcard, tv_phone, tv_bank;
    private NoDoubleClickTextView btn_unbind;
    /**
     * Unmasked; the screen shows only the masked copy, while the unbind request sends this value.
     */
    private String bankcard;

    @Override
    protected void initLayout(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_identity_info);
    }

    @Override
    protected void initViews() {
        setTitle("我的信息");
        tv_name = findViewById(R.id.tv_name);
        tv_bankcard = findViewById(R.id.tv_bankcard);
        tv_phone = findViewById(R.id.tv_phone);
        tv_bank = findViewById(R.id.tv_bank);
        btn_unbind = findViewById(R.id.btn_unbind);
    }

    @Override
    protected void initData() {
        bankcard = (String) getIntentExtra("bankcard", "");
        //卡号中间隐藏
        StringBuilder sBuilder = new StringBuilder();
        for (int i = 0; i < bankcard.length(); i++) {
            // Masks the six characters from length-10 to length-5: a 19-digit card keeps its first
            // 9 and last 4 digits.
            if (i < bankcard.length() - 10 || i > bankcard.length() - 5) {
                sBuilder.append(bankcard.charAt(i));
            } else {
                sBuilder.append('*');
            }
        }
        tv_name.setText((String) getIntentExtra("name", ""));
        tv_bankcard.setText(sBuilder.toString());
        tv_phone.setText((String) getIntentExtra("phone", ""));
        tv_bank.setText((String) getIntentExtra("bank", ""));
        btn_unbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap posts a new request.
                mPresenter.postDyunbind(bankcard, "unbind");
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
            if (code != Code.Code_Success) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.showTipDialog(info, IdentityInfoActivity.this);
                    }
                });
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached after a success result and also when the reply fails to parse, since this check
        // is outside the try.
        if (tag.equals("unbind")) {
            toast("解绑成功！");
            finish();
        }
    }

    @Override
    public void failed() {
        toast("请求失败,请稍后重试！");
    }
}
