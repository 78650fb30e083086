/*
 * Supplies the coupon center's three pages: position 0 is unused coupons, 1 used and 2 expired,
 * each a new fragment with a matching tab title. getCount keeps positions in that range. Outside
 * it, getItem returns null and getPageTitle falls back to the superclass.
 */
package com.mivavio.app.ui.coupon;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class CouponListPanelAdapter extends FragmentStatePagerAdapter {

    public CouponListPanelAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new NotUseCouponFragment();
        } else if (position == 1) {
            return new UsedCouponFragment();
        } else if (position == 2) {
            return new ExpiredCouponFragment();
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "未使用";
        } else if (position == 1) {
            return "已使用";
        } else if (position == 2) {
            return "已过期";
        }
        return super.getPageTitle(position);
    }
}
