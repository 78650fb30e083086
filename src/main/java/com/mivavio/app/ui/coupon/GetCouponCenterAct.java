/*
 * Lists the coupon groups the current user can claim, in a pull-to-refresh list that loads pageNum
 * rows at a time. Each row's claim icon requests its group. Pulling down, or calling refreshData,
 * clears coupons and fetches again; pulling up moves to the next page only when the last response
 * was full. Every fetch appends its rows to coupons, which the adapter reads directly. isLoading
 * stops fetches from overlapping, and a successful claim posts a refresh event and reloads the
 * list.
 */
package com.mivavio.app.ui.coupon;

import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.api.HttpApi;
import com.mivavio.app.event.NamePair;
import com.mivavio.app.manager.CityManager;
import com.mivavio.app.model.CityModel;
import com.mivavio.app.model.NurseModel;
import com.mivavio.app.model.UserModel;
import com.mivavio.app.response.BaseResponse;
import com.mivavio.app.response.CouponGroupListResponse;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.util.RegionUtils;
import com.luck.picture.lib.util.ToastUtils;
import com.mivavio.app.widget.LoadingDialog;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galtavia.core.http.OrangeResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class GetCouponCenterAct extends DDActivity {
    @Bind(R.id.PullToRefreshListView)
    PullToRefreshListView listView;

    @Bind(R.id.rl_no_coupon)
    RelativeLayout rl_no_coupon;

    public static String TAG = "AChilde";
    private MyAdapter adapter;
    private ILoadingLayout endLayout;
    /**
     * Set before a list fetch starts and cleared in the callback's onSuccess and onFinish. While
     * it is true, pull gestures and refreshData start no new fetch.
     */
    private boolean isLoading = false;

    /**
     * Created in commonInit with the pattern yyyy.MM.dd. getView uses it for fixed validity dates,
     * so it must exist before any row is drawn.
     */
    private SimpleDateFormat sdf1;

    private UserModel user;
    private NurseModel nurse;

    private String utype = "";

    private EventBus bus;

    /**
     * The adapter's backing list. Fetches append to it, and refreshes clear it first and call
     * notifyDataSetChanged so the list never shows rows that were removed.
     */
    private List<CouponGroupListResponse.DataBean> coupons = new ArrayList<CouponGroupListResponse.DataBean>();

    /**
     * False until a response arrives. It becomes true only when the last page returned at least
     * pageNum rows, and only then can a pull-up request the next page.
     */
    private boolean canLoadMore = false;


    /**
     * Zero-based page index. The request offset is page * pageNum, so page 2 with pageNum 20 sends
     * offset "40" and count "20".
     */
    private int page = 0;
    private int pageNum = 20;

    /**
     * Installs the adapter and enables pulling in both directions, with custom labels only on the
     * bottom loading layout (getLoadingLayoutProxy(false, true)). It then registers the refresh
     * listener and starts the first load through refreshData.
     */
    private void bindViewData() {

        adapter = new MyAdapter();
        listView.setAdapter(adapter);
        Log.e(TAG,"  bindViewData   adapter= "+adapter );
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        endLayout = listView.getLoadingLayoutProxy(false, true);

        endLayout.setPullLabel("正在上拉刷新...");
        endLayout.setRefreshingLabel("正在努力加载中...");
        endLayout.setReleaseLabel("放开以刷新");

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // page is raised before the request. onFinish lowers it again if that request
                // brings no result, so a failed pull-up does not skip a page.
                if (canLoadMore) {

                    if (!isLoading) {
                        page++;
                        isLoading = true;
                        getCouponList();
                    }
                } else {
                    ToastUtils.showToast(GetCouponCenterAct.this,
                            "没有更多数据可以加载");
                }

                Log.e(TAG,
                        "  listView.isRefreshing()="
                                + listView.isRefreshing());

                // Collapses the footer after one second in every case, including when no request
                // started because a load was running or no more data exists.
                listView.postDelayed(new Runnable() {
                    public void run() {
                        listView.onRefreshComplete();
                    }
                }, 1000);
            }

            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                Log.d(TAG,
                        " 22222 onPullDownToRefresh  isLoading="
                                + isLoading);

                if (!isLoading) {
                    // Clearing before the fetch keeps rows from being duplicated, since each
                    // response is appended. page goes back to 0 so the offset starts at the first
                    // row.
                    if (coupons != null && coupons.size() > 0) {
                        coupons.clear();
                        adapter.notifyDataSetChanged();
                    }
                    isLoading = true;
                    page = 0;
                    getCouponList();
                }
            }
        });
        refreshData();
    }

    /**
     * Returns true only when endTime, in epoch milliseconds, is in the future and less than three
     * days away. 3 * 24 * 3600 * 1000 is 259,200,000, which fits in an int before widening to
     * long. An end 2 days ahead differs by 172,800,000, so it gives true; an end already past
     * gives false.
     */
    private boolean checkIsEnding(long endTime) {
        long times = 3 * 24 * 3600 * 1000;
        long current = System.currentTimeMillis();

        Log.e(TAG,
                " checkIsEnding  limit=" + times);

        if (endTime > current && (endTime - current) < times) {
            return true;
        } else {
            return false;
        }
    }


    private void commonInit() {
        bus = EventBus.getDefault();

        sdf1 = new SimpleDateFormat("yyyy.MM.dd");
    }

    /**
     * Requests one page of coupon groups for the current user and city, sending the uid, user
     * type, offset page * pageNum, count pageNum and area. A LoadingDialog shows until a callback
     * dismisses it. Callers set isLoading and page beforehand, and the callbacks reset isLoading.
     */
    private void getCouponList() {
        String uid = HttpApi.getCurrentUserId();
        int utypeInt = HttpApi.getCurrentUserType();

        String utype = "" + utypeInt;

        CityModel city = CityManager.getInstance().getCity();
        // Area is "province,city" for the selected city, or stays empty when none is selected.
        String area = "";
        if (city != null) {
            area = city.getProvinceName()
                    + "," + city.getCityName();

        }
        Log.e(TAG," area=" + area+" city ="+city);

        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        ApiManager2.getInstance().getApiService()
                .getCouponGroupList(new OrangeResponse<CouponGroupListResponse>() {
                    // Set for each request when onSuccess receives a non-null result. onFinish
                    // reads it to decide whether to undo a page increment.
                    private boolean loaded = false;

                    public void onSuccess(CouponGroupListResponse result)
                            throws NoSuchFieldException, IllegalAccessException {
                        super.onSuccess(result);

                        // Finishes the pull animation and clears isLoading as soon as data
                        // arrives. onFinish repeats both, so a failed request also releases the
                        // guard.
                        listView.onRefreshComplete();
                        isLoading = false;
                        loadingDialog.dismiss();
                        if (result != null) {
                            loaded = true;

                            Log.e(TAG, "response list = " + result.getData());

                            // Each response page is appended to the rows already shown.
                            List<CouponGroupListResponse.DataBean> pageData = result.getData();
                            coupons.addAll(pageData);

                            Log.e(TAG," coupons =" +coupons.toString());

                            // A short page marks the end. With pageNum 20, a page of 13 rows sets
                            // canLoadMore to false, while exactly 20 rows allows another pull-up
                            // even if the next page turns out to be empty.
                            if (pageData.size() < pageNum) {
                                canLoadMore = false;
                            } else {
                                canLoadMore = true;
                            }
                            adapter.notifyDataSetChanged();
                        }
                        // The empty-state view follows the adapter count, so it also shows when
                        // the result was null and no rows had been loaded before.
                        if (adapter.getCount() > 0) {
                            rl_no_coupon.setVisibility(View.GONE);

                        } else {
                            rl_no_coupon.setVisibility(View.VISIBLE);
                        }


                    }

                    @Override
                    public void onFailure(int statusCode, Throwable error, JSONObject obj) {
                        super.onFailure(statusCode, error, obj);
                        Log.d(TAG, " getCouponGroup onFailure" + String.valueOf(obj));

                    }

                    public void onFinish() {
                        super.onFinish();
                        // Undoes a pull-up's page++ when no result arrived, so the next pull-up
                        // asks for the same offset again. Page 0 is never decremented.
                        if (!loaded && page > 0) {
                            page--;
                        }
                        loadingDialog.dismiss();
                        listView.onRefreshComplete();
                        isLoading = false;

                        Log.d(TAG, " getCouponGroup onFinish");
                    }

                }, uid, "" + utype, "" + (page * pageNum),
                        "" + pageNum,area);


    }

    /**
     * Starts a reload unless one is already running. It sets isLoading, clears the rows shown and
     * fetches using the current page value, which this method does not reset.
     */
    private void refreshData() {

        if (!isLoading) {
            isLoading = true;

            if (coupons != null && coupons.size() > 0) {
                coupons.clear();
                adapter.notifyDataSetChanged();
            }
            getCouponList();
        }
    }


    /**
     * Adapter over coupons. Item ids are the positions, and getView inflates a new
     * item_coupon_list row on every call instead of using convertView.
     */
    class MyAdapter extends BaseAdapter {

        public boolean hasStableIds() {
            return true;
        }

        public int getCount() {
            return coupons.size();
        }

        public Object getItem(int position) {
            return coupons.get(position);
        }

        public long getItemId(int position) {
            return (long) position;
        }

        public View getView(int position, View convertView,
                            ViewGroup parent) {
            View view;
            view = getLayoutInflater().inflate(
                    R.layout.item_coupon_list, parent, false);

            final CouponGroupListResponse.DataBean coupon = coupons.get(position);
            final ImageView iv_right_status = (ImageView) view
                    .findViewById(R.id.iv_right_status);

            final ImageView iv_get_coupon = (ImageView) view
                    .findViewById(R.id.iv_get_coupon);

            final ImageView iv_right_expired = (ImageView) view
                    .findViewById(R.id.iv_right_expired);

            AppCompatCheckBox cb_select = (AppCompatCheckBox) view
                    .findViewById(R.id.cb_select);
            // The selection checkbox in the row layout stays hidden in this list.
            cb_select.setVisibility(View.GONE);

            TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
            TextView tv_use_condition = (TextView) view
                    .findViewById(R.id.tv_use_condition);
            TextView tv_coupon_title = (TextView) view
                    .findViewById(R.id.tv_coupon_title);
            TextView tv_coupon_time = (TextView) view
                    .findViewById(R.id.tv_coupon_time);

            TextView tv_coupon_scope = (TextView) view
                    .findViewById(R.id.tv_coupon_scope);

            tv_money.setText(String.valueOf(coupon.getAmount()));

            // 0:全部, 10:护士上门, 20:家政, 11:家庭医生, 12:康复理疗, 15:护工服务, 50:养老服务
            Log.e(TAG, "  coupon.getServiceKind()" + coupon.getServiceKind());
            // Scope text per service kind: with a province code, the kind label is followed by the
            // formatted province name, and a non-zero city code replaces that name with the city
            // name. With no province code, only a fixed text for the kind is shown. Kinds not
            // handled below leave the scope text as inflated.
            if (coupon.getServiceKind() == 0) {
                Log.e(TAG,
                        "   coupon.getProvinceName()=" + coupon.getProvinceName());
                String des = "";
                if (coupon.getProvinceCode() != 0) {
                    des = "范围:全部类型," + RegionUtils.formatProvinceName(coupon.getProvinceName());
                    if (coupon.getCityCode() != 0) {
                        des = "范围:全部类型," + coupon.getCityName();
                    }

                } else {
                    des = "范围:全部类型";
                }
                // Removes any CRLF followed by eight tabs from the text before it is shown.
                tv_coupon_scope.setText(des
                        .replace("\r\n\t\t\t\t\t\t\t\t", ""));

            } else if (10 == coupon.getServiceKind()) {
                String des = "";
                if (coupon.getProvinceCode() != 0) {
                    des = "范围:护士上门," + RegionUtils.formatProvinceName(coupon.getProvinceName());
                    if (coupon.getCityCode() != 0) {
                        des = "范围:护士上门," + coupon.getCityName();
                    }

                } else {
                    des = "范围:护士上门类";
                }
                tv_coupon_scope.setText(des
                        .replace("\r\n\t\t\t\t\t\t\t\t", ""));

            } else if (20 == coupon.getServiceKind()) {
                String des = "";
                if (coupon.getProvinceCode() != 0) {
                    des = "范围:家政," + RegionUtils.formatProvinceName(coupon.getProvinceName());
                    if (coupon.getCityCode() != 0) {
                        des = "范围:家政," + coupon.getCityName();
                    }

                } else {
                    des = "范围:家政类";
                }
                tv_coupon_scope.setText(des
                        .replace("\r\n\t\t\t\t\t\t\t\t", ""));
            } else if (11 == coupon.getServiceKind()) {
                String des = "";
                if (coupon.getProvinceCode() != 0) {
                    des = "范围:家庭医生," + RegionUtils.formatProvinceName(coupon.getProvinceName());
                    if (coupon.getCityCode() != 0) {
                        des = "范围:家庭医生," + coupon.getCityName();
                    }

                } else {
                    des = "范围:家庭医生类";
                }
                tv_coupon_scope.setText(des
                        .replace("\r\n\t\t\t\t\t\t\t\t", ""));
            } else if (12 == coupon.getServiceKind()) {
                String des = "";
                if (coupon.getProvinceCode() != 0) {
                    des = "范围:康复理疗," + RegionUtils.formatProvinceName(coupon.getProvinceName());
                    if (coupon.getCityCode() != 0) {
                        des = "范围:康复理疗," + coupon.getCityName();
                    }

                } else {
                    des = "范围:康复理疗类";
                }
                tv_coupon_scope.setText(des
                        .replace("\r\n\t\t\t\t\t\t\t\t", ""));
            } else if (15 == coupon.getServiceKind()) {
                String des = "";
                if (coupon.getProvinceCode() != 0) {
                    des = "范围:护工服务," + RegionUtils.formatProvinceName(coupon.getProvinceName());
                    if (coupon.getCityCode() != 0) {
                        des = "范围:护工服务," + coupon.getCityName();
                    }

                } else {
                    des = "范围:护工服务类";
                }
                tv_coupon_scope.setText(des
                        .replace("\r\n\t\t\t\t\t\t\t\t", ""));
            } else if (50 == coupon.getServiceKind()) {
                String des = "";
                if (coupon.getProvinceCode() != 0) {
                    des = "范围:养老服务," + RegionUtils.formatProvinceName(coupon.getProvinceName());
                    if (coupon.getCityCode() != 0) {
                        des = "范围:养老服务," + coupon.getCityName();
                    }

                } else {
                    des = "范围:养老服务类";
                }
                tv_coupon_scope.setText(des
                        .replace("\r\n\t\t\t\t\t\t\t\t", ""));
            }

            tv_coupon_title.setText(coupon.getName());

            // The use condition is built from getLowestLimit, so a limit of 100 gives 满100元可用.
            tv_use_condition.setText("满" + coupon.getLowestLimit()
                    + "元可用");

            // 优惠券有效期
            Log.e(TAG, " mode =" + coupon.getEffectiveMode()
                    + " starttime="
                    + coupon.getEffectiveStartTime());

            // Mode 1 shows a length in days. Any other mode shows the start and end
            // epoch-millisecond times formatted by sdf1 as yyyy.MM.dd-yyyy.MM.dd.
            if (1 == coupon.getEffectiveMode()) {
                tv_coupon_time.setText("期限:"
                        + coupon.getEffectiveDays() + "天");

            } else {
                String startTime = sdf1.format(new Date(coupon
                        .getEffectiveStartTime()));
                String endTime = sdf1.format(new Date(coupon
                        .getEffectiveEndTime()));
                Log.e(TAG,
                        "  startTime=" + startTime + "  endTime="
                                + endTime);
                tv_coupon_time.setText("期限:" + startTime + "-"
                        + endTime);

            }

            // The expired marker is hidden on every row in this list.
            iv_right_expired.setVisibility(View.GONE);

            // Statuses other than 2, 3 and 99 leave iv_right_status and iv_get_coupon as the
            // layout inflated them.
            int status = coupon.getGroupStatus();

            // 2:可领取, 3:已领完, 99:已领取
            switch (status) {
                case 2:
                    iv_right_status.setVisibility(View.GONE);
                    iv_get_coupon.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    iv_right_status.setVisibility(View.VISIBLE);
                    iv_get_coupon.setVisibility(View.GONE);
                    iv_right_status.setImageResource(R.drawable.ic_coupon_nothing);
                    iv_right_expired.setVisibility(View.GONE);

                    break;
                case 99:
                    iv_right_status.setVisibility(View.VISIBLE);
                    iv_get_coupon.setVisibility(View.GONE);
                    iv_right_status.setImageResource(R.drawable.ic_coupon_received);
                    iv_right_expired.setVisibility(View.GONE);

                    break;
            }

            // The row's coupon is stored as the view's tag and read back in the click handler,
            // which passes its id to takeCoupon.
            iv_get_coupon.setTag(coupon);
            iv_get_coupon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    CouponGroupListResponse.DataBean coupon2 = (CouponGroupListResponse.DataBean) v
                            .getTag();
                    takeCoupon(coupon2.getId());
                }
            });

            return view;
        }

    }

    /**
     * Claims coupon group groupId for the current user and area, sending a fixed "0" before the
     * group id. On a non-null result it shows the server message as a toast, posts a NamePair
     * named RefreshCoupon on the default EventBus and reloads this list. The loading dialog is
     * dismissed both in onSuccess and in onFinish.
     */
    private void takeCoupon(int groupId) {

        String uid = HttpApi.getCurrentUserId();
        int utypeInt = HttpApi.getCurrentUserType();

        CityModel city = CityManager.getInstance().getCity();
        String area = "";
        if (city != null) {
            area = city.getProvinceName()
                    + "," + city.getCityName();

        }
        Log.e(TAG, " area=" + area+" city ="+city);


        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        ApiManager2.getInstance().getApiService()
                .receiveCoupon(new OrangeResponse<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) throws NoSuchFieldException, IllegalAccessException {
                        super.onSuccess(result);
                        loadingDialog.dismiss();
                        if (result != null) {
                            Log.e("111"," response.getMessage()="+result.getMessage());
                            toast(result.getMessage());
                            NamePair pair = new NamePair();
                            pair.setFirstName("RefreshCoupon");
                            bus.post(pair);
                            // refreshData does nothing while a list fetch is running, and it
                            // reloads at the current page offset.
                            refreshData();

                        }
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        loadingDialog.dismiss();
                    }
                }, uid, "" + utypeInt, "0", "" + groupId,area);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before bindViewData, which starts the first fetch. Its rows are formatted with
        // sdf1, and claiming from them posts on bus.
        commonInit();

        bindViewData();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_get_coupon_center;
    }

}
