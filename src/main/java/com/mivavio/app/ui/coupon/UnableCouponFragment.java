/*
 * Shows a pull-to-refresh list of the user's coupons for one status, fetched page by page through
 * getMyCoupons and narrowed to the coupons that cannot be applied to the current order.
 * getCouponList appends each page to coupons, and handleCoupons filters the whole accumulated list
 * against the order given by sethOrder or setnOrder. MyAdapter then renders the remaining rows
 * with a grey background and scope text from handleCouponScope. Pulling down clears the list and
 * restarts at page 0. Pulling up asks for the next page only while the last page came back full.
 * isLoading is shared by the pull handlers and the request callbacks so that a pull is ignored
 * while a request is running.
 */
package com.mivavio.app.ui.coupon;

import android.support.v7.widget.AppCompatCheckBox;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.api.HttpApi;
import com.mivavio.app.manager.CityManager;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.model.CityModel;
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
import com.galtavia.core.http.OrangeResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 不可使用的优惠券
 */
public class UnableCouponFragment extends DDFragment {

    /**
     * listView and tv_empty are assigned by UnableCouponFragment$$ViewBinder, which is why they
     * have package access rather than private.
     */
    @Bind(R.id.PullToRefreshListView)
    PullToRefreshListView listView;
    @Bind(R.id.empty)
    TextView tv_empty;

    /**
     * Zero-based page index. Each request sends page * pageNum as the offset, so page 2 with 20
     * per page starts at item 40.
     */
    private int page = 0;
    private int pageNum = 20;//一次获取数据的条数
    private boolean isRefresh = true;
    /**
     * Set by the pull handlers and cleared in both onSuccess and onFinish, so a second pull is
     * ignored until the current request ends.
     */
    private boolean isLoading = false;//防止重复加载
    private String utype = "";
    private List<CouponDetailModel> coupons = new ArrayList<>();
    public String commentType = "0";
    private MyAdapter adapter;
    private UserModel user;
    private NurseModel nurse;

    /**
     * Holds the last status passed to getCouponList. Both pull handlers reuse it, so refresh and
     * paging stay on the same status.
     */
    private String stat = "1";//优惠券状态

    /**
     * Maps a coupon id to the checkbox drawn for it. getView overwrites the entry each time a row
     * is inflated, and handleCoupon walks the map to uncheck the other coupons.
     */
    private HashMap<String, View> cbs = new HashMap<>();

    /**
     * handleCoupon keeps this at one coupon at most, swapping out the first entry whenever another
     * coupon is checked.
     */
    private List<CouponDetailModel> selectedCoupon = new ArrayList<>();
    OnSelectedChangedListener onSelectedChangedListener;
    private HouseKeepOrderModel hOrder;
    private OrderModel nOrder;
    private SimpleDateFormat sdf;
    private ILoadingLayout endLayout;
    private SimpleDateFormat sdf1;
    /**
     * Set to "nurse" by setnOrder or to "house" by sethOrder. It decides which order handleCoupons
     * compares each coupon against.
     */
    private String FROM = "";//from nurse or house
    /**
     * Becomes true only when the last response held at least pageNum items.
     */
    private boolean canLoadMore = false;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_base_coupon_list;
    }

    @Override
    protected void onCreated(final View rootView) {
        sdf = new SimpleDateFormat("yyyy-MM-dd");

        // bindViewData must run before getCouponList, because the success callback uses the
        // adapter and listView.
        bindViewData();
        getCouponList("1");
    }

    private void bindViewData() {
        adapter = new MyAdapter();
        listView.setAdapter(adapter);
        sdf1 = new SimpleDateFormat("yyyy.MM.dd");
        // BOTH enables pull-down refresh and pull-up paging. The proxy (false, true) targets only
        // the footer, so these labels apply only to pulling up.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        endLayout = listView.getLoadingLayoutProxy(false, true);
        endLayout.setPullLabel("正在上拉刷新...");
        endLayout.setRefreshingLabel("正在努力加载中...");
        endLayout.setReleaseLabel("放开以刷新");
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (canLoadMore) {
                    if (!isLoading) {
                        // The page number is advanced before the request, so getCouponList sends
                        // the offset of the next page.
                        page = page + 1;
                        isLoading = true;
                        getCouponList(stat);
                    }
                } else {
                    ToastUtils.showToast(getActivity(), "没有更多数据可以加载");
                }

                Log.e(TAG, "  listView.isRefreshing()=" + listView.isRefreshing());
                // onRefreshComplete is posted after one second in every branch, so the footer also
                // closes when no request is made, for example when canLoadMore is false.
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listView.onRefreshComplete();
                    }
                }, 1000);

            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新
                if (!isLoading) {
                    // Clearing is needed because onSuccess appends to coupons. Without it, page 0
                    // would be added after the old rows.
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
     * Returns true only when endTime is still in the future and less than three days away. Three
     * days is 1000*60*60*24*3 = 259,200,000 ms, which fits in an int. An end time two days ahead
     * is 172,800,000 ms away and gives true; a past end time gives false.
     */
    private boolean checkIsEnding(long endTime) {
        long now = System.currentTimeMillis();
        if (endTime > now && endTime - now < 1000 * 60 * 60 * 24 * 3) {
            return true;
        }
        return false;
    }

    /**
     * Keeps a single-choice selection, updates the other checkboxes to match, and passes the
     * result to the listener.
     */
    private void handleCoupon(CouponDetailModel coupon, boolean isChecked) {
        Log.e(TAG, " 1111 handleCoupon    id=" + coupon.getId());
        if (isChecked) {
            // When one coupon is already chosen, checking another removes the old entry and adds
            // the new one, so the list stays at one.
            if (selectedCoupon.size() > 0) {
                Log.e(TAG, "?1.5   handleCoupon    coupon.getId()=" + coupon.getId() + " selected0=" + selectedCoupon.get(0).getId());
                selectedCoupon.remove(0);
                selectedCoupon.add(coupon);

            } else if (selectedCoupon.size() == 0) {
                selectedCoupon.add(coupon);
            }
            //对cbs的要全部设为false
            for (Map.Entry<String, View> entry : cbs.entrySet()) {
                String id = entry.getKey();
                Log.e(TAG, "2222222 handleCoupon    coupon.getId()=" + coupon.getId() + " id=" + id);
                CheckBox cb = (AppCompatCheckBox) entry.getValue();
                if (!coupon.getId().equals(id)) {
                    cb.setChecked(false);
                }
            }
        } else {
            // This branch reads selectedCoupon.get(0), so it expects a coupon to be selected
            // already. The entry is removed only when its id matches the unchecked coupon.
            Log.e(TAG, "33333 handleCoupon    coupon.getId()=" + coupon.getId() + " selectedO=" + selectedCoupon.get(0).getId());
            if (coupon.getId() == selectedCoupon.get(0).getId()) {
                selectedCoupon.remove(0);
            }
        }
        //调用接口
        Log.e(TAG, "2222 onSelectedChangedListener=" + onSelectedChangedListener + " selectedCoupon-=" + selectedCoupon);
        // Receives the live selectedCoupon list after every change. The listener must be set
        // through setOnSelectedChangedListener before any selection happens.
        onSelectedChangedListener.onSelectedChanged(selectedCoupon);

    }

    /**
     * Sets one line of scope text chosen by service kind (0, 10, 20, 11, 12 or 15). A non-zero
     * province code adds the province name, and a non-zero city code then replaces it with the
     * city name. For kind 20 with both codes non-zero, the text ends as "范围:家政," followed by the
     * city name. Any other kind leaves the view's current text.
     */
    private void handleCouponScope(TextView tvScope, CouponDetailModel coupon) {
        Log.e(TAG, " coupon.getProvinceCode()" + coupon.getProvinceCode() + " coupon.getCityCode()=" + coupon.getCityCode()
                + " coupon=" + coupon);
        if (coupon.getServiceKind() == 0) {
            tvScope.setText("范围:全部类型");
            if (coupon.getProvinceCode() != 0) {
                tvScope.setText("范围:全部类型," + RegionUtils.formatProvinceName(coupon.getProvinceName()));
                if (coupon.getCityCode() != 0) {
                    tvScope.setText("范围:全部类型," + coupon.getCityName());
                }
            }
        } else if (10 == coupon.getServiceKind()) {
            tvScope.setText("范围:护士上门类");
            if (coupon.getProvinceCode() != 0) {
                tvScope.setText("范围:护士上门," + RegionUtils.formatProvinceName(coupon.getProvinceName()));
                if (coupon.getCityCode() != 0) {
                    tvScope.setText("范围:护士上门," + coupon.getCityName());
                }
            }
        } else if (20 == coupon.getServiceKind()) {
            tvScope.setText("范围:家政类");
            if (coupon.getProvinceCode() != 0) {
                tvScope.setText("范围:家政," + RegionUtils.formatProvinceName(coupon.getProvinceName()));
                if (coupon.getCityCode() != 0) {
                    tvScope.setText("范围:家政," + coupon.getCityName());
                }
            }
        } else if (11 == coupon.getServiceKind()) {
            tvScope.setText("范围:家庭医生类");
            if (coupon.getProvinceCode() != 0) {
                tvScope.setText("范围:家庭医生," + RegionUtils.formatProvinceName(coupon.getProvinceName()));
                if (coupon.getCityCode() != 0) {
                    tvScope.setText("范围:家庭医生," + coupon.getCityName());
                }
            }
        } else if (12 == coupon.getServiceKind()) {
            tvScope.setText("范围:康复理疗类");
            if (coupon.getProvinceCode() != 0) {
                tvScope.setText("范围:康复理疗," + RegionUtils.formatProvinceName(coupon.getProvinceName()));
                if (coupon.getCityCode() != 0) {
                    tvScope.setText("范围:康复理疗," + coupon.getCityName());
                }
            }
        } else if (15 == coupon.getServiceKind()) {
            tvScope.setText("范围:护工服务类");
            if (coupon.getProvinceCode() != 0) {
                tvScope.setText("范围:护工服务," + RegionUtils.formatProvinceName(coupon.getProvinceName()));
                if (coupon.getCityCode() != 0) {
                    tvScope.setText("范围:护工服务," + coupon.getCityName());
                }
            }
        }
    }

    /**
     * Rebuilds the list in place so that it holds only the coupons that fail at least one check
     * for the current order. Coupons whose status is not 1 are kept without being checked.
     */
    private void handleCoupons(List<CouponDetailModel> coupons) {
        //收集不可用的优惠券，最后替换列表内容
        List<CouponDetailModel> tempList = new ArrayList<>();
        // The time is read once, so every coupon is tested against the same instant.
        long now = System.currentTimeMillis();
        CityModel cityModel = CityManager.getInstance().getCity();
        Log.e(TAG, " handleCoupons cityName=" + cityModel.getCityName() + "  cityModel.getCityCode()=" + cityModel.getCityCode());
        for (CouponDetailModel c : coupons) {
            int orderCityCode = 0;
            // A null entry returns at once, before the list is replaced, so coupons keeps every
            // fetched item unfiltered.
            if (c == null) {
                return;
            }
            // Any FROM other than "nurse", including the empty default, reads hOrder. One of the
            // setters must therefore have supplied an order before results arrive.
            if ("nurse".equals(FROM)) {
                orderCityCode = nOrder.getCityCode();
            } else {
                orderCityCode = hOrder.getCityCode();
            }
            Log.e(TAG, "  orderCityCode=" + orderCityCode);
            if (c.getStatus() == 1) {
                //判断有效期
                if (now < c.getEffectiveStartTime() || now > c.getEffectiveEndTime()) {
                    Log.e(TAG, "  因为有效期 删除");
                    // The contains checks stop a coupon from being added twice when it fails
                    // several tests.
                    if (!tempList.contains(c)) {
                        tempList.add(c);
                    }

                }
                //判断城市是否符合
                Log.e(TAG, "  coupon.getCityCode()=" + c.getCityCode() + " coupon.getCityName()=" + c.getCityName() + " orderCityCode=" + orderCityCode);
                // A city code of 0 puts no limit on the city. Any other code that differs from the
                // order's city marks the coupon as unusable.
                if (c.getCityCode() != 0 && c.getCityCode() != orderCityCode) {
                    Log.e(TAG, "  因为城市不对 删除");
                    if (!tempList.contains(c)) {
                        tempList.add(c);
                    }
                }
                //判断是否达到满减标准
                if ("nurse".equals(FROM)) {
                    if (nOrder != null) {
                        // An order cost below the coupon's lowest limit marks it as unusable. For
                        // example, a cost of 80 against a limit of 100 fails this test.
                        if (nOrder.getCost() < c.getLowestLimit()) {
                            Log.e(TAG, "  因为达不到满减的标准  删除");
                            if (!tempList.contains(c)) {
                                tempList.add(c);
                            }
                        }
                        // Service kind 0 matches every order type. Any other kind must equal the
                        // order's otype.
                        if (nOrder.getOtype() != c.getServiceKind() && c.getServiceKind() != 0) {
                            Log.e(TAG, " 因为  订单类型不符合的优惠券 删除 CouponId =" + c.getId() + " nOrder.getOtype()=" + nOrder.getOtype() + "  c.getServiceKind()=" + c.getServiceKind());
                            if (!tempList.contains(c)) {
                                tempList.add(c);
                            }
                        }
                    }
                } else if ("house".equals(FROM)) {
                    if (hOrder != null) {
                        if (hOrder != null && hOrder.getCost() < c.getLowestLimit()) {
                            Log.e(TAG, "  因为达不到满减的标准  删除");
                            if (!tempList.contains(c)) {
                                tempList.add(c);
                            }
                        }
                        if (hOrder.getOtype() != c.getServiceKind() && c.getServiceKind() != 0) {
                            Log.e(TAG, " 因为  订单类型不符合的优惠券 删除 CouponId =" + c.getId() + " nOrder.getOtype()=" + hOrder.getOtype() + "  c.getServiceKind()=" + c.getServiceKind());
                            if (!tempList.contains(c)) {
                                tempList.add(c);
                            }
                        }
                    }
                }

            } else {
                tempList.add(c);
            }

        }
        Log.e(TAG, " coupons.size-" + coupons.size() + " temp.size() =" + tempList.size());
        // Clearing and refilling the same list object changes what the adapter reads, because the
        // coupons passed in here is the field itself.
        coupons.clear();
        coupons.addAll(tempList);
        Log.e(TAG, "after   coupons.size-" + coupons.size() + " coupons =" + coupons);
    }

    /**
     * Requests one page for status t. Each page is appended and the whole list is filtered again;
     * the adapter and the empty label are then refreshed.
     */
    public void getCouponList(final String t) {
        final String uid = HttpApi.getCurrentUserId();
        this.stat = t;
        final UserModel u = (UserModel) UserManager.getInstance().getCurrentUser();
        String typeS = "";
        // The current user must exist, because its type is sent as a string parameter.
        typeS = "" + u.getType();
        ApiManager2.getInstance().getApiService().getMyCoupons(new OrangeResponse<CouponGroupDetailResponse>() {
            @Override
            public void onSuccess(CouponGroupDetailResponse response) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(response);
                listView.onRefreshComplete();
                isLoading = false;
                if (response != null) {
                    List<CouponDetailModel> couponDetailModels = response.getCouponList();
                    coupons.addAll(couponDetailModels);
                    //需要过滤一下
                    handleCoupons(coupons);
                    // canLoadMore is judged on the raw page size before filtering. A page of 20
                    // allows another pull-up, while a page of 19 stops it.
                    if (couponDetailModels.size() < pageNum) {
                        canLoadMore = false;
                    } else {
                        canLoadMore = true;
                    }
                    adapter.notifyDataSetChanged();
                    // The empty label appears whenever filtering leaves no rows, even if the
                    // server returned some coupons.
                    if (adapter.getCount() > 0) {
                        tv_empty.setVisibility(View.GONE);
                    } else {
                        tv_empty.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                listView.onRefreshComplete();
                isLoading = false;
            }
        }, uid, typeS, t, "" + page * pageNum, "" + pageNum);
    }

    public void setOnSelectedChangedListener(OnSelectedChangedListener onSelectedChangedListener) {
        this.onSelectedChangedListener = onSelectedChangedListener;
        Log.e(TAG, " setOnSelectedChangedListener  onSelectedChangedListener= " + onSelectedChangedListener);
    }

    /**
     * Each setter also switches FROM, so whichever setter was called last decides which order
     * handleCoupons uses.
     */
    public void sethOrder(HouseKeepOrderModel hOrder) {
        this.FROM = "house";
        this.hOrder = hOrder;
    }

    public void setnOrder(OrderModel nOrder) {
        this.FROM = "nurse";
        this.nOrder = nOrder;
    }

    /**
     * Reads the fragment's coupons list directly, so it shows the filtered contents after every
     * notifyDataSetChanged.
     */
    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            if (coupons != null) {
                if (coupons != null && coupons.size() == 0) {
                    return 0;
                } else {
                    return coupons.size();
                }
            }
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return true;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call without using convertView. Each call registers
            // the row's checkbox in cbs under the coupon id.
            View view = getActivity().getLayoutInflater().inflate(R.layout.item_coupon_list, parent, false);
            final CouponDetailModel coupon = coupons.get(position);
            final CheckBox cb = (AppCompatCheckBox) view.findViewById(R.id.cb_select);
            cb.setVisibility(View.VISIBLE);
            cbs.put(coupon.getId(), cb);
            RelativeLayout rl_icon_left = (RelativeLayout) view.findViewById(R.id.rl_icon_left);
            TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
            TextView tv_use_condition = (TextView) view.findViewById(R.id.tv_use_condition);
            TextView tv_coupon_title = (TextView) view.findViewById(R.id.tv_coupon_title);
            TextView tv_coupon_time = (TextView) view.findViewById(R.id.tv_coupon_time);
            TextView tv_coupon_scope = (TextView) view.findViewById(R.id.tv_coupon_scope);
            tv_money.setText(String.valueOf(coupon.getAmount()));
            rl_icon_left.setBackgroundResource(R.drawable.ic_coupon_grey_bg);
            handleCouponScope(tv_coupon_scope, coupon);
            tv_coupon_title.setText(coupon.getName());
            tv_use_condition.setText("满" + coupon.getLowestLimit() + "元可用");
            // Both ends of the validity period are formatted from millisecond timestamps with
            // sdf1, as yyyy.MM.dd.
            tv_coupon_time.setText("期限:" + (sdf1.format(new Date(coupon.getEffectiveStartTime()))
                    + "-" + sdf1.format(new Date(coupon.getEffectiveEndTime()))));
            // The checkbox is made visible and then hidden again, so the rows in this list show no
            // selection control.
            cb.setVisibility(View.GONE);

            return view;
        }
    }

    /**
     * handleCoupon calls this with the current selection, which holds at most one coupon.
     */
    public interface OnSelectedChangedListener {
        void onSelectedChanged(List<CouponDetailModel> selected);
    }
}
