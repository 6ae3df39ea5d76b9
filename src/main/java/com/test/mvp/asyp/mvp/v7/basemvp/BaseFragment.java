/*
 * Base for the app's fragments: onCreateView inflates the subclass's layout, and onActivityCreated
 * binds a presenter through ProxyFragment and then runs initViews and initData. onDestroy unbinds
 * the presenter only if binding happened. Context, toasts and the title all come from the host
 * activity.
 */
package com.test.mvp.asyp.mvp.v7.basemvp;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.test.mvp.asyp.mvp.v7.SApplication;
import com.test.mvp.asyp.mvp.v7.proxy.ProxyFragment;
import com.test.mvp.asyp.mvp.v7.utils.T;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment implements IBaseView {
    protected SApplication app;
    private ProxyFragment<BaseFragment> mProxyFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false; the container only supplies layout params, and the fragment
        // machinery adds the view.
        return inflater.inflate(setLayout(), container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        app = SApplication.getInstance();
        mProxyFragment = new ProxyFragment<>(this);
        mProxyFragment.bindPresenter();
        initViews(savedInstanceState);
        initData();
    }

    protected abstract int setLayout();

    protected abstract void initViews(@Nullable Bundle savedInstanceState);

    protected abstract void initData();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the fragment is destroyed before onActivityCreated ran, so there is nothing to
        // unbind.
        if (mProxyFragment != null) {
            mProxyFragment.unbindPresenter();
        }
    }

    public void toast(String msg) {
        T.showShort(getActivity(), msg);
    }

    public <T extends View> T $(int id) {
        return getView().findViewById(id);
    }

    public void setTitle(String title) {
        getActivity().setTitle(title);
    }

    @Override
    public Context getContext() {
        // getActivity is null before attach and after detach, so this is too.
        return getActivity();
    }
}
