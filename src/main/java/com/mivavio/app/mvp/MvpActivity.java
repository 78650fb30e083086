/*
 * Base activity that acts as its own MvpView and wires a presenter into its lifecycle. onCreate
 * creates and attaches the presenter through MvpDelegateImpl, pushes the activity onto
 * AppActivityStack, registers the presenter as a Lifecycle observer and registers with EventBus.
 * onDestroy undoes the delegate, stack and EventBus steps. Subclasses supply the presenter by
 * assigning the presenter field before super.onCreate or by overriding createPresenter.
 */
package com.mivavio.app.mvp;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.mivavio.app.data.ApiManager;
import com.mivavio.app.rxjava.AutoDisposeUtils;
import com.mivavio.app.util.AppActivityStack;
import com.umeng.message.PushAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


public abstract class MvpActivity<V extends MvpView, P extends BasePresenter<V>> extends AppCompatActivity implements MvpView, MvpCallback<V, P>{
    protected ApiManager apiManager;
    private MvpDelegate<V, P> mvpDelegate;
    protected P presenter;

    private MvpDelegate<V, P> getMvpDelegate() {

        if (mvpDelegate == null) {
            mvpDelegate = new MvpDelegateImpl<V, P>(this);
        }
        return mvpDelegate;
    }

    private void initLifecycleObserver(Lifecycle lifecycle) {
        lifecycle.addObserver(presenter);
    }

    protected <T> com.uber.autodispose.AutoDisposeConverter<T> bindLifecycle() {
        return AutoDisposeUtils.scopeFor(this);
    }

    @Override
    public P createPresenter() {
        // Returns the field, so if it is still null when onCreate runs, the proxy throws
        // NullPointerException.
        return presenter;
    }

    @Override
    public P getPresenter() {
        return presenter;
    }

    private AppActivityStack exitUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        apiManager = new ApiManager(this);

        getMvpDelegate().onCreate(savedInstanceState);

        exitUtils = AppActivityStack.getInstance();
        exitUtils.push(this);

        // Runs after the delegate step, which has already made sure presenter is non-null.
        initLifecycleObserver(getLifecycle());

        EventBus.getDefault().register(this);

        //UMeng统计
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        getMvpDelegate().onDestroy();

        exitUtils.remove(this);

        EventBus.getDefault().unregister(this);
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
     * EventBus rejects registering a class with no subscriber method, so this catch-all lets every
     * subclass register even without its own handlers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event){
    }

}
