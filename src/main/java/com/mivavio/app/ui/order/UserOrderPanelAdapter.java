/*
 * Supplies the six tabs of the user's order pager, pairing each position with a new list fragment
 * and a title: unpaid, awaiting acceptance, awaiting service, awaiting comment, completed and
 * cancelled.
 */
package com.mivavio.app.ui.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class UserOrderPanelAdapter extends FragmentStatePagerAdapter {


    public UserOrderPanelAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 to 5 return null, and getCount keeps the pager within that range. A
        // new fragment is built on each call, because FragmentStatePagerAdapter asks for one
        // whenever a page must be created.
        Fragment fragment = null;
        if (position == 0) {
            fragment = new UserNonPayOrderListFragment();
        } else if (position == 1) {
            fragment = new UserPublishedOrderListFragment();
        } else if (position == 2) {
            fragment = new UserWorkingOrderListFragment();
        } else if (position == 3) {
            fragment = new UserUnCommentOrderListFragment();
        } else if (position == 4) {
            fragment = new UserDoneOrderListFragment();
        } else if (position == 5) {
            fragment = new UserCancelOrderListFragment();
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles must stay in the same order as the branches in getItem.
        if (position == 0) {
            return "待支付";
        } else if (position == 1) {
            return "待接单";
        } else if (position == 2) {
            return "待服务";
        } else if (position == 3) {
            return "待评价";
        } else if (position == 4) {
            return "已完成";
        } else if (position == 5) {
            return "已取消";
        }
        return super.getPageTitle(position);
    }

    @Override
    public int getCount() {
        return 6;
    }
}
