/*
 * Shows the user's coupons in a pull-to-refresh list and lets at most one be selected for an
 * order. onCreated sets up the adapter and pull handlers, then requests the first page. Each
 * response is appended to coupons and filtered by handleCoupons against validity dates, city,
 * order cost and service kind, using the order passed in through sethOrder or setnOrder. The page,
 * isLoading and canLoadMore fields coordinate paging between the pull callbacks and the request
 * callbacks. Checking a row goes through handleCoupon, which keeps a single-element selection,
 * unchecks every other tracked checkbox and reports the selection to the registered listener.
 */
package com.mivavio.app.ui.coupon;

import android.support.v7.widget.AppCompatCheckBox;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.api.HttpApi;
import com.mivavio.app.manager.CityManager;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.model.CouponDetailModel;
import com.mivavio.app.model.HouseKeepOrderModel;
import com.mivavio.app.model.NurseModel;
import com.mivavio.app.model.OrderModel;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择优惠券 fragment
 */
public class AvailableCouponFragment extends DDFragment {

    // 上拉刷新
    @Bind(R.id.PullToRefreshListView)
    PullToRefreshListView listView;
    /**
     * Empty-state view, shown when the list has no rows after a response has been filtered and
     * hidden otherwise.
     */
    @Bind(R.id.rl_no_coupon)
    RelativeLayout rl_no_coupon;

    private UserModel user;

    /**
     * Zero-based page index. The request offset is page * pageNum, so page 2 with pageNum 20 asks
     * for items starting at 40.
     */
    private int page = 0;
    /**
     * Page size. A response with fewer items than this clears canLoadMore, so no further page is
     * requested.
     */
    private int pageNum = 20;
    private ILoadingLayout endLayout;
    private MyAdapter adapter;
    private boolean isRefresh = true;
    /**
     * Prevents overlapping requests: a pull sets it before starting a request, and both onSuccess
     * and onFinish clear it.
     */
    private boolean isLoading = false;
    private String utype = "";
    private List<CouponDetailModel> coupons = new ArrayList<CouponDetailModel>();
    private SimpleDateFormat sdf;
    public String commentType = "0";
    /**
     * Status filter sent with every request. getCouponList stores its argument here, so later
     * pulls repeat the same status.
     */
    private String stat = "1";
    private HouseKeepOrderModel hOrder;
    private NurseModel nurse;
    private OrderModel nOrder;
    /**
     * Coupon to preselect, supplied by setCoupon. It is cleared once its row has been checked, so
     * later binds do not check it again.
     */
    private CouponDetailModel initCoupon;
    /**
     * Checkbox of the most recently created row for each coupon id. handleCoupon walks these to
     * uncheck every coupon but the chosen one, and a redraw of a coupon's row replaces its entry.
     */
    private HashMap<String, View> cbs = new HashMap<String, View>();
    /**
     * Receives the selection after every check change. It must be set before any row is checked,
     * including the check made by the setCoupon preselection during binding.
     */
    SelectedChangedListener onSelectedChangedListener;
    public interface SelectedChangedListener {
        void onSelectedChanged(List<CouponDetailModel> selected);
    }

    /**
     * Holds at most one coupon, because handleCoupon replaces element 0 instead of appending. The
     * same list instance is passed to the listener each time.
     */
    private List<CouponDetailModel> selectedCoupon = new ArrayList<>();
    /**
     * Set to "house" or "nurse" by the order setters. It chooses which order handleCoupons checks
     * coupons against.
     */
    private String FROM = "";


    @Override
    protected int getLayoutResourceId() {

        return R.layout.fragment_base_coupon_list;
    }


    @Override
    protected void onCreated(View view) {
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        bindViewData();
        // Loads the first page with status "1", which also becomes the stat that later pulls
        // reuse.
        getCouponList("1");

    }

    /**
     * Starts false, so pulling up before the first response only shows the no-more-data toast.
     */
    private boolean canLoadMore = false;
    private SimpleDateFormat sdf2;
    private SimpleDateFormat sdf1;

    private void bindViewData() {

        adapter = new MyAdapter();

        listView.setAdapter(adapter);

        // sdf2 formats times for the filter log lines. sdf1 formats the validity dates shown on
        // each row.
        sdf2 = new SimpleDateFormat("yyyy.MM.dd  HH:mm:ss ");
        sdf1 = new SimpleDateFormat("yyyy.MM.dd");


        // 设置下拉列表的模式 : 上拉和下拉
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // 上拉提示语
        endLayout = listView.getLoadingLayoutProxy(false, true);
        endLayout.setPullLabel("正在上拉刷新...");
        endLayout.setRefreshingLabel("正在努力加载中...");
        endLayout.setReleaseLabel("放开以刷新");

        // 设置下拉刷新事件
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            // 上拉刷新 --- 加载更多
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Pull up loads the next page. page is advanced before the request so the offset
                // moves on by pageNum, and onFinish steps it back if the request did not succeed.
                if (canLoadMore) {
                    if (!isLoading) {
                        page++;
                        isLoading = true;
                        getCouponList(stat);
                    }
                } else {
                    ToastUtils.showToast(getActivity(), "没有更多数据可以加载");
                }

                // 刷新完毕
                listView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Posted after one second in both branches, so the pull indicator closes
                        // even when no request was started.
                        listView.onRefreshComplete();
                    }
                }, 1000);
            }

            // 下拉刷新
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                // A pull down during a running request is ignored and the list stays as it is.
                if (!isLoading) {

                    // 清空
                    if (coupons != null && coupons.size() > 0) {
                        // Clearing before the request makes the refreshed first page replace the
                        // list instead of extending it. Notifying right away keeps the adapter
                        // from showing rows that are gone.
                        coupons.clear();
                        adapter.notifyDataSetChanged();
                    }

                    // reset page
                    page = 0;
                    // With page reset to 0, the request asks from offset 0.
                    isLoading = true;
                    getCouponList(stat);
                }

            }
        });

    }


    /**
     * 优惠券列表 adapter
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns 0 when coupons is null or empty, otherwise its size.
            return coupons == null || (coupons != null && coupons.size() == 0) ? 0 : coupons.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is ignored. Each row therefore
            // gets its own checkbox and listener, which are then registered in cbs.
            final View itemView = getActivity().getLayoutInflater().inflate(R.layout.item_coupon_list, parent, false);
            CouponDetailModel model = coupons.get(position);

            final CheckBox cb_select = (AppCompatCheckBox) itemView.findViewById(R.id.cb_select);
            cb_select.setVisibility(View.VISIBLE);
            // Registers this row's checkbox under the coupon id, replacing any earlier row for the
            // same coupon.
            cbs.put(model.getId(), cb_select);

            TextView tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            TextView tv_use_condition = (TextView) itemView.findViewById(R.id.tv_use_condition);
            TextView tv_coupon_title = (TextView) itemView.findViewById(R.id.tv_coupon_title);
            TextView tv_coupon_time = (TextView) itemView.findViewById(R.id.tv_coupon_time);
            TextView tv_coupon_scope = (TextView) itemView.findViewById(R.id.tv_coupon_scope);
            final ImageView iv_right_expired = (ImageView) itemView.findViewById(R.id.iv_right_expired);
            // 右侧快到期 or new
            ImageView iv_right_new_taken = (ImageView) itemView.findViewById(R.id.iv_right_new_taken);

            tv_money.setText(String.valueOf(model.getAmount()));
            // 优惠券范围
            handleCouponScope(tv_coupon_scope, model);
            tv_coupon_title.setText(model.getName());
            tv_use_condition.setText("满" + model.getLowestLimit() + "元可用");

            // 领取时间
            long takenTime = model.getTakenTime();
            long currentTime = System.currentTimeMillis();
            // Time since the coupon was taken, in milliseconds. The NEW badge needs status 1 and
            // an age under 86,400,000 ms (24 hours), so a coupon taken 23 hours ago shows it and
            // one taken 25 hours ago does not.
            long takenDelt = currentTime - takenTime;

            // NEW 标识
            if (model.getStatus() == 1 && takenDelt < 24 * 60 * 60 * 1000) {
                iv_right_new_taken.setVisibility(View.VISIBLE);
                iv_right_new_taken.setImageResource(R.drawable.ic_new_taken);
            } else {
                iv_right_new_taken.setVisibility(View.GONE);
                // Resource 0 clears the drawable, so the view shows no image.
                iv_right_new_taken.setImageResource(0);
            }

            // Shows the validity window as start date and end date in yyyy.MM.dd form, joined by a
            // dash.
            tv_coupon_time.setText("期限:" + sdf1.format(new Date(model.getEffectiveStartTime())) + "-" + sdf1.format(new Date(model.getEffectiveEndTime())));

            // 优惠券到期标识
            if (checkIsEnding(model.getEffectiveEndTime())) {
                iv_right_expired.setImageResource(R.drawable.ic_pre_expire);
                iv_right_expired.setVisibility(View.VISIBLE);
            } else {
                iv_right_expired.setVisibility(View.GONE);
            }


            // NEW覆盖快到期
            if (iv_right_new_taken.getVisibility() == View.VISIBLE) {
                // When both badges apply, NEW takes precedence and the expiring badge is hidden.
                iv_right_expired.setVisibility(View.GONE);
            }
            cb_select.setVisibility(View.VISIBLE);

            //选中时通过 tag 取回对应的 coupon
            cb_select.setTag(model);
            // The listener reads the coupon back from the tag, so it acts on this row's model.
            cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Checking shows the selected mark in the same image view the expiring
                        // badge uses. Unchecking hides that view, so an expiring badge shown
                        // earlier stays hidden until the row is redrawn.
                        iv_right_expired.setImageResource(R.drawable.ic_coupon_selected);
                        iv_right_expired.setVisibility(View.VISIBLE);
                    } else {
                        iv_right_expired.setImageResource(R.drawable.ic_coupon_selected);
                        iv_right_expired.setVisibility(View.GONE);
                    }
                    // Updates the selection and unchecks the other rows. Each of those unchecks
                    // fires its own row's listener, which calls handleCoupon with false.
                    handleCoupon((CouponDetailModel) buttonView.getTag(), isChecked);
                }
            });
            //根据上级交过来的coupon选中相应的checkbox
            if (initCoupon != null) {
                Log.e("CCC", "   initCoupon!=null");
                Log.e("CCC", "   initCoupon = " + initCoupon.getId() + "coupon = " + model.getId());
                // Applied once: after the initial coupon's row is checked, initCoupon is cleared.
                if (initCoupon.getId().equals(model.getId())) {
                    // Checking here runs the listener set above, so the preselected coupon enters
                    // selectedCoupon and the listener is notified during binding.
                    cb_select.setChecked(true);
                    initCoupon = null;
                    Log.e("CCC", "   cb_select.setChecked");
                }
            } else if (selectedCoupon.size() > 0 && selectedCoupon.get(0).getId().equals(model.getId())) {
                // Later binds show the current selection checked.
                cb_select.setChecked(true);
            }

            return itemView;
        }


    }

    /**
     * True only for a coupon that is still valid and ends within 72 hours (259,200,000 ms). One
     * ending in 48 hours qualifies; one already past its end time does not.
     */
    private boolean checkIsEnding(long endTime) {
        long currentTime = System.currentTimeMillis();
        return endTime > currentTime && endTime - currentTime < 72 * 60 * 60 * 1000;
    }

    /**
     * A check replaces whatever was selected and then unchecks every other tracked checkbox. An
     * uncheck removes the selection only when it concerns the selected coupon. The listener is
     * notified in both cases with the current list.
     */
    private void handleCoupon(CouponDetailModel coupon, boolean isChecked) {
        if (isChecked) {
            if (selectedCoupon.size() > 0) {
                // Replacing index 0 keeps the list at one element.
                selectedCoupon.remove(0);
                selectedCoupon.add(coupon);
            } else {
                if (selectedCoupon.size() == 0) {
                    selectedCoupon.add(coupon);
                }
            }
            //每选中一个就将之前选中过的取消选中，是对单选的实现
            for (Map.Entry<String, View> coupons : cbs.entrySet()) {
                String keyCoupon = coupons.getKey();
                AppCompatCheckBox xCB = (AppCompatCheckBox) coupons.getValue();
                if (!coupon.getId().equals(keyCoupon)) {
                    xCB.setChecked(false);
                }
            }
        } else {
            // Guards the removal so that the unchecks fired by the loop above, which concern other
            // coupons, leave the newly selected coupon in place.
            if (coupon.getId() == selectedCoupon.get(0).getId()) {
                selectedCoupon.remove(0);
            }
        }

        // The listener gets an empty list after an uncheck, or the one selected coupon after a
        // check.
        onSelectedChangedListener.onSelectedChanged(selectedCoupon);
    }

    /**
     * Builds the scope text from the service kind and region. Kind 0 means all types, and 10, 20,
     * 11, 12, 15 and 50 each name one service category. A non-zero province code appends the
     * formatted province name, and a non-zero city code then puts the city name in its place. For
     * example, kind 20 with non-zero province and city codes ends as the housekeeping label
     * followed by the city name. Other kinds leave the text as the layout sets it.
     */
    private void handleCouponScope(TextView tvScope, CouponDetailModel couponDetailModel) {
        if (0 == couponDetailModel.getServiceKind()) {
            tvScope.setText("范围:全部类型");
            if (couponDetailModel.getProvinceCode() != 0) {//不为全国，为某省某市
                tvScope.setText("范围:全部类型," + RegionUtils.formatProvinceName(couponDetailModel.getProvinceName()));
                if (couponDetailModel.getCityCode() != 0) {//不为省级而为市级地区
                    tvScope.setText("范围:全部类型," + couponDetailModel.getCityName());
                }
            }
        } else if (10 == couponDetailModel.getServiceKind()) {
            tvScope.setText("范围:护士上门类");
            if (couponDetailModel.getProvinceCode() != 0) {//不为全国，为某省某市
                tvScope.setText("范围:护士上门," + RegionUtils.formatProvinceName(couponDetailModel.getProvinceName()));
                if (couponDetailModel.getCityCode() != 0) {//不为省级而为市级地区
                    tvScope.setText("范围:护士上门," + couponDetailModel.getCityName());
                }
            }
        } else if (20 == couponDetailModel.getServiceKind()) {
            tvScope.setText("范围:家政类");
            if (couponDetailModel.getProvinceCode() != 0) {//不为全国，为某省某市
                tvScope.setText("范围:家政," + RegionUtils.formatProvinceName(couponDetailModel.getProvinceName()));
                if (couponDetailModel.getCityCode() != 0) {//不为省级而为市级地区
                    tvScope.setText("范围:家政," + couponDetailModel.getCityName());
                }
            }
        } else if (11 == couponDetailModel.getServiceKind()) {
            tvScope.setText("范围:家庭医生类");
            if (couponDetailModel.getProvinceCode() != 0) {//不为全国，为某省某市
                tvScope.setText("范围:家庭医生," + RegionUtils.formatProvinceName(couponDetailModel.getProvinceName()));
                if (couponDetailModel.getCityCode() != 0) {//不为省级而为市级地区
                    tvScope.setText("范围:家庭医生," + couponDetailModel.getCityName());
                }
            }
        } else if (12 == couponDetailModel.getServiceKind()) {
            tvScope.setText("范围:康复理疗类");
            if (couponDetailModel.getProvinceCode() != 0) {//不为全国，为某省某市
                tvScope.setText("范围:康复理疗," + RegionUtils.formatProvinceName(couponDetailModel.getProvinceName()));
                if (couponDetailModel.getCityCode() != 0) {//不为省级而为市级地区
                    tvScope.setText("范围:康复理疗," + couponDetailModel.getCityName());
                }
            }
        } else if (15 == couponDetailModel.getServiceKind()) {
            tvScope.setText("范围:护工服务类");
            if (couponDetailModel.getProvinceCode() != 0) {//不为全国，为某省某市
                tvScope.setText("范围:护工服务," + RegionUtils.formatProvinceName(couponDetailModel.getProvinceName()));
                if (couponDetailModel.getCityCode() != 0) {//不为省级而为市级地区
                    tvScope.setText("范围:护工服务," + couponDetailModel.getCityName());
                }
            }
        } else if (50 == couponDetailModel.getServiceKind()) {
            tvScope.setText("范围:养老服务类");
            if (couponDetailModel.getProvinceCode() != 0) {//不为全国，为某省某市
                tvScope.setText("范围:养老服务," + RegionUtils.formatProvinceName(couponDetailModel.getProvinceName()));
                if (couponDetailModel.getCityCode() != 0) {//不为省级而为市级地区
                    tvScope.setText("范围:养老服务," + couponDetailModel.getCityName());
                }
            }
        }

    }

    /**
     * Removes, in place, each coupon that cannot apply to the current order. A coupon is removed
     * if it is outside its validity window, tied to another city, has a lowest limit above the
     * order cost, or is for another service kind, unless its kind is 0. Coupons to remove are
     * collected first and removed after the loop, because removing from a list while iterating it
     * throws ConcurrentModificationException. The method runs over the whole accumulated list
     * after every page, so earlier pages are filtered again.
     */
    private void handleCoupons(List<CouponDetailModel> coupons) {
        List<CouponDetailModel> couponsToDel = new ArrayList<>();
        long current = System.currentTimeMillis();
        int cityCode = CityManager.getInstance().getCity().getCityCode();
        for (CouponDetailModel c : coupons) {
            if (c == null) {
                return;
            }
            // The order's city takes the place of the current city, so the city check uses the
            // city where the order takes place.
            if ("nurse".equals(FROM)) {//护士上门
                cityCode = nOrder.getCityCode();
            } else {
                cityCode = hOrder.getCityCode();
            }
            String effectStart = sdf2.format(new Date(c.getEffectiveStartTime()));
            String effectEnd = sdf2.format(new Date(c.getEffectiveEndTime()));
            String xxcurrent = sdf2.format(new Date(current));
            // Validity check: the current time must lie within start and end, inclusive. A coupon
            // that starts tomorrow or ended yesterday is dropped.
            if (current < c.getEffectiveStartTime() || current > c.getEffectiveEndTime()) {//因为有效期不在当前时间
                Log.e(OrangeFragment.TAG, "  因为有效期 删除" + "  EffectiveStart=" + effectStart + " EffectiveEnd=" + effectEnd + " current=" + xxcurrent + " CouponId =" + c.getId());
                if (!couponsToDel.contains(c))
                    couponsToDel.add(c);
            }
            // A coupon city code of 0 skips this check. Any other code must equal the order's
            // city.
            if (c.getCityCode() != 0 && c.getCityCode() != cityCode) {//根据城市区分可用无用coupon
                Log.e(OrangeFragment.TAG, "  因为城市不对" + " 删除" + " CouponId =" + c.getId());
                if (!couponsToDel.contains(c))
                    couponsToDel.add(c);
            }
            if ("nurse".equals(FROM) && nOrder != null) {//护士上门
                // Minimum spend: an order cost of 80 against a lowest limit of 100 drops the
                // coupon, while a cost equal to the limit keeps it.
                Log.e(OrangeFragment.TAG, "111  优惠券类型判断  nOrder.getOtype =" + nOrder.getOtype() + "  c.getServiceKind()=" + c.getServiceKind());
                //满减
                if (nOrder.getCost() < c.getLowestLimit()) {
                    Log.e(OrangeFragment.TAG, "  因为达不到满减的标准" + "  删除" + " CouponId =" + c.getId());
                    if (!couponsToDel.contains(c))
                        couponsToDel.add(c);
                }
                //订单类型判断
                if (nOrder.getOtype() != c.getServiceKind()) {//排除通用的情况
                    // A kind of 0 passes whatever the order type is. Any other kind must equal the
                    // order's otype.
                    if (c.getServiceKind() != 0) {
                        Log.e(OrangeFragment.TAG, " 因为  订单类型不符合的优惠券 删除 CouponId =" + c.getId());
                        if (!couponsToDel.contains(c))
                            couponsToDel.add(c);
                    }
                }
            } else if ("house".equals(FROM) && hOrder != null) {//家政
                // Applies the same minimum-spend and service-kind rules as the nurse branch,
                // without log output.
                if (hOrder.getCost() < c.getLowestLimit()) {
                    if (!couponsToDel.contains(c))
                        couponsToDel.add(c);
                }
                if (hOrder.getOtype() != c.getServiceKind() && c.getServiceKind() != 0) {
                    if (!couponsToDel.contains(c))
                        couponsToDel.add(c);
                }
            }

        }
        // removeAll acts on the list passed in, which is the fragment's coupons list, so the
        // adapter sees the filtered result.
        coupons.removeAll(couponsToDel);

    }

    /**
     * 获取优惠券列表
     */
    public void getCouponList(final String stat) {
        // Requests one page starting at offset page * pageNum with the given status. The callbacks
        // append the page, filter the list again, update canLoadMore and toggle the empty view.
        // The user type is read from the current user on every call.
        String uid = HttpApi.getCurrentUserId();
        // Stores the status so the pull handlers reuse it.
        this.stat = stat;
        String utype = ((UserModel) UserManager.getInstance().getCurrentUser()).getType() + "";
        ApiManager2.getInstance().getApiService().getMyCoupons(new OrangeResponse<CouponGroupDetailResponse>() {
                                                                   // Lets onFinish tell whether this request succeeded,
                                                                   // so it undoes a page advance only when the request
                                                                   // failed.
                                                                   private boolean succeeded = false;

                                                                   @Override
                                                                   public void onSuccess(CouponGroupDetailResponse response) throws NoSuchFieldException, IllegalAccessException {
                                                                       succeeded = true;
                                                                       super.onSuccess(response);
                                                                       // Stops the pull indicator as soon as data arrives.
                                                                       listView.onRefreshComplete();
                                                                       isLoading = false;
                                                                       if (null != response) {
                                                                           List<CouponDetailModel> couponDetailModelList = response.getCouponList();
                                                                           // Appends the new page. For a pull down, coupons was
                                                                           // cleared first, so this page becomes the whole
                                                                           // list.
                                                                           coupons.addAll(couponDetailModelList);
                                                                           // 处理有效期和城市代码，成功状态等
                                                                           handleCoupons(coupons);
                                                                           // The page size before filtering decides paging: 20
                                                                           // returned items mean another page may exist, while
                                                                           // 7 mean this was the last.
                                                                           if (couponDetailModelList.size() < pageNum) {
                                                                               canLoadMore = false;
                                                                           } else {
                                                                               canLoadMore = true;
                                                                           }
                                                                           adapter.notifyDataSetChanged();
                                                                           // Uses the count after filtering, so a page whose
                                                                           // coupons were all removed shows the empty view.
                                                                           if (adapter.getCount() > 0) {
                                                                               rl_no_coupon.setVisibility(View.GONE);
                                                                           } else {
                                                                               rl_no_coupon.setVisibility(View.VISIBLE);
                                                                           }
                                                                       }
                                                                   }

                                                                   @Override
                                                                   public void onFinish() {
                                                                       // Closes the request. It also clears isLoading and
                                                                       // the indicator, and when onSuccess did not run and
                                                                       // page is above 0, it steps page back by one so the
                                                                       // next pull up asks for the same offset again. Page
                                                                       // 0 is never decremented.
                                                                       super.onFinish();
                                                                       listView.onRefreshComplete();
                                                                       isLoading = false;
                                                                       if (!succeeded && page > 0) {
                                                                           page--;
                                                                       }
                                                                   }
                                                               }, uid, utype, stat, (page * pageNum) + "",
                pageNum + "");

    }

    /**
     * The match to a row is by id, and it takes effect only when that row is next drawn.
     */
    public void setCoupon(CouponDetailModel coupon) {
        this.initCoupon = coupon;
    }

    /**
     * Marks the fragment as opened for a housekeeping order. handleCoupons then filters against
     * this order's city, cost and otype.
     */
    public void sethOrder(HouseKeepOrderModel hOrder) {
        FROM = "house";
        this.hOrder = hOrder;
    }

    public void setOnSelectedChangedListener(SelectedChangedListener listener) {
        this.onSelectedChangedListener = listener;
    }

    public void setnOrder(OrderModel nOrder) {
        // Marks the fragment as opened for a nurse order. handleCoupons then filters against this
        // order's city, cost and otype.
        FROM = "nurse";
        this.nOrder = nOrder;
    }

}
