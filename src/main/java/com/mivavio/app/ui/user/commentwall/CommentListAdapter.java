/*
 * Renders each comment record as a row of a BaseQuickAdapter list. The row shows the reviewed
 * target's name, title, company and logo, plus the reviewer, content, item name, like count,
 * formatted time and a flow of tags. MyViewHolder looks up its views once. It also keeps the like
 * icon's original drawable and an inflater, so that convert can restore the unliked look on a
 * recycled row and inflate tag views. Whether a like tap reaches the activity is decided per row
 * by registering or removing iv_click as a child-click id.
 */
package com.mivavio.app.ui.user.commentwall;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivavio.app.R;
import com.mivavio.app.model.CommentsModel;
import com.mivavio.app.util.TimeUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public  class  CommentListAdapter  extends BaseQuickAdapter<CommentsModel, CommentListAdapter.MyViewHolder> {
    /**
     * This holds the list passed to the constructor; getData and getListSize read this field.
     */
    List<CommentsModel>data;
    public  CommentListAdapter(int layoutResId, List<CommentsModel> data) {
        super(layoutResId, data);
        this.data = data;
    }
    
    @Override
    public List<CommentsModel> getData() {
        return data;
    }
    
    /**
     * This throws NullPointerException if the adapter was built with a null list.
     */
    public int getListSize(){
        return data.size();
    }
    
    @Override
    protected void convert(final MyViewHolder helper, CommentsModel item) {
        // A null item leaves the row's views as they were.
        if (item != null) {
            helper.setText(R.id.tv_item_price, item.getReviewedTargetName());
            helper.setText(R.id.tv_helper_job, item.getReviewedTargetTitleCnDesc());
            helper.setText(R.id.tv_item_sn, item.getReviewedTargetCompany());
            helper.setText(R.id.tv_reviewer, item.getReviewerName());
            helper.setText(R.id.tv_phone, item.getReviewerPhone());
            helper.setText(R.id.tv_content, item.getContent());
            helper.setText(R.id.tv_project, item.getItemName());
            // The count is turned into a String so that setText shows the number itself.
            helper.setText(R.id.tv_likenumber, item.getLikes() + "");
            helper.setText(R.id.tv_time, TimeUtils.formatTime(item.getCtime()));
            helper.avatar.setImageURI(Uri.parse(item.getReviewedTargetLogo()));
            // Rows are recycled, so both branches must set the icon. A liked row gets the red icon
            // and loses its like click. Any other row gets back the drawable captured when the
            // holder was built, and iv_click is registered so the activity's child-click listener
            // receives the tap.
            if (item.getLiked() == 1) {
                helper.like.setImageResource(R.drawable.ic_thumb_up_red_18dp);
                helper.like.setOnClickListener(null);
                helper.getChildClickViewIds().remove(R.id.iv_click);
            } else {
                helper.like.setImageDrawable(helper.defaultLike);
                helper.addOnClickListener(R.id.iv_click);
            }
            // A new TagAdapter is built from the item's tags on every bind. Each tag becomes a
            // TextView inflated from R.layout.tv without attaching it to the flow layout.
            helper.flowLayout.setAdapter(new TagAdapter<CommentsModel.TagsBean>(item.getTags()) {
                @Override
                public View getView(FlowLayout parent, int position, CommentsModel.TagsBean bean) {
                    TextView tv = (TextView) helper.mInflater.inflate(R.layout.tv, helper.flowLayout, false);
                    tv.setText(bean.getName());
                    return tv;
                }
            });
            // The selected-index array holds one value, the tag count. With 3 tags it holds index
            // 3, one past the last tag at index 2.
            helper.flowLayout.getAdapter().setSelectedList(new int[]{item.getTags().size()});
            helper.flowLayout.setClickable(false);
            helper.flowLayout.setSelected(false);
        }
    }
    
    /**
     * The view lookups run once per holder, so convert reaches the image and flow-layout views
     * through these fields without searching again.
     */
    public static class MyViewHolder extends BaseViewHolder {
        ImageView avatar, like;
        Drawable defaultLike;
        TagFlowLayout flowLayout;
        LayoutInflater mInflater;
        TextView helperName;
        TextView helperJob;
        TextView belong;
        TextView reviewer;
        TextView phone;
        TextView time;
        TextView content;
        TextView project;
        TextView number;
        
        public MyViewHolder(View view) {
            super(view);
            avatar = (ImageView) view.findViewById(R.id.iv_item_ico);
            helperName = (TextView) view.findViewById(R.id.tv_item_price);
            helperJob = (TextView) view.findViewById(R.id.tv_helper_job);
            belong = (TextView) view.findViewById(R.id.tv_item_sn);
            reviewer = (TextView) view.findViewById(R.id.tv_reviewer);
            phone = (TextView) view.findViewById(R.id.tv_phone);
            time = (TextView) view.findViewById(R.id.tv_time);
            content = (TextView) view.findViewById(R.id.tv_content);
            project = (TextView) view.findViewById(R.id.tv_project);
            number = (TextView) view.findViewById(R.id.tv_likenumber);
            like = (ImageView) view.findViewById(R.id.iv_click);
            // This is read in the constructor, before any bind has changed the icon, so it keeps
            // the layout's own unliked drawable.
            defaultLike = like.getDrawable();
            flowLayout = (TagFlowLayout) view.findViewById(R.id.flowlayout);
            // This inflater comes from the row's context and is used to inflate tag views in
            // convert.
            mInflater = LayoutInflater.from(view.getContext());
        }
    }
}
