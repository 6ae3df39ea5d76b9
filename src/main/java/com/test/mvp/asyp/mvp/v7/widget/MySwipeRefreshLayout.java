/*
 * Swipe-to-refresh layout that, once setViewGroup gives it a view, allows pull-to-refresh only
 * while that view's scrollY is 0.
 */
package com.test.mvp.asyp.mvp.v7.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * 下拉刷新：只有setViewGroup设置的view滚动到顶部时才能刷新
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    private ViewGroup viewGroup;

    public MySwipeRefreshLayout(Context context) {
        super(context);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewGroup(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    @Override
    public boolean canChildScrollUp() {
        // A scrollY above 0 counts as able to scroll up, which blocks the refresh gesture; with no
        // view set, SwipeRefreshLayout's own check applies.
        return viewGroup != null ? viewGroup.getScrollY() > 0 : super.canChildScrollUp();
    }
}
