package com.test.mvp.asyp.mvp.v7.utils;

/**
 * 银行卡信息
 */
public class BankInfoBean {

}
