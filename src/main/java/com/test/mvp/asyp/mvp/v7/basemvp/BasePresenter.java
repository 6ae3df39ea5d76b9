/*
 * Base presenter that, on attach, wraps the view in a dynamic proxy over the view class's
 * interfaces and builds the model by reflection from the subclass's second type argument. Callers
 * reach the view through getView, so once detach clears the real view, every proxied call returns
 * null instead of reaching it.
 */
package com.test.mvp.asyp.mvp.v7.basemvp;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;

/**
 * Presenter基类：绑定View，按第二个泛型参数创建Model；解除绑定后对View的调用被忽略
 */
public abstract class BasePresenter<V extends IBaseView, M extends BaseModel> implements IBasePresenter {
    private V mView;
    private V mProxyView;
    private M mModel;

    @SuppressWarnings("unchecked")
    public void attach(V view) {
        mView = view;
        // getInterfaces lists only interfaces declared on the view's own class, so V must be one
        // of them or this cast fails.
        mProxyView = (V) Proxy.newProxyInstance(view.getClass().getClassLoader(), view.getClass().getInterfaces(), new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (mView == null) {
                    return null;
                }
                try {
                    return method.invoke(mView, args);
                } catch (InvocationTargetException e) {
                    // Unwraps the reflection wrapper so callers see the view's own exception.
                    throw e.getCause();
                }
            }
        });
        try {
            // The concrete presenter must extend BasePresenter directly with real type arguments;
            // otherwise the cast or lookup fails and attach throws "create model failed".
            ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
            mModel = ((Class<M>) type.getActualTypeArguments()[1]).newInstance();
        } catch (Exception e) {
            throw new RuntimeException("create model failed", e);
        }
    }

    public void detach() {
        mView = null;
    }

    public V getView() {
        return mProxyView;
    }

    public M getModel() {
        return mModel;
    }
}
