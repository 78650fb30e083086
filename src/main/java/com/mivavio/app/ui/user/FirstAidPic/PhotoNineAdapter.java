/*
 * Drives a grid of at most MAX photo tiles, followed by one add tile while there is room. Each
 * path becomes a TYPE_PHOTO cell whose image Glide loads into photo_add, with a visible delete
 * button. The slot right after the last path is TYPE_ADD, with no delete button. Deleting removes
 * the path from the shared list and rebinds everything, and clicks on any cell go to an optional
 * PhotoItemClickListener.
 */
package com.mivavio.app.ui.user.FirstAidPic;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

public class PhotoNineAdapter extends RecyclerView.Adapter<PhotoNineAdapter.PhotoNineViewHolder>
{
    private Context mContext;
    private LayoutInflater inflater;

    /**
     * The constructor and setPaths replace this with the caller's list by reference, so deletions
     * here also change the caller's list.
     */
    private ArrayList<String> paths = new ArrayList<>();

    public static final int TYPE_PHOTO = 1;
    public static final int TYPE_ADD = 2;
    public static final int MAX = 9;
    @Override
    public int getItemCount() {
        // The count is capped at MAX. For example, 3 paths give 4 cells with the add tile at
        // position 3, while 9 paths give exactly 9 photo cells and no add tile.
        int count = paths.size() + 1;// one extra slot for the add tile
        return count > MAX ? MAX : count;
    }

    @Override
    public int getItemViewType(int position) {
        // Because the count never exceeds MAX, the position != MAX test only matters as a guard.
        // The add tile is the one cell at index paths.size().
        return (position == paths.size() && position != MAX) ? TYPE_ADD : TYPE_PHOTO;
    }

    public PhotoNineAdapter(Context context, ArrayList<String> paths) {
        this.paths = paths;
        this.mContext = context;
        inflater =LayoutInflater.from(context);
    }


    private PhotoItemClickListener onItemClickListner;
    public void setOnItemClickListner(PhotoItemClickListener onItemClickListner){
        this.onItemClickListner = onItemClickListner;
    }
    public interface PhotoItemClickListener{
        public void onItemClick(View view, int position);
    }


    public void setPaths(ArrayList<String> paths) {
        this.paths = paths;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final PhotoNineViewHolder holder, int position) {
        // The click listener is attached only when one is set and applies to both photo and add
        // cells; callers tell them apart by position.
        if (onItemClickListner != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListner.onItemClick(v, holder.getAdapterPosition());
                }
            });
        }
        if (getItemViewType(position) == TYPE_PHOTO){
            holder.photo_del.setVisibility(View.VISIBLE);
            // The placeholder drawable shows while loading and the error drawable shows if the
            // path cannot be loaded.
            RequestOptions options = new RequestOptions()
                    .fitCenter()
                    .placeholder(R.drawable.ic_coupon_grey_bg)
                    .error(R.drawable.ic_coupon_grey_bg);
            RequestBuilder<Drawable> builder = Glide.with(mContext).load(paths.get(position));
            builder.apply(options);
            builder.into(holder.photo_add);
            holder.photo_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter position is read at click time. NO_POSITION means the holder is
                    // no longer tied to a row, for example during a pending layout, so the click
                    // is ignored.
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    paths.remove(pos);
                    // A full rebind is needed because every later cell shifts down by one. At 9
                    // photos, removing one also brings the add tile back.
                    notifyDataSetChanged();
                }
            });
        }
        else {
            holder.photo_del.setVisibility(View.GONE);
        }
    }

    @Override
    public PhotoNineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_photo_square, parent, false);
        PhotoNineViewHolder photoNineViewHolder = new PhotoNineViewHolder(view);
        return photoNineViewHolder;
    }

    public static class PhotoNineViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_photo_add) ImageView photo_add;
        @Bind(R.id.iv_photo_del) ImageView photo_del;
        public PhotoNineViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
