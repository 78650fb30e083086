/*
 * Coupon picker screen. onCreate reads "from", an optional preselected coupon and, for "nurse",
 * the order from the launching Intent, and then builds a two-tab pager from those values.
 * Fragments report selection changes through onSelectedChanged, which keeps the chosen coupon in
 * tempCoupon. Tapping the bottom bar returns tempCoupon to the caller under KEY_COUPON with
 * RESULT_OK and closes the screen. The intent values must be read before initViewPager, because
 * the adapter captures them when it is created.
 */
package com.mivavio.app.ui.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mivavio.app.R;
import com.mivavio.app.model.CouponDetailModel;
import com.mivavio.app.model.OrderModel;
import com.mivavio.app.ui.base.DDActivity;
import com.orange.baseui.ui.OrangeActivity;

import java.util.List;

/**
 * 使用优惠券页面
 */
public class UseCouponAct extends DDActivity implements AvailableCouponFragment.SelectedChangedListener, UnableCouponFragment.OnSelectedChangedListener {

    @Bind(R.id.viewPager) ViewPager mViewPager;
    @Bind(R.id.tabLayout) TabLayout mTabLayout;
    @Bind(R.id.ll_ok) LinearLayout ll_ok;
    @Bind(R.id.rl_bottom) RelativeLayout rl_bottom;

    /**
     * Stays null until a fragment reports a selection, so the result may carry a null coupon.
     */
    private CouponDetailModel tempCoupon;
    private UseCouponListPanelAdapter adapter;
    /**
     * Replaced in onCreate by the "from" intent extra.
     */
    private String FROM = "";
    private OrderModel nOrder;
    /**
     * Coupon passed in by the caller, forwarded through the adapter to the available-coupon tab.
     */
    private CouponDetailModel selectedCoupon;

    /**
     * The same key is used for the incoming extra and for the returned result.
     */
    public static final String KEY_COUPON = "coupon";


    @Override
    protected int getLayoutId() {
        return R.layout.act_use_coupon;
    }


    /**
     * Position 0 maps to the available label and position 1 to the unavailable label, so only
     * positions 0 and 1 are valid, matching the adapter's count of 2.
     */
    private View getTabView(int position) {
        View v = LayoutInflater.from(this).inflate(R.layout.item_comment_tab, null);
        TextView mTabName = (TextView) v.findViewById(R.id.tab_name);
        int[] TAB_NAME = {R.string.available_coupon_tab, R.string.unavailable_ucoupon_tab};

        mTabName.setText(TAB_NAME[position]);

        return v;
    }

    private void initViewPager() {
        Log.e(OrangeActivity.TAG, "  initViewPager   初始化  FROM=" + FROM);

        if (FROM.equals("nurse")) {
            adapter = new UseCouponListPanelAdapter(getSupportFragmentManager(), this, nOrder, FROM, selectedCoupon);
        }
        mViewPager.setAdapter(adapter);
        // Tabs are created from the adapter here, so the custom views below can only be applied
        // after this call.
        mTabLayout.setupWithViewPager(mViewPager);

        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
            }
        }

        // Tab taps move the pager explicitly with smooth scrolling and also toggle the bottom bar.
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e(OrangeActivity.TAG, "  onTabSelected   pos=" + tab.getPosition());
                if (tab != null && mViewPager != null) {
                    mViewPager.setCurrentItem(tab.getPosition(), true);
                }

                // The confirm bar is shown only on the first tab, so confirming is offered only
                // from the available list.
                if (tab.getPosition() == 0) {
                    rl_bottom.setVisibility(View.VISIBLE);

                } else if (tab.getPosition() == 1) {
                    rl_bottom.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @OnClick({R.id.rl_bottom})
    public void onClick(View v) {
        if (v.getId() == R.id.rl_bottom) {
            Log.e(OrangeActivity.TAG, " onClick  222    tempCoupon= +" + tempCoupon);
            // Returns whatever tempCoupon currently holds, including null when nothing is
            // selected.
            setResult(Activity.RESULT_OK, new Intent().putExtra(KEY_COUPON, tempCoupon));
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FROM = getIntent().getStringExtra("from");
        // Assigned only when the extra is present, otherwise selectedCoupon stays null.
        if (getIntent().getSerializableExtra(KEY_COUPON) != null) {
            selectedCoupon = (CouponDetailModel) getIntent().getSerializableExtra(KEY_COUPON);
        }

        Log.e(OrangeActivity.TAG, "  FROM=" + FROM);
        // The order is read only for "nurse", the only case that builds the adapter.
        if (FROM.equals("nurse")) {
            nOrder = (OrderModel) getIntent().getSerializableExtra("order");
        }

        initViewPager();
    }

    @Override
    public void onSelectedChanged(List<CouponDetailModel> currentList) {
        Log.e(OrangeActivity.TAG, " 1111 onSelectedChanged  tempCoupon=" + currentList);
        tempCoupon = null;

        if (currentList != null && currentList.size() > 0) {
            for (CouponDetailModel couponDetailModel : currentList) {
                if (couponDetailModel != null && !TextUtils.isEmpty(couponDetailModel.getId())) {
                    tempCoupon = couponDetailModel;
                }
            }
        }
        Log.e(OrangeActivity.TAG, " 3333  onSelectedChanged  tempCoupon=" + tempCoupon);
    }
}
