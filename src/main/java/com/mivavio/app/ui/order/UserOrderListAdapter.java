/*
 * RecyclerView adapter for OrderModel rows. For any viewType, each holder inflates
 * item_user_order_list and wraps it in a BaseUserOrderListItemHolder.
 */
package com.mivavio.app.ui.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivavio.app.R;
import com.mivavio.app.model.OrderModel;
import com.orange.baseui.ui.OrangeRecyclerAdapter;
import com.orange.baseui.ui.OrangeRecyclerViewHolder;

public class UserOrderListAdapter extends OrangeRecyclerAdapter<OrderModel> {


    public UserOrderListAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public OrangeRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so layout params resolve, while false leaves attaching the row to
        // the RecyclerView.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_user_order_list, parent, false);
        OrangeRecyclerViewHolder ohv = new BaseUserOrderListItemHolder(v);
        return ohv;
    }


}
