/*
 * Data holder for a bank that exposes only its name, through a getter.
 */
package com.test.mvp.asyp.mvp.v7.bean;

/**
 * 银行
 */
public class BankDetail {
    private String name;

    public String getName() {
        return name;
    }
}
