/*
 * Fills grid cells from a list of NavItemModel: onCreateViewHolder inflates one item_nav_item
 * cell, and onBindViewHolder writes the item's icon and name into it.
 */
package com.mivavio.app.ui.navArea;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivavio.app.R;
import com.mivavio.app.model.NavItemModel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.gzuliyujiang.hgv.AbsGridAdapter;

import java.util.List;

public class NavAreaAdapter extends AbsGridAdapter<NavItemModel> {
    public NavAreaAdapter(List<NavItemModel> list) {
        super(list);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        SimpleDraweeView imageView = viewHolder.findViewById(R.id.nav_item_icon);
        String icon = getItem(i).getIcoUrl();
        // An empty or null URL skips setImageURI, so a reused cell keeps whatever image it already
        // showed instead of loading a blank URI.
        if(!TextUtils.isEmpty(icon)){
            imageView.setImageURI(Uri.parse(icon));
        }
        TextView textView = viewHolder.findViewById(R.id.nav_item_text);
        textView.setText(getItem(i).getName());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        View itemView = View.inflate(viewGroup.getContext(), R.layout.item_nav_item, null);
        return new ViewHolder(itemView);
    }
}
