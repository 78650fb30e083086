/*
 * Row holder for unpaid orders: after the base fills the row, the pay button is the only one left
 * visible among the five action buttons it sets.
 */
package com.mivavio.app.ui.order;

import android.util.Log;
import android.view.View;

import com.mivavio.app.model.OrderModel;

public class UserOrderListItemNonPayHolder extends BaseUserOrderListItemHolder {


    public UserOrderListItemNonPayHolder(View itemView) {
        super(itemView);
    }


    @Override
    public void setData(OrderModel item) {
        super.setData(item);
        Log.e("ContentValues", "  UserOrderListItemNonPayHolder  item= "+item);
        cancelBtn.setVisibility(View.GONE);
        callBtn.setVisibility(View.GONE);
        pay_btn.setVisibility(View.VISIBLE);
        comment_btn.setVisibility(View.GONE);
        cancel_reason_btn.setVisibility(View.GONE);
    }

}
