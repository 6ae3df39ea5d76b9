/*
 * Fragment-side proxy that hands its view straight to the ProxyImpl constructor and adds nothing
 * of its own.
 */
package com.test.mvp.asyp.mvp.v7.proxy;

import com.test.mvp.asyp.mvp.v7.basemvp.IBaseView;

/**
 * Fragment绑定Presenter
 */
public class ProxyFragment<V extends IBaseView> extends ProxyImpl {

    public ProxyFragment(V view) {
        super(view);
    }
}
