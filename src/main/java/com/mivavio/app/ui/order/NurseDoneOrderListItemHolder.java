/*
 * Item holder for a completed order row: it binds the order through the base class, then hides
 * call, cancel and cancel-reason and chooses between the comment and see-comment buttons by
 * whether a servicer comment id is set. Its context menu adds one entry per title in menuTitles
 * after the base class's entries, and each menu click shows its title before the base class
 * handles it.
 */
package com.mivavio.app.ui.order;

import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.mivavio.app.model.OrderModel;

public class NurseDoneOrderListItemHolder extends BaseNurseOrderListItemHolder2 {

    public NurseDoneOrderListItemHolder(View itemView) {
        super(itemView);
    }
    
    /**
     * Empty, so the context menu gets no entries beyond those added by the base class.
     */
    String[] menuTitles = new String[]{ };
    
    

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Create the menu and add menu items and set a listener
        super.onCreateContextMenu(menu, v, menuInfo);
        // Each title becomes an item in group 1 with its array index as item id and this holder as
        // click listener; for example, a second title would get id 1.
        int length = menuTitles.length;
        for (int i = 0; i < length; i++) {
            menu.add(1, i, 1, menuTitles[i])
                    .setOnMenuItemClickListener(this);
        }
    }
    
    @Override public boolean onMenuItemClick(MenuItem item) {
        item.getItemId();
        // Shows the clicked item's title as a short toast, then lets the base class decide whether
        // the click is consumed.
        Toast.makeText(itemView.getContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
        return super.onMenuItemClick(item);
    }

    @Override
    public void setData(OrderModel orderModel) {
        super.setData(orderModel);

        callBtn.setVisibility(View.GONE);
        cancel_btn.setVisibility(View.GONE);
        cancel_reason_btn.setVisibility(View.GONE);
        Log.e("holder", "  comId =" + orderModel.getServicerCommentId());
        // An order whose comment id is null or zero-length gets the comment button; any non-empty
        // id shows see-comment instead, so exactly one of the two is visible.
        if (TextUtils.isEmpty(orderModel.getServicerCommentId())) {
            see_comment_btn.setVisibility(View.GONE);
            comment_btn.setVisibility(View.VISIBLE);
        } else {
            see_comment_btn.setVisibility(View.VISIBLE);
            comment_btn.setVisibility(View.GONE);
        }
    }



}
