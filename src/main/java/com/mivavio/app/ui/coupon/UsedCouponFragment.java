/*
 * Once the base setup in onCreated runs, loads its coupons by calling getCouponList with "3".
 */
package com.mivavio.app.ui.coupon;

import android.view.View;

/**
 * 已使用优惠券
 */
public class UsedCouponFragment extends BaseCouponListFragment {

    @Override
    protected void onCreated(View view) {
        super.onCreated(view);

        getCouponList("3");
    }
}
