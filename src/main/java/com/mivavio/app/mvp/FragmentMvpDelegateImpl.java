/*
 * Fragment delegate that builds and attaches the presenter in onViewCreated and detaches it in
 * onDestroy. It works through an MvpCallbackProxy that null-checks the fragment's callbacks. Its
 * other hooks do nothing, and onCreateView returns null.
 */
package com.mivavio.app.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class FragmentMvpDelegateImpl<V extends MvpView, P extends BasePresenter<V>> implements FragmentMvpDelegate<V, P> {

    private MvpCallbackProxy<V, P> proxy;

    public FragmentMvpDelegateImpl(MvpCallback<V, P> callback) {
        proxy = new MvpCallbackProxy<>(callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The presenter must exist before attachView2, which reads it through getPresenter and
        // throws if it is null.
        proxy.createPresenter();
        proxy.attachView2();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onDestroyView() {

    }

    @Override
    public void onDestroy() {
        // Detach waits for onDestroy, so the view stays attached between onDestroyView and
        // onDestroy.
        proxy.detachView2();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }
}
