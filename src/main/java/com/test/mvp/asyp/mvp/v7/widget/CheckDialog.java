/*
 * Blocking progress dialog. isTouchDismiss starts false, so the constructor turns off
 * outside-touch dismissal and onKeyDown swallows back until isTouchDismiss(true) is called.
 */
package com.test.mvp.asyp.mvp.v7.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;

import com.test.mvp.asyp.R;

/**
 * loadingDialog
 */

public class CheckDialog extends Dialog {

    /**
     * Public boxed flag. Assigning it directly skips setCanceledOnTouchOutside, so outside touch
     * and back can fall out of step.
     */
    public Boolean isTouchDismiss = false;

    public CheckDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.setContentView(R.layout.f_check_loading_dialog);
        setCanceledOnTouchOutside(isTouchDismiss);
    }

    // 重新设置点击按钮外消失回调
    public void isTouchDismiss(boolean isTouchDismiss) {
        this.isTouchDismiss = isTouchDismiss;
        setCanceledOnTouchOutside(isTouchDismiss);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!isTouchDismiss && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
