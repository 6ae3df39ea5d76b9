/*
 * Button that, on runTimer, saves its label, disables itself and counts down 60 seconds in
 * one-second ticks, showing the seconds left. When the count ends it restores the label and
 * enabled state; reset does the same restore early.
 */
package com.test.mvp.asyp.mvp.v7.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 获取验证码倒计时按钮：60秒内不可点击，显示剩余秒数
 */
public class TimeButton extends Button {

    private CountDownTimer timer;
    private CharSequence text;

    public TimeButton(Context context) {
        super(context);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void runTimer() {
        // Cancels any running countdown first, so the saved label is the original text, not a
        // seconds value.
        reset();
        text = getText();
        setEnabled(false);
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so 59,001 ms left shows 60s and 1 ms left shows 1s.
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                reset();
            }
        }.start();
    }

    public void reset() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            setText(text);
            setEnabled(true);
        }
    }
}
