package com.mivavio.app.ui.base;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Toast;

import com.mivavio.app.R;
import com.mivavio.app.util.AppActivityStack;
import com.orange.baseui.ui.OrangeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * App base activity: sets the layout's R.id.toolbar (if any) as action bar with a back arrow,
 * keeps the activity in AppActivityStack and registers it on EventBus while it lives.
 */
public abstract class DDActivity extends OrangeActivity {

    protected Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This lookup runs after super.onCreate, so the layout must be set by then or the toolbar
        // is not found. Layouts without R.id.toolbar skip the action bar setup.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        AppActivityStack.getInstance().push(this);
        // Registration works even for subclasses with no handlers of their own, because onEvent
        // below gives every subclass a subscriber method.
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's back arrow only finishes this activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering on destroy stops the bus from holding a finished activity.
        EventBus.getDefault().unregister(this);
        AppActivityStack.getInstance().remove(this);
    }

    protected void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    // Catch-all subscriber: subclasses override it for the events they care about.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
    }
}
