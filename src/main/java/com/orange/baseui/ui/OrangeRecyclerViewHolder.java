/*
 * Holder that binds ButterKnife fields on its item view; setData is an empty hook that
 * OrangeRecyclerAdapter calls on each bind.
 */
package com.orange.baseui.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class OrangeRecyclerViewHolder<T> extends RecyclerView.ViewHolder {

    public OrangeRecyclerViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void setData(T data) {

    }
}
