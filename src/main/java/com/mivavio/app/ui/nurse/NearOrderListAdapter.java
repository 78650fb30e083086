/*
 * Recycler adapter for nearby orders. Each row is an item_near_order_list view wrapped in a
 * NearOrderListItemHolder that displays one OrderModel. The layout is inflated with attachToRoot
 * false so the RecyclerView can attach the row itself.
 */
package com.mivavio.app.ui.nurse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivavio.app.R;
import com.mivavio.app.model.OrderModel;
import com.orange.baseui.ui.OrangeRecyclerAdapter;
import com.orange.baseui.ui.OrangeRecyclerViewHolder;

public class NearOrderListAdapter extends OrangeRecyclerAdapter<OrderModel> {

    public NearOrderListAdapter(Context context) {
        super(context);
    }

    @Override
    public OrangeRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_near_order_list, viewGroup, false);
        return new NearOrderListItemHolder(view);
    }
}
