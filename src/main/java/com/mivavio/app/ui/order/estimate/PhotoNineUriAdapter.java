/*
 * Shows a list of image Uris as square cells followed by one add cell, with the total capped at
 * MAX cells. Photo cells load their Uri through Glide, and their delete icon removes the entry
 * from the list the adapter was given. Clicks on any cell go to the registered listener with the
 * current adapter position, and the owner decides what the add cell does. The list is held by
 * reference, so removals here are seen by whoever passed it in.
 */
package com.mivavio.app.ui.order.estimate;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.mivavio.app.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoNineUriAdapter extends RecyclerView.Adapter<PhotoNineUriAdapter.PhotoNineViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Public and settable through setMAX. Lowering it below paths.size() + 1 hides both the add
     * cell and any photos beyond the cap.
     */
    public int MAX = 9;
    /**
     * This initial empty list is replaced by the constructor argument.
     */
    private List<Uri> paths = new ArrayList<Uri>();
    public static final int TYPE_PHOTO = 1;
    public static final int TYPE_ADD = 2;
    private OnItemClickListener onItemClickListner;

    public PhotoNineUriAdapter(Context mContext, List<Uri> paths) {
        this.paths = paths;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        // With 3 paths this returns 4 cells: three photos and one add cell. With 9 paths the count
        // of 10 is capped to 9, so only the photos show and there is no add cell.
        int count = paths.size() + 1;
        return count > MAX ? MAX : count;
    }

    @Override
    public int getItemViewType(int position) {
        // The cell right after the last photo is the add cell. With 2 paths, position 2 returns
        // TYPE_ADD.
        return (position == paths.size() && position != MAX) ? TYPE_ADD : TYPE_PHOTO;
    }

    public List<Uri> getPaths() {
        return paths;
    }

    public void setMAX(int MAX) {
        this.MAX = MAX;
    }

    public void setOnItemClickListner(OnItemClickListener onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    /**
     * Replaces the held reference rather than copying, then redraws every cell.
     */
    public void setPaths(List<Uri> paths) {
        this.paths = paths;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final PhotoNineViewHolder holder, int position) {
        // The listener is attached at bind time, so one set later applies only to cells bound
        // after that.
        if(onItemClickListner != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not at bind time, so it stays
                    // correct after deletions shift the cells.
                    onItemClickListner.onItemClick(v, holder.getAdapterPosition());
                }
            });
        }
        if (getItemViewType(position) == TYPE_PHOTO) {

            RequestOptions options = new RequestOptions();
            // The same grey drawable serves as both placeholder and error image.
            options = options.centerCrop().placeholder(R.drawable.ic_coupon_grey_bg).error(R.drawable.ic_coupon_grey_bg);
            RequestBuilder<Drawable> rrequestBuilder = Glide.with(mContext).load(paths.get(position));
            rrequestBuilder.apply(options);
            rrequestBuilder.into(holder.photo_add);

            holder.photo_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes from the shared list by the cell's current position, then redraws
                    // all cells so the add cell reappears when under the cap.
                    paths.remove(holder.getAdapterPosition());
                    notifyDataSetChanged();
                }
            });
        } else {
            // The add cell has no delete icon. Its image view keeps whatever the layout shows.
            holder.photo_del.setVisibility(View.GONE);
        }
    }

    @Override
    public PhotoNineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types use the same cell layout; they differ only in what onBindViewHolder
        // sets.
        View view = inflater.inflate(R.layout.item_photo_square, parent, false);
        PhotoNineViewHolder holder = new PhotoNineViewHolder(view);
        return holder;
    }

    /**
     * The constructor binds both image views with ButterKnife, so they are ready before any bind
     * call.
     */
    public static class PhotoNineViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_photo_add)
        ImageView photo_add;
        @Bind(R.id.iv_photo_del)
        ImageView photo_del;
        public PhotoNineViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The position passed is the adapter position at click time. The owner checks getItemViewType
     * to tell the add cell from a photo.
     */
    public interface OnItemClickListener{
        void onItemClick(View view, int postion);
    }
}
