/*
 * Shows comment records as card-style pages in a RecyclerView, with each page holding a reviewer
 * name, the comment content and a phone number. Each created view is registered with one shared
 * CardAdapterHelper. Each bind passes the view to that helper before the texts are filled in. The
 * list is only a held reference, which setList swaps out.
 */
package com.mivavio.app.ui.user.commentwall;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivavio.app.R;
import com.mivavio.app.model.CommentsModel;
import com.view.jameson.library.CardAdapterHelper;

import java.util.List;

/**
 * Adapter for comment pages; each bound item view is passed to the card helper along with its
 * position and the item count.
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.pageViewHolder> {
    /**
     * One helper serves every page, so padding and card width set on it apply to all pages.
     */
    CardAdapterHelper mBannerAdapterHelper = new CardAdapterHelper();
    List<CommentsModel>commentModels;
    public CommentAdapter(List<CommentsModel> commentModels){
        this.commentModels = commentModels;
    }
    @Override
    public int getItemCount() {
        // A null or empty list reports 0 items, so onBindViewHolder is never called and never
        // reaches commentModels.get on a null list.
        if (commentModels != null && commentModels.size() > 0) {
            return commentModels.size();
        }
        return 0;
    }
    
    /**
     * This only swaps the reference. The caller must notify the adapter before RecyclerView
     * rebinds with the new list.
     */
    public void setList(List<CommentsModel> commentModels){
        this.commentModels = commentModels;
    }
    
    @Override
    public void onBindViewHolder(pageViewHolder holder, final int position) {
        mBannerAdapterHelper.onBindViewHolder(holder.itemView, position, getItemCount());
        holder.name.setText(commentModels.get(position).getReviewerName());
        holder.content.setText(commentModels.get(position).getContent());
        holder.number.setText(commentModels.get(position).getReviewerPhone());
    }
    
    @Override
    public pageViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Padding and the left card width are set before the helper receives the new view in
        // onCreateViewHolder below.
        mBannerAdapterHelper.setPagePadding(10);
        mBannerAdapterHelper.setShowLeftCardWidth(5);
        // The view is inflated with attachToRoot false because RecyclerView attaches item views
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_wall, parent, false);
        mBannerAdapterHelper.onCreateViewHolder(parent, view);
        pageViewHolder pv = new pageViewHolder(view);
        return pv;
    }
    
    public class pageViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView content;
        public TextView number;
        Context context;
        
        public pageViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.tv_commentname);
            content = (TextView) view.findViewById(R.id.tv_item_sn);
            number = (TextView) view.findViewById(R.id.tv_number);
        }
    }
}
