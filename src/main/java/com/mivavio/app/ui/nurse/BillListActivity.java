/*
 * Shows the logged-in user's total income and a paged list of bills. onCreate reads the user,
 * bindViewData sets up the adapter, the income text and the pull listeners, and firstLoadData
 * fetches page 0. Pull-down clears the list and reloads from page 0; pull-up fetches the next page
 * while canLoadMore holds. The isLoading flag keeps requests from overlapping, each reply appends
 * to the shared billList that MyAdapter renders, and onFinish resets the flag and rolls back page
 * when nothing loaded.
 */
package com.mivavio.app.ui.nurse;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.api.HttpApi;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.model.BillModel;
import com.mivavio.app.model.HouseCompanyModel;
import com.mivavio.app.model.NurseModel;
import com.mivavio.app.model.OrderModel;
import com.mivavio.app.model.PsModel;
import com.mivavio.app.model.UserModel;
import com.mivavio.app.response.BillListResponse;
import com.mivavio.app.ui.base.DDActivity;
import com.luck.picture.lib.util.ToastUtils;
import com.mivavio.app.widget.LoadingDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.orange.baseui.ui.OrangeActivity;
import com.galtavia.core.http.OrangeResponse;
import com.galtavia.utils.DateUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BillListActivity extends DDActivity {
    @Bind(R.id.money_tv)
    TextView moneyTv;
    @Bind(R.id.PullToRefreshListView)
    PullToRefreshListView listView;
    private MyAdapter adapter;
    /**
     * Created in onCreate before any load, since onSuccess appends into it and MyAdapter reads it
     * directly.
     */
    private List<BillModel> billList ;
    private NurseModel nurseModel;
    private HouseCompanyModel houseModel;
    /**
     * Only 2 and 3 are handled: 2 casts the user to NurseModel and 3 to HouseCompanyModel; any
     * other value leaves both models null and the income text unset.
     */
    private int uType;

    /**
     * Zero-based page index; the request offset is page times pageNum.
     */
    private int page = 0;
    /**
     * Page size; a reply shorter than this marks the last page.
     */
    private int pageNum = 20;
    private ILoadingLayout endLayout;
    private boolean isRefresh = true;
    private boolean isLoading = false;
    /**
     * Starts false and is set only after a reply, so pulling up before the first load finishes
     * shows the no-more toast.
     */
    private boolean canLoadMore = false;

    private void bindViewData(){
        adapter = new MyAdapter();
        listView.setAdapter(adapter);
        if(2 == uType){
            Log.e(TAG," bindViewData nurseModel   INCOM="+nurseModel.getTotalIncome());
            moneyTv.setText(nurseModel.getTotalIncome()+"");
        }else if(3 == uType){
            Log.e(TAG," bindViewData   houseModel INCOM="+houseModel.getTotalIncome());
            moneyTv.setText(houseModel.getTotalIncome() +"");
        }

        // BOTH enables pull-down refresh and pull-up loading; getLoadingLayoutProxy(false, true)
        // selects only the end (footer) layout, so the labels below apply to pull-up.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        endLayout = listView.getLoadingLayoutProxy(false, true);
        endLayout.setPullLabel("正在上拉刷新...");
        endLayout.setRefreshingLabel("正在努力加载中...");
        endLayout.setReleaseLabel("放开以刷新");
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // While a request is running the pull is ignored and page does not move.
                if(canLoadMore) {
                    if(!isLoading) {
                        page++;
                        isLoading = true;
                        loadBillList();
                    }
                }
                else {
                    ToastUtils.showToast(BillListActivity.this, "没有更多数据可以加载");
                }
                Log.e(OrangeActivity.TAG, "  listView.isRefreshing()="+listView.isRefreshing());
                // Closes the footer spinner after one second on every pull-up, including the toast
                // path where no request is made.
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listView.onRefreshComplete();
                    }
                },1000);

            }


            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                if(!isLoading) {
                    // Clearing first keeps the reloaded page 0 from being appended after the old
                    // rows.
                    if(billList != null && billList.size() > 0){
                        billList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    page = 0;
                    isLoading = true;
                    loadBillList();
                }
            }
        });
    }

    private void loadBillList(){

        // Each request gets its own dialog; both onSuccess and onFinish dismiss it.
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        UserManager userManager = UserManager.getInstance();
        userManager.getCurrentUser();

        HttpApi httpApi = ApiManager2.getInstance().getApiService();
        OrangeResponse<BillListResponse> response = new OrangeResponse<BillListResponse>() {
            // Tells onFinish whether this request delivered data, so a failed or null load can
            // undo the page increment.
            private boolean loaded = false;
            @Override
            public void onSuccess(BillListResponse response) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(response);
                loadingDialog.dismiss();
                listView.onRefreshComplete();
                isLoading = false;
                if (response == null) {
                    return;
                } else {
                    loaded = true;
                    List<BillModel> list = response.getBillList();
                    billList.addAll(list);
                    // Example: with pageNum 20, a reply of 13 bills turns canLoadMore off, while
                    // exactly 20 leaves it on, so one more pull-up may return an empty page.
                    if(list.size()<pageNum){
                        canLoadMore = false;
                    }else {
                        canLoadMore = true;
                    }
                    if(billList != null){
                        Log.e(OrangeActivity.TAG," ----billList size ="+billList.size());
                        for(BillModel t_model : billList){
                            t_model.getCost();
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Example: a pull-up moves page from 1 to 2; if that request fails or returns
                // null, page goes back to 1, so the next pull asks for offset 20 again instead of
                // skipping to 40. Page 0 is never lowered.
                if (!loaded && page > 0) {
                    page--;
                }
                loadingDialog.dismiss();
                listView.onRefreshComplete();
                isLoading = false;
            }
        };
        // Example: page 2 sends offset 40 and count 20, covering items 40 to 59.
        httpApi.getBillList(response,page*pageNum,pageNum,0);
    }

    public void firstLoadData() {
        // Skips the load if a pull has already started a request.
        if(!isLoading) {
            isLoading = true;
            loadBillList();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        billList = new ArrayList<BillModel>();
        uType = UserManager.getInstance().getCurrentUser().getType();
        if(2 == uType){
            nurseModel = (NurseModel)UserManager.getInstance().getCurrentUser();
        }else if(3 == uType){
            houseModel = (HouseCompanyModel)UserManager.getInstance().getCurrentUser();
        }
        // Must run before firstLoadData so the adapter exists when the reply calls
        // notifyDataSetChanged.
        bindViewData();
        firstLoadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_list;
    }

    class MyAdapter extends BaseAdapter{
        /**
         * Builds a two-line label: the today or yesterday word, or the weekday when older, above
         * the month-day date.
         */
        private String getFormatTime(long time){
            String text = "";

            String dateP = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
            String relative = parseDate(dateP);
            if(relative != null){
                text = relative +'\n' + DateUtils.getFormatDate(time, "MM-dd");
            }else {
                text = DateUtils.getWeekOfDate(new Date(time)) + '\n'
                         + DateUtils.getFormatDate(time, "MM-dd");
            }

            return text;
        }


        /**
         * mm is the milliseconds elapsed since local midnight. Example: at 10:00, mm is
         * 36,000,000; a bill from 23:00 the day before has passed 39,600,000, not below mm but
         * below mm plus 86,400,000, so it gets the yesterday label. Future times give a negative
         * passed and count as today. A parse failure returns null, which selects the weekday form.
         */
        private String parseDate(String dateP) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                long ms = sdf.parse(dateP).getTime();

                Calendar calendar = Calendar.getInstance();
                int hour = calendar.get(Calendar.HOUR_OF_DAY);   // 小时
                int minute = calendar.get(Calendar.MINUTE);      // 分
                int second = calendar.get(Calendar.SECOND);      // 秒
                int mm = hour * 3600 + minute * 60 + second;
                mm *= 1000;
                long passed = calendar.getTimeInMillis() - ms;

                return (passed < mm) ? "今天" : ((passed < (mm + 86400000)) ? "昨天" : null);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public int getCount() {
            // Returns 0 when billList is null, otherwise its size.
            return billList != null && (billList == null || billList.size() != 0) ? billList.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return billList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // A fresh row is inflated on each call; convertView is not reused.
            View belowView = getLayoutInflater().inflate(R.layout.item_billlist, viewGroup, false);
            BillModel billModel =  billList.get(i);
            TextView tv_time = (TextView) belowView.findViewById(R.id.time_tv);
            SimpleDraweeView iv = (SimpleDraweeView) belowView.findViewById(R.id.avatar_iv);
            TextView moneyText = (TextView) belowView.findViewById(R.id.money_tv);
            TextView tv_multiContent = (TextView) belowView.findViewById(R.id.name_tv);

            String moneySt = "结算:￥"+new DecimalFormat("##0.00").format(billModel.getAmount());
            moneyText.setText(moneySt);

            // A bill without an order shows only its amount; time, name and services keep the
            // layout's defaults.
            OrderModel order = billModel.getOrder();
            if(order != null){
                if(order.getUser() !=null) {
                    // A null logo puts the default avatar in the background instead of loading a
                    // URI; an order without a user leaves the avatar untouched.
                    if (order.getUser().getLogo() == null) {
                        iv.setBackgroundResource(R.drawable.default_avatar);
                    } else {
                        iv.setImageURI(Uri.parse(order.getUser().getLogo()));
                    }
                }

                UserModel user = order.getUser();
                // Placeholder name used when the order has no user or the user has no name.
                String username = "医养服务家用户" ;
                if(null != user && order.getUser().getName() != null){
                     username = billModel.getOrder().getUser().getName();
                }
                List<PsModel> psModels = billModel.getOrder().getSps();
                String service = "服务项目:";
                if(psModels != null){
                    String names ="";
                    // Joins the service names with commas, e.g. A and B give "A,B"; while names is
                    // still empty the next name is taken alone, so no leading comma appears.
                    for(PsModel modelss : psModels){
                        if(TextUtils.isEmpty(names)){
                            names = modelss.getName();
                        }else {
                            names = names+","+modelss.getName();
                        }

                    }
                    service = "服务项目:"+names;
                }
                //服务详情名称
                String multiLine = username +"  "+ service;
                tv_multiContent.setText(multiLine);

                // getCtime is passed to getFormatTime, which treats it as epoch milliseconds.
                tv_time.setText(getFormatTime(billModel.getCtime()));
            }
            return belowView;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }
    }
}
