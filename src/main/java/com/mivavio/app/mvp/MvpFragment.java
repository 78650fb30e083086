/*
 * Base fragment that acts as its own MvpView and forwards its lifecycle callbacks to
 * FragmentMvpDelegateImpl after calling the superclass. The presenter is created and attached in
 * onViewCreated, then registered on the fragment's own Lifecycle. EventBus registration spans
 * onCreate to onDestroy, and the view is detached in onDestroy. Subclasses provide the presenter
 * by setting the field before onViewCreated or by overriding createPresenter.
 */
package com.mivavio.app.mvp;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivavio.app.data.ApiManager;
import com.mivavio.app.rxjava.AutoDisposeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class MvpFragment<V extends MvpView, P extends BasePresenter<V>> extends Fragment implements MvpView, MvpCallback<V, P> {
    protected ApiManager apiManager;

    private FragmentMvpDelegate<V, P> mvpDelegate;

    private FragmentMvpDelegate<V, P> getMvpDelegate() {
        if (mvpDelegate == null) {
            mvpDelegate = new FragmentMvpDelegateImpl<V, P>(this);
        }
        return mvpDelegate;
    }

    protected <T> com.uber.autodispose.AutoDisposeConverter<T> bindLifecycle() {
        return AutoDisposeUtils.scopeFor(this);
    }

    @Override
    public P createPresenter() {
        return presenter;
    }

    @Override
    public P getPresenter() {
        return presenter;
    }

    protected P presenter;

    protected void initLifecycleObserver(Lifecycle lifecycle) {
        lifecycle.addObserver(presenter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        apiManager = new ApiManager(getContext());

        EventBus.getDefault().register(this);

        // The delegate's onCreate does nothing, so presenter creation waits for onViewCreated.
        getMvpDelegate().onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The delegate's result is discarded and the superclass's view is returned.
        getMvpDelegate().onCreateView(inflater, container, savedInstanceState);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Because registration lasts until onDestroy, events keep arriving while the view is
        // destroyed but the fragment is not.
        EventBus.getDefault().unregister(this);
        getMvpDelegate().onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getMvpDelegate().onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        getMvpDelegate().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getMvpDelegate().onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getMvpDelegate().onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        getMvpDelegate().onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        getMvpDelegate().onStop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getMvpDelegate().onViewCreated(view, savedInstanceState);

        // Uses the fragment's Lifecycle, not the view's, so the observer stays until onDestroy.
        // When the view is recreated this runs again, and LifecycleRegistry ignores an observer
        // that is already added.
        initLifecycleObserver(getLifecycle());
    }

    @Override
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    @Override
    public V getMvpView() {
        return (V) this;
    }

    /**
     * Gives EventBus a subscriber method, so register in onCreate does not throw for subclasses
     * without handlers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event){
    }
}
