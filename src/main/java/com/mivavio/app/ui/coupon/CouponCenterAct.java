/*
 * Coupon center screen: on creation it fetches the coupon counts for each status, and only after
 * they arrive does it build the three-tab pager. Each of its custom tabs shows the unused, used or
 * expired count. getCouponStat shows a loading dialog, and its callback stores couponStat and then
 * either builds the pager or, when refresh is true, updates just the first tab's count. onClick
 * opens the coupon-collection screen, the rule web page or the exchange screen. onEvent fetches
 * the counts again when a NamePair event named RefreshCoupon arrives.
 */
package com.mivavio.app.ui.coupon;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.api.HttpApi;
import com.mivavio.app.event.NamePair;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.model.CouponStatModel;
import com.mivavio.app.model.UserModel;
import com.mivavio.app.response.CouponStatResponse;
import com.mivavio.app.ui.adv.AdWebActivity;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.widget.LoadingDialog;
import com.galtavia.core.http.OrangeResponse;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 优惠券中心界面
 *
 */
public class CouponCenterAct extends DDActivity {
    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.tv_coupon_rule)
    TextView tv_coupon_rule;
    /**
     * Filled by the stat response; getTabView reads it, so tabs can only be built after a
     * successful response.
     */
    private CouponStatModel couponStat;


    /**
     * Position picks both the title from titleResIds and the count; position 0 shows the unused
     * count as "(n)". Only positions 0 to 2 are valid, since titleResIds has three entries.
     */
    private View getTabView(int position) {
        int[] titleResIds = {R.string.coupon_tab0, R.string.coupon_tab1, R.string.coupon_tab2};
        View tabView = LayoutInflater.from(this).inflate(R.layout.item_coupon_center_tab, null);
        TextView tabName = (TextView) tabView.findViewById(R.id.tab_name);
        TextView tvDoingOrderCount = (TextView) tabView.findViewById(R.id.tv_comment_count);
        tvDoingOrderCount.setVisibility(View.VISIBLE);
        switch (position) {
            case 0:
                tvDoingOrderCount.setText("(" + couponStat.getUnused() + ")");
                break;
            case 1:
                tvDoingOrderCount.setText("(" + couponStat.getUsed() + ")");
                break;
            case 2:
                tvDoingOrderCount.setText("(" + couponStat.getExpired() + ")");
                break;
        }
        tabName.setText(titleResIds[position]);
        return tabView;
    }
    private void initViewPager() {
        // Underlines the rule text so it reads as a link.
        tv_coupon_rule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_coupon_rule.getPaint().setAntiAlias(true);
        Log.e(TAG, "  --> UserHouseOrderPanelAdapter  user.getType()=");
        CouponListPanelAdapter panelAdapter = new CouponListPanelAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(panelAdapter);
        // setupWithViewPager creates the tabs from the adapter's three pages, so the custom views
        // must be set after it.
        mTabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < panelAdapter.getCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
            }
        }
    }
    private void refreshTab(CouponStatModel couponStat){
        // Updates only the first tab's count and relies on initViewPager having set a custom view
        // on that tab.
        TextView tvDoingOrderCount = (TextView)mTabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_comment_count);
        tvDoingOrderCount.setText("("+couponStat.getUnused()+")");

    }

    /**
     * Each call makes its own dialog, and both onSuccess and onFinish dismiss it.
     */
    public void getCouponStat(final boolean refresh) {
        final String uid= HttpApi.getCurrentUserId();
        String utype=((UserModel)UserManager.getInstance().getCurrentUser()).getType()+"";
        final LoadingDialog loadingDialog=new LoadingDialog(this);
        loadingDialog.show();
        Log.e(TAG, "  getCouponList  uid=" + uid+" utype="+utype);

        ApiManager2.getInstance().getApiService().getCouponStat(new OrangeResponse<CouponStatResponse>() {

            @Override
            public void onSuccess(CouponStatResponse couponStatResponse) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(couponStatResponse);
                loadingDialog.dismiss();
                // A null response leaves couponStat and the tabs unchanged.
                if (couponStatResponse != null) {
                    couponStat=couponStatResponse.getCouponStat();
                    if(refresh){
                        CouponCenterAct.this.refreshTab(couponStat);
                    }
                    else{
                        // This path installs a new adapter and new tabs each time it runs, and
                        // onEvent takes it too, so a refresh event rebuilds the whole pager, not
                        // just the counts.
                        CouponCenterAct.this.initViewPager();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadingDialog.dismiss();
            }
        }, uid,utype);
    }

    @OnClick({R.id.tv_center,R.id.tv_coupon_rule,R.id.tv_exchange_coupon})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_center:
                    startActivity(new Intent(this,GetCouponCenterAct.class));
                break;
            case R.id.tv_coupon_rule:
                Intent couponRuleIntent=new Intent(this, AdWebActivity.class);
                couponRuleIntent.putExtra("url", "http://app.service.example/couponrole.html");
                couponRuleIntent.putExtra("title", "优惠券使用规则");
                startActivity(couponRuleIntent);
                break;
            case R.id.tv_exchange_coupon:
                Intent intent=new Intent(this,ExchangeCouponAct.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first load uses refresh=false, which is the call that builds the pager.
        getCouponStat(false);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.act_coupon_center;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(Object event){
        Log.e(TAG," CouponCenterAct 1111 onEvent  event="+event);
        // Only a NamePair whose first name is RefreshCoupon triggers a new fetch; other events are
        // ignored.
        if(event==null) return;
        if(event instanceof NamePair){
            Log.e(TAG," NotUseCouponFragment 2222 onEvent   title="+((NamePair)event).getFirstName());
            if("RefreshCoupon".equals(((NamePair)event).getFirstName())){
                    getCouponStat(false);

            }
        }
    }
}
