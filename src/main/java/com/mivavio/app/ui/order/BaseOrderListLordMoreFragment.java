/*
 * Works like BaseOrderListFragment, but the adapter is a BaseNurseOrderLordMoreAdapter and the
 * items come from its getDatas list. Removals and replacements therefore edit the list that
 * adapter was constructed with. After a cancel, BaseNurseOrderLordMoreAdapter.deleteOrder posts an
 * OrderSelectedEvent that removes that order here. Each handler matches by oid, takes the first
 * hit and then refreshes the adapter. mEmpty comes from the view binder.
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

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public abstract class BaseOrderListLordMoreFragment extends DDFragment {


    /**
     * Filled by BaseOrderListLordMoreFragment$$ViewBinder.bind and set to null by unbind.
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

    protected abstract BaseNurseOrderLordMoreAdapter getOrderListAdapter();

    /**
     * Removes the first item with the event's oid and refreshes only then; a null list or no match
     * leaves everything untouched.
     */
    @Subscribe
    public void onEvent(OrderSelectedEvent orderSelectedEvent) {
        BaseNurseOrderLordMoreAdapter adapter = getOrderListAdapter();
        List<OrderModel> items = (List<OrderModel>) adapter.getDatas();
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
     * Swaps in the event's order at the matching index; the refresh runs whether or not an item
     * matched.
     */
    @Subscribe
    public void onEvent(OrderChangedEvent orderChangedEvent) {
        BaseNurseOrderLordMoreAdapter adapter = getOrderListAdapter();
        List<OrderModel> items = (List<OrderModel>) adapter.getDatas();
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
     * Same replacement, with the items read as HouseKeepOrderModel and replaced by the event's
     * houseKeepOrder.
     */
    @Subscribe
    public void onEvent(HouseKeepOrderEvent houseKeepOrderEvent) {
        BaseNurseOrderLordMoreAdapter adapter = getOrderListAdapter();

        List<HouseKeepOrderModel> items = (List<HouseKeepOrderModel>) adapter.getDatas();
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
