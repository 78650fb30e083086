/*
 * Hosts the order tabs for a user of type 1 and keeps red dots on the pay tab (0) and the comment
 * tab (3) in step with counts from the server. initViewPager builds the pager and the custom tab
 * views, and freshRedDot fetches the counts so that handleInfo can set dot visibility. Tab
 * selection comes from intent extras in onCreated, from NamePair events, and from the isPaysuccess
 * and isUnPayed flags, each cleared once onResume or onCreated acts on it. freshRedDot runs on
 * creation, start, resume, a RefreshEvent and some NamePair titles.
 */
package com.mivavio.app.ui.user;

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
import com.mivavio.app.ui.base.DDFragment;
import com.mivavio.app.ui.order.UserOrderPanelAdapter;
import com.galtavia.core.http.OrangeResponse;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderFragment extends DDFragment {
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;
    // 点击去支付 的标记
    private boolean isUnPayed = false;
    // 是否支付过了
    private boolean isPaysuccess = false;


    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_order;
    }

    /**
     * Only users of type 1 trigger a request; other types leave the dots as they are.
     */
    private void freshRedDot() {
        Log.e(TAG,  " 1111  护理 freshRedDot START  ");
        if (UserManager.getInstance().getCurrentUser().getType() == 1)
            getOrdersInfo("1");

    }

    /**
     * The same utype is passed to the request and to handleInfo. handleInfo is reached only when
     * the response, its info and the order-count list are all non-null.
     */
    private void getOrdersInfo(final String utype) {
        ApiManager2.getInstance().getApiService().getOrderListInfos(new OrangeResponse<OrderListInfosResponse>() {
            @Override
            public void onSuccess(OrderListInfosResponse response) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(response);
                if (response != null) {
                    NewOrderListInfo info = response.getInfo();
                    Log.e(TAG,"22222 getOrdersInfo  info="+info);
                    if(info!=null){
                     List<OrderListInfo> infos=   info.getOrderQtys();
                        Log.e(TAG,"22222 getOrdersInfo  infos="+infos);
                        if(infos!=null){
                            handleInfo(infos,utype);
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        }, utype,0);
    }

    /**
     * Position indexes two parallel six-entry arrays, so a position above 5 throws
     * ArrayIndexOutOfBoundsException. The order is not the resource-name order: position 0 gets
     * order_tab2 with ic_order_3.
     */
    private View getTabView(int position) {
        // Inflated with no parent and returned to be used as a tab's custom view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_tab, null);
        TextView textView = (TextView) view.findViewById(R.id.tab_name);

        int[] names= {R.string.order_tab2,R.string.order_tab0,R.string.order_tab1,R.string.order_tab5,R.string.order_tab3,R.string.order_tab4};
        textView.setText(names[position]);
        ImageView imageView = (ImageView) view.findViewById(R.id.tab_icon);
        int[] ids= {R.drawable.ic_order_3,R.drawable.ic_order_1,R.drawable.ic_order_2,R.drawable.ic_order_4,R.drawable.ic_order_5,
                R.drawable.ic_order_6};
        imageView.setImageResource(ids[position]);
        return view;
    }

    /**
     * Acts only on utype "1" and reads only the first count entry. A count above zero shows a dot,
     * and zero or less hides it but keeps its space. For example, onpaying 2 and notcomment 0 show
     * the pay dot and hide the comment dot.
     */
    private void handleInfo(List<OrderListInfo> infos, String utype) {

        if ("1".equals(utype)) {
            // 待付款
            ImageView tabPayRedDot = (ImageView) mTabLayout.getTabAt(0).getCustomView().findViewById(R.id.tab_red_dot);
            // 待评论
            ImageView tabCommentReddot = (ImageView) mTabLayout.getTabAt(3).getCustomView().findViewById(R.id.tab_red_dot);
            Log.e("MENG", " handleInfo    infos=" + infos);
            if(infos!=null&&infos.size()>0){
                OrderListInfo i = infos.get(0);
                Log.e(TAG, " 用户端   handleInfo  utype=" + utype + "  i.getOtype()=" + i.getOtype()
                        + " handleInfo   i.getOnpaying()=" + i.getOnpaying()
                        + " i.getNotcomment()=" + i.getNotcomment());

                if (i.getOnpaying() > 0) {
                    tabPayRedDot.setVisibility(View.VISIBLE);
                } else {
                    tabPayRedDot.setVisibility(View.INVISIBLE);
                }
                if (i.getNotcomment() > 0) {
                    tabCommentReddot.setVisibility(View.VISIBLE);
                } else {
                    tabCommentReddot.setVisibility(View.INVISIBLE);
                }
            }

        }

    }

    private void initViewPager() {
        if (UserManager.getInstance().getCurrentUser().getType() == 1) {
            // Uses the activity's fragment manager for the page fragments.
            UserOrderPanelAdapter adapter = new UserOrderPanelAdapter(getActivity().getSupportFragmentManager());
            mViewPager.setAdapter(adapter);
            // setupWithViewPager rebuilds the tabs from the adapter, so the custom views below
            // must be set after it.
            mTabLayout.setupWithViewPager(mViewPager);

            for (int i = 0; i < adapter.getCount(); i++) {
                TabLayout.Tab tab = mTabLayout.getTabAt(i);
                if (tab != null) {
                    tab.setCustomView(getTabView(i));
                }
            }
        }

    }

    @Override
    protected void onCreated(View root) {
        initViewPager();
        // The flags arrive as string extras and are matched against "true" only for unPay.
        String payStr = getActivity().getIntent().getStringExtra("pay");
        String evaluateStr = getActivity().getIntent().getStringExtra("Evaluate");
        String unPay = getActivity().getIntent().getStringExtra("unPay");
        Log.e(TAG, "  payStr=" + payStr + " evaluateStr=" + evaluateStr+" unPay="+unPay+" isPaysuccess="+isPaysuccess);
        // An unPay request wins over a pending payment success. The success flag is cleared here
        // so that onResume does not select tab 1 a second time.
        if ("true".equals(unPay)) {
            // 点击去支付
            mTabLayout.getTabAt(0).select();
            mViewPager.setCurrentItem(0);
        } else {
            if (isPaysuccess) {
                isPaysuccess = false;
                mTabLayout.getTabAt(1).select();
                mViewPager.setCurrentItem(1);
            }
        }
        freshRedDot();
    }

    /**
     * Each known NamePair title is checked on its own and picks a tab. "PaySuccess" also sets
     * isPaysuccess, so the next onResume selects tab 1 again and then clears the flag. "unPay" and
     * "RefreshDot" also reload the dots.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object object) {
        if (object != null && object instanceof NamePair) {
            String title = ((NamePair) object).getFirstName();
            Log.e(TAG, " 2222  orderFragment  onEvent   title=" + title);
            if ("ordertoPay".equals(title)) {
                // 去支付
                mTabLayout.getTabAt(0).select();
                mViewPager.setCurrentItem(0);
            }
            if ("PaySuccess".equals(title)) {
                // 支付成功
                isPaysuccess = true;
                mTabLayout.getTabAt(1).select();
                mViewPager.setCurrentItem(1);
            }
            // Sets isUnPayed so that onResume returns to tab 0 once, then refreshes the dots.
            if ("unPay".equals(title)) {
                isUnPayed = true;
                mTabLayout.getTabAt(0).select();
                mViewPager.setCurrentItem(0);
                freshRedDot();
            }
            if ("RefreshDot".equals(title)) {
                freshRedDot();
            }
            if ("UserEvaluateSuccess".equals(title)) {
                Log.e("MENG", "  orderFragment  UserEvaluateSuccess 评价完订单");
                // Tab 4 is selected after an evaluation and tab 5 after a cancellation.
                mTabLayout.getTabAt(4).select();
                mViewPager.setCurrentItem(4);
            }

            if("CancelOrderSuccess".equals(title)){
                Log.e(TAG,  " 3333 CancelOrderSuccess 取消订单   title="+title);
                mTabLayout.getTabAt(5).select();
                mViewPager.setCurrentItem(5);
            }
            // 删除 订单
            boolean deleteSuccess = "DeleteOrderSuccess".equals(title);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "  onResume isPaysuccess=" + isPaysuccess+" isUnPayed="+isUnPayed);
        // A pending payment success is handled before isUnPayed. Only one of the two flags is
        // consumed per resume, and the other stays set for the next one.
        if (isPaysuccess) {
            isPaysuccess = false;
            mTabLayout.getTabAt(1).select();
            mViewPager.setCurrentItem(1);
        } else {
            if (isUnPayed) {
                isUnPayed = false;
                mTabLayout.getTabAt(0).select();
                mViewPager.setCurrentItem(0);
            }
        }
        // Reloads the dot counts on every resume, after any tab change.
        freshRedDot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart also reloads the counts, so coming back to the fragment sends a request from
        // both onStart and onResume.
        freshRedDot();
    }

    /**
     * Only this constructor presets isPaysuccess; the no-argument constructor leaves it false.
     */
    public OrderFragment(boolean paysuccess) {
        isPaysuccess = paysuccess;
    }

    public OrderFragment() {

    }

    /**
     * Any RefreshEvent reloads the dot counts through freshRedDot.
     */
    @Subscribe
    public void onEvent(RefreshEvent refreshEvent) {
        freshRedDot();
    }

}
