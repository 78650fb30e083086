/*
 * Adapts a list of categories into rows, each showing the category name over a grid of its child
 * nodes. Every row gets a new CategoryGridItemAdapter over getNodeDatas; tapping a child
 * highlights it and opens ServiceItemListActivity with the parent code as CategoryOne, the child
 * code as CategoryTwo and 0 as CategoryThree. The list is kept by reference, so the owner edits it
 * and calls notifyDataSetChanged.
 */
package com.mivavio.app.ui.category;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivavio.app.R;
import com.mivavio.app.model.CategoryModel;
import com.mivavio.app.ui.serviceItem.ServiceItemListActivity;
import com.mivavio.app.widget.MyGridView;

import java.util.List;

public class CategoryGridAdapter extends BaseAdapter {


    private Context context;

    private List<CategoryModel> categoryDatas;

    public CategoryGridAdapter(Context context, List<CategoryModel> categoryDatas) {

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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        final CategoryModel categoryNode = categoryDatas.get(position);
        // Inflates and caches the child views only for a new row; recycled rows reuse the holder
        // from the tag.
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_category_grid, null);
            mHolder.gridView = (MyGridView) convertView.findViewById(R.id.gridView);
            mHolder.blankText = (TextView) convertView.findViewById(R.id.blank);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // A new item adapter is made on each getView, so a highlighted child is lost whenever the
        // row is redrawn.
        final CategoryGridItemAdapter gridItemAdapter = new CategoryGridItemAdapter(context, categoryNode.getNodeDatas());
        mHolder.blankText.setText(categoryNode.getName());
        mHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Here position is the tapped cell in the child grid, not the row position of the
            // outer list.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gridItemAdapter.setSelectItem(position);
                gridItemAdapter.notifyDataSetInvalidated();

                CategoryModel model = categoryNode.getNodeDatas().get(position);
                Log.e("CategoryGridAdapter", " gridItem Click=" + model.getName());

                Intent intent = new Intent(context, ServiceItemListActivity.class);
                intent.putExtra("navTitle", model.getName());
                intent.putExtra("kind", model.getKind());
                intent.putExtra("orgId", "");

                // The parent supplies the first-level code and the tapped child the second; the
                // third level is fixed at 0.
                intent.putExtra("CategoryOne", categoryNode.getCode());
                intent.putExtra("CategoryTwo", model.getCode());
                intent.putExtra("CategoryThree", 0);

                context.startActivity(intent);

            }
        });
        mHolder.gridView.setAdapter(gridItemAdapter);
        return convertView;
    }

    static class ViewHolder {
        private MyGridView gridView;
        private TextView blankText;
    }


}
