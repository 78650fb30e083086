/*
 * Holds the view a presenter drives and hands out a dynamic proxy of it, so calls made through
 * getView reach the real view only while it is attached. attachView stores the view weakly and
 * builds the proxy. The proxy's handler forwards each call while the presenter is attached and the
 * view is still reachable, and returns null otherwise. Lifecycle callbacks record the owner on
 * create, which bindLifecycle needs, and on destroy drop the owner and detach the view.
 */
package com.mivavio.app.mvp;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;

import com.mivavio.app.rxjava.AutoDisposeUtils;
import com.mivavio.app.rxjava.IPresenter;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public abstract class BasePresenter<V extends MvpView> implements IPresenter {
    private WeakReference<V> weakView;
    /**
     * Kept after detach; calls through it then return null because the handler checks
     * isViewAttached.
     */
    private V proxyView;
    private LifecycleOwner lifecycleOwner;

    private boolean isViewAttached() {
        return weakView != null && weakView.get() != null;
    }

    public void attachView(V view) {
        weakView = new WeakReference<>(view);
        // Each attach builds a new proxy with its own handler, so a second attach replaces both
        // the weak reference and the proxy.
        proxyView = (V) Proxy.newProxyInstance(view.getClass().getClassLoader(),
                view.getClass().getInterfaces(), new ViewInvocationHandler(weakView.get()));
    }

    /**
     * Works only between the owner's onCreate and onDestroy callbacks; outside that window
     * lifecycleOwner is null and this throws NullPointerException.
     */
    protected <T> com.uber.autodispose.AutoDisposeConverter<T> bindLifecycle() {
        if(lifecycleOwner != null){
            return AutoDisposeUtils.scopeFor(lifecycleOwner);
        } else
            throw new NullPointerException("lifecycleOwner is null");
    }

    public void detachView() {
        if (isViewAttached()) {
            weakView.clear();
            weakView = null;
        }
    }

    public V getView() {
        return proxyView;
    }

    /**
     * Forwards calls to the real view only while it is still attached; otherwise returns null.
     */
    private class ViewInvocationHandler implements InvocationHandler {

        public ViewInvocationHandler(MvpView view) {
            this.viewRef = new WeakReference<>(view);
        }

        private final WeakReference<MvpView> viewRef;

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            MvpView target = viewRef.get();
            // Both checks are needed: the handler keeps its own weak reference, which can still
            // resolve after detachView, so isViewAttached is what stops forwarding once the
            // presenter detaches.
            if (isViewAttached() && target != null) {
                return method.invoke(target, args);
            }
            return null;
        }
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        lifecycleOwner = owner;
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Once the owner is nulled, later bindLifecycle calls throw.
        lifecycleOwner = null;

        // detachView is guarded by isViewAttached, so calling it again after an explicit detach
        // does nothing.
        detachView();
    }

    @Override
    public void onLifecycleChanged(@NonNull LifecycleOwner owner, Lifecycle.Event event) {
    }
}
