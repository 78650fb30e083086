/*
 * Shows service entries from ServersListResponse as rows of a BaseQuickAdapter list. convert fills
 * each row's logo, name, title, profile, company and fee. It also registers two child views, so
 * the adapter's child-click listener receives taps on the ll_to_close layout and on the icon.
 */
package com.mivavio.app.ui.order.consult;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivavio.app.R;
import com.mivavio.app.response.ServersListResponse;
import com.mivavio.app.ui.helper.PriceFormatter;

import java.util.List;

public class ServerListAdapter extends BaseQuickAdapter<ServersListResponse.DataBean, ServerListAdapter.MyViewHolder>{

    /**
     * The constructor's list is kept here, and getData and getListSize read this reference.
     */
    List<ServersListResponse.DataBean> data;

    public ServerListAdapter(int layoutResId, List<ServersListResponse.DataBean> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    public List<ServersListResponse.DataBean> getData() {
        return data;
    }

    public int getListSize(){
        return  data.size();
    }

    @Override
    protected void convert(MyViewHolder helper, ServersListResponse.DataBean item) {

        // A null item leaves the row's views as they were.
        if(item != null){
            // The logo string is parsed as a Uri and set straight on the ImageView held by the
            // holder.
            helper.avatar.setImageURI(Uri.parse(item.getLogo()));
            helper.setText(R.id.tv_item_price,item.getName());
            helper.setText(R.id.tv_helper_job, item.getTitleCodeChinese());
            // The profile text gets the "简介:" prefix.
            helper.setText(R.id.tv_item_price_ori,"简介:"+item.getProfile());
            helper.setText(R.id.tv_item_sn,item.getCompany());
            // The price text is only written when the fee is positive. Otherwise tv_money is
            // cleared.
            if (item.getImageTxtConsultFee() > 0) {
                helper.setText(R.id.tv_money,"￥"+ PriceFormatter.formatPrice(item.getImageTxtConsultFee()));
            } else {
                helper.setText(R.id.tv_money, "");
            }
            // These only register the ids. The response to the taps comes from the adapter's
            // child-click listener.
            helper.addOnClickListener(R.id.ll_to_close);
            helper.addOnClickListener(R.id.iv_item_ico);
        }
    }

    /**
     * BaseQuickAdapter creates this holder from the type argument, so it keeps a public
     * constructor that takes the item View. Both views are looked up once per holder.
     */
    public static class MyViewHolder extends BaseViewHolder {
        ImageView avatar;
        LinearLayout toConsult;

        public MyViewHolder(View itemView) {
            super(itemView);

            avatar = (ImageView) itemView.findViewById(R.id.iv_item_ico);
            toConsult = (LinearLayout) itemView.findViewById(R.id.ll_to_close);
        }
    }
}
