/*
 * Supplies the two pages of the nurse screen's ViewPager: the order list at position 0 and the
 * help-request list at position 1. Both fragments are created up front, and instantiateItem swaps
 * in whichever instance the pager really attaches. That way getItem and onRefresh reach the live
 * pages.
 */
package com.mivavio.app.ui.nurse;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.ViewGroup;

/**
 * 功能：护士订单fragment ViewPagerAdapter
 */

public class NurseTaskOrderAdapter extends FragmentPagerAdapter {
    private Fragment fragment = null;
    private NurseTaskOrderFragment taskOrderFragment = null;
    private NurseSosListFragment sosListFragment = null;

    public NurseTaskOrderAdapter(FragmentManager fm) {
        super(fm);
        taskOrderFragment = new NurseTaskOrderFragment();
        sosListFragment = new NurseSosListFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 or 1 falls back to the order list fragment.
        if (position == 0) {
            return taskOrderFragment;
        }
        if (position == 1) {
            return sosListFragment;
        }
        return taskOrderFragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class may return a fragment already held by the FragmentManager, for example
        // after the activity is recreated, instead of calling getItem; storing it keeps later
        // refresh calls on the page that is shown.
        Fragment created = (Fragment) super.instantiateItem(container, position);
        if (position == 0) {
            taskOrderFragment = (NurseTaskOrderFragment) created;
        } else if (position == 1) {
            sosListFragment = (NurseSosListFragment) created;
        }
        return created;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "抢单";
        }
        if (position == 1) {
            return "紧急求助";
        }
        return super.getPageTitle(position);
    }


    public void onRefresh() {
        Log.e("adapter", "onRefresh   fragment1=" + taskOrderFragment + "  fragment2=" + sosListFragment);
        // Only one page is refreshed: the help list is refreshed only when the order fragment is
        // null.
        if (null != taskOrderFragment) {
            taskOrderFragment.onRefresh();
        } else if (null != sosListFragment) sosListFragment.onRefresh();
    }
}
