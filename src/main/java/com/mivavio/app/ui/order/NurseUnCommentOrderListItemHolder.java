/*
 * Row holder whose setData lets the superclass fill the row, then shows only the comment button
 * and logs the order's servicer comment id, matching the fragment adapter's convertHolder. Its
 * context menu adds one item per menuTitles entry, each routed to onMenuItemClick. That handler
 * shows a toast with the item's title and returns the superclass result.
 */
package com.mivavio.app.ui.order;

import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.mivavio.app.model.OrderModel;

public class NurseUnCommentOrderListItemHolder extends BaseNurseOrderListItemHolder2 {
    public NurseUnCommentOrderListItemHolder(View itemView) {
        super(itemView);
    }
    /**
     * Empty, so the loop in onCreateContextMenu adds no items of its own.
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
        callBtn.setVisibility(View.GONE);
        cancel_btn.setVisibility(View.GONE);
        cancel_reason_btn.setVisibility(View.GONE);
        see_comment_btn.setVisibility(View.GONE);
        comment_btn.setVisibility(View.VISIBLE);
        Log.e("holder","  comId ="+model.getServicerCommentId());

    }


}
