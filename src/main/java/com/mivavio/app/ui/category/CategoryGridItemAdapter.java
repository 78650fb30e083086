/*
 * Adapts a category's child nodes into grid cells with a name and an icon, and marks one selected
 * position by coloring its name red while the others are gray. The owner calls setSelectItem and
 * then refreshes the adapter to show the change.
 */
package com.mivavio.app.ui.category;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivavio.app.R;
import com.mivavio.app.model.CategoryModel;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CategoryGridItemAdapter extends BaseAdapter {

    private Context context;
    private List<CategoryModel> categoryDatas;

    /**
     * Position of the highlighted cell; -1 matches no position, so nothing is red until a cell is
     * chosen.
     */
    private int selectItem = -1;

    public CategoryGridItemAdapter(Context context, List<CategoryModel> categoryDatas) {
        this.context = context;
        this.categoryDatas = categoryDatas;
    }


    @Override
    public int getCount() {
        // A null list counts as empty.
        return categoryDatas != null ? categoryDatas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return categoryDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getSelectItem() {
        return selectItem;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder mHolder;
        CategoryModel model = categoryDatas.get(position);
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_category_grid_item, null);
            mHolder.nameText = (TextView) convertView.findViewById(R.id.item_home_name);
            mHolder.albumImage = (SimpleDraweeView) convertView.findViewById(R.id.item_album);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // Color is set on every bind, not just for the selected cell, so a recycled cell loses an
        // old highlight.
        if (position == selectItem) {
            mHolder.nameText.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            mHolder.nameText.setTextColor(context.getResources().getColor(R.color.tv_gray));
        }

        mHolder.nameText.setText(model.getName());
        // The icon is loaded only when its URL is neither null nor empty.
        if (!TextUtils.isEmpty(model.getIcoUrl())) {
            Uri uri = Uri.parse(model.getIcoUrl());
            mHolder.albumImage.setImageURI(uri);
        }
        return convertView;
    }

    /**
     * Caches the cell's views in its tag so recycled cells skip findViewById.
     */
    private static class ViewHolder {
        private TextView nameText;
        private SimpleDraweeView albumImage;
    }

}
