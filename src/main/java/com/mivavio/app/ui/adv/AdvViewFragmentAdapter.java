/*
 * Turns each item map into one AdvViewFragment up front and serves those fragments to the pager.
 */
package com.mivavio.app.ui.adv;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public class AdvViewFragmentAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragemts = new ArrayList<>();
    private ArrayList<HashMap<String,String>> list=new ArrayList<>();
    public AdvViewFragmentAdapter(ArrayList<HashMap<String,String>> list,FragmentManager fm ) {
        super(fm);
        this.list=list;
        setFragments();
    }

    /**
     * Runs once from the constructor. A null or empty list gives zero pages, and later changes to
     * the list are not reflected.
     */
    private void setFragments() {
        Log.e("MENG","设置广告 fragment   list="+list);
        if (list!=null && !list.isEmpty()){

            for (int i=0;i<list.size();i++){
                fragemts.add(new AdvViewFragment().setData(list.get(i)));
            }
        }
    }

    @Override
    public int getCount() {
        return fragemts.size();
    }

    /**
     * Position indexes the prebuilt list, so it must be below getCount.
     */
    @Override
    public Fragment getItem(int position) {
        return fragemts.get(position);
    }
}
