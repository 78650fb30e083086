/*
 * Supplies a four-page pager of review lists (all, good, middle, bad), creating each page's
 * fragment on demand and giving the tab titles in the same order.
 */
package com.mivavio.app.ui.comment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class CommentListPanelAdapter extends FragmentStatePagerAdapter {
    public CommentListPanelAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment for positions 0 to 3, and any other position gets null.
        return position == 0 ? new CommentListAllFragment() :
                position == 1 ? new CommentListGoodFragment() :
                        position == 2 ? new CommentListMiddleFragment() :
                                position == 3 ? new CommentListBadFragment() : null;
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles follow the same position order as getItem, falling back to the default title
        // outside 0 to 3.
        return position == 0 ? "全部评价" : position == 1 ? "好评" : position == 2  ? "中评" : position == 3  ? "差评" : super.getPageTitle(position);
    }

}
