/*
 * Binds a bank card in two server steps: requesting a verification code, then confirming with that
 * code. On resume it asks for the user's auth status, which fills the name field and bankType.
 * initData fetches the card list that feeds the bank picker. The click handler validates the form
 * before each request. Every presenter result comes back through succes, which first rejects a
 * non-success result code and then branches on the request tag. A confirmed bind shows a dialog
 * that opens MemberActivity with the card number.
 */
package com.test.mvp.asyp.mvp.v7.view.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.test.mvp.asyp.R;
import com.test.mvp.asyp.mvp.v7.basemvp.BaseActivity;
import com.test.mvp.asyp.mvp.v7.bean.BankDetail;
import com.test.mvp.asyp.mvp.v7.constant.Code;
import com.test.mvp.asyp.mvp.v7.contract.home.BankBindContract;
import com.test.mvp.asyp.mvp.v7.inject.InjectPresenter;
import com.test.mvp.asyp.mvp.v7.presenter.home.BankBindPresenter;
import com.test.mvp.asyp.mvp.v7.utils.BankInfoBean;
import com.test.mvp.asyp.mvp.v7.utils.DialogUtil;
import com.test.mvp.asyp.mvp.v7.utils.IdCardUtil;
import com.test.mvp.asyp.mvp.v7.utils.T;
import com.test.mvp.asyp.mvp.v7.utils.ToastUtil;
import com.test.mvp.asyp.mvp.v7.utils.Util;
import com.test.mvp.asyp.mvp.v7.widget.ClearEditText;
import com.test.mvp.asyp.mvp.v7.widget.NetDialog;
import com.test.mvp.asyp.mvp.v7.widget.NoDoubleClickTextView;
import com.test.mvp.asyp.mvp.v7.widget.TimeButton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BankBindActivity extends BaseActivity implements View.OnClickListener,BankBindContract.IBankBindView  {

    private NoDoubleClickTextView btn_apply;
    private BankInfoBean bankinfobean;
    private ClearEditText et_code,ce_bankNo;
    private TextView tv_bankName, tv_reserve_phone;
    private ClearEditText et_name;
    private ClearEditText et_id;
    private TimeButton timeButton;
    private LinearLayout ll_bank;
    /**
     * Filled from the "type" field of the auth-status reply.
     */
    private String bankType = "";
    /**
     * Parsed bank entries from the card-list reply. banks holds their names in the same order, so
     * one picker index matches the same entry in both lists.
     */
    public ArrayList<BankDetail> bankList;
    private ArrayList<String> banks;
    /**
     * Rebuilt on every tap of the bank field.
     */
    private OptionsPickerView bankOptions;
    private NetDialog dialog;

    @InjectPresenter
    private BankBindPresenter mPresenter;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the name field is refreshed each time the screen returns to the
        // front.
        mPresenter.postUserAuthStatus("userAuthStatus");
    }

    @Override
    public void succes(final String content, String tag) {
        Log.e("tag", tag);

        // Every reply passes this common check first. A result other than Code.Code_Success resets
        // the countdown and shows resultNote on the UI thread, and no tag-specific branch runs.
        // Content that cannot be parsed goes to failed() instead.
        try {
            JSONObject object = new JSONObject(content);
            final String info = object.getString("resultNote");
            int code = object.getInt("result");
            if(code != Code.Code_Success){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        timeButton.reset();
                        DialogUtil.showTipDialog(info, BankBindActivity.this);
                    }
                });

                return;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            failed();
            return;
        }

        if (tag.equals("userAuthStatus")){
            try {
                JSONObject object = new JSONObject(content);
                JSONObject detail = object.getJSONObject("detail");
                // getString throws when "type" or "name" is missing. The exception is only logged,
                // leaving bankType and the name field as they were.
                bankType = detail.getString("type");
                final String name = detail.getString("name");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        et_name.setText(name);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (tag.equals("cardList")){
            try {
                JSONObject json = new JSONObject(content);
                JSONObject jsondetail = json.getJSONObject("detail");
                String list = jsondetail.getString("bankCardList");
                Gson gson = new Gson();
                banks = new ArrayList<>();
                // Gson turns the list JSON into BankDetail objects. The loop then copies each name
                // in order, keeping banks and bankList index-aligned for the picker.
                bankList = gson.fromJson(list, new TypeToken<List<BankDetail>>() {
                }.getType());
                for (int i=0;i<bankList.size();i++){
                    banks.add(bankList.get(i).getName());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (tag.equals("kjtBindCardConfirm")){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (dialog == null) {
                        dialog = new NetDialog(BankBindActivity.this);
                    }
                    dialog.addContent("提交成功！");
                    dialog.addConfirmButton("确认");
                    dialog.isTouchDismiss(false);
                    dialog.setConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(BankBindActivity.this, MemberActivity.class);
                            // The card number is passed on under the "bank" extra and is read
                            // before finish.
                            intent.putExtra("bank",ce_bankNo.getEditableText().toString());
                            startActivity(intent);
                            finish();
                            if (dialog != null) {
                                dialog.cancel();
                                dialog = null;
                            }
                        }
                    });

                    dialog.show();
                }
            });
        }

        if (tag.equals("kjtBindCardReq")){
            toast("获取验证码成功！");
            try {
                JSONObject json = new JSONObject(content);
                JSONObject jsondetail = json.getJSONObject("detail");
                String delaytype = jsondetail.getString("delayType");
                // A delayType of "1" records the current time as the global "timestamp"; any other
                // value stores 0L there.
                if ("1".equals(delaytype)) {
                    long timestamp = System.currentTimeMillis();
                    app.setGlobalData("timestamp", timestamp);
                } else {
                    app.setGlobalData("timestamp", 0L);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void failed() {
        toast("请求失败,请稍后重试！");
        // Resets the countdown so the user can request a new code after a failed request.
        timeButton.reset();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the DialogUtil.showTipDialog call used for rejected replies.
        DialogUtil.closeDialog();
    }

    @Override
    protected void initLayout(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_bank_bind);
    }

    @Override
    protected void initViews() {
        setTitle("银行卡信息");

        btn_apply = findViewById(R.id.btn_apply);
        et_code = findViewById(R.id.et_code);
        tv_bankName = findViewById(R.id.tv_bankName);
        tv_reserve_phone = findViewById(R.id.tv_reserve_phone);
        et_name = findViewById(R.id.et_name);
        et_id = findViewById(R.id.et_id);
        timeButton = findViewById(R.id.timeButton);
        ce_bankNo = findViewById(R.id.ce_bankNo);
        ll_bank = findViewById(R.id.ll_bank);

    }


    /**
     * Computes the Luhn check digit for a card number given without its last digit. Walking from
     * the rightmost digit, each digit at an even step j (0, 2, ...) is doubled and its two digits
     * summed. The check digit then brings the total up to a multiple of 10. For "7992739871" the
     * sum is 67, so '3' is returned. Null, blank or non-digit input gives 'N'.
     */
    public static char getBankCardCheckCode(String nonCheckCodeBankCard){
        if(nonCheckCodeBankCard == null || nonCheckCodeBankCard.trim().length() == 0
                || !nonCheckCodeBankCard.matches("\\d+")) {
            //如果传的不是数字返回N
            return 'N';
        }
        char[] chs = nonCheckCodeBankCard.trim().toCharArray();
        int luhmSum = 0;
        for(int i = chs.length - 1, j = 0; i >= 0; i--, j++) {
            int k = chs[i] - '0';
            if(j % 2 == 0) {
                k *= 2;
                // Sums the digits of the doubled value: 8 doubles to 16, which counts as 1 + 6 =
                // 7.
                k = (k / 10) + (k % 10);
            }
            luhmSum += k;
        }
        // A sum already divisible by 10 yields '0'. Otherwise the result is 10 minus the
        // remainder, so 67 gives 10 - 7 = 3.
        return (luhmSum % 10 == 0) ? '0' : (char)((10 - luhmSum % 10) + '0');
    }

    /**
     * Accepts 15 to 19 characters whose last character equals the check digit computed from the
     * rest. "79927398713" has a valid check digit but is rejected here because it has only 11
     * characters.
     */
    public static boolean checkBankCard(String bankCard) {
        if(bankCard.length() < 15 || bankCard.length() > 19) {
            return false;
        }
        char bit = getBankCardCheckCode(bankCard.substring(0, bankCard.length() - 1));
        return bit != 'N' && bankCard.charAt(bankCard.length() - 1) == bit;
    }

    @Override
    public void initData() {

        // Until the card-list reply arrives, banks is null and tapping the bank field shows a
        // notice instead of the picker.
        mPresenter.postCardList("cardList");

        initListener();
    }

    private void initListener(){
        btn_apply.setOnClickListener(this);
        tv_bankName.setOnClickListener(this);

        timeButton.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        String s;
        switch (view.getId()) {
            // Confirm path: checks every field in order, including the verification code, and
            // stops at the first failure with its message.
            case R.id.btn_apply:
                if (et_name.getText().toString().isEmpty()){
                    T.showShort(this,"请输入姓名！");
                }else if (et_id.getText().toString().isEmpty()){
                    T.showShort(this,"请输入身份证号!");
                }else if (et_id.getText().toString().length()<18){
                    T.showShort(this,"身份证号格式错误!");
                }else if (!(s = IdCardUtil.validate_effective(et_id.getText().toString(),true)).equals(et_id.getText().toString())) {
                    toast(s);
                }else if (tv_bankName.getText().toString().isEmpty()){
                    T.showShort(this,"请选择银行卡类型！");
                }else if (ce_bankNo.getText().toString().isEmpty()){
                    T.showShort(this,"请输入银行卡号！");
                }else if (et_code.getText().toString().isEmpty()){
                    T.showShort(this,"请输入验证码！");
                }else if (tv_reserve_phone.getText().toString().isEmpty()){
                    T.showShort(this,"请输入手机号码！");
                }else if (tv_reserve_phone.getText().length()<11){
                    T.showShort(this,"手机号码格式不正确！");
                }else {

                    mPresenter.postBindCardConfirmByBankName(et_name.getText().toString(),et_id.getText().toString(),
                    ce_bankNo.getText().toString(),tv_bankName.getText().toString(),
                    tv_reserve_phone.getText().toString(),et_code.getText().toString(),"kjtBindCardConfirm");
                }

                break;

            // The code request runs the same checks as confirm, minus the verification code.
            case R.id.timeButton:
                if (et_name.getText().toString().isEmpty()){
                    T.showShort(this,"请输入姓名！");
                }else if (et_id.getText().toString().isEmpty()){
                    T.showShort(this,"请输入身份证号!");
                }else if (et_id.getText().toString().length()<18){
                    T.showShort(this,"身份证号格式错误!");
                }else if (!(s = IdCardUtil.validate_effective(et_id.getText().toString(),true)).equals(et_id.getText().toString())) {
                    toast(s);
                }else if (tv_bankName.getText().toString().isEmpty()){
                    T.showShort(this,"请选择银行卡类型！");
                }else if (ce_bankNo.getText().toString().isEmpty()){
                    T.showShort(this,"请输入银行卡号！");
                }else if (tv_reserve_phone.getText().toString().isEmpty()){
                    T.showShort(this,"请输入手机号码！");
                }else if (tv_reserve_phone.getText().length()<11){
                    T.showShort(this,"手机号码格式不正确！");
                }else {
                    //倒计时
                    timeButton.runTimer();

                    mPresenter.postBindCardReqByBankName(et_name.getText().toString(),et_id.getText().toString(),
                            ce_bankNo.getText().toString(),tv_bankName.getText().toString(),
                            tv_reserve_phone.getText().toString(),"kjtBindCardReq");
                }
                break;

            case R.id.tv_bankName:
                //设置下拉菜单值
                if (banks!=null){
                    Util.hideKeyBoard(view);
                    // The picker is built from the banks list as it stands at the moment of the
                    // tap.
                    bankOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

                        @Override
                        public void onOptionsSelect(int options1, int option2,
                                                    int options3, View v) {
                            // options1 indexes banks, so the chosen name fills the field that both
                            // requests send as the bank name.
                            tv_bankName.setText(banks.get(options1));
                        }
                    }).setTitleText("银行卡类型").setTitleColor(Color.BLACK)
                            .setDividerColor(Color.BLACK)
                            .setTextColorCenter(Color.BLACK)
                            .setContentTextSize(20)
                            .build();
                    bankOptions.setPicker(banks);
                    bankOptions.show();
                } else{
                    ToastUtil.toast(R.string.credit_no_dic);
                }
                break;
        }
    }

}
