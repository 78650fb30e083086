/*
 * Pager adapter with two pages: position 0 is an AvailableCouponFragment and position 1 is an
 * UnableCouponFragment, each set up according to FROM. With "house" a page gets the
 * HouseKeepOrderModel, and with "nurse" it gets the OrderModel, while only the available page also
 * gets the preselected coupon. Every page registers the activity as its selection listener. Each
 * constructor fills either hOrder or nOrder, never both.
 */
package com.mivavio.app.ui.coupon;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;

import com.mivavio.app.model.CouponDetailModel;
import com.mivavio.app.model.HouseKeepOrderModel;
import com.mivavio.app.model.OrderModel;
import com.mivavio.app.ui.base.DDFragment;

/**
 * 优惠券页面
 */
public class UseCouponListPanelAdapter extends FragmentStatePagerAdapter {

    /**
     * Registered as the selection listener on every page this adapter creates.
     */
    private UseCouponAct mCtx;

    private HouseKeepOrderModel hOrder;
    private OrderModel nOrder;
    private String FROM = "";

    private CouponDetailModel selectedCoupon;

    /**
     * Leaves nOrder and selectedCoupon null.
     */
    public UseCouponListPanelAdapter(FragmentManager fm, UseCouponAct ctx, HouseKeepOrderModel order, String FROM) {
        super(fm);
        mCtx = ctx;
        hOrder = order;
        this.FROM = FROM;
    }

    /**
     * Leaves hOrder null.
     */
    public UseCouponListPanelAdapter(FragmentManager fm, UseCouponAct ctx, OrderModel order, String FROM, CouponDetailModel selectedCoupon) {
        super(fm);
        mCtx = ctx;
        nOrder = order;
        this.FROM = FROM;
        this.selectedCoupon = selectedCoupon;
    }

    @Override
    public Fragment getItem(int position) {
        Log.e("UseCoupon", " Fragment  position=" + position);

        DDFragment fragment = null;
        if (position == 0) {
            if (FROM.equals("house")) {
                AvailableCouponFragment houseFragment = new AvailableCouponFragment();
                fragment = houseFragment;
                houseFragment.setOnSelectedChangedListener(mCtx);
                houseFragment.sethOrder(hOrder);
            } else if (FROM.equals("nurse")) {
                AvailableCouponFragment nurseFragment = new AvailableCouponFragment();
                fragment = nurseFragment;
                nurseFragment.setOnSelectedChangedListener(mCtx);
                nurseFragment.setnOrder(nOrder);
                nurseFragment.setCoupon(selectedCoupon);
            }

        } else if (position == 1) {
            if (FROM.equals("house")) {
                UnableCouponFragment houseFragment = new UnableCouponFragment();
                fragment = houseFragment;
                houseFragment.setOnSelectedChangedListener(mCtx);
                houseFragment.sethOrder(hOrder);
            } else if (FROM.equals("nurse")) {
                UnableCouponFragment nurseFragment = new UnableCouponFragment();
                fragment = nurseFragment;
                nurseFragment.setOnSelectedChangedListener(mCtx);
                nurseFragment.setnOrder(nOrder);
            }
        }

        // Null when FROM is neither "house" nor "nurse", or when the position is outside 0..1.
        return fragment;

    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "可用优惠券";
        } else if (position == 1) {
            return "不可用优惠券";
        }
        return super.getPageTitle(position);
    }

    @Override
    public int getCount() {
        // Fixed at 2, matching the two branches in getItem and the two tab labels in the activity.
        return 2;
    }


}
