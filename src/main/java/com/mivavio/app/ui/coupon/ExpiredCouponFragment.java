/*
 * Loads the shared coupon list for status code "4" once the base view setup has finished.
 */
package com.mivavio.app.ui.coupon;

import android.view.View;

public class ExpiredCouponFragment extends BaseCouponListFragment
{
    @Override
    protected void onCreated(View view) {
        super.onCreated(view);
        getCouponList("4");
    }


}
