package com.mivavio.app.ui.base;

import android.os.Bundle;

import com.orange.baseui.ui.OrangeFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * App base fragment: registered on EventBus from onCreate to onDestroy.
 */
public abstract class DDFragment extends OrangeFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The catch-all onEvent gives every subclass the subscriber method that EventBus requires
        // before it will register.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fragment stays registered until onDestroy, so events still arrive while it is
        // stopped or its view is gone.
        EventBus.getDefault().unregister(this);
    }

    // Catch-all subscriber: subclasses override it for the events they care about.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
    }
}
