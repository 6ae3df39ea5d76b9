/*
 * Dialog with one text line and two buttons; callers set their text and listeners through the add
 * and set methods before calling show. close dismisses only while the dialog is visible.
 * isTouchDismiss(false) turns off outside-touch dismissal, and because onKeyDown swallows
 * KEYCODE_BACK while the flag is false, the back key is blocked too.
 */
package com.test.mvp.asyp.mvp.v7.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.test.mvp.asyp.R;

/**
 * 自定义dialog
 *
 */
public class AgainLoginDialog extends Dialog {
    private Context mContext;
    private Button confirm;
    private Button cancel;
    private TextView tvContent;
    /**
     * Starts as true, so back works by default. Only isTouchDismiss changes it, and onKeyDown
     * reads it.
     */
    private boolean isTouchDismiss = true;

    public AgainLoginDialog(Context context) {
        super(context, R.style.f_net_dialog);
        setContentView(R.layout.dialog_again_login);
        mContext = context;
        tvContent= findViewById(R.id.textView1);
        confirm = findViewById(R.id.button2);
        cancel = findViewById(R.id.btn_submit);
    }

    @Override
    public void show() {
        // Does nothing when the dialog is already visible, so repeated calls don't show it twice.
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
        tvContent.setText(titleStr);
    }

    public void addConfirmButton(String buttonText) {

        confirm.setText(buttonText);
    }



    public void addCancelButton(String buttonText) {
        cancel.setText(buttonText);
    }


    public void setConfirmClickListener(View.OnClickListener listener) {
        confirm.setOnClickListener(listener);
    }

    public void setCancelClickListener(View.OnClickListener listener) {
        cancel.setOnClickListener(listener);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the dialog stays open. Every other key, and
        // back while dismissal is allowed, goes on to Dialog.
        if (!isTouchDismiss && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
