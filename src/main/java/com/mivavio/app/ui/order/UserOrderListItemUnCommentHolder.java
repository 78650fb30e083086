/*
 * Row holder for orders awaiting the user's comment: after base binding, only the comment button
 * stays visible among the five action buttons it sets.
 */
package com.mivavio.app.ui.order;

import android.content.Context;
import android.view.View;

import com.mivavio.app.model.OrderModel;

public class UserOrderListItemUnCommentHolder extends BaseUserOrderListItemHolder {

    private Context mctx;

    public UserOrderListItemUnCommentHolder(View itemView) {
        super(itemView);
        mctx = itemView.getContext();
    }

    @Override
    public void setData(OrderModel item) {
        // Base binding runs first, so these visibility settings take effect last.
        super.setData(item);
        cancelBtn.setVisibility(View.GONE);
        callBtn.setVisibility(View.GONE);
        pay_btn.setVisibility(View.GONE);
        comment_btn.setVisibility(View.VISIBLE);
        cancel_reason_btn.setVisibility(View.GONE);
    }

}
