package com.test.mvp.asyp.mvp.v7.basemvp;

/**
 * Presenter层协议
 */
public interface IBasePresenter {

}
