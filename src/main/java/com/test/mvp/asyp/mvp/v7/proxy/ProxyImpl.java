/*
 * Scans the view's declared fields for @InjectPresenter. For each one it builds the field's
 * presenter type with a no-argument constructor, attaches the view, writes the presenter into the
 * field and records it, so unbindPresenter can detach and forget all of them.
 */
package com.test.mvp.asyp.mvp.v7.proxy;

import com.test.mvp.asyp.mvp.v7.basemvp.BasePresenter;
import com.test.mvp.asyp.mvp.v7.basemvp.IBaseView;
import com.test.mvp.asyp.mvp.v7.inject.InjectPresenter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 为View中被@InjectPresenter注解的变量创建并绑定Presenter
 */
public class ProxyImpl implements IProxy {
    private IBaseView mView;
    private List<BasePresenter> mPresenters = new ArrayList<>();

    public ProxyImpl(IBaseView view) {
        this.mView = view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void bindPresenter() {
        // getDeclaredFields leaves out fields inherited from the view's superclasses, so annotated
        // fields there are not filled.
        for (Field field : mView.getClass().getDeclaredFields()) {
            if (field.getAnnotation(InjectPresenter.class) == null) {
                continue;
            }
            try {
                // The field type must be a concrete BasePresenter subclass; if any step fails,
                // binding stops with the field's name and presenters bound earlier stay attached.
                BasePresenter presenter = (BasePresenter) field.getType().newInstance();
                presenter.attach(mView);
                field.setAccessible(true);
                field.set(mView, presenter);
                mPresenters.add(presenter);
            } catch (Exception e) {
                throw new RuntimeException("bind presenter failed: " + field.getName(), e);
            }
        }
    }

    @Override
    public void unbindPresenter() {
        for (BasePresenter presenter : mPresenters) {
            presenter.detach();
        }
        mPresenters.clear();
    }
}
