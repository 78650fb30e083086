/*
 * Base for order list fragments that show an empty-state text and keep the adapter's item list in
 * step with EventBus events. Each handler finds the first item whose oid equals the event's oid.
 * It then removes that item on OrderSelectedEvent, or replaces it on OrderChangedEvent and
 * HouseKeepOrderEvent, and refreshes the adapter. Subclasses supply the adapter through
 * getOrderListAdapter. mEmpty is set by the view binder, so hideEmpty and showEmpty need a bound
 * view.
 */
package com.mivavio.app.ui.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.mivavio.app.R;
import com.mivavio.app.event.HouseKeepOrderEvent;
import com.mivavio.app.event.OrderChangedEvent;
import com.mivavio.app.event.OrderSelectedEvent;
import com.mivavio.app.event.SessionExpiredEvent;
import com.mivavio.app.model.HouseKeepOrderModel;
import com.mivavio.app.model.OrderModel;
import com.mivavio.app.ui.base.DDFragment;
import com.orange.baseui.ui.OrangeRecyclerAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public abstract class BaseOrderListFragment extends DDFragment {

    /**
     * Filled by BaseOrderListFragment$$ViewBinder.bind and set to null by unbind.
     */
    @Bind(R.id.empty)
    TextView mEmpty;

    public void hideEmpty() {
        mEmpty.setVisibility(View.GONE);
    }

    public void showEmpty(int resId) {
        mEmpty.setText(resId);
        mEmpty.setVisibility(View.VISIBLE);
    }

    protected abstract OrangeRecyclerAdapter getOrderListAdapter();

    /**
     * Edits the adapter's own list in place: items with oids "a", "b" and an event oid "b" leave
     * only "a". With no match, or a null list, nothing changes and no refresh happens.
     */
    @Subscribe
    public void onEvent(OrderSelectedEvent orderSelectedEvent) {
        OrangeRecyclerAdapter adapter = getOrderListAdapter();
        List<OrderModel> items = (List<OrderModel>) adapter.getItems();
        if (null != items) {
            int index = -1;
            for (int i = 0; i < items.size(); i++) {
                OrderModel each = items.get(i);
                if (each.getOid().equals(orderSelectedEvent.order.getOid())) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                items.remove(index);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Puts the event's order object at the matching index; notifyDataSetChanged runs even when no
     * oid matched.
     */
    @Subscribe
    public void onEvent(OrderChangedEvent orderChangedEvent) {
        OrangeRecyclerAdapter adapter = getOrderListAdapter();
        List<OrderModel> items = (List<OrderModel>) adapter.getItems();
        if (null != items) {
            int index = -1;
            for (int i = 0; i < items.size(); i++) {
                OrderModel each = items.get(i);
                if (each.getOid().equals(orderChangedEvent.order.getOid())) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                items.set(index, orderChangedEvent.order);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Same replacement, with the adapter's items read as HouseKeepOrderModel and replaced by the
     * event's houseKeepOrder.
     */
    @Subscribe
    public void onEvent(HouseKeepOrderEvent houseKeepOrderEvent) {
        OrangeRecyclerAdapter adapter = getOrderListAdapter();

        List<HouseKeepOrderModel> items = (List<HouseKeepOrderModel>) adapter.getItems();
        if (null != items) {
            int index = -1;
            for (int i = 0; i < items.size(); i++) {
                HouseKeepOrderModel each = items.get(i);
                if (each.getOid().equals(houseKeepOrderEvent.houseKeepOrder.getOid())) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                items.set(index, houseKeepOrderEvent.houseKeepOrder);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onEvent(SessionExpiredEvent sessionExpiredEvent) {
    }

}
