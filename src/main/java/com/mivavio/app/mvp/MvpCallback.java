package com.mivavio.app.mvp;

/**
 * MVP view callback.
 * V >> View
 * P >> Presenter
 */
public interface MvpCallback<V extends MvpView, P extends BasePresenter<V>> {

    /**
     * Called only when getPresenter() returns null.
     */
    P createPresenter();

    V getMvpView();

    P getPresenter();

    void setPresenter(P presenter);
}
