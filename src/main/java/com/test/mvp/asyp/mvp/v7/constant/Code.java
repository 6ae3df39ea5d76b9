package com.test.mvp.asyp.mvp.v7.constant;

/**
 * 异常错误 Code
 *
 */
public class Code {
    /**
     * Zero means success and -1 a general error; handlers compare against exactly these values.
     */
    public static final int Code_Success = 0; //请求成功
    public static final int Code_Error = -1; //异常错误
}
