/*
 * Read-only data holder for a recommended product: id, name, interest, money and logo, all stored
 * as strings, with getters and no setters.
 */
package com.test.mvp.asyp.mvp.v7.bean;

/**
 * 推荐产品
 */
public class ProductBean {
    private String id;
    private String name;
    private String interest;
    private String money;
    private String logo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getInterest() {
        return interest;
    }

    public String getMoney() {
        return money;
    }

    public String getLogo() {
        return logo;
    }
}
