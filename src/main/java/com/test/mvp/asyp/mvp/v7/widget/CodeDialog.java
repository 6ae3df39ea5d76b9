/*
 * Verification-code dialog; callers set its title, content and button texts, attach listeners,
 * then show it. The get-code button is a TimeButton: setGetCodeClick stores its listener so
 * onclick can fire the same request from code, and runTimer starts its countdown. checkCode
 * compares the typed code with the expected one. It returns an error message, or an empty string
 * when the codes match. Back and outside-touch dismissal follow isTouchDismiss.
 */
package com.test.mvp.asyp.mvp.v7.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.test.mvp.asyp.R;
import com.test.mvp.asyp.mvp.v7.utils.DensityUtils;

/**
 * 验证码自定义dialog
 */
public class CodeDialog extends Dialog {

    /**
     * Width in dp of the confirm button while it is the only button; addCancelButton replaces it
     * with cancel's width.
     */
    private static final int DIALOG_WIDTH = 140;

    private Context mContext;
    private LinearLayout buttonContainer;
    private TextView title;
    private View viewWidth;
    private TextView content;
    private Button confirm;
    private Button cancel;
    private DeleteEditText et_code;
    private TimeButton getcode;
    private boolean isTouchDismiss = true;
    private View.OnClickListener listener;

    public CodeDialog(Context context) {
        super(context, R.style.f_net_dialog);
        setContentView(R.layout.dialog_code);
        mContext = context;
        title = findViewById(R.id.title);
        viewWidth = findViewById(R.id.viewWidth);
        content = findViewById(R.id.content);
        confirm = findViewById(R.id.btn_OkUp);
        cancel = findViewById(R.id.btn_cancel);
        et_code = findViewById(R.id.et_code);
        buttonContainer = findViewById(R.id.bottom);
        getcode = findViewById(R.id.bt_code);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) confirm.getLayoutParams();
        // dp2px turns 140 dp into pixels for this screen's density.
        lp.width = DensityUtils.dp2px(context, DIALOG_WIDTH);
        confirm.setLayoutParams(lp);
        confirm.setFocusable(true);
        cancel.setFocusable(true);
    }

    @Override
    public void show() {
        if (!isShowing()) {
            if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
                super.show();
            } else {
                super.show();
            }
        }

    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }

    public void close() {
        if (isShowing()) {
            dismiss();
        }
    }

    // 重新设置点击按钮外消失回调
    public void isTouchDismiss(boolean isTouchDismiss) {
        this.isTouchDismiss = isTouchDismiss;
        setCanceledOnTouchOutside(isTouchDismiss);
    }


    public void addTitle(String titleStr) {
        title.setVisibility(View.VISIBLE);
        title.setText(titleStr);
    }

    public void addContent(String contentStr) {
        content.setVisibility(View.VISIBLE);
        content.setText(contentStr);
    }

    public void addConfirmButton(String buttonText) {

        confirm.setVisibility(View.VISIBLE);
        confirm.setText(buttonText);
    }

    /**
     * Raw text from the code field, not trimmed.
     */
    public String getVcode() {
        return et_code.getText().toString();
    }

    /**
     * Adding cancel also shows the divider view and gives confirm the same layout width as cancel,
     * so the two buttons match.
     */
    public void addCancelButton(String buttonText) {

        viewWidth.setVisibility(View.VISIBLE);
        cancel.setVisibility(View.VISIBLE);
        cancel.setText(buttonText);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) confirm.getLayoutParams();
        lp.width = ((LinearLayout.LayoutParams) cancel.getLayoutParams()).width;
        confirm.setLayoutParams(lp);
    }

    public void setConfirmClickListener(View.OnClickListener listener) {
        confirm.setOnClickListener(listener);
    }

    public void setGetCodeClick(View.OnClickListener listener) {
        this.listener=listener;
        getcode.setOnClickListener(listener);
    }

    /**
     * Fires the stored get-code listener as if the button were tapped, passing getcode as the
     * view. It does nothing if setGetCodeClick was never called.
     */
    public void onclick(){
        if (listener!=null){
            listener.onClick(getcode);
        }
    }

    public void setCancelClickListener(View.OnClickListener listener) {
        cancel.setOnClickListener(listener);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed only while isTouchDismiss is false.
        if (!isTouchDismiss && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void runTimer() {
        getcode.runTimer();
    }

    /**
     * Checks in this order: empty input, input shorter than 6, empty expected code, mismatch. For
     * example, typed "12345" returns "验证码错误！" before vcode is looked at, and typed "123456" with
     * vcode "123456" returns "". vcode must not be null.
     */
    public String checkCode(String vcode) {
        if (et_code.getText().toString().isEmpty()) {
            return "请输入验证码！";
        } else if (et_code.getText().toString().length() < 6) {
            return "验证码错误！";
        } else if (vcode.isEmpty()) {
            return "请输入验证码！";
        } else if (!vcode.equals(et_code.getText().toString())) {
            return "验证码错误！";
        } else {
            return "";
        }

    }

    //设置输入监听
    public void setTextChangedListener(TextWatcher textWatcher) {
        et_code.addTextChangedListener(textWatcher);
    }
}
