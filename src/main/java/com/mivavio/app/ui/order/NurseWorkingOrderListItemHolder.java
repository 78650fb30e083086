/*
 * Order-list row holder that adds a one-item context menu. After the base holder fills a row, it
 * shows the call button and hides the cancel, cancel-reason and both comment buttons. Choosing the
 * menu item opens the base class's delete dialog for the row's orderModel.
 */
package com.mivavio.app.ui.order;

import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.mivavio.app.model.OrderModel;

public class NurseWorkingOrderListItemHolder extends BaseNurseOrderListItemHolder2 {



    String[] menuTitles={"取消订单"};
    public NurseWorkingOrderListItemHolder(View itemView) {
        super(itemView);
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        for(int i = 0; i < menuTitles.length; i++) {
            // Each item id is the item's index in menuTitles, which is what onMenuItemClick
            // switches on. With one title, 0 is the only id created.
            menu.add(Menu.FIRST, i, Menu.FIRST, menuTitles[i]).setOnMenuItemClickListener(this);
        }
    }
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                showNewDeleteDialog(itemView.getContext(), orderModel, false);
                break;
            default:
                Toast.makeText(itemView.getContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
                break;
        }
        return super.onMenuItemClick(item);
    }



    @Override
    public void setData(OrderModel model) {
        super.setData(model);
        callBtn.setVisibility(View.VISIBLE);
        cancel_btn.setVisibility(View.GONE);
        cancel_reason_btn.setVisibility(View.GONE);
        see_comment_btn.setVisibility(View.GONE);
        comment_btn.setVisibility(View.GONE);
    }

}
