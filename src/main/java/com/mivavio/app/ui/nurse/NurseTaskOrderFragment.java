/*
 * Shows a paged, pull-to-refresh list of nearby orders for a nurse to take, limited to the city
 * chosen in CityManager. onCreated sets up the list and then starts two independent chains. In the
 * first, a nurse-info fetch leads to checkAuth, which may start a 30-second Timer whose task posts
 * to handler to reload the list. In the second, getCityList decides from the located city whether
 * service is open, then either loads the first batch or asks the user to pick a city. Every load
 * goes through getOrderList, which drops expired orders, removes duplicates by oid into data and
 * orderIds, and updates the empty hint; the shared isLoading flag keeps requests from overlapping.
 */
package com.mivavio.app.ui.nurse;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.location.BDLocation;
import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.api.HttpApi;
import com.mivavio.app.event.PaymentEvent;
import com.mivavio.app.manager.CityManager;
import com.mivavio.app.manager.LocationManager2;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.model.BasePersonModel;
import com.mivavio.app.model.CityModel;
import com.mivavio.app.model.NurseModel;
import com.mivavio.app.model.OrderModel;
import com.mivavio.app.response.CityListResponse;
import com.mivavio.app.response.NearOrderListResponse;
import com.mivavio.app.response.NurseInfoResponse;
import com.mivavio.app.ui.SelectCityAct;
import com.mivavio.app.ui.base.DDFragment;
import com.mivavio.app.ui.order.OrderDetailActivity;
import com.mivavio.app.util.DateUtils2;
import com.luck.picture.lib.util.ToastUtils;
import com.mivavio.app.widget.AuthDialog;
import android.support.v7.widget.DividerItemDecoration;
import com.mivavio.app.widget.EndLessOnScrollListener;
import com.mivavio.app.widget.LoadingDialog;
import com.mivavio.app.widget.WelcomeDialog;
import com.orange.baseui.ui.OrangeRecyclerAdapter;
import com.galtavia.core.http.OrangeResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class NurseTaskOrderFragment extends DDFragment implements SwipeRefreshLayout.OnRefreshListener, OrangeRecyclerAdapter.OnItemClickListener {
    private static final String TAG = "NurseTask";

    /**
     * Both the first delay and the repeat period of the auto-refresh timer, in milliseconds: 30 ×
     * 1000 = 30000.
     */
    public static final int AUTO_REFRESH_TIME = 30 * 1000;

    /**
     * Goes up by one after each non-empty batch. The request itself is sent with the adapter's
     * item count as its offset, not with this value.
     */
    private int page = 1;
    /**
     * Batch size sent with every order-list request.
     */
    private int pageNum = 30;
    private boolean isRefresh = true;
    /**
     * Set by checkAuth. onPause and onResume read it to decide whether the refresh timer is
     * running or should be restarted.
     */
    private boolean isAuthed = false;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.empty)
    TextView tvEmpty;

    private LinearLayoutManager manager;

    private NearOrderListAdapter adapter;
    /**
     * Backing list given to the adapter. Every reload clears it together with orderIds so the two
     * stay in step.
     */
    private List<OrderModel> data;
    /**
     * Stops order-list requests from overlapping. The callers that check it set it before a
     * request, and the response callbacks clear it.
     */
    private boolean isLoading = false;
    private int lastVisibleItem = 0;
    private boolean isBottom = false;
    /**
     * checkAuth builds a new Timer on each call, because a cancelled java.util.Timer cannot
     * schedule again.
     */
    private Timer timer;
    TimerTask timerTask;
    private NurseModel nurseModel;
    private NurseTakeOrderActivity mActivity;

    /**
     * Cities returned by getCityList. onRefresh and onLoadMore look here for the selected city
     * with status 3 before loading.
     */
    private List<CityModel> citys = new ArrayList<>();
    /**
     * Only ever set to true, by getCityList, when the located city matches a status-3 city. It
     * also gates both scheduling and cancelling the timer.
     */
    private boolean isOpenServiced = false;
    /**
     * Oids already in data, used to skip orders that reappear in later batches.
     */
    private List<String> orderIds = new ArrayList<>();
    /**
     * City name from the last Baidu location. It stays null when no location is known, and then
     * the service check cannot match.
     */
    private String cityName;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_user_order_panel_published;
    }

    /**
     * Runs on the looper of the thread that created the fragment, so the timer thread's empty
     * message becomes UI work here: clear the list, then request a fresh batch for the current
     * city. Unlike the other load paths, it neither checks nor sets isLoading.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            data.clear();
            if (orderIds != null && orderIds.size() > 0) {
                orderIds.clear();
            }
            adapter.notifyDataSetChanged();

            CityModel city = CityManager.getInstance().getCity();
            Log.e(TAG, "444444  city =" + city);
            if (city != null) {
                Log.d(TAG, "  handler  -- getOrderList    ");
                getOrderList(false, city.getProvinceName() + "," + city.getCityName());
            }
        }
    };

    @Override
    protected void onCreated(View view) {
        // The host must be a NurseTakeOrderActivity, because handleCity reports city changes back
        // through it.
        mActivity = (NurseTakeOrderActivity) getActivity();
        swipeRefreshLayout.setOnRefreshListener(this);
        data = new ArrayList<OrderModel>();
        adapter = new NearOrderListAdapter(getActivity());
        adapter.setOnItemClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), manager.getOrientation()));
        recyclerView.setAdapter(adapter);
        //先判断  今日首次登陆欢迎弹窗
        BasePersonModel currentUser = UserManager.getInstance().getCurrentUser();
        NurseModel nurseModel = (NurseModel) currentUser;
        Log.i("AChilde", "NurseTaskOrderFragment 's nurseModel.getLoginStatus : " + nurseModel.getLoginStatus());
        // Login status 1 goes through the welcome dialog, which fetches nurse info once the user
        // confirms. Any other status fetches it right away.
        if (nurseModel.getLoginStatus() == 1) {
            checkFirstIn();
        } else {
            //获取用户信息
            getNurseInfo(true);
        }
        // Loading more re-checks that the selected city is a status-3 entry in citys, so scrolling
        // before getCityList returns loads nothing.
        recyclerView.addOnScrollListener(new EndLessOnScrollListener(manager) {
            @Override
            public void onLoadMore(int current_page) {
                CityModel mCity = CityManager.getInstance().getCity();
                boolean isOpendedSevice = false;
                for (CityModel cityModel : citys) {
                    if (cityModel.getStatus() == 3 && mCity != null && cityModel.getCityName().equals(mCity.getCityName())) {
                        isOpendedSevice = true;
                    }
                }
                Log.e(TAG, "111111 city =" + mCity);

                if (mCity != null && isOpendedSevice) {
                    if (!isLoading) {
                        isLoading = true;
                        Log.d(TAG, "  onLoadMore -- getOrderList    ");
                        getOrderList(true, mCity.getProvinceName() + "," + mCity.getCityName());
                    }
                }
            }
        });

        // Starts the city chain separately from the nurse-info chain above, and the two requests
        // may finish in either order.
        checkIsServicedCity();
    }

    /**
     * 检查是否为 服务城市
     */
    private void checkIsServicedCity() {
        // Without a location fix, cityName keeps its earlier value.
        BDLocation lastBdLocation = LocationManager2.getDefaultInstance().getLastBdLocation();
        if (lastBdLocation != null) {
            cityName = lastBdLocation.getCity();
        }
        // The string "3" is passed as the isHot argument of the city-list request.
        getCityList("3");
    }

    private void checkFirstIn() {
        BasePersonModel currentUser = UserManager.getInstance().getCurrentUser();
        NurseModel nurseModel = (NurseModel) currentUser;
        int loginStatus = nurseModel.getLoginStatus();
        // Status 2 shows no dialog and fetches nothing.
        if (loginStatus == 2) {
            return;
        }
        final WelcomeDialog welcomeDialog = new WelcomeDialog(getActivity(), loginStatus);
        Log.i("AChilde", " UserMainActivity loginStatus is " + loginStatus);
        welcomeDialog.setCanceledOnTouchOutside(false);
        welcomeDialog.show();
        welcomeDialog.setOnDialogClickListener(new WelcomeDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                // Statuses 0 and 1 both refresh nurse info with data loading turned on, which
                // leads to checkAuth. Any other status only closes the dialog.
                switch (loginStatus) {
                    case 0:
                        welcomeDialog.dismiss();
                        getNurseInfo(true);
                        break;
                    case 1:
                        welcomeDialog.dismiss();
                        getNurseInfo(true);
                        break;
                    default:
                        welcomeDialog.dismiss();
                        break;
                }
            }
        });
    }

    private void firstGetData() {
        Log.e(TAG, "111 firstGetData   isLoading=" + isLoading);

        // Skips if a load is already running, and also skips silently when no city has been
        // selected yet.
        if (!isLoading) {
            CityModel city = CityManager.getInstance().getCity();
            if (city != null) {
                Log.d(TAG, "  firstGetData -- getOrderList    ");
                isLoading = true;
                getOrderList(false, city.getProvinceName() + "," + city.getCityName());
            }
        }
    }


    /**
     * 抢单  用户信息
     */
    private void getNurseInfo(final boolean isGetData) {
        BasePersonModel basePersonModel = UserManager.getInstance().getCurrentUser();
        final LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();
        // The user type, as a string, is the request's second argument.
        ApiManager2.getInstance().getApiService().getNurseInfo(
                new OrangeResponse<NurseInfoResponse>() {
                    @Override
                    public void onSuccess(NurseInfoResponse response) throws NoSuchFieldException, IllegalAccessException {
                        super.onSuccess(response);
                        loadingDialog.dismiss();
                        if (response != null) {
                            // The fresh model replaces the stored current user, so later reads of
                            // login and auth status see the server's values.
                            nurseModel = response.getNurseInfo();
                            Log.e("AChilde", "  getInfo () nurseModel=" + nurseModel.getLoginStatus());
                            UserManager.getInstance().setCurrentUser(nurseModel);
                            // With isGetData false, as from onResume before authentication, the
                            // info is only refreshed and no timer is started.
                            if (isGetData) {
                                checkAuth();
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Dismissing in onFinish as well covers outcomes where onSuccess does not
                        // run.
                        loadingDialog.dismiss();
                    }
                }, "" + basePersonModel.getType());
    }

    private void getOrderList(final boolean showLoading, String area) {
        Log.e(TAG, "  getOrderList  STATUS =" + UserManager.getInstance().getCurrentUser().getStatus() + "itemCount =" + adapter.getItemCount());
        // The spinner is turned on through a posted Runnable, so it takes effect on a later pass
        // of the message queue rather than inside this call.
        if (showLoading) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(true);
                }
            });
        }
        ApiManager2.getInstance().getApiService().getNearOrderList(
                new OrangeResponse<NearOrderListResponse>() {
                    @Override
                    public void onSuccess(NearOrderListResponse response) throws NoSuchFieldException, IllegalAccessException {
                        super.onSuccess(response);
                        isLoading = false;
                        if (response != null && response.getOrderList() != null) {
                            // getOrderList() is known to be non-null here.
                            Log.e(TAG, "过滤前 size=" + response.getOrderList().size());
                            // Removing at i and stepping i back keeps the next order from being
                            // skipped. For [expired A, B], A is removed at i = 0, i becomes -1,
                            // the loop raises it to 0, and B is then checked.
                            for (int i = 0; null != response.getOrderList() && i < response.getOrderList().size(); i++) {
                                OrderModel orderModel = response.getOrderList().get(i);
                                boolean isExpired = isExpired(orderModel);
                                if (isExpired) {
                                    response.getOrderList().remove(i);
                                    i--;
                                }
                            }
                            List<OrderModel> tmpData = response.getOrderList();
                            Log.e(TAG, " 过滤hou   tmpData size=" + tmpData.size());
                            // data is cleared only when page is 0 and the batch is non-empty, so
                            // an empty reply never wipes what is already shown.
                            if (page == 0 && tmpData.size() != 0) {
                                data.clear();
                                if (orderIds != null && orderIds.size() > 0) {
                                    orderIds.clear();
                                }
                            }
                            if (tmpData.size() != 0) {
                                page += 1;
                            }

                            Log.e(TAG, "  orderIds=" + orderIds);
                            //过滤重复的数据
                            for (OrderModel orderModel : tmpData) {
                                if (!orderIds.contains(orderModel.getOid())) {
                                    orderIds.add(orderModel.getOid());
                                    data.add(orderModel);
                                }
                            }
                            Log.e(TAG, " data.size()  =" + data.size());

                            adapter.setItems(data);
                            adapter.notifyDataSetChanged();
                        }
                        Log.e(TAG, "  获取数据后 itemCount =" + adapter.getItemCount());

                        // The empty hint follows the adapter count. It therefore also shows when
                        // the response or its list is null and nothing was loaded before.
                        if (adapter.getItemCount() <= 0) {
                            showEmpty(R.string.no_rob_order);
                        } else {
                            hideEmpty();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, throwable, errorResponse);
                        isLoading = false;
                        // On failure the hint is shown even while earlier items are still listed.
                        showEmpty(R.string.no_rob_order);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        swipeRefreshLayout.setRefreshing(false);
                        // Clearing isLoading here too releases the guard whichever callback ran.
                        isLoading = false;
                    }
                }, adapter.getItemCount(), "1", pageNum, area);
    }

    /**
     * 过期订单
     */
    protected boolean isExpired(OrderModel orderModel) {
        boolean result = false;
        try {
            Date today = new Date();
            // Today is formatted without a time and parsed back, so the reference point carries no
            // time of day. An order whose parsed time falls before it counts as expired.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            String todayStr = df.format(today);

            String temp = orderModel.getTime();
            Date date = DateUtils2.parseDate(temp);
            boolean tmp = date.before(DateUtils2.parseDate(todayStr));
            if (tmp) {
                Log.e(TAG, " 1111111  isExpired  date=" + date);
                result = true;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 改变服务城市
     *
     * @param requestCode
     * @param data
     */
    private void handleCity(int requestCode, Intent data) {
        Log.e(TAG, "handleCity resultCode=" + requestCode + "  data =" + data);

        // The first argument carries the result code from onActivityResult. This branch runs only
        // when the city picker returned RESULT_OK with data.
        if (requestCode == Activity.RESULT_OK && data != null) {
            CityModel city = (CityModel) data.getSerializableExtra("city");
            // The city is stored before onRefresh, because onRefresh reads it back from
            // CityManager.
            CityManager.getInstance().setCity(city);
            onRefresh();
            mActivity.onSelectedCity(city);
            Log.e(TAG, "handleCity resultCode=" + requestCode + " cName=" + city.getCityName());
        }
    }

    /**
     * #认证后,检查是否已认证,开启 每３０秒　刷新一次
     */
    private void checkAuth() {
        NurseModel nurseModel = (NurseModel) UserManager.getInstance().getCurrentUser();
        // The check passes only when each of the four auth fields is neither "1" nor "3".
        // Otherwise the auth dialog is shown and no timer starts.
        if (!"1".equals(nurseModel.getAuthHeadImg()) && !"3".equals(nurseModel.getAuthHeadImg()) &&
                !"1".equals(nurseModel.getAuthRealName()) && !"3".equals(nurseModel.getAuthRealName()) &&
                !"1".equals(nurseModel.getAuthIdcard()) && !"3".equals(nurseModel.getAuthIdcard()) &&
                !"1".equals(nurseModel.getAuthQualification()) && !"3".equals(nurseModel.getAuthQualification())) {
            isAuthed = true;

            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask.run executes on the timer's own thread, so it only posts to
                    // handler instead of touching views.
                    handler.sendEmptyMessage(0);
                }
            };
            CityModel city = CityManager.getInstance().getCity();
            if (city != null) {
                // The timer is scheduled only when a city is selected and the located city is
                // serviced. onPause cancels under the same condition.
                if (isOpenServiced) {
                    timer.schedule(timerTask, AUTO_REFRESH_TIME, AUTO_REFRESH_TIME);
                }
            }
        } else {
            isAuthed = false;
            //认证信息提示 dialog
            showAuthDialog();
        }
    }

    /**
     * ＃认证信息提示 dialog
     */
    private void showAuthDialog() {
        AuthDialog dialog = new AuthDialog(getActivity());
        dialog.setTitle("为加强服务人员的身份认证信息,需要提交您本人正面头像和身份证信息进行审核，并进行职业资格认证");
        dialog.setContent("身份认证和执业资格认证不通过将影响到接单");
        dialog.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 19 is the request code that showNoServiceCityDialog uses when it opens the city picker.
        if (requestCode == 19) {
            handleCity(resultCode, data);
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        List<OrderModel> data = adapter.getItems();
        // position indexes the adapter's items, not this fragment's data field.
        OrderModel order = data.get(position);
        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
        intent.putExtra("order_model", order);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume   isAuthed=" + isAuthed);
        // Refreshes nurse info. After onPause cancels the timer, it starts again through the
        // checkAuth call that this makes when the nurse was already authenticated.
        getNurseInfo(isAuthed);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause   isAuthed=" + isAuthed);
        // Cancels only under the conditions in which checkAuth would have scheduled:
        // authenticated, a city selected, and service open.
        if (isAuthed) {
            CityModel city = CityManager.getInstance().getCity();
            if (city != null && isOpenServiced) {
                timerTask.cancel();
                timer.cancel();
            }
        }
    }


    @Override
    public void onRefresh() {
        BasePersonModel user = UserManager.getInstance().getCurrentUser();
        Log.e(TAG, "111 护士抢单 Fra  onRefresh    isLoading=" + isLoading);
        // A refresh while a load is running only shows a toast and leaves the swipe spinner as it
        // is.
        if (!isLoading) {
            CityModel city = CityManager.getInstance().getCity();
            Log.e(TAG, "2222 护士抢单 Fra   city =" + city);
            boolean isOpendedSevice = false;
            for (CityModel cityModel : citys) {
                if (cityModel.getStatus() == 3 && city != null && cityModel.getCityName().equals(city.getCityName())) {
                    isOpendedSevice = true;
                }
            }
            Log.e(TAG, "333  护士抢单 Fra   city =" + city + " isOpendedSevice=" + isOpendedSevice);

            // Reloading needs the selected city to be listed with status 3. Otherwise a toast
            // appears and the spinner stops, but only if a swipe started it.
            if (city != null && isOpendedSevice) {
                data.clear();
                if (orderIds != null && orderIds.size() > 0) {
                    orderIds.clear();
                }
                adapter.notifyDataSetChanged();
                isLoading = true;
                getOrderList(true, city.getProvinceName() + "," + city.getCityName());
                Log.d(TAG, "  onRefresh  -- area =    " + city.getProvinceName() + "," + city.getCityName());
            } else {
                isLoading = false;
                if (swipeRefreshLayout.isRefreshing()) {
                    ToastUtils.showToast(getActivity(), "请先选择已开通服务的城市");
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        } else {
            ToastUtils.showToast(getActivity(), "正在加载数据 请稍候");
        }
    }

    /**
     * Takes a string resource id for the hint text.
     */
    public void showEmpty(int id) {
        tvEmpty.setText(id);
        tvEmpty.setVisibility(View.VISIBLE);
    }


    public void hideEmpty() {
        tvEmpty.setVisibility(View.GONE);
    }


    @Subscribe
    public void onEvent(PaymentEvent event) {
        if (!isLoading) {
            data.clear();
            if (orderIds != null && orderIds.size() > 0) {
                orderIds.clear();
            }
            adapter.notifyDataSetChanged();

            CityModel city = CityManager.getInstance().getCity();
            if (city != null) {
                isLoading = true;
                Log.d(TAG, " onEvent  firstGetData -- getOrderList    ");
                getOrderList(true, city.getProvinceName() + "," + city.getCityName());
            }
        }

    }

    /**
     * 城市信息
     *
     */
    public void getCityList(String isHot) {
        String userId = HttpApi.getCurrentUserId();
        int userType = HttpApi.getCurrentUserType();
        final LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();
        ApiManager2.getInstance().getApiService().getCityList(
                new OrangeResponse<CityListResponse>() {
                    @Override
                    public void onSuccess(CityListResponse response) throws NoSuchFieldException, IllegalAccessException {
                        super.onSuccess(response);
                        loadingDialog.dismiss();
                        if (response != null) {
                            Log.e(TAG, "  cityName=" + cityName);

                            // The fetched list replaces citys entirely. It feeds this check and
                            // the later checks in onRefresh and onLoadMore.
                            citys = response.getCityList();
                            //遍历 城市开通信息
                            for (CityModel cityModel : citys) {
                                Log.e(TAG, "  cityName=" + cityName + "  cName=" + cityModel.getCityName());

                                // A city counts as serviced only when its status is 3 and its name
                                // equals cityName, so a null cityName never matches.
                                if (cityModel != null && cityModel.getStatus() == 3) {
                                    if (cityModel.getCityName().equals(cityName)) {
                                        //所在 城市 开通了服务
                                        isOpenServiced = true;
                                    }
                                }
                            }
                            Log.d(TAG, "  检查是否 开启服务    isOpenServiced= " + isOpenServiced);

                            // If the city is serviced, the first batch is loaded; if not, the user
                            // is asked to pick a city.
                            if (isOpenServiced) {
                                //第一次加载数据
                                firstGetData();
                            } else {
                                //提示选择开通服务的 城市
                                //弹出信息 跳转到 选择城市 页面
                                showNoServiceCityDialog();
                            }
                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        loadingDialog.dismiss();
                    }
                }, userId, userType, isHot);
    }

    /**
     * 该城市 未开通服务 弹窗
     */
    private void showNoServiceCityDialog() {
        // The dialog's only action opens SelectCityAct for a result, and onActivityResult passes
        // the chosen city to handleCity.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_no_service_city, null, false);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        //创建MaterialDialog.Builder
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.customView(view, false);//自定义View
        //创建MaterialDialog
        final MaterialDialog dialog = builder.build();
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到 选择服务城市
                Intent cityIntent = new Intent(getActivity(), SelectCityAct.class);
                // Request code 19 must match the check in onActivityResult.
                startActivityForResult(cityIntent, 19);
                dialog.dismiss();
            }
        });
        dialog.show();//显示MaterialDialog

    }


}
