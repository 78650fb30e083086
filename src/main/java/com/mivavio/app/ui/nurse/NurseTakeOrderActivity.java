/*
 * Shows the nurse's order-taking screen: a two-page ViewPager paired with a RadioGroup for the
 * order list and the help-request list, a selected-city label, an ad banner, and red dots for
 * account and order status. onCreate stores a default city, builds the tab host and the pager,
 * then starts the banner. Each onResume rechecks the account dot from the current user and reloads
 * the unfinished-order dot and the help-request count from the server. A picked city comes back
 * through onActivityResult, is saved in CityManager and refreshes both pages. Route requests
 * arrive through the two onRouteStartClick overloads and open RouteActivity.
 */
package com.mivavio.app.ui.nurse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.mivavio.app.R;
import com.mivavio.app.event.IntHolder;
import com.mivavio.app.event.NamePair;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.manager.CityManager;
import com.mivavio.app.manager.LocationManager2;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.model.CityModel;
import com.mivavio.app.model.NewOrderListInfo;
import com.mivavio.app.model.NurseModel;
import com.mivavio.app.model.OrderListInfo;
import com.mivavio.app.model.OrderModel;
import com.mivavio.app.model.SosModel;
import com.mivavio.app.response.OrderListInfosResponse;
import com.mivavio.app.response.SosListResponse;
import com.mivavio.app.ui.SelectCityAct;
import com.mivavio.app.ui.adv.AdBannerController;
import com.mivavio.app.ui.adv.AdWebActivity;
import com.mivavio.app.ui.base.BaseMainActivity;
import com.mivavio.app.ui.base.OnRouteStartClickListener;
import com.mivavio.app.ui.map.RouteActivity;
import com.mivavio.app.ui.map.SimpleLatLng;
import com.orange.baseui.ui.OrangeActivity;
import com.galtavia.core.http.OrangeResponse;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

//护士端--抢单页面
public class NurseTakeOrderActivity extends BaseMainActivity implements OnRouteStartClickListener,
        RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.tabLayout)
    RadioGroup mTabLayout;
    @Bind(R.id.tv_seek_help_count)
    TextView mSeekHelpCount;
    @Bind(R.id.ic_top_dot_left)
    ImageView ic_top_dot_left;
    @Bind(R.id.ic_top_dot_right)
    ImageView ic_top_dot_right;
    @Bind(R.id.tv_select_city)
    TextView tv_select_city;
    @Bind(R.id.iv_select_city)
    ImageView iv_select_city;
    @Bind(R.id.rl_insurance_tip)
    RelativeLayout rl_insurance_tip;
    /**
     * Created in initViewPager; handleCity reads pages 0 and 1 from it, so it must exist before a
     * city result arrives.
     */
    private NurseTaskOrderAdapter adapter;
    /**
     * Request code for SelectCityAct; onActivityResult sends only this code to handleCity.
     */
    public static final int REQUEST_SELECT_CITY = 19;
    private TabWidget mTabWidget;
    private FragmentTabHost tabHost;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_nurse_take_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initCityLocation runs before initViewPager, so CityManager already holds a city when the
        // adapter creates the two fragments.
        super.onCreate(savedInstanceState);
        initCityLocation();
        initeTabHost();
        initViewPager();


        //广告条
        AdBannerController adBannerController = AdBannerController.create(this, findViewById(R.id.v_ad), null,0);
        adBannerController.startAutoScroll();

        bindView();
    }

    private void bindView() {
        rl_insurance_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NurseTakeOrderActivity.this, AdWebActivity.class);
                intent.putExtra("url", "http://app.nursing-service.example/OrderReminder.html");
                intent.putExtra("title", "温馨提示");
                startActivity(intent);
            }
        });

    }


    /**
     * 刷新是否完成注册，或还差哪些资质认证
     */
    private void RefreshAccountDot() {
        // The cast assumes the current user is a NurseModel; any other user type throws
        // ClassCastException here.
        NurseModel nurseModel = (NurseModel) UserManager.getInstance().getCurrentUser();
        boolean isAuth = false;
        Log.e(TAG, "  checkAuth  111 HeadImg="+nurseModel.getAuthHeadImg());
        Log.e(TAG, "  checkAuth 2222  RealName="+nurseModel.getAuthRealName());
        Log.e(TAG, "  checkAuth  333 IdCard="+nurseModel.getAuthIdcard());
        Log.e(TAG, "  checkAuth  444 Qualify="+nurseModel.getAuthQualification());

        // The four checks run in order and stop at the first status equal to "1" or "3", which
        // shows the right dot. Only when all four hold other values, null included, is the dot
        // hidden and isAuth set; isAuth is only logged.
        if("1".equals(nurseModel.getAuthHeadImg()) || "3".equals(nurseModel.getAuthHeadImg())){
            ic_top_dot_right.setVisibility(View.VISIBLE);
        }else if("1".equals(nurseModel.getAuthRealName())|| "3".equals(nurseModel.getAuthRealName())){
            ic_top_dot_right.setVisibility(View.VISIBLE);
        }else if("1".equals(nurseModel.getAuthIdcard())|| "3".equals(nurseModel.getAuthIdcard())){
            ic_top_dot_right.setVisibility(View.VISIBLE);
        }else if("1".equals(nurseModel.getAuthQualification())|| "3".equals(nurseModel.getAuthQualification())){
            ic_top_dot_right.setVisibility(View.VISIBLE);
        }else {
            isAuth = true;
            ic_top_dot_right.setVisibility(View.GONE);
        }
        Log.e(TAG, " RefreshAccountDot isAuth= "+isAuth);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void selectCity() {
        super.selectCity();
        //选择城市
        Intent intent = new Intent(NurseTakeOrderActivity.this, SelectCityAct.class);
        // The chosen city comes back through onActivityResult with this request code.
        startActivityForResult(intent, REQUEST_SELECT_CITY);

    }

    @Override
    protected void showAccountInfo() {
        super.showAccountInfo();
        startActivity(new Intent(NurseTakeOrderActivity.this, NurseAccountActivity.class));
    }

    @Override
    protected void showOrderList() {
        super.showOrderList();
        //我和抢单页面没有交集，不需要进行任何处理
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, " onActivityResult requestCode= " + requestCode + " resultCode=" + resultCode + " data=" + data);
        // Every result reaches super first; only the city request is handled here.
        if (requestCode == REQUEST_SELECT_CITY) {
            handleCity(resultCode, data);
        }
    }


    private void handleCity(int resultCode, Intent data) {
        Log.e(TAG, " resultCode=" + resultCode);
        // A cancelled pick or a missing intent leaves the label and the stored city unchanged. The
        // "city" extra is read without a null check, so the picker must put a CityModel there.
        if (resultCode == Activity.RESULT_OK && data != null) {
            CityModel cityModel = (CityModel) data.getSerializableExtra("city");
            tv_select_city.setText(cityModel.getCityName());
            CityManager.getInstance().setCity(cityModel);//保存选择城市

            //城市变更时，抢单列表，还有sos列表，都应该刷新 (the lists shown are the pager's, not the hidden tab host's)
            NurseTaskOrderFragment orderFragment = (NurseTaskOrderFragment) adapter.getItem(0);
            NurseSosListFragment sosFragment = (NurseSosListFragment) adapter.getItem(1);
            Log.e(TAG, "handleCity    orderFragment=" + orderFragment + " sosFragment=" + sosFragment);
            // adapter.getItem returns the fragments the adapter keeps, which instantiateItem
            // replaces with the instances the pager actually shows.
            if (null != orderFragment) {
                Log.e(TAG, "handleCity    orderFragment.onRefresh()=");
                orderFragment.onRefresh();
            }
            if (null != sosFragment) {
                Log.e(TAG, "handleCity    sosFragment.onRefresh()");
                sosFragment.onRefresh();
            }
        }
    }


    private void initViewPager() {
        iv_select_city.setVisibility(View.VISIBLE);
        // The adapter builds both fragments at once; page 0 holds orders and page 1 help requests,
        // matching tab1 and tab2 in onCheckedChanged.
        adapter = new NurseTaskOrderAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // Pager and radio group listen to each other: a swipe checks the matching button and a tap
        // moves the pager. The echoed call targets the page or button that is already current, so
        // the loop stops.
        mViewPager.setOnPageChangeListener(this);
        mTabLayout.setOnCheckedChangeListener(this);//设置RadioButton点击事件
    }

    private void initeTabHost() {
        // Needs a FragmentTabHost with id android:id/tabhost and a container main_realTabcontent
        // in the layout; a null result from findViewById makes setup throw.
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), R.id.main_realTabcontent);
        mTabWidget = tabHost.getTabWidget();
        tabHost.addTab(tabHost.newTabSpec("takeOrder").setIndicator("抢单"), NurseTaskOrderFragment.class, null);
        tabHost.addTab(tabHost.newTabSpec("sos").setIndicator("紧急救助"), NurseSosListFragment.class, null);
        // Runs after both addTab calls, so each of the two indicators gets the selector
        // background.
        for (int i = 0; i < mTabWidget.getChildCount(); i++) {
            View view = mTabWidget.getChildAt(i);
            view.setBackgroundResource(R.drawable.nurse_tabwidget_selector);
        }

    }



    //选择城市后，主界面显示选择的城市，如果没选择，默认显示定位城市
    private void initCityLocation() {
        // Either branch stores a CityModel, so CityManager holds a city after onCreate; with a
        // location, the label and the stored city take the located province and city names.
        BDLocation bdLocation = LocationManager2.getDefaultInstance().getLastBdLocation();
        CityModel city = new CityModel();
        if (bdLocation != null) {
            tv_select_city.setText(bdLocation.getCity());
            city.setProvinceName(bdLocation.getProvince());
            city.setCityName(bdLocation.getCity());
            CityManager.getInstance().setCity(city);
        } else {//如果没定位到，默认是广西南宁
            tv_select_city.setText("南宁市");
            city.setProvinceName("广西壮族自治区");
            city.setCityName("南宁市");
            CityManager.getInstance().setCity(city);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids other than tab1 and tab2 are ignored.
        switch (checkedId) {
            case R.id.tab1:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tab2:
                mViewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Assumes the children of mTabLayout at indexes 0 and 1 are RadioButtons in page order;
        // any other child there fails the cast.
        RadioButton rb = (RadioButton) mTabLayout.getChildAt(position);
        rb.setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    protected void onResume() {
        // All three refreshes run on every return to the screen, including when SelectCityAct or
        // NurseAccountActivity closes.
        super.onResume();
        Log.e(TAG, " onResume  刷新是否资质认证的红点");
        RefreshAccountDot();
        freshOrdersRedDot();//刷新红点状态
        refreshSosNumber();//刷新sos数量
    }

    //由onResume调用
    //云护士主界面--显示我的页面左上角的订单未完成的红点
    private void freshOrdersRedDot() {
        getOrdersInfo("2");
    }

    private void getOrdersInfo(String type) {
        // The call is asynchronous. handlInfo runs only if the response, its info and its order
        // list are all non-null; otherwise the left dot keeps its current state.
        ApiManager2.getInstance().getApiService().getOrderListInfos(new OrangeResponse<OrderListInfosResponse>() {
            @Override
            public void onSuccess(OrderListInfosResponse value) throws NoSuchFieldException,
                    IllegalAccessException {
                super.onSuccess(value);
                if (null != value) {
                    NewOrderListInfo orderListInfo = value.getInfo();
                    if (null != orderListInfo) {
                        List<OrderListInfo> infos = orderListInfo.getOrderQtys();
                        Log.e(OrangeActivity.TAG, "333 getOrdersInfo  onSuccess  infos =" + infos);
                        if (null != infos) {
                            Log.e(OrangeActivity.TAG, "444  onSuccess--  infos=" + infos);
                            handlInfo(infos);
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

    public static void gotoRoute(Context context, String strLocation, String strEndAddress) {
        // strLocation must be "lat,lng": part 0 becomes the latitude and part 1 the longitude, so
        // "30.5,114.3" gives (30.5, 114.3). Fewer than two parts throws
        // ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
        String[] locations = strLocation.split(",");
        Bundle data = new Bundle();
        data.putSerializable("KEY_LOCATION", new SimpleLatLng(Double.valueOf(locations[0]), Double.valueOf(locations[1])));
        data.putString("geo", strLocation);
        data.putString("endAddress", strEndAddress);

        Intent intent = new Intent(context, RouteActivity.class);
        intent.putExtras(data);
        context.startActivity(intent);
    }

    public static void gotoSosRoute(Context context, String strLocation, String strEndAddress) {
        // Builds the same extras as gotoRoute, so RouteActivity receives help-request and order
        // destinations in one shape.
        String[] locations = strLocation.split(",");
        Bundle data = new Bundle();
        data.putSerializable("KEY_LOCATION", new SimpleLatLng(Double.valueOf(locations[0]), Double.valueOf(locations[1])));
        data.putString("geo", strLocation);
        data.putString("endAddress", strEndAddress);
        Intent intent = new Intent(context, RouteActivity.class);
        intent.putExtras(data);
        context.startActivity(intent);
    }

    /**
     * 当前城市未完成订单时，显示红点
     * 所有类型的订单，都查一下，找到otype=1的数据
     *
     * @param infos
     */
    private void handlInfo(List<OrderListInfo> infos) {
        // Only entries with otype 1 matter. One with working or notcomment above zero shows the
        // left dot and ends the loop; an otype 1 entry with both at zero hides it. When no entry
        // has otype 1, the dot keeps its previous visibility. For example, [otype 1 with working 0
        // and notcomment 0, then otype 1 with working 2] ends visible.
        for (OrderListInfo info : infos) {
            if (info.getOtype() == 1) {
                if (info.getWorking() > 0 || info.getNotcomment() > 0) {
                    ic_top_dot_left.setVisibility(View.VISIBLE);
                    break;//不必再查了，找到就OVER
                } else {
                    ic_top_dot_left.setVisibility(View.GONE);//没有未完成订单，就干掉红点
                }
            }
        }
    }

    @Override
    public void onRouteStartClick(OrderModel info) {
        //需要知道终点
        String strGeo = info.getGeo();
        String strAddress = info.getAddr();

        // The order's geo string must follow the "lat,lng" format that gotoRoute splits.
        gotoRoute(this, strGeo, strAddress);
    }

    @Override
    public void onRouteStartClick(SosModel info) {
        String strGeo = info.getGeo();
        String strAddress = info.getAddr();

        gotoSosRoute(this, strGeo, strAddress);
    }

    //被选中的城市
    public void onSelectedCity(CityModel cityModel) {
        // Only the label changes here; unlike handleCity, neither CityManager nor the lists are
        // updated.
        tv_select_city.setText(cityModel.getCityName());
    }


    /**
     * 重新刷新sos数量
     */
    private void refreshSosNumber(){
        // Appending an empty string turns the user's type value into a String for the request.
        String type = UserManager.getInstance().getCurrentUser().getType() + "";

        //为了能收到我们发出的sos小红点数量，也调用sos列表接口 获取一次接口，方法只有一个时间戳，需要调用方自己吧修改时间戳赋值到第一个参数。
        String postion = "";
        String area = "";
        int timestamp = 0;
        // The area defaults to the located province and city, or to Guangxi and Nanning when there
        // is no location; in that case the position stays empty.
        BDLocation location = LocationManager2.getDefaultInstance().getLastBdLocation();
        if (null!=location){
            area = location.getProvince() +","+ location.getCity();
            postion = location.getLatitude()+","+ location.getLongitude();
        } else {
            area = "广西壮族自治区,南宁市";
        }
        // A city in CityManager overrides the located area, so once onCreate has stored one, the
        // request uses the stored city, for example "广西壮族自治区,南宁市".
        CityModel city = CityManager.getInstance().getCity();
        if (null != city) {
            area = city.getProvinceName() + "," + city.getCityName();
        }

        Log.e(TAG, "  area=" + area);
        ApiManager2.getInstance().getApiService().getSosList(new OrangeResponse<SosListResponse>() {
            @Override
            public void onSuccess(SosListResponse value) throws NoSuchFieldException,
                    IllegalAccessException {
                super.onSuccess(value);
                // The badge shows the list size when it is above zero and hides at zero. A null
                // response or a failure also hides it, while a response with a null list leaves
                // the badge as it was.
                if (null != value) {
                    if (null != value.getSosList()) {
                        int count = value.getSosList().size();
                        Log.e(OrangeActivity.TAG, " onEvent  getSosList= count =" + count);
                        if (count > 0) {
                            mSeekHelpCount.setVisibility(View.VISIBLE);
                            mSeekHelpCount.setText(count + "");
                        } else {
                            mSeekHelpCount.setVisibility(View.GONE);
                        }
                    }
                }
                else {
                    mSeekHelpCount.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(int code, Throwable e, JSONObject errorResponse) {
                super.onFailure(code, e, errorResponse);
                mSeekHelpCount.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        },timestamp,20,type,postion,area);
    }

    /**
     * ThreadMode.MAIN delivers events on the main thread, which the view changes below need.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
        // A NamePair whose first name is "LogOut" closes this screen; the method does not return
        // there, so the IntHolder check still runs for the same event.
        if (event instanceof NamePair && "LogOut".equals(((NamePair) event).getFirstName())) {
            Log.e(TAG, " NurseTakeOrderAct  onEvent  event=  logout");
            finish();// 关闭主界面
        }
        // An IntHolder carries a help-request count and updates the badge by the same rule as
        // refreshSosNumber, so whichever result arrives last wins.
        if (event instanceof IntHolder) {//sos的数量
            int count = ((IntHolder) event).getValue();
            if (count > 0) {
                mSeekHelpCount.setVisibility(View.VISIBLE);
                mSeekHelpCount.setText(count + "");
            } else {
                mSeekHelpCount.setVisibility(View.GONE);
            }
        }

    }

}
