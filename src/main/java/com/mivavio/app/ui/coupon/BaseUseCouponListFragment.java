/*
 * Shows a pageable list of the current user's coupons and lets the user pick at most one.
 * bindViewData wires the pull-to-refresh list: pulling down empties coupons and restarts at page
 * 0, and pulling up advances page when the last response was a full page. Both paths go through
 * getCouponList, whose callback appends to coupons, sets canLoadMore and clears isLoading.
 * MyAdapter builds each row, records its checkbox in cbs by coupon id, and sends check changes to
 * handleCoupon. handleCoupon keeps selectedCoupon to a single entry, and getSelectedCoupons hands
 * that entry out.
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

public class BaseUseCouponListFragment extends DDFragment {
    /**
     * Zero-based page index, turned into a request offset of page*pageNum; for example, page 2
     * asks from offset 40.
     */
    private int page=0;
    /**
     * Page size; a response with fewer items than this is taken as the last page.
     */
    private int pageNum=20;
    private boolean isRefresh=true;
    /**
     * Set before each request and cleared in both onSuccess and onFinish; pull handlers send
     * nothing while it is set.
     */
    private boolean isLoading=false;
    private String utype="";
    private java.util.List<CouponDetailModel> coupons = new ArrayList<CouponDetailModel>();
    public String commentType="0";
    /**
     * Status filter sent with each request; getCouponList overwrites it, so later pulls reuse the
     * last status asked for.
     */
    private String stat="1";
    /**
     * Stays false until a response returns a full page, so pull-up loads nothing before that.
     */
    private boolean canLoadMore=false;
    /**
     * Coupon id to the checkbox of the row most recently built for that id; handleCoupon walks it
     * to uncheck the other rows.
     */
    private HashMap<String,View> cbs=new HashMap<>();
    /**
     * Holds zero or one coupon: handleCoupon replaces the entry on check instead of adding a
     * second.
     */
    private List<CouponDetailModel> selectedCoupon=new ArrayList<>();
    @Bind(R.id.PullToRefreshListView)
    PullToRefreshListView listView;
    private MyAdapter adapter;
    private ILoadingLayout endLayout;
    private NurseModel nurse;
    private UserModel user;

    /**
     * Must run before any row is drawn, because getView formats dates with sdf1, which is set
     * here.
     */
    private void bindViewData(){
            this.adapter = new MyAdapter();
            this.listView.setAdapter(adapter);
            this.sdf1 = new SimpleDateFormat("yyyy.MM.dd");
            this.listView.setMode(PullToRefreshBase.Mode.BOTH);
            // (false, true) selects only the pull-up end, so these labels change the footer and
            // leave the header as it is.
            this.endLayout = this.listView.getLoadingLayoutProxy(false, true);
            this.endLayout.setPullLabel("正在上拉刷新...");
            this.endLayout.setRefreshingLabel("正在努力加载中...");
            this.endLayout.setReleaseLabel("放开以刷新");

            this.listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    // page is incremented before the request so the offset points at the next
                    // page; onFinish steps it back if nothing loaded.
                    if(BaseUseCouponListFragment.this.canLoadMore) {
                        if(!BaseUseCouponListFragment.this.isLoading) {
                            ++BaseUseCouponListFragment.this.page;
                            BaseUseCouponListFragment.this.isLoading = true;
                            BaseUseCouponListFragment.this.getCouponList(BaseUseCouponListFragment.this.stat);
                        }
                    } else {
                        ToastUtils.showToast(BaseUseCouponListFragment.this.getActivity(), "没有更多数据可以加载");
                    }

                    // Closes the footer after one second even when no request was sent, as when
                    // canLoadMore is false or a load is already running.
                    BaseUseCouponListFragment.this.listView.postDelayed(new Runnable() {
                        public void run() {
                            BaseUseCouponListFragment.this.listView.onRefreshComplete();
                        }
                    }, 1000L);
                }

                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    if(!BaseUseCouponListFragment.this.isLoading) {
                        // The list is emptied first because onSuccess appends; without this the
                        // first page would be added after the old rows.
                        if(BaseUseCouponListFragment.this.coupons != null && BaseUseCouponListFragment.this.coupons.size() > 0)
                        {
                            BaseUseCouponListFragment.this.coupons.clear();
                            BaseUseCouponListFragment.this.adapter.notifyDataSetChanged();
                        }
                        page = 0;
                        BaseUseCouponListFragment.this.isLoading = true;
                        BaseUseCouponListFragment.this.getCouponList(BaseUseCouponListFragment.this.stat);
                    }
                }
            });
    }
    /**
     * True only for an end time in the future that is less than three days away (limit 259,200,000
     * ms); an end 2 days ahead gives true, 4 days ahead or already past gives false.
     */
    private boolean checkIsEnding(long time){
        long current=System.currentTimeMillis();
        long limit=3*24*3600*1000L;
        Log.e(TAG," checkIsEnding  limit="+limit);
        if(time>current && time-current<limit){
            return true;
        }
        return false;
    }
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns 0 for a null or empty list, and the list size otherwise.
            if(coupons!=null && (coupons==null || coupons.size()!=0))
            {
                return coupons.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int i) {
            return coupons.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call, ignoring the recycled view, so each row gets
            // fresh views and a fresh listener.
            View itemView = getActivity().getLayoutInflater().inflate(R.layout.item_coupon_list, viewGroup,false);
            final CouponDetailModel coupon = coupons.get(i);
            CheckBox cbSelect=(AppCompatCheckBox)itemView.findViewById(R.id.cb_select);

            // A later build of the same coupon replaces the earlier entry, so cbs holds the newest
            // checkbox for each id.
            cbs.put(coupon.getId(),cbSelect);

            TextView tvMoney = (TextView) itemView.findViewById(R.id.tv_money);
            TextView tvUseCondition= (TextView) itemView.findViewById(R.id.tv_use_condition);
            TextView tvCouponTitle=(TextView)itemView.findViewById(R.id.tv_coupon_title);
            TextView tvCouponTime=(TextView)itemView.findViewById(R.id.tv_coupon_time);
            TextView tvCouponScope=(TextView)itemView.findViewById(R.id.tv_coupon_scope);
            final ImageView iv_right_expired=(ImageView)itemView.findViewById(R.id.iv_right_expired);

            tvMoney.setText(String.valueOf(coupon.getAmount()));
            Log.e(TAG," coupon.getProvinceCode()"+coupon.getProvinceCode()+
                    " coupon.getCityCode()="+coupon.getCityCode()+ " coupon="+coupon);
            // Service kinds 0, 10, 11, 12, 15 and 20 get a scope label; any other kind leaves the
            // text from the layout.
            if(coupon.getServiceKind()==0){
                tvCouponScope.setText("范围:全部类型");
            }
            else if(10==coupon.getServiceKind()){
                tvCouponScope.setText("范围:护士上门类");
            }
            else if(20==coupon.getServiceKind()){
                tvCouponScope.setText("范围:家政类");
            }
            else if(11==coupon.getServiceKind()){
                tvCouponScope.setText("范围:家庭医生类");
            }
            else if(12==coupon.getServiceKind()){
                tvCouponScope.setText("范围:康复理疗类");
            }
            else if(15==coupon.getServiceKind()){
                tvCouponScope.setText("范围:护工服务类");
            }
            tvCouponTitle.setText(coupon.getName());
            tvUseCondition.setText("满"+coupon.getLowestLimit()+"元可用");
            // Start and end are millisecond timestamps, shown as yyyy.MM.dd through sdf1.
            tvCouponTime.setText("期限:"+sdf1.format(new Date(coupon.getEffectiveStartTime()))+
                    "-"+sdf1.format(new Date(coupon.getEffectiveEndTime())));

            // A coupon ending within three days shows the expired badge; otherwise the badge is
            // hidden.
            if(checkIsEnding(coupon.getEffectiveEndTime())){
                iv_right_expired.setImageResource(R.drawable.ic_coupon_expired);
                iv_right_expired.setVisibility(View.VISIBLE);
            }
            else
            {iv_right_expired.setImageResource(R.drawable.ic_coupon_expired);
                iv_right_expired.setVisibility(View.GONE);
            }
            cbSelect.setVisibility(View.VISIBLE);
            // Checked state is rebuilt from selectedCoupon, since the row is new; a selected row's
            // badge switches to the selected image and overrides the ending-soon badge.
            boolean isSelected=selectedCoupon.size()>0 && coupon.getId().equals(selectedCoupon.get(0).getId());
            // Called before the listener is attached, so restoring the state here does not reach
            // handleCoupon.
            cbSelect.setChecked(isSelected);
            if(isSelected){
                iv_right_expired.setImageResource(R.drawable.ic_coupon_selected);
                iv_right_expired.setVisibility(View.VISIBLE);
            }

            //回调
            cbSelect.setTag(coupon);
            cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        iv_right_expired.setImageResource(R.drawable.ic_coupon_selected);
                        iv_right_expired.setVisibility(View.VISIBLE);
                    }
                    else{
                        iv_right_expired.setImageResource(R.drawable.ic_coupon_selected);
                        iv_right_expired.setVisibility(View.GONE);
                    }
                    // Any change, by the user or by handleCoupon unchecking this box, updates the
                    // shared selection.
                    handleCoupon((CouponDetailModel)buttonView.getTag(),isChecked);
                }
            });

            return itemView;
        }
    }
    /**
     * On check, the single entry is replaced by this coupon and every other checkbox in cbs is
     * unchecked. Each of those setChecked(false) calls fires that row's listener and calls back
     * here with false, but by then the new coupon is stored, so the other ids do not remove it. On
     * uncheck, the entry is removed only when its id is the same String object as this coupon's.
     */
    private void handleCoupon(CouponDetailModel couponDetailModel,boolean isChecked){
            if(isChecked){
                if(selectedCoupon.size()>0){
                    selectedCoupon.remove(0);
                    selectedCoupon.add(couponDetailModel);
                }
                else if(selectedCoupon.size()==0){
                    selectedCoupon.add(couponDetailModel);
                }
                // Only boxes that actually change fire their listener, so boxes that are already
                // unchecked cause no callback.
                for (Map.Entry<String, View> entry : cbs.entrySet()) {
                    String couponId = entry.getKey();
                    CheckBox cb=(AppCompatCheckBox)entry.getValue();
                    if(!couponDetailModel.getId().equals(couponId)){
                        cb.setChecked(false);
                    }
                }
            }
            else {
                if (couponDetailModel.getId()==selectedCoupon.get(0).getId()) {
                    selectedCoupon.remove(0);
                }
            }
        Log.e(TAG," isChecked="+isChecked+
                " handleCoupon  selectedCoupon.size()="+selectedCoupon.size());
    }
    private SimpleDateFormat sdf;
    private SimpleDateFormat sdf1;
    /**
     * Sends uid, user type, stat, offset page*pageNum and pageNum, all as strings; page 1 sends
     * offset "20" and count "20".
     */
    public void getCouponList(String stat){
        String uid= HttpApi.getCurrentUserId();
        this.stat=stat;
        String utype=((UserModel)UserManager.getInstance().getCurrentUser()).getType()+"";
        ApiManager2.getInstance().getApiService().getMyCoupons(new OrangeResponse<CouponGroupDetailResponse>(){
            // Per request; set only when a non-null response arrives, so onFinish can tell whether
            // this page loaded.
            private boolean loaded=false;
            @Override
            public void onSuccess(CouponGroupDetailResponse couponGroupDetailResponse) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(couponGroupDetailResponse);
                BaseUseCouponListFragment.this.listView.onRefreshComplete();
                isLoading=false;
                if(couponGroupDetailResponse!=null){
                    loaded=true;
                    java.util.List<CouponDetailModel> couponList=couponGroupDetailResponse.getCouponList();
                    coupons.addAll(couponList);
                    // A full page allows more pulls: 20 items set canLoadMore to true, and 7 set
                    // it to false.
                    if(couponList.size()<pageNum){
                        canLoadMore=false;
                    }
                    else{
                        canLoadMore=true;
                    }
                    adapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onFinish() {
                super.onFinish();
                // When a later page fails to load, page is stepped back so the next pull-up
                // retries the same offset; for example, a failed page 3 returns to 2, and the next
                // pull asks for 3 again.
                if(!loaded&&page>0){
                    page--;
                }
                // Repeated here so the spinner closes and isLoading clears even when onSuccess did
                // not run.
                BaseUseCouponListFragment.this.listView.onRefreshComplete();
                isLoading=false;
            }
        },uid,utype,stat,page*pageNum+"",pageNum+"");
    }
    /**
     * Returns the single selected coupon, or null when none is checked.
     */
    public CouponDetailModel getSelectedCoupons(){
        Log.e(TAG," getSelectedCoupons   selectedCoupon="+selectedCoupon);
        if(selectedCoupon.size()>0){
            return selectedCoupon.get(0);
        }
        return null;
    }
    @Override
    protected void onCreated(View ContentView) {
        sdf=new SimpleDateFormat("yyyy-MM-dd");
        bindViewData();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_base_coupon_list;
    }
}
