/*
 * TextView whose performClick ignores any click within one second of the last accepted click,
 * timed with the elapsed-realtime clock.
 */
package com.test.mvp.asyp.mvp.v7.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 防止重复点击的TextView：距上次有效点击不足1秒的点击被忽略
 */
public class NoDoubleClickTextView extends TextView {

    private static final long MIN_DELAY = 1000;
    /**
     * Starts at minus the delay, so now minus lastClick is at least 1000 and the first click
     * always passes.
     */
    private long lastClick = -MIN_DELAY;

    public NoDoubleClickTextView(Context context) {
        super(context);
    }

    public NoDoubleClickTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < MIN_DELAY) {
            return false;
        }
        lastClick = now;
        return super.performClick();
    }
}
