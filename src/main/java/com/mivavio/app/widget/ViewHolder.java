/*
 * Caches the child views of one inflated list row and stores itself in the row's tag, so an
 * adapter can reuse rows without inflating or searching again. When convertView is null, get
 * inflates a new row; otherwise it pulls the holder from the tag and updates its position.
 */
package com.mivavio.app.widget;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewHolder {

    private final SparseArray<View> views;
    private View convertView;
    private int position;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.position = position;
        views = new SparseArray<>();
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // This tag is what lets get find the holder again when the row is recycled.
        convertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId,
            int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        // This requires any non-null convertView to have been created by this class; otherwise the
        // tag is not a ViewHolder.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.position = position;
        return holder;
    }

    public int getPosition() {
        return position;
    }

    public View getConvertView() {
        return convertView;
    }

    /**
     * 根据id获取控件，并缓存
     */
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // A view that is not found stores null, so the same id is searched for again on each call.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the result is used.
        return (T) view;
    }

    /**
     * 设置文本
     */
    public ViewHolder setText2(int viewId, String text) {
        // Returns this so that several setText2 calls can be chained on one holder.
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

}
