/*
 * Removes every entry from the app's private preferences file named by Configure.SP_FILE_NAME;
 * apply writes to storage asynchronously.
 */
package com.test.mvp.asyp.mvp.v7.utils;

import android.content.Context;

import com.test.mvp.asyp.mvp.v7.constant.Configure;

/**
 * SharedPreferences工具
 */
public class SPUtils {

    public static void clear(Context context) {
        context.getSharedPreferences(Configure.SP_FILE_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
