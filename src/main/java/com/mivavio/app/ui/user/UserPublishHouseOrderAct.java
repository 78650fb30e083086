/*
 * Lets a user create or edit a home-care service order held in a HouseKeepOrderModel taken from
 * the launching intent. onCreate reads that order, an optional default address and an edit flag,
 * then calls bindServiceView and bindViewData, in that order, because bindViewData uses the
 * fragment that bindServiceView looks up. Results from the patient and address screens, the
 * date-time selector and the service fragment each write into orderModel, the views or
 * selectedServices as they arrive. On submit, checkInput validates the views and copies them into
 * orderModel. commit then sends the order to updateHouseOrder or addHouseOrder and finishes with
 * RESULT_OK on success.
 */
package com.mivavio.app.ui.user;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.event.HouseKeepOrderEvent;
import com.mivavio.app.model.AddressModel;
import com.mivavio.app.model.HouseKeepOrderModel;
import com.mivavio.app.model.PatientModel;
import com.mivavio.app.model.PsModel;
import com.mivavio.app.response.BaseResponse;
import com.mivavio.app.response.HouseOrderDetailResponse;
import com.mivavio.app.ui.HouseServiceFragment;
import com.mivavio.app.ui.address.CommonAddressAct;
import com.mivavio.app.ui.adv.AdWebActivity;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.util.DateUtils2;
import com.mivavio.app.util.RegionUtils;
import com.luck.picture.lib.util.ToastUtils;
import com.mivavio.app.widget.LoadingDialog;
import com.galtavia.core.http.OrangeResponse;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.feezu.liuli.timeselector.TimeSelector;
import org.greenrobot.eventbus.EventBus;

public class UserPublishHouseOrderAct extends DDActivity implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, HouseServiceFragment.SelectedChangedListener {
    /**
     * Extra key for an AddressModel, read both from the launching intent as the default address
     * and from the address picker's result in loadAddress.
     */
    public static final String KEY_ADDRESS_MODEL = "address_model";
    private static final int REQUEST_CODE_PATIENT = 2;
    /**
     * May be null; each use in this class checks it first.
     */
    private AddressModel defaultAddress;
    /**
     * The order being built; every picker writes into it, and commit sends it as it stands, so the
     * launching intent must supply one.
     */
    private HouseKeepOrderModel orderModel;
    private HouseServiceFragment servicesFragment;
    @Bind(R.id.submit)
    Button btnSubmit;
    /**
     * mDate holds "yyyy-MM-dd" from onDateSet and mTime holds "HH:mm" from onTimeSet; onTimeSet
     * joins them with a space.
     */
    private String mDate;
    private String mTime;
    private List<PsModel> selected;
    @Bind(R.id.container_patient)
    View containerPatient;
    @Bind(R.id.content_patient)
    TextView contentPatient;
    @Bind(R.id.date_tv)
    TextView dateTv;
    @Bind(R.id.location_tv)
    TextView locationTv;
    @Bind(R.id.cost_et)
    EditText et_cost;
    @Bind(R.id.et_remark)
    EditText et_remark;
    @Bind(R.id.tv_subsidy)
    TextView tv_subsidy;
    @Bind(R.id.rg_sex)
    RadioGroup rg_sex;
    @Bind(R.id.rb_male)
    RadioButton rb_male;
    @Bind(R.id.rb_female)
    RadioButton rb_female;
    @Bind(R.id.rb_all)
    RadioButton rb_all;
    @Bind(R.id.tv_under_line)
    TextView tv_under_line;
    @Bind(R.id.rl_insurance)
    RelativeLayout rl_insurance;
    /**
     * From the "edit_order" extra; it decides between update and add in commit, and whether a
     * saved time is restored in bindViewData.
     */
    private boolean editOrder;
    /**
     * Current service picks: seeded from the order in bindViewData, replaced by handleService,
     * emptied by loadAddress and copied into orderModel by checkInput.
     */
    List<PsModel>  selectedServices;
    ArrayList<PsModel>  listData=new ArrayList();

    /**
     * True from the start of commit until a request's onFinish; onClick refuses a second submit
     * while it is set.
     */
    private boolean isCommitting = false;

    /**
     * Finds the service fragment, registers this activity so selection changes reach
     * handleService, preselects the order's saved services, and when a default address exists,
     * reloads the catalog for its "province,city" area string with the flag false.
     */
    private void bindServiceView() {
        Log.e(TAG, "  bindServiceView  START ");
        this.servicesFragment = (HouseServiceFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        this.servicesFragment.setOnSelectedChangedListener(this);
        if (this.orderModel.getSps() != null) {
            this.servicesFragment.setSelectedServices(this.orderModel.getSps());
        }

        if (this.defaultAddress != null) {
            String area = this.defaultAddress.getProvinceName() + "," + this.defaultAddress.getCityName();

            this.servicesFragment.refreshByArea(area, false);
        }
    }

    private void bindViewData() {

        // The cost box cannot take focus or show a cursor, so its value comes only from setText
        // calls: the saved cost, handleService totals or the reset in loadAddress.
        et_cost.setCursorVisible(false);
        et_cost.setFocusable(false);
        et_cost.setFocusableInTouchMode(false);

        // A default address overrides the order's geo, address id and area, in edit mode too,
        // before the area is used below.
        if (this.orderModel != null && this.defaultAddress != null) {
            Log.e(TAG, "  defaultAddress.getGeo()=" + this.defaultAddress.getGeo());
            this.orderModel.setGeo(this.defaultAddress.getGeo());
            this.orderModel.setAddressId(this.defaultAddress.getId());
            this.orderModel.setArea(this.defaultAddress.getProvinceName() + "," + this.defaultAddress.getCityName());
        }

        if (this.orderModel != null && this.editOrder) {
            Log.e(TAG, "  修改订单  area= " + this.orderModel.getArea());

            this.servicesFragment.refreshByArea(this.orderModel.getArea(), false);
        }

        // Shows the order's addr followed by its nr when addr is set; otherwise shows the default
        // address parts joined with no separators; with neither, the text stays empty and
        // checkInput will reject it.
        if (!TextUtils.isEmpty(this.orderModel.getAddr())) {
            if (!TextUtils.isEmpty(this.orderModel.getNr())) {
                this.locationTv.setText(this.orderModel.getAddr() + this.orderModel.getNr());
            } else {
                this.locationTv.setText(this.orderModel.getAddr());
            }
        } else {
            if (this.defaultAddress != null) {
                this.locationTv.setText(this.defaultAddress.getProvinceName() + this.defaultAddress.getCityName() + this.defaultAddress.getDistrictName() + this.defaultAddress.getStreetName() + this.defaultAddress.getNr());
            }
        }

        if (!TextUtils.isEmpty(this.orderModel.getRemark())) {
            this.et_remark.setText(this.orderModel.getRemark());
        }
        // Only a non-empty saved list replaces selectedServices, so it stays null until the
        // fragment reports a selection.
        if (this.orderModel.getSps() != null && this.orderModel.getSps().size() > 0) {
            this.selectedServices = this.orderModel.getSps();
        }
        Log.e(TAG,"  bindview sex="+orderModel.getCustomSex());
        // "M" checks male and "F" female; anything else, null included, checks rb_all. The
        // checked-change listener is attached only later, so these calls do not write back into
        // orderModel.
        if ("M".equals(this.orderModel.getCustomSex())) {

            this.rb_male.setChecked(true);
            this.rb_female.setChecked(false);
            this.rb_all.setChecked(false);
        } else if ("F".equals(this.orderModel.getCustomSex())) {
            this.rb_male.setChecked(false);
            this.rb_female.setChecked(true);
            this.rb_all.setChecked(false);

        } else {
            this.rb_male.setChecked(false);
            this.rb_female.setChecked(false);
            this.rb_all.setChecked(true);

        }
        Log.e(TAG, "  PATIENT = " + orderModel.getPatient()+" selectedServices="+selectedServices);
        // The subsidy label shows only when the patient's flag is "1"; INVISIBLE keeps its space
        // in the layout.
        if (this.orderModel.getPatient() != null) {
            PatientModel patient = this.orderModel.getPatient();
            this.contentPatient.setText(this.orderModel.getPatient().getName());
            Log.e(TAG, " flag="+patient.getFlag());
            if("1".equals(patient.getFlag()))
            {
                this.tv_subsidy.setVisibility(View.VISIBLE);
            }
            else {
                this.tv_subsidy.setVisibility(View.INVISIBLE);
            }
        }

        // A saved time is restored only in edit mode and only when isExpired says it is not past;
        // otherwise the text and tag are cleared so checkInput asks for a new time. The tag, not
        // the text, is what gets submitted.
        if (!TextUtils.isEmpty(this.orderModel.getTime())) {
            String time = this.orderModel.getTime();
            Log.e(TAG, "  time = " + time);
            if (this.editOrder) {
                if (!isExpired(this.orderModel)) {
                    this.dateTv.setText(this.orderModel.getTime());
                    this.dateTv.setTag(this.orderModel.getTime());
                } else {
                    this.dateTv.setText("");
                    this.dateTv.setTag(null);
                }

            }
        }
        // Set before the watcher below is added, so this initial value is not rewritten by it.
        this.et_cost.setText(String.valueOf(this.orderModel.getCost()));

        // The watcher rewrites the text to at most two decimals, prefixes a lone ".", and drops
        // digits after a leading zero. Each setText inside it triggers the watcher again with the
        // new text.
        this.et_cost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Example: "12.345" has its dot at 2 and length 6, so 6 - 1 - 2 = 3 > 2, and
                    // the text is cut to index 5, giving "12.34" with the cursor at the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        et_cost.setText(s);
                        et_cost.setSelection(s.length());
                    }
                }
                // substring(0) is the whole trimmed string, so this holds only when the text is
                // exactly "."; it becomes "0." with the cursor after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_cost.setText(s);
                    et_cost.setSelection(2);
                }

                // Example: "05" starts with "0" and its second character is not ".", so it is cut
                // to "0"; "0.5" is left alone.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_cost.setText(s.subSequence(0, 1));
                        et_cost.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // An empty sex becomes "N", matching rb_all being checked above.
        if (this.orderModel != null && TextUtils.isEmpty(this.orderModel.getCustomSex())) {
            this.orderModel.setCustomSex("N");
        }

        // Keeps orderModel's customSex in step with the radio group from here on: male "M", female
        // "F", all "N".
        rg_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_male:
                        orderModel.setCustomSex("M");
                        break;
                    case R.id.rb_female:
                        orderModel.setCustomSex("F");
                        break;
                    case R.id.rb_all:
                        orderModel.setCustomSex("N");
                        break;
                }
            }
        });
    }

    /**
     * Checks in a fixed order and stops at the first failure with a toast: location, patient, time
     * tag, services, remark characters, then cost. Values are written into orderModel as each
     * check passes, so a failed run can leave earlier fields updated.
     */
    private boolean checkInput() {
        Log.e(TAG, " 7777  checkInput orderModel="+orderModel);
        // Services are copied before any check, so orderModel always carries the current pick,
        // even when validation fails.
        orderModel.setSps(selectedServices);
        String location = this.locationTv.getText().toString().trim();
        if (TextUtils.isEmpty(location)) {
            Toast.makeText(this, "请选择服务地址", Toast.LENGTH_SHORT).show();
            return false;
        }

        Log.e(TAG, "  orderModel.getPatient()="+orderModel.getPatient());
        if (orderModel.getPatient() == null) {
            Toast.makeText(this, "请选择服务对象", Toast.LENGTH_SHORT).show();
            return false;
        }
        orderModel.setAddr(location);
        if (this.dateTv.getTag() == null) {

            Toast.makeText(this, "请选择服务时间", Toast.LENGTH_SHORT).show();
            return false;
        }

        Log.e(TAG," selectedServices="+selectedServices);
        // Rejects both a null list and an empty one, the two states handleService and loadAddress
        // can leave.
        if (this.selectedServices == null ||(selectedServices!=null&&selectedServices.size()==0)) {
            toast("请选择服务项目");
            return false;

        }

        String time = this.dateTv.getTag().toString();
        orderModel.setTime(time);



        String remark = this.et_remark.getText().toString().trim();
        // The remark is written only when non-empty; an empty box leaves orderModel's remark as it
        // was.
        if (!TextUtils.isEmpty(remark)) {
            Log.e(TAG," 检查数据    remark="+remark);
            if (!RegionUtils.isLegalText(remark)) {
                ToastUtils.showToast(this, "备注包含非法字符，请重新输入");
                return false;
            }

            orderModel.setRemark(remark);
        }
        String cost = this.et_cost.getText().toString().trim();

        // Accepted cost is above 0 and at most 100000: "100000" passes, "0" and "100000.5" are
        // rejected.
        if (TextUtils.isEmpty(cost)) {
            toast("请填写正确的金额");
            return false;
        }
        if (Float.parseFloat(cost) <= 0) {
            toast("请填写正确的金额");
            return false;
        }

        if(Float.parseFloat(cost)>100000)
        {
            toast("请填写小于100000的金额");
            return false;
        }
        orderModel.setCost(Float.parseFloat(cost));

        Log.e(TAG, " orderModel="+orderModel);
        return true;
    }

    /**
     * Shows a loading dialog and sets isCommitting, then sends orderModel to one of two endpoints.
     * In both, onSuccess with a non-null response toasts its message, sets RESULT_OK and finishes,
     * while onFinish dismisses the dialog and clears isCommitting.
     */
    private void commit() {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        isCommitting = true;
        Log.e(TAG," commit  sex="+orderModel.getCustomSex());
        if (editOrder)
        {
            ApiManager2.getInstance().getApiService().updateHouseOrder(new OrangeResponse<HouseOrderDetailResponse>() {
                @Override
                public void onSuccess(HouseOrderDetailResponse data) throws NoSuchFieldException, IllegalAccessException {
                    super.onSuccess(data);
                    isCommitting = false;
                    if (data != null) {
                        Toast.makeText(UserPublishHouseOrderAct.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                        // Only the update path posts the returned order on the EventBus, so other
                        // subscribers can refresh the edited order.
                        EventBus.getDefault().post(new HouseKeepOrderEvent(data.getOrderModel()));
                        setResult(RESULT_OK);
                        finish();
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    loadingDialog.dismiss();
                    UserPublishHouseOrderAct.this.isCommitting = false;
                }
            }, this.orderModel);
            // Keeps an edit from also being sent as a new order below.
            return;
        }
        Log.e(TAG," 1111-- ADDORDER   oirder ="+orderModel.toString());
        ApiManager2.getInstance().getApiService().addHouseOrder(new OrangeResponse<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(data);
                UserPublishHouseOrderAct.this.isCommitting = false;
                if (data != null) {
                    toast(data.getMessage());
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                UserPublishHouseOrderAct.this.isCommitting = false;
                loadingDialog.dismiss();
            }
        }, this.orderModel);


    }

    /**
     * Applies an address chosen in the picker: sets the order's area, geo, id and addr (addr plus
     * nr, also shown as location text), and reloads the catalog for the new area with the flag
     * true. Cost and services are then emptied, since the earlier picks came from the previous
     * area's catalog.
     */
    private void loadAddress(Intent data) {
        AddressModel addressModel = (AddressModel) data.getSerializableExtra(KEY_ADDRESS_MODEL);
        data.getBooleanExtra("fromHouse", false);
        if (addressModel != null) {
            String area = addressModel.getProvinceName() + "," + addressModel.getCityName();
            Log.e(TAG,"  loadAddress  area="+area);

            this.orderModel.setArea(area);
            this.servicesFragment.refreshByArea(area, true);
            this.locationTv.setText(addressModel.getAddr() + addressModel.getNr());
            this.orderModel.setAddr(addressModel.getAddr() + addressModel.getNr());
            orderModel.setGeo(addressModel.getGeo());
            this.orderModel.setAddressId(addressModel.getId());

            this.et_cost.setText("");
            if(selectedServices==null)
            {
                selectedServices=new ArrayList<>();
            }
            else {
                // Clearing in place also empties a list shared with orderModel or the fragment;
                // setSps below stores the same instance either way.
                this.selectedServices.clear();
            }
            orderModel.setSps(selectedServices);

            Log.e(TAG, " loadAddress   orderModel.getAid()=" + orderModel.getAddressId()+" area="+this.orderModel.getArea()+" selectedServices="+selectedServices);

        }
    }


    /**
     * Opens a date picker at the date parsed from the date text with pattern "yyMMdd HH:mm", or at
     * now when the text is empty or fails to parse. That date is also the earliest selectable one.
     * The pick flows to onDateSet, then selectTime, then onTimeSet.
     */
    private void selectAge() {
        Calendar calendar = Calendar.getInstance();
        String age = dateTv.getText().toString();
        if (!age.isEmpty()) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyMMdd HH:mm");
            try {
                calendar.setTime(sdf.parse(age));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setTitle("选择日期");

        datePickerDialog.setMinDate(calendar);
        datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
    }

    /**
     * Today is formatted as "yyyy-MM-dd" text and parsed back through DateUtils2, so the
     * comparison is against a date with no time part. A ParseException is printed and the result
     * stays false, so an unparsable time counts as not expired.
     */
    protected boolean isExpired(HouseKeepOrderModel model) {
        boolean res = false;
        try {
            Date today = new Date();
            SimpleDateFormat dfs2 = new SimpleDateFormat("yyyy-MM-dd");
            String start2 = dfs2.format(today);

            res = DateUtils2.parseDate(model.getTime()).before(DateUtils2.parseDate(start2));
        } catch (ParseException e) {
            e.printStackTrace();
        }


        return res;
    }

    /**
     * 时间选择器
     */

    private void selectDateTime() {
        // The selectable range starts two hours from now and ends at the same month, day and time
        // one year later.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy");
        SimpleDateFormat format2 = new SimpleDateFormat("MM-dd HH:mm");
        // 2 * 60 * 60 * 1000 = 7,200,000 ms; adding it in milliseconds rolls the date over
        // correctly, e.g. 23:00 gives 01:00 the next day.
        long time2=calendar.getTimeInMillis()+2*60*60*1000;

        String  time=format.format(new Date(time2));
        String year = format1.format(calendar.getTime());
        String data = format2.format(calendar.getTime());
        // The year is raised as an integer and rejoined with "MM-dd HH:mm"; for example, year text
        // "2030" with "05-01 10:00" gives "2031-05-01 10:00".
        String endTime=(Integer.parseInt(year)+1)+ "-"+data;
        Log.e(TAG,"  结束日期="+endTime);

        // The chosen string goes into both text and tag; checkInput requires the tag and submits
        // it as the order time.
        TimeSelector timeSelecter = new TimeSelector(this, new TimeSelector.ResultHandler(){
            @Override
            public void handle(String time) {
                 dateTv.setText(time);
                 dateTv.setTag(time);

            }
        },time,endTime);
        timeSelecter.setMode(TimeSelector.MODE.YMDHM);//显示 年月日时分
        timeSelecter.setIsLoop(true);
        timeSelecter.show();
    }

    /**
     * Opens a 24-hour time picker preset to the current hour and minute; the choice arrives in
     * onTimeSet.
     */
    private void selectTime() {
        Calendar calendar = Calendar.getInstance();
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        timePickerDialog.setTitle("选择时间");
        timePickerDialog.show(getFragmentManager(), "Timepickerdialog");
    }

    /**
     * Stores the fragment's list and fills the cost box with its total. A null or empty list shows
     * "0.0"; otherwise it sums price times quantity and rounds to two decimals. Example: 12.5 × 2
     * plus 3.333 × 1 gives 28.333; Math.round(2833.3) is 2833, shown as "28.33".
     */
    public void handleService(List<PsModel> sps) {
        Log.e(TAG,"11  handleService  sps="+sps);
        selectedServices = sps;
        if (selectedServices==null)
        {
            et_cost.setText("0.0");
            return;
        }
        if(selectedServices!=null&&selectedServices.size()==0)
        {
            et_cost.setText("0.0");
            return;
        }

        float cost = 0F;
        for (PsModel model : selectedServices) {
            cost += (model.getPrice() * model.getQuantity());
        }
        et_cost.setText("" + Math.round(cost * 100) / 100F);
    }

    /**
     * Request code 2 is the patient picker and 3 is the address picker; each acts only on
     * RESULT_OK with non-null data, so a cancelled pick changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "  111 onActivityResult  resultCode="+resultCode+"data="+data);
        switch (requestCode) {
            case 2:
                if (resultCode == RESULT_OK && data != null) {
                    // The picked patient replaces the order's patient, and its name and subsidy
                    // flag update the view the same way bindViewData does.
                    PatientModel selectedPatient = (PatientModel) data.getSerializableExtra("selected_patient");
                    Log.e(TAG, " selectedPatient="+selectedPatient);
                    orderModel.setPatient(selectedPatient);
                    this.contentPatient.setText(selectedPatient.getName());
                    if("1".equals(selectedPatient.getFlag()))
                    {
                        this.tv_subsidy.setVisibility(View.VISIBLE);
                    }
                    else {
                        this.tv_subsidy.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case 3:
                Log.e(TAG," resultCode="+resultCode+"  data="+data);
                if (resultCode==RESULT_OK&&data!=null)
                {
                    loadAddress(data);
                }
        }

    }

    /**
     * Routes the five bound views. The insurance row opens a titled web page. The patient row and
     * the location text start pickers for request codes 2 and 3. The date text opens the
     * range-limited date-time selector.
     */
    @OnClick({R.id.submit, R.id.container_patient, R.id.date_tv,R.id.location_tv,R.id.rl_insurance})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_insurance:
                Intent intent = new Intent(UserPublishHouseOrderAct.this, AdWebActivity.class);
                intent.putExtra("url", "http://app.homecare.example/insurance.html");
                intent.putExtra("title", "意外保险");
                startActivity(intent);
                break;
            case R.id.container_patient:
                Intent intent2 = new Intent(this, PatientManagerActivity.class);
                intent2.putExtra("for_select_patient", true);
                startActivityForResult(intent2, 2);
                break;
            case R.id.location_tv:
            {
                Intent intentAddress = new Intent(this,CommonAddressAct.class);
                intentAddress.putExtra("fromHouse",true);
                startActivityForResult(intentAddress,3);
            }
            break;
            case R.id.date_tv:
                selectDateTime();
                break;
            case R.id.submit:
                // Validation runs before the in-flight check, so a repeat tap still refreshes
                // orderModel but is refused before a second commit.
                if (checkInput()) {
                    if (this.isCommitting) {
                        toast("正在提交订单，请勿重复提交");
                        return;
                    }
                    commit();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.selected = new ArrayList<>();
        // Sets the underline flag on the text's paint, replacing any flags it had.
        this.tv_under_line.getPaint().setFlags(Paint. UNDERLINE_TEXT_FLAG ); //下划线
        this.tv_under_line.setTextColor(getResources().getColor(R.color.button_bg_green));
        defaultAddress = (AddressModel) getIntent().getSerializableExtra(KEY_ADDRESS_MODEL);
        // The order comes from the "order_model" extra; bindServiceView and bindViewData
        // dereference it without a null check.
        orderModel = (HouseKeepOrderModel)getIntent().getSerializableExtra("order_model");
        Log.e(TAG, " orderModel="+orderModel);
        editOrder = getIntent().getBooleanExtra("edit_order", false);

        // bindServiceView must run first because bindViewData calls refreshByArea on the fragment
        // it stores.
        this.bindServiceView();
        this.bindViewData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_user_publish_house_order;
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {
        String hour = String.valueOf(hourOfDay);
        if (hour.length() == 1) {
            hour = "0" + hour;
        }
        String min = String.valueOf(minute);
        if (min.length() == 1) {
            min = "0" + min;
        }
        mTime = hour + ":" + min;
        String time = mDate + " " + mTime;
        dateTv.setTag(time);
        dateTv.setText(time);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String month = String.valueOf(monthOfYear + 1);
        if (month.length() == 1) {
            month = "0" + month;
        }
        String day = String.valueOf(dayOfMonth);
        if (day.length() == 1) {
            day = "0" + day;
        }
        mDate = year + "-" + month + "-" + day;
        selectTime();
    }

    @Override
    public void onSelectedChanged(List<PsModel> sps) {
        handleService(sps);
    }

}
