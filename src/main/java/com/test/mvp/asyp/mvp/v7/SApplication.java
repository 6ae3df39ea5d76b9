/*
 * Application subclass that, in onCreate, publishes itself through a static accessor, passes
 * itself to ContextHolder and calls LoadImageUtils init. It also keeps a process-wide key/value
 * map that callers read with a fallback and can wipe.
 */
package com.test.mvp.asyp.mvp.v7;

import android.app.Application;

import com.test.mvp.asyp.mvp.v7.utils.ContextHolder;
import com.test.mvp.asyp.mvp.v7.utils.LoadImageUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用入口：保存全局数据
 */
public class SApplication extends Application {
    private static SApplication instance;
    private final Map<String, Object> globalData = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ContextHolder.initial(this);
        new LoadImageUtils().init(this);
    }

    public static SApplication getInstance() {
        // Null until onCreate has run.
        return instance;
    }

    public Object getGlobalData(String key, Object defaultValue) {
        Object value = globalData.get(key);
        // A key stored with a null value reads the same as a missing key and yields defaultValue.
        return value == null ? defaultValue : value;
    }

    public void setGlobalData(String key, Object value) {
        globalData.put(key, value);
    }

    public void clearCache() {
        globalData.clear();
    }
}
