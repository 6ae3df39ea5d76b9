/*
 * WebView subclass whose two constructors only forward to WebView, adding no behaviour.
 */
package com.test.mvp.asyp.mvp.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MyWebView extends WebView {

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
