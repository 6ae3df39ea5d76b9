/*
 * Encodes bytes with the basic Base64 encoder from java.util.Base64.
 */
package com.test.mvp.asyp.mvp.v7.utils;

import java.util.Base64;

/**
 * Base64编码
 */
public class base64 {

    public byte[] encode(byte[] data) {
        return Base64.getEncoder().encode(data);
    }
}
