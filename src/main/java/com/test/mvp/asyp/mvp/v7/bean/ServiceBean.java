/*
 * Read-only data holder for customer service contacts: userName, phone, qq and weixin, all
 * strings, with getters only.
 */
package com.test.mvp.asyp.mvp.v7.bean;

/**
 * 客服
 */
public class ServiceBean {
    private String userName;
    private String phone;
    private String qq;
    private String weixin;

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public String getQq() {
        return qq;
    }

    public String getWeixin() {
        return weixin;
    }
}
