/*
 * Static helpers that show a short or long Toast with the given text; each call creates and shows
 * a new Toast.
 */
package com.test.mvp.asyp.mvp.v7.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具
 */
public class T {

    public static void showShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
