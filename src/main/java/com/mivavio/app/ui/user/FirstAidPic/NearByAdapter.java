/*
 * Feeds a RecyclerView rows of place name and address taken from a list of PoiInfo. The adapter
 * keeps the caller's list by reference, so the owner mutates it and then calls
 * notifyDataSetChanged. Row clicks go to an optional NearByItemClickListener together with the
 * row's current adapter position.
 */
package com.mivavio.app.ui.user.FirstAidPic;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.search.core.PoiInfo;
import com.mivavio.app.R;

import java.util.List;

public class NearByAdapter extends RecyclerView.Adapter<NearByAdapter.NearByViewHolder> {
    private List<PoiInfo> mItems;
    public NearByAdapter(List<PoiInfo> list){
        mItems=list ;
    }


    @Override
    public int getItemCount() {
            return mItems.size() ;
        }


    private NearByItemClickListener onItemClickListner;
    /**
     * Only rows bound after this is set get a click handler, so set it before attaching the
     * adapter.
     */
    public void setOnItemClickListner(NearByItemClickListener onItemClickListner){
        this.onItemClickListner = onItemClickListner;
    }
    public interface NearByItemClickListener{
        public void onItemClick(View view, int position);
    }

    @Override
    public void onBindViewHolder(final NearByViewHolder holder, int position) {
        // If both name and address are empty, the holder's TextViews keep whatever text they
        // already had.
        if (!TextUtils.isEmpty(mItems.get(position).name) || !TextUtils.isEmpty(mItems.get(position).address )){
            holder. tv_location.setText(mItems.get(position).name);
            holder. tv_loc_detail.setText(mItems.get(position).address);
        }
        if (onItemClickListner!= null){
            holder.itemView. setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position when the click happens rather than capturing the
                    // bind-time position, so it stays right after the list changes.
                    onItemClickListner.onItemClick(v ,holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public NearByViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the item root's layout params from XML are not
        // applied.
        View view = View. inflate(parent.getContext() , R.layout.item_nearby,null );
        return new NearByViewHolder(view);
    }
    public static class NearByViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id. tv_loc) TextView tv_location;
        @Bind(R.id. tv_loc_detail) TextView tv_loc_detail;

        public NearByViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
