/*
 * Activity delegate that, on create, obtains the presenter through MvpCallbackProxy and attaches
 * the view, then detaches it on destroy. The proxy throws if either the presenter or the view is
 * null.
 */
package com.mivavio.app.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;

public class MvpDelegateImpl<V extends MvpView, P extends BasePresenter<V>> implements MvpDelegate<V, P> {
    private MvpCallbackProxy<V, P> proxy;

    public MvpDelegateImpl(MvpCallback<V, P> callback) {
        proxy = new MvpCallbackProxy<>(callback);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        proxy.createPresenter();
        proxy.attachView2();
    }

    @Override
    public void onDestroy() {
        proxy.detachView2();
    }
}
