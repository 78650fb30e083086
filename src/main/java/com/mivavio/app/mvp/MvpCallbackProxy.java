/*
 * Wraps an MvpCallback so that a missing view or presenter fails fast with NullPointerException
 * instead of passing null on. Both delegates call createPresenter first, then attachView2, and
 * call detachView2 on teardown. The attach and detach helpers read the presenter through
 * getPresenter, so it must already be set.
 */
package com.mivavio.app.mvp;

import android.util.Log;

public class MvpCallbackProxy<V extends MvpView, P extends BasePresenter<V>> implements MvpCallback<V, P> {
    private MvpCallback<V, P> callback;

    public MvpCallbackProxy(MvpCallback<V, P> callback) {
        this.callback = callback;
    }

    public void attachView2() {
        getPresenter().attachView(getMvpView());
    }

    public void detachView2() {
        Log.i("MvpDebug", "detachView!!!");
        getPresenter().detachView();
    }

    @Override
    public P createPresenter() {
        // An already set presenter is reused, so repeated creation, such as for a fragment whose
        // view is recreated, keeps the same instance; the result is written back through
        // setPresenter.
        P presenter = callback.getPresenter();
        if (presenter == null) {
            presenter = callback.createPresenter();
        }
        if (presenter == null) {
            throw new NullPointerException("presenter不能为空");
        }
        callback.setPresenter(presenter);
        return presenter;
    }

    @Override
    public V getMvpView() {
        V v = callback.getMvpView();
        if (v == null) {
            throw new NullPointerException("view 不能为空");
        }
        return v;
    }

    @Override
    public P getPresenter() {
        P presenter = callback.getPresenter();
        if (presenter == null) {
            throw new NullPointerException("presenter不能为空");
        }
        return presenter;
    }

    @Override
    public void setPresenter(P presenter) {
        callback.setPresenter(presenter);
    }
}
