/*
 * Lets the user look up service staff by phone number and pick one for an order passed in through
 * the intent. A search records a visit, clears the previous results and selection, and asks the
 * API for matching staff. The nurse adapter draws those rows, and their check boxes are kept
 * single-select through checkBoxMap and selectedNurses. Recent search numbers come from
 * SearchHistoryManager and show in a list of at most five rows that refills the input field.
 * Confirming runs the appointment-switch and service-code checks before returning the chosen staff
 * member as the activity result; the auto-select button returns a result without one.
 */
package com.mivavio.app.ui.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatRatingBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.api.HttpApi;
import com.mivavio.app.manager.SearchHistoryManager;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.manager.VisitRecordManager;
import com.mivavio.app.model.NurseModel;
import com.mivavio.app.model.OrderModel;
import com.mivavio.app.model.PsModel;
import com.mivavio.app.model.ServiceCategoryModel;
import com.mivavio.app.response.NurseInfoListResponse;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.ui.nurse.NurseDetailAct;
import com.mivavio.app.util.BigDecimalUtils;
import com.mivavio.app.util.DateUtils2;
import com.mivavio.app.widget.CommonAdapter;
import com.mivavio.app.widget.LoadingDialog;
import com.mivavio.app.widget.ViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.orange.baseui.ui.OrangeActivity;
import com.galtavia.core.http.OrangeResponse;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：搜索服务人员页面
 */
public class SelectServerActivity extends DDActivity {
    /**
     * Pull-to-refresh is disabled in initView, so this list only changes through searchNurse.
     */
    @Bind(R.id.PullToRefreshListView)
    PullToRefreshListView listView;
    @Bind(R.id.tv_empty)
    TextView tv_empty;
    @Bind(R.id.et_phone)
    EditText et_phone;
    /**
     * Recent search numbers; shown when the phone field is tapped, and hidden once a search
     * returns rows or an entry is picked.
     */
    @Bind(R.id.lv_history)
    ListView lv_history;
    
    private int page = 0;
    private int pageNum = 20;
    private boolean isRefresh = true;
    private boolean isLoading = false;
    private boolean canLoadMore = false;
    
    /**
     * Draws nurseModels; searchNurse mutates that same list and then notifies this adapter.
     */
    private CommonAdapter<NurseModel> mAdapter;
    private List<NurseModel> nurseModels = new ArrayList<>();
    /**
     * Holds at most one entry: handleNurse clears it before adding, and the confirm branch of
     * onClick reads index 0.
     */
    private List<NurseModel> selectedNurses = new ArrayList<>();
    /**
     * Replaced in commonInit by the "orderModel" intent extra; checkSps compares its service items
     * with the chosen staff member's codes.
     */
    private OrderModel orderModel = new OrderModel();
    
    /**
     * Maps a staff id to the check box bound for that id, so every other row can be unchecked when
     * one is checked; searchNurse empties it after each request call.
     */
    private Map<String,CheckBox> checkBoxMap = new HashMap<>();

    HistoryAdapter adapter;
    View footView;
        private List<String> historyList;

    @Override
    protected int getLayoutId() {
        return R.layout.act_select_server;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // commonInit loads the order before initView wires up the two lists.
        commonInit();
        initView();
    }

    /**
     * Returns true for any non-empty phone string; it also logs the current user.
     */
    private boolean checkInput(String phone) {
        Log.e("MENG", "  phone=" + phone + "  user=" + UserManager.getInstance().getCurrentUser());
        return !TextUtils.isEmpty(phone);
    }

    /**
     * Requires selectedNurses to be non-empty. Splits the staff member's comma-separated category
     * codes, turns each order item's type into a string, and requires every order code to be among
     * them. For codes "1,3" and item types 1 and 2, "2" is missing, so the dialog shows and false
     * is returned. With no category, codes is the empty string, whose split yields one empty code,
     * so any order with items fails.
     */
    private boolean checkSps() {
        NurseModel nurse = selectedNurses.get(0);
        List<PsModel> orderSps = orderModel.getSps();
        ServiceCategoryModel scModel = nurse.getServiceCategory();
        String codes = scModel != null ? scModel.getCodes() : "";

        Log.e("MENG", "  orderSps=" + orderSps + "  scModel=" + scModel);

        boolean hasService = true;
        String[] nurseSpsStr = codes.split(",");
        List<String> orderPsCodes = new ArrayList<>();
        List<String> nursePsCodes = new ArrayList<>();

        for (int i = 0; i < nurseSpsStr.length; i++) {
            nursePsCodes.add(nurseSpsStr[i]);
        }
        for (PsModel psModel : orderSps) {
            orderPsCodes.add("" + psModel.getType());
        }

        Log.e("MENG", "  orderPsCodes=" + orderPsCodes + "  nursePsCodes=" + nursePsCodes);

        //服务类别id为0时不校验服务项目
        boolean skipCheck = false;
        // Only a category id of 0 accepts every service item; a null category does not skip the
        // check.
        if (scModel != null) {
            int catId = scModel.getId();
            if (catId == 0) {
                skipCheck = true;
            }
        }
        if (!skipCheck) {
            for (int i = 0; i < orderPsCodes.size(); i++) {
                String orderPsCode = orderPsCodes.get(i);
                boolean inNurseCodes = nursePsCodes.contains(orderPsCode);
                if (!inNurseCodes) {//请求的项目，护士没有
                    hasService = false;
                    Log.e("MENG", "护士不会做 项目：" + orderPsCode);
                    // Only the first missing code shows the dialog, since the loop breaks right
                    // after.
                    showUnableServeDlg(); 
                    break;
                }
            }
        }

        Log.e("MENG", "  hasService=" + hasService);
        return hasService;
    }

    private void commonInit() {
        // getSerializableExtra gives null when the extra is absent, so the default OrderModel is
        // replaced either way.
        orderModel = (OrderModel) getIntent().getSerializableExtra("orderModel");
    }

    /**
     * Picks a unit from the day count since the birth date. Under 31 days gives days, and under
     * 366 gives whole 30-day months (200 days gives "6月"). Anything longer gives years from
     * getAge. A zero day count returns the raw birth string.
     */
    private String getAgeStr(NurseModel nurse) {
        String ageStr = "";
        long birthDays = DateUtils2.daysSince(nurse.getBiry());
        Log.e(TAG, " 555-------------------------------- BIRY=" + nurse.getBiry() + " birthDays" + birthDays);
        if (birthDays != 0) {
            if (birthDays < 31) {
                ageStr = birthDays + "天";
            } else if (birthDays < 366) {
                int months = (int) (birthDays / 30);
                ageStr = months + "月";
            } else {
                // On success the try returns the years string; if parsing throws, the finally
                // leaves "0岁" in ageStr to be returned.
                try {
                    int age = DateUtils2.getAge(DateUtils2.parseDate(nurse.getBiry()));
                    return age + "岁";
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    ageStr = 0 + "岁";
                }
            }
        } else {
            ageStr = nurse.getBiry();
        }

        return ageStr;
    }

    /**
     * Builds the row binder for search results; each row tags its views with its NurseModel, so
     * the listeners read the row's current staff member from the tag.
     */
    private CommonAdapter getNurseAdapter(List<NurseModel> list) {
        return new CommonAdapter<NurseModel>(this, list, R.layout.item_select_nurse) {
            @Override
            public void convert(ViewHolder helper, final NurseModel nurse) {
                TextView serveCount = helper.getView(R.id.tv_nurse_serve_count);
                TextView nurseSex = helper.getView(R.id.tv_nurse_sex_age);
                TextView evaluate = helper.getView(R.id.tv_evaluate);
                RatingBar ratingbarTop = (AppCompatRatingBar) helper.getView(R.id.ratingbar_top);
                SimpleDraweeView sdv = helper.getView(R.id.sdv_nurse);
                CheckBox checkBox = (AppCompatCheckBox) helper.getView(R.id.cb_check);

                serveCount.setTag(nurse);
                sdv.setTag(nurse);

                NurseModel mTag = (NurseModel) serveCount.getTag();
                if (mTag != null) {
                    Log.e("MENG", "   nurseModel" + mTag);
                    // The service count arrives as a string; a count of zero or less hides the
                    // count view.
                    int scount = Integer.parseInt(mTag.getScount());
                    if (scount > 0) {
                        serveCount.setVisibility(View.VISIBLE);
                        serveCount.setText("服务次数:" + scount + "次");
                    } else {
                        serveCount.setVisibility(View.GONE);
                    }
                    //服务人员性别和类型
                    StringBuffer sexAgeStr = new StringBuffer();
                    // Type 2 shows sex before the role label and makes the count and label
                    // visible; type 4 hides both.
                    if (mTag.getType() == 2) {
                        sexAgeStr.append(mTag.getSex() + "  ");
                        serveCount.setVisibility(View.VISIBLE);
                        nurseSex.setVisibility(View.VISIBLE);
                    } else if (mTag.getType() == 4) {
                        serveCount.setVisibility(View.GONE);
                        nurseSex.setVisibility(View.GONE);
                    }
                    if (mTag.getNtype() == 1) {
                        sexAgeStr.append("  护工");
                    } else if (mTag.getNtype() == 2) {
                        sexAgeStr.append("  护士");
                    } else if (mTag.getNtype() == 3) {
                        sexAgeStr.append("  医生");
                    }
                    nurseSex.setText(sexAgeStr.toString());

                    // The grade is divided by 20 to get a star value, so a grade of 86 gives 4.3.
                    float f = (float) mTag.getSgrade() / 20;

                    handleScore("" + f);
                    // The text shows one decimal through "#0.0", so 4.3 displays as "综合评分:4.3分".
                    DecimalFormat fnum = new DecimalFormat("#0.0");
                    String s = fnum.format(f);

                    Log.i("MENG5", "score is " + handleScore("" + f));
                    evaluate.setText("综合评分:" + s + "分");
                    ratingbarTop.setIsIndicator(true);
                    // The bar snaps the fraction. Exactly .5 stays, above .5 rounds up to the next
                    // whole star, and between 0 and .5 rounds up to a half star. A whole value is
                    // kept, so 4.3 gives 4.5, 4.7 gives 5 and 4.0 gives 4.
                    if ((f - Float.valueOf(f).intValue()) == 0.5) {
                        ratingbarTop.setRating((int) f + 0.5f);
                    } else if (f - Float.valueOf(f).intValue() > 0.5) {
                        // f itself is raised by one here, so the log below prints the increased
                        // value.
                        f = f + 1;
                        ratingbarTop.setRating(Float.valueOf(f).intValue());
                    } else if ((f - Float.valueOf(f).intValue()) > 0 && (f - Float.valueOf(f).intValue()) < 0.6) {
                        ratingbarTop.setRating((int) (f) + 0.5f);
                    } else {
                        ratingbarTop.setRating(f);
                    }
                    Log.i(OrangeActivity.TAG, "f " + f + "setRating " + Float.valueOf(f).intValue());
                }

                // Registers this row's box under the staff id so handleNurse can uncheck it when
                // another row is chosen.
                checkBoxMap.put(mTag.getId(),checkBox);
                
                checkBox.setTag(mTag);
                //服务人员实现checkbox点击互斥
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        NurseModel nurseModel = (NurseModel) compoundButton.getTag();
                        handleNurse(nurseModel, isChecked);
                    }
                });

                // Tapping the photo opens the detail screen with the tagged staff member as the
                // "nurse_model" extra.
                sdv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NurseModel nurse2 = (NurseModel) v.getTag();
                        Intent mIntent = new Intent(SelectServerActivity.this, NurseDetailAct.class);
                        Log.e(OrangeActivity.TAG, "  NURSEMODEL=" + nurse2);
                        mIntent.putExtra("nurse_model", nurse2);
                        startActivity(mIntent);
                    }
                });

                if (!TextUtils.isEmpty(nurse.getName())) {
                    helper.setText2(R.id.tv_nurse_name, nurse.getName());
                }
                if (!TextUtils.isEmpty(nurse.getLogo())) {
                    sdv.setImageURI(Uri.parse(nurse.getLogo()));
                } else {
                    // A null URI clears a recycled row's old photo when this staff member has no
                    // logo.
                    sdv.setImageURI((Uri) null);
                }
            }
        };
    }

    /**
     * Keeps a single selection. Checking a box replaces the selection with that staff member and
     * unchecks every other registered box. Each of those unchecks calls back here with false,
     * which only removes an entry whose id matches the sole selected one, so the new choice
     * survives. Unchecking the selected box empties the list.
     */
    private void handleNurse(NurseModel nurseModel, boolean isChecked) {
        if (isChecked) {
            if (selectedNurses.size() > 0){
                selectedNurses.clear();
            }
            selectedNurses.add(nurseModel);
    
            for (Map.Entry<String,CheckBox> entry : checkBoxMap.entrySet()) {
                String key = entry.getKey();
                CheckBox cBox = (AppCompatCheckBox) entry.getValue();
                // Skipping by both id and tag keeps the box that was just checked from being
                // cleared.
                if(!nurseModel.getId().equals(key) && cBox.getTag() != nurseModel){
                    cBox.setChecked(false);
                }
            }

        } else if (selectedNurses != null && selectedNurses.size() == 1 && nurseModel.getId().equals(selectedNurses.get(0).getId())) {
            selectedNurses.remove(0);
        }
    }

    /**
     * Rounds a score string to one decimal. A value with exactly two decimals ending in 5 drops
     * its last digit and adds 0.1 through BigDecimalUtils.add2, so "4.25" starts from "4.2". Every
     * other value goes through HALF_UP at scale 1, so "4.36" becomes 4.4.
     */
    private String handleScore(String score) {
        if (!TextUtils.isEmpty(score)) {
            //两位小数且以5结尾时，去掉末位后加0.1进位
            if (score.contains(".") && score.contains("5")) {
                String scoreDecimal = score.substring(score.indexOf(".") + 1, score.length());
                if (!TextUtils.isEmpty(scoreDecimal) && scoreDecimal.length() == 2 && "5".equals(scoreDecimal.substring(scoreDecimal.length() - 1))) {
                    String result = score.substring(0, score.length() - 1);
                    String result2 = BigDecimalUtils.add2(result, "0.1");
                    Log.e("MENG5", " 444 result=" + result2);
                    return result2;
                }
            }
        }
        // One-decimal values such as "4.5" also reach this path and come out unchanged.
        BigDecimal bb = new BigDecimal(score);
        float f1 = bb.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        Log.e("MENG5", " 不用四舍五入  f=" + score + "  f1 =" + f1);
        return f1 + "";
    }

    private void initView() {
        // Starts with the empty results list hidden and refresh disabled, then fills the history
        // list from SearchHistoryManager.
        mAdapter = getNurseAdapter(nurseModels);
        listView.setAdapter(mAdapter);
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setVisibility(View.GONE);

        historyList = SearchHistoryManager.getInstance().getSearchHistory();
        adapter = new HistoryAdapter(historyList);
        footView = getLayoutInflater().inflate(R.layout.act_select_history_foot, null);
        // The clear-history footer is added only when there is saved history.
        if(historyList.size() >0){
            lv_history.addFooterView(footView);
        }
        
        lv_history.setAdapter(adapter);
        // Clearing wipes the stored history, empties the shown adapter's list, removes the footer
        // and hides the history list.
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchHistoryManager.getInstance().clearSearchHistory();
                historyList = SearchHistoryManager.getInstance().getSearchHistory();
                adapter.cleanData();
                adapter = new HistoryAdapter(historyList);
                lv_history.removeFooterView(footView);
                lv_history.setVisibility(View.GONE);
            }
        });
        adapter.notifyDataSetChanged();
        
        // Tapping the phone field switches to the history: results that have data become
        // invisible, keeping their layout space, and the history list is shown.
        et_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listView.isShown() && nurseModels.size()>0){
                    listView.setVisibility(View.INVISIBLE);
                }
                lv_history.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
                System.out.println("wwwww : hasFocus");

            }
        });

    }

    //根据电话号码搜索服务人员
    private void searchNurse(String number) {
        int actId = 1000;
        String actName = "搜索服务人员";
        // Each search is recorded as a visit with a fixed id and name before the request is made.
        VisitRecordManager.getInstance().recordVisit(number,actId, actName, false, this);

        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        // Old results are reset before the request. Unchecking fires handleNurse for each box;
        // then the selection and list are emptied so the adapter redraws blank.
        if (nurseModels.size() > 0) {
            for (CheckBox cb : checkBoxMap.values()) {
                cb.setChecked(false);
            }
            selectedNurses.clear();
            nurseModels.clear();
            mAdapter.notifyDataSetChanged();
        }

        // Sends the current user's id and type as strings along with the searched number; results
        // are appended to nurseModels on success.
        ApiManager2.getInstance().getApiService().getMySosList(new OrangeResponse<NurseInfoListResponse>() {
            @Override
            public void onSuccess(NurseInfoListResponse response) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(response);
                if (response != null) {
                    Log.e(OrangeActivity.TAG, "  1111 nurseInfo= " + response.getNurseInfoList());
                    if (response.getNurseInfoList() != null) {
                        nurseModels.addAll(response.getNurseInfoList());
                        mAdapter.notifyDataSetChanged();
                        listView.setVisibility(View.VISIBLE);
                        lv_history.setVisibility(View.GONE);
                    }
                    // The empty label follows the adapter count, so it also shows when the
                    // response list is null and nothing was added.
                    if (mAdapter.getCount() > 0) {
                        hideEmpty();
                    } else {
                        showEmpty();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }
        }, HttpApi.getCurrentUserId() + "", HttpApi.getCurrentUserType() + "", number);
        // Runs after the call to getMySosList returns, not inside its callbacks; rows bound later
        // register their boxes again.
        checkBoxMap.clear();
    }

    /**
     * Shows the can't-serve notice in a MaterialDialog built from a custom layout with the cancel
     * button hidden; OK dismisses it.
     */
    private void showUnableServeDlg() {
        View dlgView = LayoutInflater.from(this).inflate(R.layout.dialog_no_service_city, null, false);
        TextView tvCancel = (TextView) dlgView.findViewById(R.id.tv_cancel);
        TextView tvOk = (TextView) dlgView.findViewById(R.id.tv_ok);
        TextView tvContent = (TextView) dlgView.findViewById(R.id.tv_dlg_content);
        TextView tv_dlg_title =(TextView)dlgView.findViewById(R.id.tv_dlg_title);
        tv_dlg_title.setText("医养服务家提示");
        tvContent.setText("该服务人员无法提供您需要的服务");
        tvCancel.setVisibility(View.GONE);

        MaterialDialog.Builder dlgBuilder = new MaterialDialog.Builder(this);
        dlgBuilder.customView(dlgView, false);

        final MaterialDialog dlg = dlgBuilder.build();
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        dlg.show();
    }

    @OnClick({R.id.bt_search_server, R.id.tv_select, R.id.tv_auto_select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_search_server:
                // The trimmed number is saved to history before the search starts.
                String phone = et_phone.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    SearchHistoryManager.getInstance().addSearchHistory(phone);
                    System.out.println("wwwww : "+SearchHistoryManager.getInstance().getSearchHistory().toString());
                    searchNurse(phone);
                } else {
                    toast("请输入手机号码");
                }
                break;
            case R.id.tv_auto_select:
                Intent intent2 = new Intent();
                // Returns RESULT_OK with no "nurse" extra.
                setResult(RESULT_OK, intent2);
                finish();
                break;
            case R.id.tv_select:
                Log.e(TAG, "  selectedNurses=" + selectedNurses);
                if (selectedNurses != null && selectedNurses.size() > 0) {
                    NurseModel nurse = selectedNurses.get(0);
                    if (nurse != null) {
                        Log.e(TAG, "  nurse.getAppointmentSwitch()=" + nurse.getAppointmentSwitch());
                        //判断护主是否接受有预约开关
                        String appointmentSwitch = nurse.getAppointmentSwitch();
                        // An appointment switch of "F", in any case, blocks the choice; any other
                        // value, including null, passes.
                        if ("F".equalsIgnoreCase(appointmentSwitch)) {
                            toast("该服务人员暂不接受预约");
                            return;
                        }

                        boolean canServe = checkSps();
                        // checkSps shows its own dialog when it fails, so this branch only
                        // returns.
                        if (!canServe) {//护士不擅长此服务项目，不允许服务
                            return;
                        }
                        Intent intent = new Intent();
                        // The chosen staff member goes back to the caller as the "nurse" extra.
                        intent.putExtra("nurse", selectedNurses.get(0));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    toast("请选择服务人员");
                }
                break;
        }
    }
    
    public void showEmpty(){
        tv_empty.setVisibility(View.VISIBLE); 
    }
    public void hideEmpty(){
        tv_empty.setVisibility(View.GONE);
    }

    /**
     * Shows saved search numbers from the list it was given, capped at five rows; tapping a row
     * copies it into the phone field.
     */
    class HistoryAdapter extends BaseAdapter{

        List<String> historyList;


        public HistoryAdapter(List<String> historyList) {
            this.historyList = historyList;
        }
        public void cleanData(){
            // Clears the list object the adapter was given, which is the list SearchHistoryManager
            // returned, then redraws.
            historyList.clear();
            notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            // At most five rows: with 8 saved numbers, the first 5 in list order are shown.
            if(historyList.size()<5){
                return historyList.size();
            }
            return 5;
        }

        @Override
        public Object getItem(int position) {
            return historyList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            HistoryViewHolder holder;
            // Rows reuse convertView through a holder; every bind sets a fresh click listener for
            // the current position.
            if (convertView == null) {

                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.act_select_history_item, null);
                holder = new HistoryViewHolder();
                holder.historyView = (TextView) convertView.findViewById(R.id.tv_history);
                convertView.setTag(holder);

            } else {

                holder = (HistoryViewHolder) convertView.getTag();
            }
            System.out.println("wwwww : textView "+ historyList.get(position));
            holder.historyView.setText(historyList.get(position));
            holder.historyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picking an entry fills the phone field, puts the cursor at the end and hides
                    // the history without starting a search.
                    getOuterActivity().et_phone.setText(historyList.get(position));
                    et_phone.setSelection(et_phone.length());
                    lv_history.setVisibility(View.GONE);
                }
            });
                return convertView;
        }
        final SelectServerActivity getOuterActivity() {

            return SelectServerActivity.this;

        }

    }


    /**
     * Caches a history row's text view in the row's tag so recycled rows skip findViewById.
     */
    static class HistoryViewHolder{
        public TextView historyView = null;

    }

}
