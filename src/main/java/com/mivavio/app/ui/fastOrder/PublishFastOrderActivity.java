/*
 * Collects a quick order's service item, patient, address, time and remark on one screen and
 * submits it as an order. onCreate seeds the shared orderModel from intent extras, requests the
 * user's address list and fills the views through bindViewData. Picker screens report back through
 * onActivityResult, which writes each choice into orderModel and into the views. On submit,
 * checkInput copies the shown address, the dateTv tag and the remark into orderModel and rejects
 * incomplete input; commit then posts the order. The address text, the dateTv tag and isCommitting
 * are the state these steps share.
 */
package com.mivavio.app.ui.fastOrder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import message.toast.display.util.MessageToast;

import butterknife.Bind;
import butterknife.OnClick;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.api.HttpApi;
import com.mivavio.app.event.NamePair;
import com.mivavio.app.manager.CityManager;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.model.AddressModel;
import com.mivavio.app.model.CityModel;
import com.mivavio.app.model.EpidemiologyModel;
import com.mivavio.app.model.OrderModel;
import com.mivavio.app.model.PatientModel;
import com.mivavio.app.model.PsModel;
import com.mivavio.app.model.UserModel;
import com.mivavio.app.response.AddressListResponse;
import com.mivavio.app.response.OrderDetailResponse;
import com.mivavio.app.ui.address.CommonAddressAct;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.ui.user.PatientManagerActivity;
import com.mivavio.app.ui.user.SelectServerActivity;
import com.mivavio.app.ui.user.UsersMainActivity;
import com.mivavio.app.util.RegionUtils;
import com.luck.picture.lib.util.ToastUtils;
import com.mivavio.app.widget.LoadingDialog;
import com.galtavia.core.http.OrangeResponse;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.feezu.liuli.timeselector.TimeSelector;
import org.greenrobot.eventbus.EventBus;

/**
 * The activity is its own date and time picker listener: onDateSet stores mDate and opens the time
 * picker, and onTimeSet joins both values into dateTv.
 */
public class PublishFastOrderActivity extends DDActivity implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    /**
     * Intent extra keys read in onCreate; callers pass the kind, nid, remark and one pre-chosen
     * service item under these names.
     */
    public static final String KEY_KIND = "kind";
    public static final String KEY_NID = "nid";
    public static final String KEY_REMARK = "remark";
    public static final String KEY_CATEGORY_ONE = "categoryOne";
    public static final String KEY_CATEGORY_TWO = "categoryTwo";
    public static final String KEY_CATEGORY_THREE = "categoryThree";
    public static final String KEY_ITEM_ID = "itemId";
    public static final String KEY_ITEM_NAME = "itemName";
    public static final String KEY_ITEM_TYPE = "itemType";

    /**
     * The address screen returns its AddressModel under this key, and loadAddress reads it from
     * there.
     */
    public static final String KEY_ADDRESS_MODEL = "address_model";

    /**
     * The address screen uses the literal request code 3, so a new code must not reuse 3.
     */
    private static final int REQUEST_CODE_SERVICES = 1;
    private static final int REQUEST_CODE_PATIENT = 2;
    private static final int REQUEST_CODE_SELECT_SERVER = 5;
    /**
     * The one order being edited: every handler writes into it and commit sends it, so fields set
     * earlier, such as area, codes and geo, persist until something overwrites them.
     */
    OrderModel orderModel = new OrderModel();

    @Bind(R.id.btn_gov_tag)
    Button btnGovTag;

    @Bind(R.id.submit) Button btnSubmit;

    /**
     * A single handler for the bound clicks; the ViewBinder attaches it to the submit, patient
     * container, date and location views, with debouncing.
     */
    @OnClick({R.id.submit, R.id.container_patient, R.id.date_tv, R.id.location_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.container_patient: {
                Intent i = new Intent(this, PatientManagerActivity.class);
                // Asks the patient screen to return a selection, which arrives under
                // "selected_patient" in onActivityResult.
                i.putExtra("for_select_patient", true);
                startActivityForResult(i, REQUEST_CODE_PATIENT);
                break;
            }
            case R.id.date_tv:
                selectDateTime();
                break;
            case R.id.location_tv: {
                Intent i = new Intent(this, CommonAddressAct.class);
                i.putExtra("fromHouse", true);

                // onActivityResult handles request code 3 in its address case, which reads
                // KEY_ADDRESS_MODEL.
                startActivityForResult(i, 3);
                break;
            }
            case R.id.submit:
                // checkInput runs before the isCommitting test, so it rewrites orderModel's addr,
                // time and remark even when a duplicate submit is then refused.
                if (checkInput()) {
                    // commit sets isCommitting and both onSuccess and onFinish clear it, so a
                    // second tap while a request is pending only shows a toast.
                    if (isCommitting) {
                        toast("正在提交订单，请勿重复提交");
                        return;
                    }
                    Log.e(TAG, "PublishFastOrderActivity Will publishFastOrder. kind="+orderModel.getOtype()+"|nid="+orderModel.getNid()+"|remark="+orderModel.getRemark());
                    commit();
                }
                break;
            case R.id.tv_server_content: {
                Intent i = new Intent(this, SelectServerActivity.class);
                i.putExtra("orderModel", orderModel);
                startActivityForResult(i, REQUEST_CODE_SELECT_SERVER);
                break;
            }
            default:
                break;
        }
    }
    private boolean isCommitting = false;


    @Bind(R.id.container_patient) View containerPatient;

    @Bind(R.id.arrow_patient) ImageView arrowPatient;
    @Bind(R.id.content_patient) TextView contentPatient;

    @Bind(R.id.date_tv) TextView dateTv;

    @Bind(R.id.location_tv) TextView locationTv;

    @Bind(R.id.et_remark) EditText et_remark;
    @Bind(R.id.rl_service_item) RelativeLayout serviceItemLayout;
    @Bind(R.id.tv_service_item) TextView serviceItemTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fast_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing kind extra gives 0, and 0 is still written as the order type.
        int kind = getIntent().getIntExtra(KEY_KIND, 0);
        Log.e(TAG,"快速预约的订单种类为:"+kind);
        orderModel.setOtype(kind);
        String thisNid = getIntent().getStringExtra(KEY_NID);
        // An empty or absent nid or remark leaves orderModel's existing value untouched.
        if (!TextUtils.isEmpty(thisNid)) {
            orderModel.setNid(thisNid);
        }
        String remark = getIntent().getStringExtra(KEY_REMARK);
        if (!TextUtils.isEmpty(remark)) {
            orderModel.setRemark(remark);
        }

        int categoryOneCode = getIntent().getIntExtra(KEY_CATEGORY_ONE, 0);
        int categoryTwoCode = getIntent().getIntExtra(KEY_CATEGORY_TWO, 0);
        int categoryThreeCode = getIntent().getIntExtra(KEY_CATEGORY_THREE, 0);
        int itemId = getIntent().getIntExtra(KEY_ITEM_ID, 0);
        String itemName = getIntent().getStringExtra(KEY_ITEM_NAME);
        int itemType = getIntent().getIntExtra(KEY_ITEM_TYPE, 0);
        Log.e(TAG,"  PublishFastOrderActivity IntoIntent. kind="+kind+"|nid="+thisNid+"|itemId="+itemId+"|itemName="+itemName);
        List<PsModel> serviceList = new ArrayList<>();

        // Only a positive itemId builds a service entry; with 0, the default when the extra is
        // missing, the list stays empty and the item row is hidden. The entry always has quantity
        // 1 and carries the kind and the three category codes.
        if (itemId > 0) {
            PsModel psModel = new PsModel();
            psModel.setId(itemId);
            psModel.setKind(kind);
            psModel.setCategoryCodeOne(categoryOneCode);
            psModel.setCategoryCodeTwo(categoryTwoCode);
            psModel.setCategoryCodeThree(categoryThreeCode);
            psModel.setQuantity(1);
            psModel.setName(itemName);
            psModel.setType(itemType);
            serviceList.add(psModel);
            serviceItemTv.setText(itemName);
            serviceItemLayout.setVisibility(View.VISIBLE);
        }else{
            serviceItemLayout.setVisibility(View.GONE);
        }
        // The list is set even when empty, so after onCreate the order holds a list rather than
        // whatever it had before.
        orderModel.setSps(serviceList);
        // The current city is cached here for the same-city test in checkInput.
        mCityModel = CityManager.getInstance().getCity();
        // getAddressList applies the default address only while locationTv shows the placeholder,
        // so it does not replace an address that bindViewData has already put there.
        getAddressList();
        bindViewData();

    }
    private List<AddressModel> addressesList = new ArrayList<>();

    /**
     * Refreshes the views from orderModel and, when the user has exactly one patient, selects that
     * patient.
     */
    private void bindViewData() {

        // A positive government subsidy locks both the patient and the address choice and hides
        // the patient arrow; otherwise only the address is made clickable again.
        if (orderModel.getGovSubsidyAmount() > 0) {
            containerPatient.setClickable(false);

            locationTv.setClickable(false);
            arrowPatient.setVisibility(View.INVISIBLE);

        } else {

            locationTv.setClickable(true);
        }

        // The government tag is hidden first and shown only when the current patient carries a
        // government object id.
        btnGovTag.setVisibility(View.INVISIBLE);

        if ( orderModel.getPatient()!= null && !TextUtils.isEmpty(orderModel.getPatient().getGovObjectId())) {
            btnGovTag.setVisibility(View.VISIBLE);
        }




        // When a default address is already known, copies its geo, its id and a "province,city"
        // area into the order.
        if (orderModel != null &&defaultAddress!=null) {
            orderModel.setGeo(defaultAddress.getGeo());
            orderModel.setAddressId(defaultAddress.getId());
            orderModel.setArea(defaultAddress.getProvinceName() + ","+ defaultAddress.getCityName());
        }


        if (orderModel.getPatient() != null) {
            contentPatient.setText(orderModel.getPatient().getName());
        }

        if (!TextUtils.isEmpty(orderModel.getAddr())) {
            // With a null nr the stored addr is shown; with a non-null nr it is shown only when nr
            // is non-empty, so an empty nr leaves the previous text in place.
            if(orderModel.getNr()==null){

                locationTv.setText(orderModel.getAddr());
                Log.e(TAG,"  444 设置订单自带的地址   orderModel.getAddr()= "+locationTv.getText());
            }else{
                if(orderModel.getNr().length()>0){
                    locationTv.setText(orderModel.getAddr());
                }
                Log.e(TAG,"  444 设置订单自带的地址   orderModel.getAddr() no nr = "+locationTv.getText());
            }

        }


        if (!TextUtils.isEmpty(orderModel.getRemark())) {
            et_remark.setText(orderModel.getRemark());
        }

        UserModel user = (UserModel) UserManager.getInstance().getCurrentUser();
        if (null != user) {
            List<PatientModel> patientModels = user.getPatients();
            Log.e("MENG","  user.getPatients ="+user.getPatients());

            // Exactly one patient is auto-selected; with none or several, the user must pick
            // through the patient screen. A government patient with addresses also gets its first
            // address loaded and the address field locked.
            if ((patientModels != null) && (patientModels.size() == 1)){
                PatientModel patientModel = patientModels.get(0);
                contentPatient.setText(patientModel.getName());
                orderModel.setPatient(patientModel);
                if (!TextUtils.isEmpty(patientModel.getGovObjectId())) {
                    btnGovTag.setVisibility(View.VISIBLE);
                    if (patientModel.getAddresses().size() > 0) {
                        locationTv.setClickable(false);
                        reLoadAddress(patientModel.getAddresses().get(0));
                    }
                }
            }


        }

    }


    /**
     * Checks the address, city, patient, time and remark in that order, shows a toast and returns
     * false at the first failure; on success it has also set addr, time, remark and issue mode 20
     * on orderModel.
     */
    private boolean checkInput() {

        String addr = locationTv.getText().toString().trim();

        Log.e("MENG","   location="+addr+" addr="+orderModel.getAddr()+" addrId ="+orderModel.getAddressId());

        // reLoadAddress(null) writes this same placeholder string, so a match means no address has
        // been chosen.
        if ("请选择地址".equalsIgnoreCase(addr)) {
            toast("请选择服务地址");
            return false;
        }
        // orderModel's addr becomes the displayed text, which after reLoadAddress is the joined
        // province, city, district, street, community and nr names rather than
        // AddressModel.getAddr().
        orderModel.setAddr(addr);

        // This test is skipped when no current city is cached; otherwise the order's city name,
        // set by reLoadAddress, must match the current city ignoring case.
        if (mCityModel != null && !orderModel.getCityName().equalsIgnoreCase(mCityModel.getCityName())) {
            toast("请选择与当前城市一致的服务地址");
            return false;
        }

        if (orderModel.getPatient() == null) {
            Toast.makeText(this, "请选择服务对象", Toast.LENGTH_SHORT).show();
            return false;
        }

        // The time is read from dateTv's tag, not its text; both time paths set the tag, so a null
        // tag means no time has been chosen.
        if (dateTv.getTag() == null) {
            Toast.makeText(this, "请选择服务时间", Toast.LENGTH_SHORT).show();
            return false;
        }
        String timeServer = dateTv.getTag().toString();
        orderModel.setTime(timeServer);
        String remark = et_remark.getText().toString().trim();

        // An empty remark skips the legality check and is still stored, which clears any remark
        // passed in the intent.
        if (!TextUtils.isEmpty(remark)) {
            Log.e(TAG," 检查数据    remark="+remark);
            if ( !RegionUtils.isLegalText(remark)) {
                ToastUtils.showToast(this, "备注包含非法字符，请重新输入");

                return false;
            }

        }
        orderModel.setRemark(remark);

        orderModel.setIssueMode(20);
        return true;
    }


    /**
     * Shows a loading dialog, sets isCommitting and sends orderModel with a new EpidemiologyModel
     * through addOrder; the callbacks dismiss the dialog and clear the flag.
     */
    private void commit() {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        isCommitting = true;

        EpidemiologyModel epidemiologyModel =new EpidemiologyModel();
        ApiManager2.getInstance().getApiService().addOrder(new OrangeResponse<OrderDetailResponse>(){

            @Override
            public void onSuccess(OrderDetailResponse result) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(result);
                loadingDialog.dismiss();
                isCommitting = false;
                // Only a non-null result moves on: it shows the server message, opens
                // UsersMainActivity, posts a NamePair named "PaySuccess" on EventBus and finishes
                // with RESULT_OK. A null result leaves the screen open.
                if (result!= null) {
                    Log.e(TAG," PublishFastOrderActivity  publishFastOrder  result. oid = "+result.getOrderModel().getOid()+"response =  "+result.getMessage());
                    NamePair namePair = new NamePair();
                    MessageToast.show(getApplicationContext(), result.getMessage());

                    Intent intent = new Intent(PublishFastOrderActivity.this,UsersMainActivity.class);

                    startActivity(intent);

                    //发送事件
                    namePair.setFirstName("PaySuccess");
                    EventBus.getDefault().post(namePair);

                    setResult(RESULT_OK);
                    finish();
                }


            }

            @Override
            public void onFinish() {
                // Repeats the reset from onSuccess, so the dialog and isCommitting are also
                // cleared on this path.
                super.onFinish();
                isCommitting = false;
                loadingDialog.dismiss();
            }

        },orderModel,epidemiologyModel);
    }

    /**
     * Fetches the addresses for the current user type and keeps the first one whose status is
     * DEFAULT as defaultAddress.
     */
    private void getAddressList() {

        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        ApiManager2.getInstance().getApiService().getAddressList(new OrangeResponse<AddressListResponse>(){

            @Override
            public void onSuccess(AddressListResponse result) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(result);
                loadingDialog.dismiss();

                if (result!= null) {

                    addressesList = result.getAddressList();
                    Log.e(TAG,"  getAddressList 333333  addressesList    ="+addressesList);

                    if (addressesList != null && addressesList.size() > 0) {

                        for (AddressModel addressModel1 : addressesList) {
                            int status = addressModel1.getStatus();
                            if (status == AddressModel.AddressStatus.DEFAULT.getValue()) {
                                defaultAddress = addressModel1;
                                // The default is put into the form only while the field shows the
                                // placeholder, so a chosen or government address stays; the break
                                // keeps the first default found.
                                if ("请选择地址".equalsIgnoreCase(locationTv.getText().toString().trim())) {
                                    reLoadAddress(addressModel1);
                                }
                                break;
                            }
                        }
                    }

                }


            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadingDialog.dismiss();
            }

        },  HttpApi.getCurrentUserType()+"");

    }



    /**
     * Reads the AddressModel returned by the address screen; a missing extra becomes null, which
     * resets the field to the placeholder.
     */
    private void loadAddress(Intent data) {
        AddressModel addressModel = (AddressModel) data.getSerializableExtra(KEY_ADDRESS_MODEL);

        reLoadAddress(addressModel);
    }

    /**
     * A null address resets the field to the placeholder that checkInput rejects. Otherwise the
     * address's display text is written, and area, addr, nr, every name and code from province to
     * community, geo and id are copied into orderModel. For example, province A and city B give
     * the area "A,B".
     */
    private void reLoadAddress(AddressModel addressModel) {
        if(addressModel==null){

            locationTv.setText("请选择地址");
        }else{

            String area = addressModel.getProvinceName() + ","+ addressModel.getCityName();
            orderModel.setArea(area);
            Log.e("MENG4","1111  reLoadAddress 设置 地址  addressModel="+addressModel);
            // The display text joins the names with no separators and ends with nr.
            locationTv.setText(addressModel.getProvinceName() + addressModel.getCityName()
                    + addressModel.getDistrictName() + addressModel.getStreetName()
                    + addressModel.getCommunityName() + addressModel.getNr());
            orderModel.setAddr(addressModel.getAddr());
            orderModel.setNr(addressModel.getNr());

            orderModel.setProvinceName(addressModel.getProvinceName());
            orderModel.setProvinceCode(addressModel.getProvinceCode());
            orderModel.setCityName(addressModel.getCityName());
            orderModel.setCityCode(addressModel.getCityCode());
            orderModel.setDistrictName(addressModel.getDistrictName());
            orderModel.setDistrictCode(addressModel.getDistrictCode());
            orderModel.setStreetName(addressModel.getStreetName());
            orderModel.setStreetCode(addressModel.getStreetCode());
            orderModel.setCommunityName(addressModel.getCommunityName());
            orderModel.setCommunityCode(addressModel.getCommunityCode());
            Log.e(TAG,"  旧的geo ="+orderModel.getGeo()+"   地址geo ="+addressModel.getGeo());
            orderModel.setGeo(addressModel.getGeo());
            orderModel.setAddressId(addressModel.getId());

        }



    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_SERVICES:
                if (resultCode == Activity.RESULT_OK && null != data) {
                    List<PsModel> psModels = (List<PsModel>) data.getSerializableExtra("services");
                    // Replaces the order's whole service list with the returned one.
                    orderModel.setSps(psModels);
                    setServicesData(psModels, true);
                }
                break;
            case REQUEST_CODE_PATIENT:
                if (resultCode == Activity.RESULT_OK && null != data) {
                    PatientModel patientModel = (PatientModel) data.getSerializableExtra("selected_patient");
                    // govPatientCasled is true only when the choice moves from a patient with a
                    // government object id to one without; in that case the default address is
                    // restored in place of the previous government address.
                    boolean govPatientCasled = false;
                    if (orderModel.getPatient() != null && !TextUtils.isEmpty(orderModel.getPatient().getGovObjectId())) {
                        if (TextUtils.isEmpty(patientModel.getGovObjectId())) {
                            govPatientCasled = true;
                        }
                    }
                    orderModel.setPatient(patientModel);
                    contentPatient.setText(patientModel.getName());

                    // The address is unlocked first and locked again only for a government patient
                    // that has addresses.
                    locationTv.setClickable(true);


                    if (!TextUtils.isEmpty(patientModel.getGovObjectId())) {
                        btnGovTag.setVisibility(View.VISIBLE);
                        if(patientModel.getAddresses().size()>0){
                            locationTv.setClickable(false);
                            reLoadAddress(patientModel.getAddresses().get(0));
                        }else{
                            // A government patient without addresses resets the field to the
                            // placeholder, which forces a new address choice.
                            reLoadAddress(null);
                        }

                    } else {
                        btnGovTag.setVisibility(View.INVISIBLE);
                        if (govPatientCasled) {
                            reLoadAddress(defaultAddress);

                        }

                    }



                }
                break;
            case 3://选择常用地址
                Log.e(TAG," onActivityResult  resultCode="+resultCode);
                if (resultCode == Activity.RESULT_OK && null != data) {
                    // Handles the common-address screen started with request code 3 from onClick.
                    loadAddress(data);

                }
                break;
            default:
                break;

        }
    }

    private void setServicesData(List<PsModel> sps, boolean showPrice) {
        StringBuffer buffer = new StringBuffer();
        for (PsModel ps : sps) {
            if (!TextUtils.isEmpty(buffer.toString())) {
                buffer.append(", ");
            }
            buffer.append(ps.getName());

        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int day) {
        // The picker's month is zero-based, hence the +1. Month and day are zero-padded, so year
        // Y, month 2 and day 5 give "Y-03-05", which mDate holds until the time picker, opened
        // next, returns.
        month = month + 1;

        String monthStr = String.valueOf(month);
        if (monthStr.length() == 1) {
            monthStr = "0" + monthStr;
        }
        String dayStr = String.valueOf(day);
        if (dayStr.length() == 1) {
            dayStr = "0" + dayStr;
        }

        mDate = year + "-" + monthStr + "-" + dayStr;

        selectTime();
    }

    @Override
    public void onTimeSet(RadialPickerLayout radialPickerLayout, int hourOfDay, int minute, int second) {
        // Hour and minute are zero-padded, so 9 and 5 become "09:05". The result is appended to
        // mDate and stored in both the tag that checkInput reads and the visible text; seconds are
        // ignored.
        String hourStr = String.valueOf(hourOfDay);
        if (hourStr.length() == 1) {
            hourStr = "0" + hourStr;
        }
        String minuteStr = String.valueOf(minute);
        if (minuteStr.length() == 1) {
            minuteStr = "0" + minuteStr;
        }
        mTime = hourStr + ":" + minuteStr;

        String orderTime = mDate + " " + mTime;

        dateTv.setTag(orderTime);
        dateTv.setText(orderTime);
    }

    /**
     * Opens a TimeSelector whose range runs from two hours after now (2*60*60*1000 = 7,200,000 ms)
     * to the same month, day, hour and minute one year later. At 14:30, for example, the range
     * starts at 16:30 and ends a year ahead at 14:30. The chosen string becomes both dateTv's text
     * and its tag.
     */
    private void selectDateTime() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat yearSdf = new SimpleDateFormat("yyyy");
        SimpleDateFormat timeSdf = new SimpleDateFormat("MM-dd HH:mm");
        long currentLong = calendar.getTimeInMillis();
        long afterTwoHourTime = currentLong + 2 * 60 * 60 * 1000;
        // The start is formatted from a Date, so at 23:00 the added two hours roll correctly into
        // the next day.
        String beginTime = sdf.format(new Date(afterTwoHourTime));
        String currentYear = yearSdf.format(calendar.getTime());
        String currentTime = timeSdf.format(calendar.getTime());
        // The end is built by adding 1 to the year string and appending the current "MM-dd HH:mm",
        // so the range covers one year.
        String endTime = (Integer.parseInt(currentYear) + 1) + "-" + currentTime;
        TimeSelector timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {

            @Override
            public void handle(String time) {
                dateTv.setText(time);
                dateTv.setTag(time);
            }
        }, beginTime, endTime);//选择范围
        timeSelector.setMode(TimeSelector.MODE.YMDHM);//显示“年月日时分”
        timeSelector.setIsLoop(true);
        timeSelector.show();

    }

    /**
     * mDate holds the date from onDateSet until onTimeSet combines it with mTime.
     */
    private String mDate;
    private String mTime;

    private void selectTime() {
        Calendar now = Calendar.getInstance();
        // Opens a 24-hour picker preset to the current hour and minute; this activity receives the
        // result in onTimeSet.
        TimePickerDialog tpd = TimePickerDialog.newInstance(
                this,
                now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE),
                true
        );
        tpd.setTitle("选择时间");

        tpd.show(getFragmentManager(), "Timepickerdialog");
    }

    /**
     * mCityModel is set once in onCreate. defaultAddress stays null until getAddressList finds a
     * DEFAULT address, and it is reused when the choice leaves a government patient.
     */
    private CityModel mCityModel;
    private AddressModel defaultAddress;


}
