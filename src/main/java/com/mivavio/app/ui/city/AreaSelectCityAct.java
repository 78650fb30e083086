/*
 * Lets the user drill down through a region hierarchy one list at a time and returns what was
 * picked to the calling activity. onCreate reads the mode flags and a parent code from the intent,
 * and bindView shows the first ListFragment for that parent. Each tap in a list arrives in
 * onFragmentInteraction, which records the region and stores its id and name in map under keys
 * chosen by the region's level. Non-leaf picks at levels 1 and 2 push a child list onto the back
 * stack. Levels 3 to 5, or a leaf at 1 or 2, set the result and finish.
 */
package com.mivavio.app.ui.city;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.mivavio.app.R;
import com.mivavio.app.model.RegionModel;
import com.mivavio.app.ui.base.DDActivity;
import com.orange.baseui.ui.OrangeActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AreaSelectCityAct extends DDActivity implements ListFragment.FragmentInteractionListener {

    @Bind(R.id.fl_content)
    FrameLayout fl_content;

    /**
     * Grows with every tapped region and is never trimmed when the user goes back, so the handle
     * methods filter it against the ids currently held in map.
     */
    private List<RegionModel> selectedRegions=new ArrayList<>();
    /**
     * fragment1 is the first list, fragment2 holds the children of a level-1 pick and fragment3
     * the children of a level-2 pick.
     */
    private ListFragment fragment1, fragment2, fragment3;
    private boolean isStreet=false;
    private boolean isCommunity=false;
    private int mCode;

    @Override
    protected int getLayoutId() {
        return R.layout.act_select_area;
    }
    /**
     * Assigned in bindView; onFragmentInteraction uses it, so bindView must have run before any
     * tap arrives.
     */
    private FragmentManager fm;

    /**
     * Collects id and name pairs such as provId and provName; putting an existing key again
     * overwrites it, so going back and choosing another city replaces cityId.
     */
    private Map map = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isStreet = getIntent().getBooleanExtra("isStreet", false);
        isCommunity = getIntent().getBooleanExtra("isCommunity", false);
        // Missing extras default to false, false and 0, which selects the top-level list with
        // parent code "0".
        mCode = getIntent().getIntExtra("code", 0);

        Log.e(OrangeActivity.TAG," onCreate  isStreet="+isStreet+" isCommunity="+isCommunity+" mCod ="+mCode);
        // Runs after the extras are read because it picks the first list's parent code from them.
        bindView();
    }


    private void bindView() {
        // The community and street branches do the same thing: both list the children of mCode,
        // while the else branch lists top-level regions.
        if(isCommunity){
            fragment1 = ListFragment.newInstance(this, "" + mCode);
            fm = getFragmentManager();

            // A fragment just returned by newInstance has not been added yet, so this check passes
            // each time.
            if (!fragment1.isAdded()) {
                fm.beginTransaction()
                        .replace(R.id.fl_content, fragment1)
                        .commitAllowingStateLoss();
            }
        }else if (isStreet) {
            fragment1 = ListFragment.newInstance(this, "" + mCode);
            fm = getFragmentManager();

            if (!fragment1.isAdded()) {
                fm.beginTransaction()
                        .replace(R.id.fl_content, fragment1)
                        .commitAllowingStateLoss();
            }
        } else {
            fragment1 = ListFragment.newInstance(this, "0");

            fm = getFragmentManager();

            if (!fragment1.isAdded()) {
                fm.beginTransaction()
                        .replace(R.id.fl_content, fragment1)
                        .commitAllowingStateLoss();
            }
        }

    }

    /**
     * 处理社区选择
     * @param selectedCommunity
     * @param selectedRegions1
     */
    private List<RegionModel> handleCommunityData(Map selectedCommunity, List<RegionModel> selectedRegions1) {
        // Keeps the recorded regions whose id equals communityId; for taps with ids 3, 12 and 7
        // and communityId 7, only region 7 is returned, once per time it was tapped.
        List<RegionModel> selectedRegionsc=new ArrayList<>();

        for (RegionModel selectedRegion : selectedRegions1) {
            if(selectedRegion!=null&&selectedRegion.getId()== (int)selectedCommunity.get("communityId")){
                selectedRegionsc.add(selectedRegion);
            }
        }
        return selectedRegionsc;
    }

    /**
     * 处理地址选择
     * @param selectedCity
     * @param selectedRegions1
     */
    private List<RegionModel> handleData(Map selectedCity, List<RegionModel> selectedRegions1) {
        // Keeps recorded regions matching any of provId, cityId or districtId, in tap order; for
        // taps 11, 1102, back, 1101, 110105, city 1102 is dropped because cityId now holds 1101.
        List<RegionModel> selectedRegionsa=new ArrayList<>();

        for (RegionModel selectedRegion : selectedRegions1) {
            if(selectedRegion!=null) {

                if (selectedRegion.getId() == (int) selectedCity.get("provId")) {
                    selectedRegionsa.add(selectedRegion);
                }
                if (selectedRegion.getId() == (int) selectedCity.get("cityId")) {
                    selectedRegionsa.add(selectedRegion);
                }
                if (selectedRegion.getId() == (int) selectedCity.get("districtId")) {
                    selectedRegionsa.add(selectedRegion);
                }
            }
        }
        return selectedRegionsa;
    }

    /**
     * 处理街道选择
     * @param selectedStreet
     * @param selectedRegions1
     */
    private List<RegionModel> handleStreetData(Map selectedStreet, List<RegionModel> selectedRegions1) {
        // Same filter as the community case, but against streetId.
        List<RegionModel> selectedRegionsS=new ArrayList<>();

        for (RegionModel selectedRegion : selectedRegions1) {
            if(selectedRegion!=null&&selectedRegion.getId()== (int)selectedStreet.get("streetId")){
                selectedRegionsS.add(selectedRegion);
            }
        }
        return selectedRegionsS;
    }

    @Override
    protected void onDestroy() {
        // ListFragment keeps its listener in a static field shared by all instances, so
        // clearListener on any one of these fragments clears it for all.
        super.onDestroy();

        if (fragment1 != null) {
            fragment1.clearListener();
        }
        if (fragment2 != null) {
            fragment2.clearListener();
        }
        if (fragment3 != null) {
            fragment3.clearListener();
        }
    }

    @Override
    public void onFragmentInteraction(RegionModel region) {
        Log.e(OrangeActivity.TAG, "1111111 onFragmentInteraction   regionModel="+region);
        if (region == null) return;

        // Begun for every tap but only committed in the non-leaf branches of levels 1 and 2.
        FragmentTransaction ft = fm.beginTransaction();

        int level = region.getLevel();
        // Added before the level switch so the handle methods can find it; a level outside 1 to 5
        // is recorded here and nothing else happens.
        selectedRegions.add(region);
        Log.e("MENG1"," 区域层级  level="+level);
        switch (level) {

            case 1:
                map.put("provId", region.getId());
                map.put("provName", region.getName());

                // A leaf at this level returns only the map, under "addressInfo", without a
                // selectedRegion list.
                if (region.isLeaf()) {
                    Intent intent = new Intent();
                    intent.putExtra("addressInfo", (Serializable) map);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {

                    // Hiding keeps fragment1 and its loaded rows alive, and popping the back stack
                    // reverses both the hide and the add.
                    ft.hide(fragment1);

                    // Children are requested by the region's code, not its id.
                    fragment2 = ListFragment.newInstance(this, "" + region.getCode());

                    ft.add(R.id.fl_content, fragment2).addToBackStack(null).commit();
                }
                break;
            case 2:
                map.put("cityId", region.getId());
                map.put("cityName", region.getName());

                if (region.isLeaf()) {
                    Intent intent = new Intent();
                    intent.putExtra("addressInfo", (Serializable) map);
                    setResult(RESULT_OK, intent);
                    finish();

                } else {

                    ft.hide(fragment2);

                    fragment3 = ListFragment.newInstance(this, "" + region.getCode());

                    ft.add(R.id.fl_content, fragment3).addToBackStack(null).commit();
                }

                break;
            case 3:
                map.put("districtId", region.getId());
                map.put("districtName", region.getName());

                // Level 3 ends the flow, returning the map as "regionInfo" plus the matching
                // recorded regions.
                List<RegionModel> selectData = handleData(map, selectedRegions);
                Intent i = new Intent();
                i.putExtra("regionInfo", (Serializable) map);
                i.putExtra("selectedRegion",(Serializable)selectData);
                setResult(RESULT_OK,i);
                finish();

                break;
            case 4:
                map.put("streetId", region.getId());
                map.put("streetName", region.getName());

                // Level 4 returns the map as "streetInfo" with regions matching streetId.
                List<RegionModel> selectData1 = handleStreetData(map, selectedRegions);
                Intent i1= new Intent();
                i1.putExtra("streetInfo", (Serializable) map);
                i1.putExtra("selectedRegion",(Serializable)selectData1);
                setResult(RESULT_OK,i1);

                finish();
                break;
            case 5:
                map.put("communityId", region.getId());
                map.put("communityName", region.getName());
                // Level 5 returns the map as "communityInfo" with regions matching communityId.
                List<RegionModel> selectData2 = handleCommunityData(map, selectedRegions);
                Intent i2= new Intent();
                i2.putExtra("communityInfo", (Serializable) map);
                i2.putExtra("selectedRegion",(Serializable)selectData2);

                setResult(RESULT_OK,i2);
                finish();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {
            // the region lists are pushed onto the framework fragment manager's back stack
            FragmentManager fragmentManager = getFragmentManager();
            // Each press goes back one list; at the first list the activity finishes, and with no
            // setResult call the caller gets RESULT_CANCELED.
            if (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStack();
            } else {
                finish();
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
