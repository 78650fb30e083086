/*
 * Row holder for cancelled orders that keeps the base row but shows only the cancel-reason button
 * among the action buttons.
 */
package com.mivavio.app.ui.order;

import android.util.Log;
import android.view.ContextMenu;
import android.view.View;

import com.mivavio.app.model.OrderModel;

public class UserOrderListItemCancelHolder extends BaseUserOrderListItemHolder {

    String[] menuTitles = {
    };

    public UserOrderListItemCancelHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Adds one item per title in group 1, with its index as the item id; menuTitles is empty,
        // so only the entries from super.onCreateContextMenu appear.
        for (int i = 0; i < menuTitles.length; i++) {
            menu.add(1, i, 1, menuTitles[i])
                    .setOnMenuItemClickListener(this);
        }
    }

    @Override
    public void setData(OrderModel item) {
        super.setData(item);
        Log.e("holder", " 33333333 item.getOc()= "+item.getOc());
        // Runs after super.setData, so these visibility choices override whatever the base set.
        cancelBtn.setVisibility(View.GONE);
        callBtn.setVisibility(View.GONE);
        pay_btn.setVisibility(View.GONE);
        comment_btn.setVisibility(View.GONE);
        cancel_reason_btn.setVisibility(View.VISIBLE);
    }
}
