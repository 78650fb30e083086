package com.orange.baseui.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * RecyclerView adapter that hands each item to its holder and reports clicks by position.
 */
public abstract class OrangeRecyclerAdapter<T> extends RecyclerView.Adapter<OrangeRecyclerViewHolder> {
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
    public final String TAG= getClass().getSimpleName();
    protected Context context;
    protected List<T> items;

    protected OnItemClickListener mItemClickListener;

    /**
     * @param context The context for returning resources, etc.
     */
    public OrangeRecyclerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(final OrangeRecyclerViewHolder holder, final int finalPosition) {
        holder.setData(items.get(finalPosition));
        // A new listener is set on every bind; the position is read from the holder at click time
        // so it stays current after items move without a rebind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so it can be set after binding.
                int position = holder.getAdapterPosition();
                if (mItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(view, position);
                }
            }
        });
    }
}
