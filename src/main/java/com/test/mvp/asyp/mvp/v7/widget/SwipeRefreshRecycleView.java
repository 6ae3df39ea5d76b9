/*
 * Pull-to-refresh layout that builds its content in code: a RecyclerView inside a ScrollView,
 * which is added as a child of the layout. setAdapter forwards to that inner list.
 */
package com.test.mvp.asyp.mvp.v7.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 下拉刷新列表：SwipeRefreshLayout内放一个(可滚动的)RecyclerView
 */
public class SwipeRefreshRecycleView extends SwipeRefreshLayout {

    private RecyclerView recyclerView;

    public SwipeRefreshRecycleView(Context context) {
        this(context, null);
    }

    public SwipeRefreshRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(recyclerView);
        addView(scrollView);
    }

    /**
     * The list is private, so setting an adapter is the only way callers can configure it.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }
}
