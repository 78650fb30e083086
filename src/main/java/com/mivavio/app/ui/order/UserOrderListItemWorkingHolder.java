/*
 * Row holder for orders in service. It shows the cancel and call buttons, hides the pay, comment
 * and cancel-reason buttons, and gives a single cancel item on long press.
 */
package com.mivavio.app.ui.order;

import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.mivavio.app.model.OrderModel;

public class UserOrderListItemWorkingHolder extends BaseUserOrderListItemHolder {

    String[] menuTitles = {"取消订单"};

    public UserOrderListItemWorkingHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Each title is added in group 1 with its array index as the item id, which is the id
        // onMenuItemClick switches on.
        for (int i = 0; i < menuTitles.length; i++) {
            menu.add(1, i, 1, menuTitles[i])
                    .setOnMenuItemClickListener(this);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Id 0 opens showNewDeleteDialog for this row's order, and any other id only toasts its
        // title. The base handler then runs, and its result is returned.
        switch (item.getItemId()) {
            case 0:
                BaseUserOrderListItemHolder.showNewDeleteDialog(this.itemView.getContext(), orderModel, true);
                break;
            default:
                Toast.makeText(itemView.getContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
                break;
        }
        return super.onMenuItemClick(item);
    }

    @Override
    public void setData(OrderModel item) {
        super.setData(item);
        cancelBtn.setVisibility(View.VISIBLE);
        callBtn.setVisibility(View.VISIBLE);
        pay_btn.setVisibility(View.GONE);
        comment_btn.setVisibility(View.GONE);
        cancel_reason_btn.setVisibility(View.GONE);
    }
}
