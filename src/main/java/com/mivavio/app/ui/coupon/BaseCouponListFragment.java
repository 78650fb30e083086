/*
 * Shows a paged, pull-to-refresh list of the current user's coupons for one status code and draws
 * each coupon as a card with its amount, scope, validity period and badges. onCreated builds the
 * adapter and the pull listeners. Pulling down empties the list and reloads from page 0. Pulling
 * up moves to the next page and appends it. getCouponList sends the request, and its callback
 * appends results, sets whether more pages exist and toggles the empty placeholder. The isLoading
 * flag blocks overlapping requests, and pageAdvanced lets a request that does not succeed undo its
 * page increment.
 */
package com.mivavio.app.ui.coupon;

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
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.model.CouponDetailModel;
import com.mivavio.app.model.NurseModel;
import com.mivavio.app.model.UserModel;
import com.mivavio.app.response.CouponGroupDetailResponse;
import com.mivavio.app.ui.base.DDFragment;
import com.mivavio.app.util.RegionUtils;
import com.luck.picture.lib.util.ToastUtils;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.orange.baseui.ui.OrangeFragment;
import com.galtavia.core.http.OrangeResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BaseCouponListFragment extends DDFragment {
    @Bind(R.id.PullToRefreshListView)
    PullToRefreshListView listView;
    @Bind(R.id.rl_no_coupon)
    RelativeLayout rl_no_coupon;
    private ILoadingLayout endLayout;
    private MyAdapter adapter;
    private UserModel user;
    private NurseModel nurse;

    private SimpleDateFormat sdf;
    private SimpleDateFormat sdf1;
    /**
     * Zero-based page index; the request offset is page * pageNum, so page 2 asks for items
     * starting at 40.
     */
    private int page = 0;
    private int pageNum = 20;
    /**
     * Set by the last response: true only when it returned a full page of pageNum items, which
     * enables the pull-up load.
     */
    private boolean canLoadMore = false;
    private boolean isRefresh = true;
    /**
     * True from the moment a pull starts a request until the callback's onSuccess or onFinish
     * clears it; both pull handlers check it so requests do not overlap.
     */
    private boolean isLoading = false;
    /**
     * Marks that page was incremented for the pending request; onSuccess clears it, and onFinish
     * rolls page back only if it is still set.
     */
    private boolean pageAdvanced = false;
    private String utype = "";
    /**
     * Backing list shared by the adapter and the request callback; each page is appended to it,
     * and a pull-down clears it first.
     */
    private List<CouponDetailModel> coupons = new ArrayList<CouponDetailModel>();

    //评价标识
    public String commentType = "0";
    //优惠卷状态（1:未使用  3:已使用  4:已过期）
    private String stat = "1";
    @Override
    protected int getLayoutResourceId() {
            return R.layout.fragment_base_coupon_list;
      }


    @Override
    protected void onCreated(View view) {
        // The listView field must already be bound when bindViewData runs, since it sets the
        // adapter and listeners on it immediately.
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        bindViewData();

    }



    private void bindViewData() {
        adapter = new MyAdapter();
        listView.setAdapter(adapter);
        sdf1 = new SimpleDateFormat("yyyy.MM.dd");
        // BOTH turns on pull-down (reload) and pull-up (next page); the proxy below changes only
        // the footer labels (start false, end true).
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        endLayout = listView.getLoadingLayoutProxy(false,true);
        endLayout.setPullLabel("正在上拉刷新...");
        endLayout.setRefreshingLabel("正在努力加载中...");
        endLayout.setReleaseLabel("放开以刷新");
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            // 加载下一页
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (canLoadMore) {
                    if(!isLoading){
                        // Increments page before the request so getCouponList computes the next
                        // offset; onFinish undoes this if pageAdvanced is not cleared.
                        page++;
                        pageAdvanced = true;
                        isLoading = true;
                        getCouponList(stat);
                    }
                } else {
                    ToastUtils.showToast(getActivity(), "没有更多数据可以加载");
                }

                Log.e(TAG, "  listView.isRefreshing()=" + listView.isRefreshing());
                // Ends the footer's refreshing state after one second. Without this it would keep
                // spinning when no request is sent, because canLoadMore is false or a load is
                // already running.
                listView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        listView.onRefreshComplete();
                    }
                },1000);
            }


            // 从第一页重新加载
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                if(!isLoading){
                    // Clearing before the request means page 0's results are appended to an empty
                    // list instead of being added after the old rows.
                    if (coupons != null && coupons.size() > 0) {
                        coupons.clear();
                        adapter.notifyDataSetChanged();
                    }
                    page = 0;
                    isLoading = true;
                    getCouponList(stat);
                }
            }
        });

    }
    /**
     * True only when the end time is still in the future and less than 3 days (259,200,000 ms)
     * away. For example, an end 2 days from now gives true, and an end already passed gives false.
     */
    private boolean checkIsEnding(long couponEndTime){
        long nowTime = System.currentTimeMillis();
        if(couponEndTime>nowTime && couponEndTime-nowTime<3*24*60*60*1000){
            return true;
        }
        return false;
    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reduces to a null check: returns the list size, or 0 when coupons is null.
            if (coupons != null && (coupons == null || coupons.size() != 0)) {
                return coupons.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return coupons.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored, so no view state
            // carries over from another position.
            View v = getActivity().getLayoutInflater().inflate(R.layout.item_coupon_list, parent, false);

            AppCompatCheckBox cb_select = (AppCompatCheckBox) v.findViewById(R.id.cb_select);
            cb_select.setVisibility(View.GONE);
            TextView tv_money = (TextView) v.findViewById(R.id.tv_money);
            TextView tv_use_condition = (TextView) v.findViewById(R.id.tv_use_condition);
            TextView tv_coupon_title = (TextView) v.findViewById(R.id.tv_coupon_title);
            TextView tv_coupon_time = (TextView) v.findViewById(R.id.tv_coupon_time);
            TextView tv_coupon_scope = (TextView) v.findViewById(R.id.tv_coupon_scope);
            ImageView iv_right_expired = (ImageView) v.findViewById(R.id.iv_right_expired);
            ImageView iv_right_status = (ImageView) v.findViewById(R.id.iv_right_status);
            RelativeLayout rl_icon_left = (RelativeLayout) v.findViewById(R.id.rl_icon_left);
            ImageView iv_right_new_taken = (ImageView) v.findViewById(R.id.iv_right_new_taken);

            tv_money.setText(String.valueOf(coupons.get(position).getAmount()));

            Log.e(OrangeFragment.TAG, "优惠券中心的类型   coupon.getServiceKind() =" + coupons.get(position).getServiceKind());
            // The service kind picks the scope label. A nonzero province code adds the formatted
            // province name, and a nonzero city code then replaces it with the city name. For
            // example, kind 20 with both codes set ends as "范围:家政," plus the city name. Kinds not
            // listed here leave the layout's default text.
            if (coupons.get(position).getServiceKind() == 0) {
                tv_coupon_scope.setText("范围:全部类型");//不区分服务
                if (coupons.get(position).getProvinceCode() != 0) {
                    tv_coupon_scope.setText("范围:全部类型," + RegionUtils.formatProvinceName(coupons.get(position).getProvinceName()));//区分省份
                    if (coupons.get(position).getCityCode() != 0) {
                        tv_coupon_scope.setText("范围:全部类型," + coupons.get(position).getCityName());// 区分市级
                    }
                }
            } else if (10 == coupons.get(position).getServiceKind()) {
                tv_coupon_scope.setText("范围:护士上门类");
                if (coupons.get(position).getProvinceCode() != 0) {
                    tv_coupon_scope.setText("范围:护士上门," + RegionUtils.formatProvinceName(coupons.get(position).getProvinceName()));
                    if (coupons.get(position).getCityCode() != 0) {
                        tv_coupon_scope.setText("范围:护士上门," + coupons.get(position).getCityName());
                    }
                }
            } else if (20 == coupons.get(position).getServiceKind()) {
                tv_coupon_scope.setText("范围:家政类");
                if (coupons.get(position).getProvinceCode() != 0) {
                    tv_coupon_scope.setText("范围:家政," + RegionUtils.formatProvinceName(coupons.get(position).getProvinceName()));
                    if (coupons.get(position).getCityCode() != 0) {
                        tv_coupon_scope.setText("范围:家政," + coupons.get(position).getCityName());
                    }
                }
            } else if (11 == coupons.get(position).getServiceKind()) {
                tv_coupon_scope.setText("范围:家庭医生类");
                if (coupons.get(position).getProvinceCode() != 0) {
                    tv_coupon_scope.setText("范围:家庭医生," + RegionUtils.formatProvinceName(coupons.get(position).getProvinceName()));
                    if (coupons.get(position).getCityCode() != 0) {
                        tv_coupon_scope.setText("范围:家庭医生," + coupons.get(position).getCityName());
                    }
                }
            } else if (12 == coupons.get(position).getServiceKind()) {
                tv_coupon_scope.setText("范围:康复理疗类");
                if (coupons.get(position).getProvinceCode() != 0) {
                    tv_coupon_scope.setText("范围:康复理疗," + RegionUtils.formatProvinceName(coupons.get(position).getProvinceName()));
                    if (coupons.get(position).getCityCode() != 0) {
                        tv_coupon_scope.setText("范围:康复理疗," + coupons.get(position).getCityName());
                    }
                }
            } else if (15 == coupons.get(position).getServiceKind()) {
                tv_coupon_scope.setText("范围:护工服务类");
                if (coupons.get(position).getProvinceCode() != 0) {
                    tv_coupon_scope.setText("范围:护工服务," + RegionUtils.formatProvinceName(coupons.get(position).getProvinceName()));
                    if (coupons.get(position).getCityCode() != 0) {
                        tv_coupon_scope.setText("范围:护工服务," + coupons.get(position).getCityName());
                    }
                }
            } else if (50 == coupons.get(position).getServiceKind()) {
                tv_coupon_scope.setText("范围:养老服务类");
                if (coupons.get(position).getProvinceCode() != 0) {
                    tv_coupon_scope.setText("范围:养老服务," + RegionUtils.formatProvinceName(coupons.get(position).getProvinceName()));
                    if (coupons.get(position).getCityCode() != 0) {
                        tv_coupon_scope.setText("范围:养老服务," + coupons.get(position).getCityName());
                    }
                }
            }
            tv_coupon_title.setText(coupons.get(position).getName());
            tv_use_condition.setText("满" + coupons.get(position).getLowestLimit() + "元可用");

            // Time since the coupon was taken, compared below with one day (86,400,000 ms). A
            // coupon taken 5 hours ago gives 18,000,000, which is under the limit, so a status-1
            // coupon shows the new badge.
            long dTime = System.currentTimeMillis() - coupons.get(position).getTakenTime();
            long limit = 24 * 60 * 60 * 1000;
            Log.e(TAG, "11111  amount=" + coupons.get(position).getAmount() + "   dTime=" + dTime / 3600000 + " limit=" + limit);
            if (coupons.get(position).getStatus() == 1 && dTime < limit) {
                Log.e(TAG, "222222  amount=" + coupons.get(position).getAmount() + "   dTime=" + dTime / 3600000);
                iv_right_new_taken.setVisibility(View.VISIBLE);
                iv_right_new_taken.setImageResource(R.drawable.ic_new_taken);
            } else {
                Log.e(TAG, "3333333  amount=" + coupons.get(position).getAmount() + "   dTime=" + dTime / 3600000);
                iv_right_new_taken.setVisibility(View.GONE);
                iv_right_new_taken.setImageResource(0);
            }
            tv_coupon_time.setText("期限:" + sdf1.format(new Date(coupons.get(position).getEffectiveStartTime())) + "-" + sdf1.format(new Date(coupons.get(position).getEffectiveEndTime())));

            //即将过期
            if ((checkIsEnding(coupons.get(position).getEffectiveEndTime())) && coupons.get(position).getStatus() == 1) {
                iv_right_expired.setVisibility(View.VISIBLE);
            } else {
                iv_right_expired.setVisibility(View.GONE);
            }
            // The new-taken badge wins over the expiring-soon badge, so at most one of the two is
            // shown.
            if (iv_right_new_taken.getVisibility() == View.VISIBLE) {
                iv_right_expired.setVisibility(View.GONE);
            }
            // 左边背景图
            if ("1".equals(stat)) {
                rl_icon_left.setBackgroundResource(R.drawable.ic_coupon_orange_bg);
                iv_right_status.setVisibility(View.GONE);
            } else if ("3".equals(stat)) {
                rl_icon_left.setBackgroundResource(R.drawable.ic_coupon_grey_bg);
                iv_right_status.setVisibility(View.VISIBLE);//已使用
                iv_right_status.setImageResource(R.drawable.ic_coupon_used);
            } else if ("4".equals(stat)) {
                rl_icon_left.setBackgroundResource(R.drawable.ic_coupon_grey_bg);
                iv_right_status.setVisibility(View.VISIBLE);//已过期
                iv_right_status.setImageResource(R.drawable.ic_coupon_expired);
            }

            return v;
        }

    }

    /**
     * Stores status in stat first, so the adapter's card styling and later pulls use the same
     * filter. Offset and count are sent as strings: page 1 with pageNum 20 sends "20" and "20".
     */
    public void getCouponList(String status) {
        String uid = HttpApi.getCurrentUserId();

        stat = status;
        UserModel currentMember = (UserModel) UserManager.getInstance().getCurrentUser();
        // The user type is sent as its string form; getCurrentUser is cast to UserModel, so any
        // other type would fail here.
        String type = currentMember.getType() + "";
        ApiManager2.getInstance().getApiService().queryCouponList(new OrangeResponse<CouponGroupDetailResponse>() {
            @Override
            public void onSuccess(CouponGroupDetailResponse response) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(response);

                // Ends the pull indicator and frees isLoading. Clearing pageAdvanced keeps
                // onFinish from rolling back a page that loaded successfully.
                listView.onRefreshComplete();
                isLoading = false;
                pageAdvanced = false;
                // A null response leaves coupons and canLoadMore unchanged, but the empty
                // placeholder below is still updated from the current count.
                if (response != null) {
                    List<CouponDetailModel> list = response.getCouponList();

                    coupons.addAll(list);
                    // A short page means the end has been reached. A final page of exactly 20
                    // still sets canLoadMore true, so the next pull-up returns an empty list and
                    // sets it to false then.
                    if (list.size() < pageNum) {
                        canLoadMore = false;
                    } else {
                        canLoadMore = true;
                    }
                    adapter.notifyDataSetChanged();

                }
                // The placeholder shows only when the adapter has no rows, for example after a
                // pull-down clears the list and the reload returns nothing.
                if(adapter.getCount()>0){
                    rl_no_coupon.setVisibility(View.GONE);
                }else {
                    rl_no_coupon.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                listView.onRefreshComplete();
                isLoading = false;
                // Only a page-advancing request that did not reach onSuccess gets here with
                // pageAdvanced set; decrementing page makes the next pull-up retry the same
                // offset.
                if (pageAdvanced) {
                    page--;
                    pageAdvanced = false;
                }
            }
        }, uid, type, status, page * pageNum + "", pageNum + "");


    }




}
