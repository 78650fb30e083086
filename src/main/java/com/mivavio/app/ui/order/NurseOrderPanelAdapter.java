/*
 * Supplies five order-list pages to a view pager. getItem and getPageTitle are keyed by the same
 * positions 0 to 4, so they must change together and getCount must match them. Each getItem call
 * builds a new fragment, and FragmentStatePagerAdapter calls it whenever it needs a page it holds
 * no fragment for.
 */
package com.mivavio.app.ui.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class NurseOrderPanelAdapter extends FragmentStatePagerAdapter {


    public NurseOrderPanelAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new NurseWorkingOrderListFragment();
        } else if (position == 1) {
            return new NurseNonPayOrderListFragment();
        } else if (position == 2) {
            return new NurseUnCommentOrderListFragment();
        } else if (position == 3) {
            return new NurseDoneOrderListFragment();
        } else if (position == 4) {
            return new NurseCancelOrderListFragment();
        }
        // Reached only for positions outside 0 to 4, which getCount excludes from the pager.
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "待完成";
        } else if (position == 1) {
            return "待支付";
        } else if (position == 2) {
            return "待评价";
        } else if (position == 3) {
            return "已完成";
        } else if (position == 4) {
            return "已取消";
        }
        return super.getPageTitle(position);
    }

    @Override
    public int getCount() {
        return 5;
    }
}
