/*
 * Hosts the order tabs: a ViewPager whose tab set depends on the current user's type, with a
 * custom view giving each tab a title, an icon and a red dot. freshRedDot requests order counts
 * for user type 1 or 2, and handleInfo turns the first matching count entry into red-dot
 * visibility on fixed tab positions. The refresh runs in onStart, on a RefreshEvent such as the
 * one NurseWorkingOrderListFragment posts from onResume, and on a NamePair event named RefreshDot.
 * Dots are found through each tab's custom view, so initViewPager in onCreate has to run before
 * any count result is handled.
 */
package com.mivavio.app.ui.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.event.NamePair;
import com.mivavio.app.event.RefreshEvent;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.model.NewOrderListInfo;
import com.mivavio.app.model.OrderListInfo;
import com.mivavio.app.response.OrderListInfosResponse;
import com.mivavio.app.ui.base.DDActivity;
import com.galtavia.core.http.OrangeResponse;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListActivity extends DDActivity {

    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;
    @Bind(R.id.tv_select_city)
    TextView mTitle;
    /**
     * Reassigned by every tab view that is built, so it ends up holding the last tab's dot.
     * handleInfo looks up each dot through its tab instead.
     */
    private ImageView tab_red_dot;

    private void freshRedDot() {
        Log.e(TAG," 1111  护理 freshRedDot START  ");
        // Only types 1 and 2 request counts. Any other type leaves the dots as they are.
        if (UserManager.getInstance().getCurrentUser().getType() == 1) {
            getOrdersInfo("1");
        } else if (UserManager.getInstance().getCurrentUser().getType() == 2) {
            getOrdersInfo("2");
        }
    }

    /**
     * position indexes five-entry title and icon arrays, so it must be 0 to 4.
     */
    private View getNurseTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_tab, null);
        TextView tabName = (TextView) view.findViewById(R.id.tab_name);
        tab_red_dot=(ImageView)view.findViewById(R.id.tab_red_dot);
        // The same order as getTabView without its first entry, so nurse tab i matches user tab i
        // + 1.
        int[] titles = new int[]{R.string.order_tab1, R.string.order_tab2, R.string.order_tab5, R.string.order_tab3, R.string.order_tab4};
        tabName.setText(titles[position]);
        ImageView tabIcon = (ImageView) view.findViewById(R.id.tab_icon);
        int[] icons = new int[]{R.drawable.ic_order_2, R.drawable.ic_order_3, R.drawable.ic_order_4, R.drawable.ic_order_5, R.drawable.ic_order_6};
        tabIcon.setImageResource(icons[position]);
        return view;
    }

    /**
     * type goes both to the API call and to handleInfo, which uses it to choose the tabs to mark.
     */
    private void getOrdersInfo(final String type) {
        ApiManager2.getInstance().getApiService().getOrderListInfo(new OrangeResponse<OrderListInfosResponse>() {
            @Override
            public void onSuccess(OrderListInfosResponse result) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(result);
                // A missing level anywhere in the response skips the update and leaves the dots
                // unchanged.
                if (result != null) {
                    NewOrderListInfo newOrderListInfo = result.getInfo();
                    if (newOrderListInfo != null) {
                        List<OrderListInfo> infos = newOrderListInfo.getOrderQtys();
                        if (infos != null) {
                            handleInfo(infos,type);
                        }
                    }
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }, type, 1);
    }

    /**
     * position indexes six-entry title and icon arrays, so it must be 0 to 5.
     */
    private View getTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_tab, null);
        TextView tabName = (TextView) view.findViewById(R.id.tab_name);
        tab_red_dot=(ImageView)view.findViewById(R.id.tab_red_dot);
        int[] titles = new int[]{R.string.order_tab0, R.string.order_tab1, R.string.order_tab2, R.string.order_tab5, R.string.order_tab3, R.string.order_tab4};
        tabName.setText(titles[position]);

        ImageView tabIcon = (ImageView) view.findViewById(R.id.tab_icon);
        int[] icons = new int[]{R.drawable.ic_order_1, R.drawable.ic_order_2, R.drawable.ic_order_3, R.drawable.ic_order_4, R.drawable.ic_order_5, R.drawable.ic_order_6};
        tabIcon.setImageResource(icons[position]);
        return view;
    }

    /**
     * Relies on the tabs at these indexes already having the custom views set by initViewPager.
     */
    private void handleInfo(List<OrderListInfo> infos,String type) {
        // Type 1 uses tab 2 for the onpaying count and tab 3 for the notcomment count.
        if("1".equals(type)){
            TabLayout.Tab dingdan_daifuk=mTabLayout.getTabAt(2);
            View daifukuan_view=dingdan_daifuk.getCustomView();
            ImageView daifuk=(ImageView)daifukuan_view.findViewById(R.id.tab_red_dot);
            TabLayout.Tab dingdan_daipj=mTabLayout.getTabAt(3);
            View daipj_view=dingdan_daipj.getCustomView();
            ImageView daipj=(ImageView)daipj_view.findViewById(R.id.tab_red_dot);
            List<OrderListInfo> infoList=infos;
            // Only the first entry with otype 1 is used, and if there is none the dots keep their
            // current visibility. INVISIBLE keeps the dot's space in the tab layout.
            for(OrderListInfo i:infoList){
                if(i.getOtype()==1){
                    Log.e(TAG," 用户端   handleInfo  utype="+type+" "+" i.getOtype()="+i.getOtype()+" handleInfo "+"  i.getOnpaying()="+i.getOnpaying()+" i.getNotcomment()="+i.getNotcomment());

                    if(i.getOnpaying()>0){
                        daifuk.setVisibility(View.VISIBLE);
                    }else{
                        daifuk.setVisibility(View.INVISIBLE);
                    }
                    if(i.getNotcomment()>0){
                        daipj.setVisibility(View.VISIBLE);
                    }else{
                        daipj.setVisibility(View.INVISIBLE);
                    }
                    break;
                }
            }
        }else if("2".equals(type)){
            // Type 2 uses tab 0 for the working count and tab 2 for the notcomment count.
            TabLayout.Tab dingdan_jinxing=mTabLayout.getTabAt(0);
            View jinxing_view=dingdan_jinxing.getCustomView();
            ImageView jinxing=(ImageView)jinxing_view.findViewById(R.id.tab_red_dot);
            TabLayout.Tab dingdan_daifuk=mTabLayout.getTabAt(2);
            View daifukuan_view=dingdan_daifuk.getCustomView();
            ImageView daipj=(ImageView)daifukuan_view.findViewById(R.id.tab_red_dot);

            List<OrderListInfo> infoList=infos;
            for(OrderListInfo i:infoList){
                if(i.getOtype()==1){
                    Log.e(TAG,"护理端"+"  i.getWorking()="+i.getWorking()+"  i.getNotcomment()="+i.getNotcomment());
                    if(i.getWorking()>0){
                        jinxing.setVisibility(View.VISIBLE);
                    }else{
                        jinxing.setVisibility(View.INVISIBLE);
                    }

                    if(i.getNotcomment()>0){
                        daipj.setVisibility(View.VISIBLE);
                    }else{
                        daipj.setVisibility(View.INVISIBLE);
                    }
                    break;
                }
            }
        }
    }

    private void initViewPager() {
        // Type 1 gets the user tab set and every other type gets the nurse set, while freshRedDot
        // requests counts only for types 1 and 2.
        if (UserManager.getInstance().getCurrentUser().getType() == 1) {
            UserOrderPanelAdapter adapter = new UserOrderPanelAdapter(getSupportFragmentManager());
            mViewPager.setAdapter(adapter);
            // setupWithViewPager creates the tabs from the adapter, so custom views can only be
            // set after this call.
            mTabLayout.setupWithViewPager(mViewPager);
            for (int i = 0; i < adapter.getCount(); i++) {
                TabLayout.Tab tab = mTabLayout.getTabAt(i);
                if (tab != null)
                    tab.setCustomView(getTabView(i));
            }
        } else {
            NurseOrderPanelAdapter adapter = new NurseOrderPanelAdapter(getSupportFragmentManager());
            mViewPager.setAdapter(adapter);
            mTabLayout.setupWithViewPager(mViewPager);
            for (int i = 0; i < adapter.getCount(); i++) {
                TabLayout.Tab tab = mTabLayout.getTabAt(i);
                if (tab != null)
                    tab.setCustomView(getNurseTabView(i));
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_orderlist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mTitle is used right after super.onCreate, so the views must already be bound by then.
        mTitle.setText(R.string.order_list);
        initViewPager();
        String payStr = getIntent().getStringExtra("pay");
        String evaluateStr = getIntent().getStringExtra("Evaluate");
        String unPayStr = getIntent().getStringExtra("unPay");
        Log.e(TAG, "  payStr=" + payStr + " evaluateStr=" + evaluateStr);
    }


    @Subscribe
    public void onEvent(RefreshEvent event) {
        freshRedDot();
    }


    /**
     * Sticky and on the main thread, so a NamePair posted before this activity subscribed still
     * arrives. Every other event type is ignored here.
     */
    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
        if (event != null) {
            if (event instanceof NamePair) {
                Log.e(TAG, " 2222 onEvent   title=" + ((NamePair) event).getFirstName());
                String title = ((NamePair) event).getFirstName();
                if ("RefreshDot".equals(title)) {
                    freshRedDot();
                }
            }
        }

    }

    /**
     * Counts are requested again each time the activity becomes visible, so returning to this
     * screen refreshes the dots.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Log.e(TAG,"  onResume  -- freshRedDot ");
        freshRedDot();
    }
}
