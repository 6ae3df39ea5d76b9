/*
 * Defines the pair of calls that attach a presenter and later detach it.
 */
package com.test.mvp.asyp.mvp.v7.proxy;

/**
 * Presenter绑定协议.
 */
public interface IProxy {
    void bindPresenter();

    void unbindPresenter();
}
