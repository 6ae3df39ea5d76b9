/*
 * Dialog with a single tappable apply row, whose listener the caller supplies through
 * setConfirmClickListener. show skips when the dialog is already visible, and close dismisses only
 * while it is visible. Clearing isTouchDismiss blocks both outside-touch and back-key dismissal.
 */
package com.test.mvp.asyp.mvp.v7.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.test.mvp.asyp.R;

/**
 * 自定义dialog
 *
 */
public class AuthorDialog extends Dialog {
    private Context mContext;
    private RelativeLayout rl_apply;
    private boolean isTouchDismiss = true;

    public AuthorDialog(Context context) {
        super(context, R.style.f_net_dialog);
        setContentView(R.layout.dialog_author);
        mContext = context;
        rl_apply = findViewById(R.id.rl_apply);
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



    /**
     * The listener is attached to the whole rl_apply row, so a tap anywhere in it fires.
     */
    public void setConfirmClickListener(View.OnClickListener listener) {
        rl_apply.setOnClickListener(listener);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes back only while dismissal is turned off.
        if (!isTouchDismiss && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
