/*
 * Activity-side proxy that hands its view straight to the ProxyImpl constructor and adds nothing
 * of its own.
 */
package com.test.mvp.asyp.mvp.v7.proxy;

import com.test.mvp.asyp.mvp.v7.basemvp.IBaseView;

/**
 * Activity绑定Presenter
 */
public class ProxyActivity<V extends IBaseView> extends ProxyImpl {

    public ProxyActivity(V view) {
        super(view);
    }
}
