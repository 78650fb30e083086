/*
 * Supplies rows for the coupon list: each row inflates item_discount_coupon and wraps it in a
 * DiscountCouponItemHolder, while item storage lives in the OrangeRecyclerAdapter base that the
 * activity fills through setItems.
 */
package com.mivavio.app.ui.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivavio.app.R;
import com.mivavio.app.model.DiscountCouponModel;
import com.orange.baseui.ui.OrangeRecyclerAdapter;
import com.orange.baseui.ui.OrangeRecyclerViewHolder;

public class DiscountCouponAdapter extends OrangeRecyclerAdapter<DiscountCouponModel> {
    public DiscountCouponAdapter(Context context) {
        super(context);
    }

    @Override
    public OrangeRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets RecyclerView attach the row itself while still using the parent's
        // layout params.
        View v = LayoutInflater.from(context).inflate(R.layout.item_discount_coupon, parent, false);
        DiscountCouponItemHolder vh = new DiscountCouponItemHolder(v);
        return vh;
    }

}
