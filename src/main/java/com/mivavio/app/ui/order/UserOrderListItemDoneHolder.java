/*
 * Row holder for completed orders: it hides the cancel, call and pay buttons and offers either
 * writing a comment or viewing one.
 */
package com.mivavio.app.ui.order;

import android.text.TextUtils;
import android.view.View;

import com.mivavio.app.model.OrderModel;

public class UserOrderListItemDoneHolder extends BaseUserOrderListItemHolder {
    public UserOrderListItemDoneHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(OrderModel item) {
        super.setData(item);
        cancelBtn.setVisibility(View.GONE);
        callBtn.setVisibility(View.GONE);
        pay_btn.setVisibility(View.GONE);
        // An empty or null user comment id means no comment exists yet, so the comment button
        // shows; otherwise the see-comment button shows instead.
        if (TextUtils.isEmpty(item.getUserCommentId())) {
            //用户尚未评价
            comment_btn.setVisibility(View.VISIBLE);
            see_comment_btn.setVisibility(View.GONE);
        } else {
            comment_btn.setVisibility(View.GONE);
            see_comment_btn.setVisibility(View.VISIBLE);
        }
    }
}
