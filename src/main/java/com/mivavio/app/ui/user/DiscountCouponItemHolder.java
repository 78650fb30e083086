/*
 * Renders one coupon row and reports taps on it to the hosting screen. The constructor casts the
 * row view's context to ItemClickListener, so the holder needs a context implementing it, as
 * DiscountCouponActivity does; any other context makes the cast throw ClassCastException. setData
 * fills the name, due date, status text, colors and amount display from the model, and onClick,
 * wired by the generated binder, forwards the adapter position.
 */
package com.mivavio.app.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mivavio.app.R;
import com.mivavio.app.model.DiscountCouponModel;
import com.mivavio.app.util.DateUtils2;
import com.orange.baseui.ui.OrangeRecyclerViewHolder;

public class DiscountCouponItemHolder extends OrangeRecyclerViewHolder<DiscountCouponModel> {
    @Bind(R.id.tv_coupon_name)
    TextView tvCouponName;
    @Bind(R.id.tv_discount_count)
    TextView tvDisccountCount;
    @Bind(R.id.tv_cut_date)
    TextView tvCutDate;
    @Bind(R.id.tv_coupon_status)
    TextView tvCouponStatus;
    @Bind(R.id.iv_money_icon)
    ImageView ivMoneyIcon;
    @Bind(R.id.rl_discount_info)
    RelativeLayout rlDiscountInfo;
    @Bind(R.id.rl_discount_count)
    RelativeLayout rlDiscountCount;

    private ItemClickListener listener;
    public DiscountCouponItemHolder(View itemView) {
        super(itemView);
        listener = (ItemClickListener) itemView.getContext();
    }


    @OnClick(R.id.ll_coupon_item)
    public void onClick(View v) {
        if (v.getId() == R.id.ll_coupon_item) {
            if (listener != null) {
                // getPosition is the holder's position in the adapter, which the activity uses to
                // index its items.
                listener.onItemClick(v, getPosition());
            }
        }
    }

	@Override
	public void setData(DiscountCouponModel entity) {
        // A null entity leaves every view as an earlier binding set it.
        if(entity!=null){
            tvCouponName.setText(entity.getName());
            // getDuetime is compared with System.currentTimeMillis below, so it is read as epoch
            // milliseconds.
            tvCutDate.setText("截止日期:"+DateUtils2.formatDate(entity.getDuetime()));
            if(entity.getStatus()== DiscountCouponModel.STATUS_UNUSED){
                tvCouponStatus.setText("未使用");
                rlDiscountCount.setBackgroundResource(R.drawable.bg_item_coupon_up);
                tvCutDate.setTextColor(tvCutDate.getContext().getResources().getColor(R.color.red));
            }else{
                // Locked and used coupons get their own label; any other status is labelled
                // expired only once the current time is past duetime, otherwise the status text is
                // not set here.
                if(entity.getStatus()== DiscountCouponModel.STATUS_LOCK)
                    tvCouponStatus.setText("锁定");
                else if(entity.getStatus()== DiscountCouponModel.STATUS_USED)
                    tvCouponStatus.setText("已使用");
                else if(System.currentTimeMillis()>entity.getDuetime()){
                    tvCouponStatus.setText("已过期");
                }
                // Every coupon that is not unused shares the grey, overdue-style background and
                // date color.
                rlDiscountCount.setBackgroundResource(R.drawable.bg_item_coupon_up_overdue);
                tvCutDate.setTextColor(tvCutDate.getContext().getResources().getColor(R.color.grey));
            }
            // A quota coupon shows the money icon and the bare amount, so 10 shows "10"; a
            // discount coupon hides the icon and appends a suffix to the amount. Other limit types
            // leave both views untouched.
            if(entity.getLimitType() == DiscountCouponModel.LIMITTYPE_QUOTA_COUPON){
                ivMoneyIcon.setVisibility(View.VISIBLE);
                tvDisccountCount.setText(""+entity.getAmount());
            }else if(entity.getLimitType() == DiscountCouponModel.LIMITTYPE_DISCOUNT_COUPON){
                ivMoneyIcon.setVisibility(View.GONE);
                tvDisccountCount.setText(entity.getAmount()+"折");
            }

        }
	}

    /**
     * Implemented by the hosting context, which the constructor reads through the row view.
     */
    public interface ItemClickListener {
        public void onItemClick(View v, int position);
    }

}
