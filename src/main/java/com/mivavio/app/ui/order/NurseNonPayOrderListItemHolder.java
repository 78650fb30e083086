/*
 * Row holder for the order list. setData lets the superclass fill the row, then leaves only the
 * call button visible, matching the fragment adapter's convertHolder. The context menu adds one
 * item per entry of menuTitles, each routed to onMenuItemClick. That handler shows a toast with
 * the item's title and returns whatever the superclass returns.
 */
package com.mivavio.app.ui.order;

import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.mivavio.app.model.OrderModel;

public class NurseNonPayOrderListItemHolder extends BaseNurseOrderListItemHolder2 {
    public NurseNonPayOrderListItemHolder(View itemView) {
        super(itemView);
    }
    /**
     * Empty, so onCreateContextMenu adds nothing beyond what the superclass adds.
     */
    String[] menuTitles = new String[]{
};
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        for (int i = 0; i < menuTitles.length; i++) {
            MenuItem menuItem = menu.add(Menu.FIRST, i, 1, menuTitles[i])
                    .setOnMenuItemClickListener(this);

        }
}

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        Toast.makeText(itemView.getContext(), item.getTitle(), Toast.LENGTH_SHORT).show();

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
