/*
 * Row holder for orders awaiting a response. The long-press menu offers edit and cancel, and
 * nameTv shows a status label of declined, expired or waiting.
 */
package com.mivavio.app.ui.order;

import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.mivavio.app.R;
import com.mivavio.app.model.OrderModel;

public class UserOrderListItemPublishedHolder extends BaseUserOrderListItemHolder {

    /**
     * The indexes double as menu item ids, so reordering these titles changes which action
     * onMenuItemClick runs.
     */
    String[] menuTitles = {"修改订单", "取消订单"};

    public UserOrderListItemPublishedHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        for (int i = 0; i < menuTitles.length; i++) {
            menu.add(1, i, 1, menuTitles[i])
                    .setOnMenuItemClickListener(this);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Id 0 edits the order, and id 1 opens showNewDeleteDialog for it; any other id only
        // toasts its title. The base handler runs afterwards in every case and supplies the return
        // value.
        switch (item.getItemId()) {
            case 0:
                editOrder();
                break;
            case 1:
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
        avatarIv.setImageResource(R.drawable.default_avatar);
        // The matchMode and matchResult pair is checked before isExpired, so an order that matches
        // it shows the red declined label even when it is past due.
        if (item.getMatchMode() == 10 && item.getMatchResult() == 30) {
            //已婉拒
            nameTv.setText("已婉拒");
            nameTv.setTextColor(nameTv.getResources().getColor(R.color.red));
        }else  if (isExpired()) {
            //过期
            nameTv.setText("已过期");
            nameTv.setTextColor(nameTv.getResources().getColor(R.color.red));
        } else {
            //待响应
            nameTv.setText("待响应");
            nameTv.setTextColor(nameTv.getResources().getColor(R.color.black));
        }
        // Every branch also resets the avatar to the default image and hides the pay and call
        // buttons.
        pay_btn.setVisibility(View.GONE);
        callBtn.setVisibility(View.GONE);
    }
}
