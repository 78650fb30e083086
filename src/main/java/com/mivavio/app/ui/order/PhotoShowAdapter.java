/*
 * RecyclerView adapter that shows up to nine image Uris, each loaded with Glide into the row's
 * image view, with a fallback image on error. The Uri list is held by reference: setPaths swaps
 * it, addPaths appends to it and getPaths hands it out, and each change redraws every row. A
 * listener set through setOnItemClickListner receives the tapped view and its current adapter
 * position.
 */
package com.mivavio.app.ui.order;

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

public class PhotoShowAdapter extends RecyclerView.Adapter<PhotoShowAdapter.PhotoShowViewHolder> {
    private List<Uri> paths = new ArrayList<>();
    private Context mContext;
    /**
     * Upper bound on rows. Uris past the ninth stay in the list but are not shown.
     */
    public static final int MAX = 9;
    public static final int TYPE_PHOTO = 1;
    public static final int TYPE_ADD = 2;
    private LayoutInflater inflater;
    private ItemClickListener onItemClickListner;


    public PhotoShowAdapter(Context context, List<Uri> paths) {
        this.paths = paths;
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public void setPaths(List<Uri> paths) {
        this.paths = paths;
        this.notifyDataSetChanged();
    }

    /**
     * Appends to whichever list was last given through the constructor or setPaths, so that
     * caller's list changes too.
     */
    public void addPaths(List<Uri> paths) {
        this.paths.addAll(paths);
        this.notifyDataSetChanged();
    }

    public List<Uri> getPaths() {
        return paths;
    }

    public void setOnItemClickListner(ItemClickListener onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    @Override
    public int getItemCount() {
        // For example, 12 paths give 9 rows and 4 paths give 4.
        return paths.size() > MAX ? MAX : paths.size();
    }

    @Override
    public PhotoShowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_photo_show, parent, false);
        PhotoShowViewHolder holder = new PhotoShowViewHolder(view);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_PHOTO;
    }

    @Override
    public void onBindViewHolder(final PhotoShowViewHolder holder, int position) {
        // The click listener is attached only if one was set before this row was bound.
        if (onItemClickListner != null)
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at click time, so the position stays current
                    // after rows move.
                    onItemClickListner.onItemClick(view, holder.getAdapterPosition());
                }
            });
        RequestOptions options = new RequestOptions().centerInside()
                .error(R.mipmap.default_img_failed);
        // position is below getItemCount, which is at most paths.size(), so this get stays in
        // range.
        RequestBuilder<Drawable> builder = Glide.with(mContext).load(paths.get(position));
        builder.apply(options);
        builder.into(holder.photo_add);
    }

    public static class PhotoShowViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_photo_add)
        ImageView photo_add;

        public PhotoShowViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills photo_add here through this holder's generated binder.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
