/*
 * Abstract base fragment that owns a text view shown when a list has nothing to display. It has
 * helpers to hide that view or to show it with a string resource, an abstract accessor for the
 * order adapter, and event-bus subscriber hooks for three order event types.
 */
package com.mivavio.app.ui.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.mivavio.app.R;
import com.mivavio.app.event.HouseKeepOrderEvent;
import com.mivavio.app.event.OrderChangedEvent;
import com.mivavio.app.event.OrderSelectedEvent;
import com.mivavio.app.ui.base.DDFragment;

import org.greenrobot.eventbus.Subscribe;

public abstract class BaseUserOrderListLordMoreFragment extends DDFragment {

	@Bind(R.id.empty)
	TextView mEmpty;

	/**
	 * 隐藏空白时显示内容
	 */
	public void hideEmpty() {
		mEmpty.setVisibility(View.GONE);
	}

	/**
	 * 当没有任何内容显示时显示
	 * 
	 * @param resId
	 *            资源id
	 */
	public void showEmpty(int resId) {
		// The text is set before the view is made visible, so the old message never flashes; resId
		// must name a string resource.
		mEmpty.setText(resId);
		mEmpty.setVisibility(View.VISIBLE);
	}

	protected abstract BaseOrderLordMoreAdapter getOrderListAdapter();

	/**
	 * These three subscribers have empty bodies, so events of these types change nothing here
	 * unless a subclass overrides them.
	 */
	@Subscribe
	public void onEvent(OrderChangedEvent orderChangedEvent) {

	}

	@Subscribe
	public void onEvent(OrderSelectedEvent orderSelectedEvent) {
	}
	
	@Subscribe
	public void onEvent(HouseKeepOrderEvent houseKeepOrderEvent) {
	}

}
