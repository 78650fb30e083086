package com.orange.baseui.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter that reuses item views through a ListItemHolder stored in the view tag.
 */
public abstract class OrangeListAdapter<T> extends BaseAdapter {
	public final String TAG=OrangeListAdapter.class.getSimpleName();
    protected Context context;
    protected List<T> items;


    /**
     * @param context The context for returning resources, etc.
     */
    public OrangeListAdapter(Context context){
        this.context = context;
    }

    /**
     * @return Layout resource id for views in this adapter.
     */
    public abstract int getLayoutResource();

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView still assume a non-null list.
        return items != null ? items.size() : 0;
    }

    public abstract ListItemHolder getViewHolder(View view);

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	ListItemHolder viewHolder;
        if(convertView == null){
            // New views are inflated without a parent and get their holder created once and stored
            // in the tag.
            convertView = View.inflate(context, getLayoutResource(), null);
            viewHolder = getViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
        	// Recycled views must carry the holder set above, or the cast fails.
        	viewHolder = (ListItemHolder) convertView.getTag();
        }
        render(position, viewHolder, items.get(position));
        return convertView;
    }

    /**
     * Render view using given view holder and position
     *
     * @param position Index of current item
     * @param viewHolder View holder for the current item
     */
    public abstract void render(final int position, ListItemHolder viewHolder, T item);

    public void setItems(List<T> items) {
        this.items = items;
    }
}
