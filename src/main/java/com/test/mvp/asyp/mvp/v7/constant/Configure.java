/*
 * Holds app-wide settings. URL is read once from the api.url system property when the class
 * initializes and falls back to the built-in default if that property is unset; H5_URL has no such
 * override.
 */
package com.test.mvp.asyp.mvp.v7.constant;

public class Configure {
    // 保存在SharedPreferences中的文件名
    public static String SP_FILE_NAME = "MVP";

    /**
     * 调试模式
     */
    public static final boolean IS_DEBUG = true;
    /**
     * 加密开启开关
     */
    public static final boolean IS_ENCRYPT = false;
    /**
     * 日志Tag
     */
    public final static String DEBUG_TAG = "MVP";
    /**
     * 接口地址
     */
    public static String URL = System.getProperty("api.url", "http://203.0.113.10:9100/");
    public static String H5_URL = "http://203.0.113.10:8009/";

    /**
     * 版本
     */
    public final static String version = "1.1";
}
