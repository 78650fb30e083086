/*
 * Item holder for a cancelled order row: once the base class has bound the order, it hides the
 * call, cancel and both comment buttons and shows only the cancel-reason button.
 */
package com.mivavio.app.ui.order;

import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import com.mivavio.app.model.OrderModel;

public class NurseCancelOrderListItemHolder extends BaseNurseOrderListItemHolder2 {

    public NurseCancelOrderListItemHolder(View itemView) {
        super(itemView);
    }
    
    /**
     * Empty, so this holder adds no menu entries of its own.
     */
    String[] menuTitles = new String[]{ };
    
    

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    /**
     * Context-menu creation and clicks go straight to the base class, which decides the result.
     */
    @Override public boolean onMenuItemClick(MenuItem item) {
        boolean consumed = super.onMenuItemClick(item);
        return consumed;
    }

    @Override
    public void setData(OrderModel orderModel) {
        super.setData(orderModel);
        // These visibilities are set after super.setData, so they take effect last.
        callBtn.setVisibility(View.GONE);
        cancel_btn.setVisibility(View.GONE);
        cancel_reason_btn.setVisibility(View.VISIBLE);
        see_comment_btn.setVisibility(View.GONE);
        comment_btn.setVisibility(View.GONE);
    }
}
