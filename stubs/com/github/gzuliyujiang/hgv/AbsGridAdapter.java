// Stand-in for gzuliyujiang's AbsGridAdapter: the items of a HorizontalGridView, with their cell views made and filled by the subclass.
package com.github.gzuliyujiang.hgv;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class AbsGridAdapter<T> {
    private final List<T> data;

    public AbsGridAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract ViewHolder onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(ViewHolder holder, int position);

    public static class ViewHolder {
        final View itemView;
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            itemView.setTag(this);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V findViewById(int id) {
            View view = views.get(id);
            if (view == null) views.put(id, view = itemView.findViewById(id));
            return (V) view;
        }
    }
}
