/*
 * Contract that every MVP view implements, exposing the Context it runs in.
 */
package com.test.mvp.asyp.mvp.v7.basemvp;

import android.content.Context;

/**
 * View层协议
 */
public interface IBaseView {
    Context getContext();
}
