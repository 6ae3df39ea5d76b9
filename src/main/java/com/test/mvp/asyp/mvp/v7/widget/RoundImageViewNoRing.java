/*
 * ImageView that clips its drawing to a circle centred in the view, with a radius of half the
 * shorter side, so a non-square view shows a centred circle.
 */
package com.test.mvp.asyp.mvp.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形ImageView（无边框）
 */
public class RoundImageViewNoRing extends ImageView {

    private final Path path = new Path();

    public RoundImageViewNoRing(Context context) {
        super(context);
    }

    public RoundImageViewNoRing(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // save and restore limit the clip to this draw pass.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
