/*
 * Static slot for a Context: null until initial is called, and replaced by each later call.
 */
package com.test.mvp.asyp.mvp.v7.utils;

import android.content.Context;

/**
 * 保存应用Context
 */
public class ContextHolder {
    private static Context context;

    public static void initial(Context ctx) {
        context = ctx;
    }

    public static Context getContext() {
        return context;
    }
}
