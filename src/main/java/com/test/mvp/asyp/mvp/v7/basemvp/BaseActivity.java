/*
 * Base for the app's activities: onCreate sets the layout, binds a presenter through
 * ProxyActivity, then runs the subclass's initViews and initData, and onDestroy unbinds it.
 * Because of that order, subclasses can send presenter requests from initData. It also offers view
 * lookup, intent-extra reading with a default, and a press-twice-to-exit check.
 */
package com.test.mvp.asyp.mvp.v7.basemvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.test.mvp.asyp.R;
import com.test.mvp.asyp.mvp.v7.SApplication;
import com.test.mvp.asyp.mvp.v7.proxy.ProxyActivity;
import com.test.mvp.asyp.mvp.v7.utils.T;

/**
 * Activity基类
 */
public abstract class BaseActivity extends FragmentActivity implements IBaseView {
    protected SApplication app;
    private ProxyActivity<BaseActivity> mProxyActivity;
    /**
     * Static, so one last-press time is shared by every BaseActivity; starting at 0 means the
     * first press shows the prompt.
     */
    private static long lastTimeStamp = 0L;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = SApplication.getInstance();
        initLayout(savedInstanceState);
        // Bound after initLayout and before initViews and initData, so the presenter is ready when
        // initData sends its first request.
        mProxyActivity = new ProxyActivity<>(this);
        mProxyActivity.bindPresenter();
        initViews();
        initData();
    }

    protected abstract void initLayout(@Nullable Bundle savedInstanceState);

    protected abstract void initViews();

    protected abstract void initData();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mProxyActivity.unbindPresenter();
    }

    public void toast(String msg) {
        T.showShort(this, msg);
    }

    public <T extends View> T $(int id) {
        return findViewById(id);
    }

    /**
     * Falls back to defaultValue when there are no extras or the key maps to null; callers cast
     * the result, so the stored type must match the cast.
     */
    public Object getIntentExtra(String key, Object defaultValue) {
        Bundle extras = getIntent().getExtras();
        if (extras == null || extras.get(key) == null) {
            return defaultValue;
        }
        return extras.get(key);
    }

    /**
     * 退出应用：短时间内再按一次才退出
     */
    public void exitApplication(Activity context) {
        long currentTimeStamp = System.currentTimeMillis();
        // Presses at 10000 ms and 11000 ms differ by 1000, which is not over 1350, so the second
        // press finishes the passed activity.
        if (currentTimeStamp - lastTimeStamp > 1350L) {
            T.showLong(context, "再按一次退出" + getResources().getString(R.string.app_name));
        } else {
            context.finish();
        }
        // Stored on both branches, so a slow press re-arms the prompt and the next quick press
        // exits.
        lastTimeStamp = currentTimeStamp;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
