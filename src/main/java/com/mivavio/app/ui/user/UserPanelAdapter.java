/*
 * Supplies a ViewPager with two fixed pages. Position 0 is a UserPanelPublish titled "找护理" and
 * position 1 is a UserPanelCall titled "紧急呼叫". Both panels are built once in the constructor and
 * reused, so instantiateItem adds the existing view and destroyItem removes it without destroying
 * it. Reading and updating the location go to the publish panel only.
 */
package com.mivavio.app.ui.user;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class UserPanelAdapter extends PagerAdapter {
    private UserPanelCall mPanelCall;
    private UserPanelPublish mPanelPublish;

    /**
     * Each panel receives the context; UserPanelCall casts it to MainClickListener, so the host
     * must implement that interface.
     */
    public UserPanelAdapter(Context context, MainClickListener patientPanel) {
        mPanelCall = new UserPanelCall(context);
        mPanelPublish = new UserPanelPublish(context);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the panel view itself, so view identity is
        // enough to match them.
        return view == object;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        if (position == 1) {
            container.removeView(mPanelCall);
        } else if (position == 0) {
            container.removeView(mPanelPublish);
        }
    }

    public String getLocation() {
        if (mPanelPublish != null)
            return mPanelPublish.getLocation();
        return "";
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 1) {
            return "紧急呼叫";
        } else if (position == 0) {
            return "找护理";
        }
        // Only positions 0 and 1 have titles; getCount keeps the pager within that range.
        return super.getPageTitle(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        if (position == 1) {
            container.addView(mPanelCall);
            return mPanelCall;
        } else if (position == 0) {
            container.addView(mPanelPublish);
            return mPanelPublish;
        }
        return super.instantiateItem(container, position);
    }

    /**
     * Only the publish panel receives the new location name.
     */
    public void udpateLoactionName(String location) {
        if (mPanelPublish != null)
            mPanelPublish.udpateLoactionName(location);
    }
}
