/*
 * Adds nothing to ClearEditText; both constructors pass straight to the matching superclass ones.
 */
package com.test.mvp.asyp.mvp.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 带删除按钮的输入框（同ClearEditText）
 */
public class DeleteEditText extends ClearEditText {

    public DeleteEditText(Context context) {
        super(context);
    }

    public DeleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
