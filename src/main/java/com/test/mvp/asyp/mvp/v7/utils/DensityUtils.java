/*
 * Converts dp to whole pixels with the screen density.
 */
package com.test.mvp.asyp.mvp.v7.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * 单位转换
 */
public class DensityUtils {

    /**
     * At density 1.5, 5 dp gives 7.5, which the cast truncates to 7.
     */
    public static int dp2px(Context context, float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, context.getResources().getDisplayMetrics());
    }
}
