/*
 * Adapts a list of names to TextView rows for a list menu, marking the row whose position equals
 * selectItem.
 */
package com.mivavio.app.ui.category;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivavio.app.R;

import java.util.List;

/**
 * Left menu of first-level category names; the row at selectItem is red on white, the others gray.
 */
public class CategoryMenuAdapter extends BaseAdapter {

    private Context context;
    private List<String> menus;
    private int selectItem = 0;

    public CategoryMenuAdapter(Context context, List<String> menus) {
        this.context = context;
        this.menus = menus;
    }

    /**
     * Only stores the index; rows change color on their next getView, so the caller has to refresh
     * the list for it to show.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    public int getCount() {
        return menus != null ? menus.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return menus.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item layout's root must be a TextView, since both fresh and recycled views are cast
        // to it.
        TextView nameText = (TextView) (convertView != null ? convertView
                : View.inflate(context, R.layout.item_category_menu, null));
        nameText.setText(menus.get(position));
        boolean selected = position == selectItem;
        // Color and background are both set on every call, so a recycled row that was selected
        // loses its highlight.
        nameText.setTextColor(context.getResources().getColor(selected ? R.color.red : R.color.tv_gray));
        nameText.setBackgroundColor(selected ? Color.WHITE : Color.TRANSPARENT);
        return nameText;
    }
}
