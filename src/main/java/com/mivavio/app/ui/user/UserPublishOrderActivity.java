/*
 * Lets the user fill in and submit a service order held in orderModel, either a new one or an
 * existing one being edited. onCreate reads the order and flags from the intent, starts the
 * default-address request, hooks the service-selection fragment and calls bindViewData to fill the
 * form. Later choices arrive through onActivityResult, the time selector and onSelectedChanged,
 * and each one writes into orderModel or into the fields checkInput reads. On submit, checkInput
 * copies the remaining form values into orderModel and validates them; orders of type 10 then pass
 * through a second panel with an eight-question epidemiology survey checked by
 * checkInputEpidemiology. commit sends the order and the survey to the update or add endpoint, and
 * for a new order it moves on to payment or to the main screen depending on the actual cost.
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
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.api.HttpApi;
import com.mivavio.app.event.NamePair;
import com.mivavio.app.event.OrderChangedEvent;
import com.mivavio.app.manager.CityManager;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.model.AddressModel;
import com.mivavio.app.model.CityModel;
import com.mivavio.app.model.EpidemiologyModel;
import com.mivavio.app.model.NurseModel;
import com.mivavio.app.model.OrderModel;
import com.mivavio.app.model.PatientModel;
import com.mivavio.app.model.PsModel;
import com.mivavio.app.model.UserModel;
import com.mivavio.app.response.AddressListResponse;
import com.mivavio.app.response.OrderDetailResponse;
import com.mivavio.app.ui.NurseServiceFragment;
import com.mivavio.app.ui.address.CommonAddressAct;
import com.mivavio.app.ui.adv.AdWebActivity;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.ui.order.PayActivity;
import com.mivavio.app.util.AppActivityStack;
import com.mivavio.app.util.BigDecimalUtils;
import com.mivavio.app.util.DateUtils2;
import com.mivavio.app.util.RegionUtils;
import com.luck.picture.lib.util.ToastUtils;
import com.mivavio.app.widget.LoadingDialog;
import com.orange.baseui.ui.OrangeActivity;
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

/**
 * Implements the picker-library date and time callbacks and the fragment's selection callback, so
 * each of these feeds its result back into this screen's form and orderModel.
 */
public class UserPublishOrderActivity extends DDActivity implements DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener, NurseServiceFragment.SelectedChangedListener {
    /**
     * Intent extra keys: the order, edit flag and the two organization keys are read in onCreate,
     * and KEY_ADDRESS_MODEL is the key under which loadAddress reads the address picker's result.
     */
    public static final String KEY_ADDRESS_MODEL = "address_model";
    public static final String KEY_ORDER_MODEL = "order_model";
    public static final String KEY_EDIT_ORDER = "edit_order";
    public static final String KEY_ORG_ID = "org_id";
    public static final String KEY_ORG_NAME = "org_name";
    /**
     * Request codes checked in onActivityResult. The address picker is launched and matched with
     * the literal 3, and the server result is matched with the literal 5, so changing
     * REQUEST_CODE_SELECT_SERVER alone would leave that result unhandled.
     */
    private static final int REQUEST_CODE_SERVICES = 1;
    private static final int REQUEST_CODE_PATIENT = 2;

    private static final int REQUEST_CODE_SELECT_SERVER = 5;//选择服务人员

    @Bind(R.id.btn_gov_tag)
    Button btnGovTag;
    @Bind(R.id.submit)
    Button btnSubmit;

    @Bind(R.id.container_patient)
    View containerPatient;
    @Bind(R.id.arrow_patient)
    ImageView arrowPatient;
    @Bind(R.id.content_patient)
    TextView contentPatient;
    @Bind(R.id.date_tv)
    TextView dateTv;
    @Bind(R.id.location_tv)
    TextView locationTv;
    /**
     * Made unfocusable in bindViewData, so its value comes from handleService or the order's saved
     * cost rather than from typing; checkInput parses it back into the order.
     */
    @Bind(R.id.cost_et)
    EditText et_cost;
    @Bind(R.id.et_remark)
    EditText et_remark;

    @Bind(R.id.rg_sex)
    RadioGroup rg_sex;
    @Bind(R.id.rb_female)
    RadioButton rb_female;
    @Bind(R.id.rb_male)
    RadioButton rb_male;
    @Bind(R.id.rb_all)
    RadioButton rb_all;
    @Bind(R.id.tv_under_line)
    TextView tv_under_line;

    @Bind(R.id.rl_insurance)
    RelativeLayout rl_insurance;
    @Bind(R.id.tv_server_title)
    TextView tv_server_title;
    @Bind(R.id.tv_server_content)
    TextView tv_server_content;
    @Bind(R.id.iv_arrrow_server)
    ImageView iv_arrrow_server;//选中服务机构时，隐藏

    @Bind(R.id.btn_agree)
    RadioButton btnAgree;

    @Bind(R.id.tv_server_agreement)
    TextView tvServerAgreement;
    @Bind(R.id.tv_appointment)
    TextView tvAppointment;
    @Bind(R.id.tv_rule)
    TextView tvRule;

    /**
     * The single order object from the launch intent; pickers, checkInput and bindViewData write
     * into it and commit sends it. onCreate dereferences it straight away, so the launch intent
     * has to carry it.
     */
    OrderModel orderModel;
    NurseServiceFragment servicesFragment;

    /**
     * Raised when commit starts and lowered in both the success and finish callbacks of either
     * request.
     */
    private boolean isCommitting = false;
    /**
     * mDate holds the padded date from onDateSet until onTimeSet joins it with mTime into the same
     * "yyyy-MM-dd HH:mm" shape that selectDateTime produces.
     */
    private String mDate;
    private String mTime;
    /**
     * First address with DEFAULT status from getAddressList; it stays null until that request
     * succeeds and is used to restore the location when the patient changes from a
     * government-object patient to an ordinary one.
     */
    private AddressModel defaultAddress;
    /**
     * Picks the update or add endpoint in commit, keeps a saved positive cost in handleService,
     * and makes bindViewData restore the nurse and the service time.
     */
    private boolean editOrder;//修改订单
    /**
     * City taken from CityManager at creation; when it is present, checkInput rejects an order
     * whose city name differs from it, ignoring case.
     */
    private CityModel mCityModel;
    private List<AddressModel> addressesList = new ArrayList<>();
    /**
     * Latest selection from the services fragment or the order's own list; checkInput requires it
     * to be non-empty and copies it onto the order, and reLoadAddress copies it as well.
     */
    private List<PsModel> selectedServices;

    @Bind(R.id.rl_order)
    RelativeLayout rl_order;
    @Bind(R.id.rl_epidemiology)
    RelativeLayout rl_epidemiology;

    private int mKind = 0;
    @Bind(R.id.rg_nucleicAcid)
    RadioGroup rg_nucleicAcid;
    @Bind(R.id.rb_x11)
    RadioButton rb_x11;//1)1	中高风险区
    @Bind(R.id.rb_x12)
    RadioButton rb_x12;
    @Bind(R.id.rb_x21)
    RadioButton rb_x21;//1)2	核酸检测
    @Bind(R.id.rb_x22)
    RadioButton rb_x22;
    @Bind(R.id.rb_x30)
    RadioButton rb_x30;//1)3	核酸检测次数
    @Bind(R.id.rb_x31)
    RadioButton rb_x31;
    @Bind(R.id.rb_x32)
    RadioButton rb_x32;
    @Bind(R.id.rb_x41)
    RadioButton rb_x41;//1)4	社区传播
    @Bind(R.id.rb_x42)
    RadioButton rb_x42;
    @Bind(R.id.rb_x51)
    RadioButton rb_x51;//1)5	冠状病毒接触史
    @Bind(R.id.rb_x52)
    RadioButton rb_x52;
    @Bind(R.id.rb_x61)
    RadioButton rb_x61;//1)6	聚集性疫情
    @Bind(R.id.rb_x62)
    RadioButton rb_x62;
    @Bind(R.id.rb_x71)
    RadioButton rb_x71;//1)7	冷链相关行业
    @Bind(R.id.rb_x72)
    RadioButton rb_x72;
    @Bind(R.id.rb_x81)
    RadioButton rb_x81;//1)8	健康码红码
    @Bind(R.id.rb_x82)
    RadioButton rb_x82;
    @Bind(R.id.tv_epidemiology_name)
    TextView tvEpidemiologyName;
    @Bind(R.id.btn_agree_epidemiology)
    RadioButton btnAgreeEpidemiology;

    /**
     * Replaced by the nurse returned from the server picker; only its id and name are read.
     */
    private NurseModel selectedNurseModel = new NurseModel();

    /**
     * Handles every debounced click except the agreement links. Each case either opens a picker
     * with startActivityForResult, whose answer arrives in onActivityResult, opens a web page, or
     * swaps between the order panel and the survey panel.
     */
    @OnClick({R.id.btn_prev, R.id.container_patient, R.id.date_tv, R.id.location_tv, R.id.rl_insurance,
            R.id.submit, R.id.tv_server_content, R.id.submit_epidemiology})
    public void onClick(View view) {
        switch (view.getId()) {
            // Shows the order panel again without clearing the survey answers, so going back to
            // the survey keeps them.
            case R.id.btn_prev://返回按钮
                rl_order.setVisibility(View.VISIBLE);
                rl_epidemiology.setVisibility(View.GONE);
                break;
            case R.id.rl_insurance://意外保险
                Intent intent = new Intent(this, AdWebActivity.class);
                intent.putExtra("url", "http://app.nursing.example/insurance.html");
                intent.putExtra("title", "意外保险");
                startActivity(intent);
                break;
            // Server choice opens only when no organization name came with the intent and the
            // order type is neither 20 nor 21; bindViewData hides the arrow in exactly those
            // cases.
            case R.id.tv_server_content:
                if (!TextUtils.isEmpty(orgNameOfItem)) {//通过服务商发布，不在选择服务机构或服务人员
                    return;
                } else if (orderModel.getOtype() == 21 || orderModel.getOtype() == 20) {//不再选择服务机构和服务人员
                    return;
                } else {
                    Intent intentNurse = new Intent(this, SelectServerActivity.class);
                    intentNurse.putExtra("orderModel", orderModel);
                    startActivityForResult(intentNurse, REQUEST_CODE_SELECT_SERVER);

                }
                break;
            case R.id.container_patient:
                Intent intentPatient = new Intent(this, PatientManagerActivity.class);
                intentPatient.putExtra("for_select_patient", true);
                startActivityForResult(intentPatient, REQUEST_CODE_PATIENT);
                break;
            case R.id.date_tv:
                selectDateTime();
                break;
            case R.id.location_tv:
                Intent addrIntent = new Intent(this, CommonAddressAct.class);
                addrIntent.putExtra("fromHouse", true);
                startActivityForResult(addrIntent, 3);
                break;
            // A type 10 order has to pass checkInput before the survey panel appears, and the
            // survey shows the chosen patient's name; every other type commits directly after
            // checkInput.
            case R.id.submit://选配后提交
                if (orderModel.getOtype() == 10) {//需填写流行病学调查表
                    if (checkInput()) {//判断输入是否合法
                        tvEpidemiologyName.setText(contentPatient.getText());
                        rl_order.setVisibility(View.GONE);
                        rl_epidemiology.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (checkInput()) {
                        commit();
                    }
                }
                break;
            // checkInput runs again so orderModel carries the current form values before commit,
            // and the survey check runs only once the order form has passed.
            case R.id.submit_epidemiology:

                if (checkInput() && checkInputEpidemiology()) {
                    commit();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Limits the choice to the span from two hours after now to the same month, day and time one
     * year later. At 09:30, beginTime is 11:30 on the same day, and endTime is today's month-day
     * at 09:30 with the formatted year plus one. The chosen string goes into both the text and the
     * tag, and checkInput reads the tag.
     */
    private void selectDateTime() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy");
        SimpleDateFormat sdf3 = new SimpleDateFormat("MM-dd HH:mm");
        long currentTimeMillis = calendar.getTimeInMillis();
        // 2 × 60 × 60 × 1000 = 7,200,000 milliseconds, added to the current time to give the
        // earliest selectable moment.
        long beforeTwoHours = currentTimeMillis + 2 * 60 * 60 * 1000;

        String beginTime = sdf.format(new Date(beforeTwoHours));

        String currnenttYear = sdf2.format(calendar.getTime());
        String currnenttDay = sdf3.format(calendar.getTime());
        String endTime = (Integer.parseInt(currnenttYear) + 1) + "-" + currnenttDay;

        TimeSelector timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                dateTv.setText(time);
                dateTv.setTag(time);
            }
        }, beginTime, endTime);
        timeSelector.setMode(TimeSelector.MODE.YMDHM);// 设置模式为年月日时分
        timeSelector.setIsLoop(true);
        timeSelector.show();// 展示出时间选择器
    }

    /**
     * Second step of the dialog-based picker, reached from onDateSet: opens a 24-hour time dialog
     * preset to the current hour and minute, whose result comes back through onTimeSet.
     */
    private void selectTime() {
        Calendar calendar = Calendar.getInstance();
        TimePickerDialog tpd = TimePickerDialog.newInstance(this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        tpd.setTitle("选择时间");
        tpd.show(getFragmentManager(), "Timepickerdialog");
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear counts from zero, so one is added before padding; (0, 7) gives month "01"
        // and day "07".
        String monthS = String.valueOf(monthOfYear + 1);
        if (monthS.length() == 1) {
            monthS = "0" + monthS;
        }
        String dayS = String.valueOf(dayOfMonth);
        if (dayS.length() == 1) {
            dayS = "0" + dayS;
        }
        // Example: year Y, monthOfYear 0 and day 7 give "Y-01-07".
        mDate = year + "-" + monthS + "-" + dayS;
        selectTime();
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {
        String hourS = String.valueOf(hourOfDay);
        if (hourS.length() == 1) {
            hourS = "0" + hourS;
        }
        String minuteS = String.valueOf(minute);
        if (minuteS.length() == 1) {
            minuteS = "0" + minuteS;
        }
        // Example: hour 9 and minute 5 become "09:05", which is appended to mDate after a space.
        mTime = hourS + ":" + minuteS;
        String strTime = mDate + " " + mTime;
        dateTv.setTag(strTime);
        dateTv.setText(strTime);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_publish_order;
    }

    private String orgIdOfItem = "";
    private String orgNameOfItem = "";

    /**
     * Called with the list returned for REQUEST_CODE_SERVICES; when saveMemory is true the cost
     * field is rewritten from orderModel's stored cost rather than from the list.
     */
    private void setServicesData(List<PsModel> services, boolean saveMemory) {
        StringBuffer sb = new StringBuffer();
        for (PsModel model : services) {
            if (!TextUtils.isEmpty(sb.toString())) {
                sb.append(", ");
            }
            sb.append(model.getName());
        }

        if (saveMemory){
            et_cost.setText(orderModel.getCost() + "");
        }

    }

    /**
     * Shows a loading dialog, builds the survey model and sends it with orderModel to the update
     * endpoint when editing or to the add endpoint otherwise. Callers run checkInput first, which
     * is what puts the address, time, services, remark and cost into orderModel.
     */
    private void commit() {
        LoadingDialog dialog = new LoadingDialog(UserPublishOrderActivity.this);
        dialog.show();
        isCommitting = true;

        EpidemiologyModel epidemiologyModel = new EpidemiologyModel();

        //有填写 流行病学调查表
        if (orderModel.getOtype() == 10) {//须填写
            // Answers are encoded as 1 for the first option and 2 for the second, and question
            // three uses 0, 1 or 2 for rb_x30, rb_x31 and rb_x32. A setter is skipped when neither
            // button is checked, so that field keeps what EpidemiologyModel starts with; orders of
            // other types send the model with none of these set.
            epidemiologyModel.setFormat(1);//填写了流行病学调查表
            //中高风险区
            if (rb_x11.isChecked()) {
                epidemiologyModel.setHighRiskArea(1);
            } else if (rb_x12.isChecked()) {
                epidemiologyModel.setHighRiskArea(2);
            }
            //核酸检测
            if (rb_x21.isChecked()) {
                epidemiologyModel.setNucleicAcid(1);
            } else if (rb_x22.isChecked()) {
                epidemiologyModel.setNucleicAcid(2);
            }
            //核酸检测 次数
            if (rb_x30.isChecked()) {
                epidemiologyModel.setNucleicAcidCount(0);
            } else if (rb_x31.isChecked()) {
                epidemiologyModel.setNucleicAcidCount(1);
            } else if (rb_x32.isChecked()) {
                epidemiologyModel.setNucleicAcidCount(2);
            }
            //居住地曾经出现过社区传播
            if (rb_x41.isChecked()) {
                epidemiologyModel.setCommunityPatients(1);
            } else if (rb_x42.isChecked()) {
                epidemiologyModel.setCommunityPatients(2);
            }
            //有冠状病毒接触史
            if (rb_x51.isChecked()) {
                epidemiologyModel.setCoronaVirus(1);
            } else if (rb_x52.isChecked()) {
                epidemiologyModel.setCoronaVirus(2);
            }
            //居住地曾经出现过聚集性疫情
            if (rb_x61.isChecked()) {
                epidemiologyModel.setClustersOnset(1);
            } else if (rb_x62.isChecked()) {
                epidemiologyModel.setClustersOnset(2);
            }
            //冷链相关行业
            if (rb_x71.isChecked()) {
                epidemiologyModel.setColdChain(1);
            } else if (rb_x72.isChecked()) {
                epidemiologyModel.setColdChain(2);
            }
            //健康码红码
            if (rb_x81.isChecked()) {
                epidemiologyModel.setHealthRedCode(1);
            } else if (rb_x82.isChecked()) {
                epidemiologyModel.setHealthRedCode(2);
            }
        }

        //修改定单
        if (editOrder) {
            Log.e("DEBUG1", "提交修改订单 orderModel.getNid()=" + orderModel.getNid() + "  orderModel.getTest()=" + orderModel.getTest() + "  sps=" + orderModel.getSps().toString());
            // On a non-null reply the message is shown, an OrderChangedEvent carries the returned
            // order to subscribers and the screen closes; a null reply leaves the screen open.
            ApiManager2.getInstance().getApiService().updateNurseOrder(new OrangeResponse<OrderDetailResponse>() {
                @Override
                public void onSuccess(OrderDetailResponse response) throws NoSuchFieldException, IllegalAccessException {
                    super.onSuccess(response);
                    isCommitting = false;
                    if (response != null) {
                        Toast.makeText(UserPublishOrderActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new OrderChangedEvent(response.getOrderModel()));
                        UserPublishOrderActivity.this.finish();
                    }
                }

                // Dismisses the dialog created at the start of commit; onSuccess does not dismiss
                // it, so this is where it closes.
                @Override
                public void onFinish() {
                    super.onFinish();
                    isCommitting = false;
                    dialog.dismiss();
                }
            }, orderModel, epidemiologyModel);
        } else {//新增订单
            // For a new order, RESULT_OK is set for the caller before navigating away. A positive
            // actual cost opens PayActivity with the returned order and posts a NamePair named
            // "ordertoPay", then calls finishTargetActivities instead of finish.
            ApiManager2.getInstance().getApiService().addNurseOrder(new OrangeResponse<OrderDetailResponse>() {

                @Override
                public void onSuccess(OrderDetailResponse response) throws NoSuchFieldException, IllegalAccessException {
                    super.onSuccess(response);
                    isCommitting = false;
                    if (null != response) {
                        Log.e("PayActivity", " addNurseOrder orderModel oid = " + response.getOrderModel().getOid() + "response =  " + response.getMessage());
                        UserPublishOrderActivity.this.setResult(RESULT_OK);

                        NamePair namePair = new NamePair();

                        // An actual cost of zero or less takes the other branch: the main user
                        // screen opens, "PaySuccess" is posted and this screen finishes.
                        if (response.getOrderModel().getActualCost() > 0) {//需要去支付
                            Intent intent = new Intent(UserPublishOrderActivity.this, PayActivity.class);
                            intent.putExtra("order_model", response.getOrderModel());
                            startActivity(intent);
                            namePair.setFirstName("ordertoPay");
                            EventBus.getDefault().post(namePair);

                            AppActivityStack.getInstance().finishTargetActivities();

                        } else {//不需要去支付，则跳回主页面
                            Intent intent = new Intent(UserPublishOrderActivity.this, UsersMainActivity.class);
                            startActivity(intent);
                            namePair.setFirstName("PaySuccess");
                            EventBus.getDefault().post(namePair);
                            UserPublishOrderActivity.this.finish();
                            return;

                        }

                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    isCommitting = false;
                    dialog.dismiss();
                }
            }, orderModel, epidemiologyModel);
        }
    }

    //    检测疫情问题上报表 输入
    private boolean checkInputEpidemiology() {
        // Checks the eight questions in order and then the pledge, and shows a toast only for the
        // first gap, so the user fixes one item per attempt. Question three accepts any of its
        // three buttons; the result is true only when every group has an answer and
        // btnAgreeEpidemiology is checked.
        boolean checkInput = true;
        if (!rb_x11.isChecked() && !rb_x12.isChecked()) {
            checkInput = false;
            ToastUtils.showToast(UserPublishOrderActivity.this, "请对调查项目1进行选择");
        } else if (!rb_x21.isChecked() && !rb_x22.isChecked()) {
            checkInput = false;
            ToastUtils.showToast(UserPublishOrderActivity.this, "请对调查项目2进行选择");
        } else if (!rb_x30.isChecked() && !rb_x31.isChecked() && !rb_x32.isChecked()) {
            checkInput = false;
            ToastUtils.showToast(UserPublishOrderActivity.this, "请对调查项目3进行选择");
        } else if (!rb_x41.isChecked() && !rb_x42.isChecked()) {
            checkInput = false;
            ToastUtils.showToast(UserPublishOrderActivity.this, "请对调查项目4进行选择");
        } else if (!rb_x51.isChecked() && !rb_x52.isChecked()) {
            checkInput = false;
            ToastUtils.showToast(UserPublishOrderActivity.this, "请对调查项目5进行选择");
        } else if (!rb_x61.isChecked() && !rb_x62.isChecked()) {
            checkInput = false;
            ToastUtils.showToast(UserPublishOrderActivity.this, "请对调查项目6进行选择");
        } else if (!rb_x71.isChecked() && !rb_x72.isChecked()) {
            checkInput = false;
            ToastUtils.showToast(UserPublishOrderActivity.this, "请对调查项目7进行选择");
        } else if (!rb_x81.isChecked() && !rb_x82.isChecked()) {
            checkInput = false;
            ToastUtils.showToast(UserPublishOrderActivity.this, "请对调查项目8进行选择");
        } else if (!btnAgreeEpidemiology.isChecked()) {
            checkInput = false;
            ToastUtils.showToast(UserPublishOrderActivity.this, "请勾选流行病学调查表的承诺");
        }


        return checkInput;
    }

    /**
     * Validates in a fixed order: address label, city, patient, time tag, services, remark, cost,
     * agreement, then order type. Each accepted value is written into orderModel as it passes, so
     * a failure partway through leaves the earlier fields already updated; the first failure shows
     * a toast and returns false.
     */
    private boolean checkInput() {

        String addr = locationTv.getText().toString().trim();

        Log.e("DEBUG", "   location=" + addr + " addr=" + orderModel.getAddr() + " addrId =" + orderModel.getAddressId());
        // The placeholder text is what reLoadAddress writes for a null address, so seeing it means
        // no address has been chosen.
        if ("请选择地址".equals(addr)) {
            toast("请选择服务地址");
            return false;
        }
        // The display string built by reLoadAddress, with its name parts and house detail joined
        // together, replaces the order's addr here, not the address record's own addr.
        orderModel.setAddr(addr);
        if (mCityModel != null && !orderModel.getCityName().equalsIgnoreCase(mCityModel.getCityName())) {
            toast("请选择与当前城市一致的服务地址");
            return false;
        }

        if (orderModel.getPatient() == null) {
            Toast.makeText(this, "请选择服务对象", Toast.LENGTH_SHORT).show();
            return false;
        }

        // The tag is checked, not the text. It is set only by a picker or by bindViewData for an
        // unexpired edited order, and cleared for an expired one, so text alone cannot pass this
        // check.
        if (dateTv.getTag() == null) {
            Toast.makeText(this, "请选择服务时间", Toast.LENGTH_SHORT).show();
            return false;
        }

        String timeStr = dateTv.getTag().toString();
        orderModel.setTime(timeStr);

        if (selectedServices == null || selectedServices.size() == 0) {
            toast("请选择服务项目");
            return false;
        }

        orderModel.setSps(selectedServices);

        // An empty remark is not written, so an edited order keeps the remark it arrived with even
        // after the field is cleared.
        String nr = et_remark.getText().toString().trim();

        //备注不为空时，验证备注是否合法
        if (!TextUtils.isEmpty(nr)) {
            Log.e(OrangeActivity.TAG, " 检查数据    remark=" + nr);
            if (!RegionUtils.isLegalText(nr)) {
                ToastUtils.showToast(UserPublishOrderActivity.this, "备注包含非法字符，请重新输入");
                return false;
            }
            orderModel.setRemark(nr);
        }

        float cost;
        try {
            // The cost must parse as a float from 0 to 100000 inclusive: "100000" passes,
            // "100000.5" and "-1" fail, and an empty field throws NumberFormatException and shows
            // the input-error toast.
            cost = Float.parseFloat(et_cost.getText().toString());
            if (cost < 0) {
                toast("请填写正确的金额");
                return false;
            }
            if (cost > 100000) {
                toast("请填写小于100000的金额");
                return false;
            }
            orderModel.setCost(cost);
        } catch (NumberFormatException e) {
            Toast.makeText(this, "服务费用输入有误", Toast.LENGTH_SHORT).show();
            return false;
        }

        //若勾选了同意则可提交
        if (!btnAgree.isChecked()) {
            ToastUtils.showToast(UserPublishOrderActivity.this, "请勾选服务协议");
            return false;
        } else {
            // Issue mode 10 is written only once the agreement is checked.
            orderModel.setIssueMode(10);
        }
        // Type is checked last, so a zero or negative otype is reported only after every other
        // field has passed.
        if (orderModel.getOtype() <= 0) {
            toast("订单类型未知！");
            Log.e(OrangeActivity.TAG, " 订单类型=" + orderModel.getOtype());
            return false;
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Each case acts only on RESULT_OK with data; the server case still logs the current nid
     * either way.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_SERVICES:
                if (resultCode == RESULT_OK && null != data) {
                    // The returned list replaces the order's services, and setServicesData then
                    // resets the cost field from orderModel's stored cost, not from this list.
                    List<PsModel> list = (List<PsModel>) data.getSerializableExtra("services");
                    orderModel.setSps(list);
                    setServicesData(list, true);
                }
                break;
            case REQUEST_CODE_PATIENT://选患者
                if (resultCode == RESULT_OK && null != data) {
                    // The next statement sets autoManageLocation only when the previous patient
                    // had a government object id and the new one has none; in that case the
                    // default address replaces the locked one. Switching between two ordinary
                    // patients leaves the address as it is.
                    PatientModel patientModel = (PatientModel) data.getSerializableExtra("selected_patient");

                    //上次选中的是政府对象用户，本次选中的是非政府对象用户时，恢复默认地址
                    boolean autoManageLocation = orderModel.getPatient() != null && !TextUtils.isEmpty(orderModel.getPatient().getGovObjectId())
                            && TextUtils.isEmpty(patientModel.getGovObjectId());

                    //更换患者
                    orderModel.setPatient(patientModel);
                    contentPatient.setText(patientModel.getName());

                    // The address is unlocked first and locked again only for a government patient
                    // with at least one address; with none, the label shows the placeholder and
                    // stays clickable.
                    locationTv.setClickable(true);
                    if (!TextUtils.isEmpty(patientModel.getGovObjectId())) {
                        btnGovTag.setVisibility(View.VISIBLE);
                        //政府补贴类型，自动选择并且默认第一个地址，地址不可变
                        if (patientModel.getAddresses().size() > 0) {
                            locationTv.setClickable(false);
                            reLoadAddress((AddressModel) patientModel.getAddresses().get(0));
                        } else {
                            reLoadAddress(null);
                        }
                    } else {
                        btnGovTag.setVisibility(View.INVISIBLE);
                        //(非政府对象)
                        if (autoManageLocation) {
                            // defaultAddress is still null if the address list failed or had no
                            // default, which puts the placeholder back.
                            reLoadAddress(defaultAddress);
                        }
                    }
                }
                break;
            // Result of the address picker that location_tv launches with the literal 3.
            case 3://地址显示在订单页面
                Log.e(OrangeActivity.TAG, " onActivityResult  resultCode=" + resultCode);
                if (resultCode == RESULT_OK && data != null) {
                    loadAddress(data);
                }
                break;
            case 5://选择服务人员
                if (resultCode == RESULT_OK && null != data) {
                    selectedNurseModel = (NurseModel) data.getSerializableExtra("nurse");
                    // An empty or missing id means system matching: nid is cleared to an empty
                    // string and the label shows the system-match text.
                    if (selectedNurseModel != null && !TextUtils.isEmpty(selectedNurseModel.getId())) {
                        tv_server_content.setText(selectedNurseModel.getName());
                        orderModel.setNid(selectedNurseModel.getId());//选择了服务人员，生成订单时 nid
                    } else {
                        orderModel.setNid("");//未选择服务人员，生成订单时 nid
                        tv_server_content.setText("系统匹配");
                    }
                }
                Log.e("DEBUG", " onActivityResult  orderModel.getNid()= " + orderModel.getNid());
                break;
        }
    }

    /**
     * Reads the chosen address from the picker result under KEY_ADDRESS_MODEL; a missing extra
     * becomes the null case of reLoadAddress.
     */
    private void loadAddress(Intent data) {
        AddressModel addressModel = (AddressModel) data.getSerializableExtra(KEY_ADDRESS_MODEL);
        //根据返回的地址重新设置
        reLoadAddress(addressModel);
    }

    /**
     * A null address only resets the label to the placeholder and leaves orderModel's address
     * fields as they were, and checkInput then rejects by that label. A non-null address copies
     * names, codes, geo and id onto the order, sets area to "province,city", and sets the label to
     * the name parts plus nr with no separators. It also copies selectedServices onto the order,
     * even when that is still null.
     */
    private void reLoadAddress(AddressModel addressModel) {
        if (addressModel == null) {
            locationTv.setText("请选择地址");
        } else {
            String area = addressModel.getProvinceName() + "," + addressModel.getCityName();
            orderModel.setArea(area);
            Log.e("DEBUG4", "1111  reLoadAddress 设置 地址  addressModel=" + addressModel);
            locationTv.setText(addressModel.getProvinceName() + addressModel.getCityName() + addressModel.getDistrictName() + addressModel.getStreetName() + addressModel.getCommunityName() + addressModel.getNr());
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

            Log.e(OrangeActivity.TAG, "  旧的geo =" + orderModel.getGeo() + "   地址geo =" + addressModel.getGeo());

            orderModel.setGeo(addressModel.getGeo());
            orderModel.setAddressId(addressModel.getId());
            orderModel.setSps(selectedServices);
            Log.e(OrangeActivity.TAG, " reLoadAddress   selectedServices=" + selectedServices);
        }
    }

    /**
     * 这里需要重置计算 金额
     */
    public void handleService(List<PsModel> models) {
        // Recomputes the cost whenever the service selection changes. Each item is priced at its
        // promotion price when that is zero or more, otherwise at its price, and multiplied by its
        // quantity using BigDecimalUtils string arithmetic, then added to a running float total. A
        // promotion price of 0 makes the item free; only a negative one falls back to the price.
        // Null and empty selections both show "0.00".
        selectedServices = models;

        //没有选中的服务项目，金额为0
        if (selectedServices == null) {
            et_cost.setText("0.00");
            return;
        }

        if (selectedServices != null && selectedServices.size() == 0) {
            et_cost.setText("0.00");
            return;
        }

        float totalCost = 0f;
        for (PsModel p : selectedServices) {
            Float aFloat0 = Float.valueOf(Float.parseFloat("0.0"));
            Float tmp;

            //有优惠价时按优惠价 * 数量计算，否则按单价 * 数量计算
            if (p.getPromotionPrice() >= 0) {
                tmp = Float.parseFloat(BigDecimalUtils.multiply2("" + p.getPromotionPrice(), "" + p.getQuantity()));//优惠价
            } else{
                tmp = Float.parseFloat(BigDecimalUtils.multiply2("" + p.getPrice(), "" + p.getQuantity()));//单价
            }

            String tmTotal = BigDecimalUtils.add2("" + tmp, "" + totalCost);//单项价格*数量 与累计金额之和

            Log.e("DEBUG1", "3333  handleServiceMoney     totalCost=" + totalCost + "  tmp=" + tmp + " tmTotal =" + tmTotal);
            totalCost = Float.parseFloat(tmTotal);
        }

        // The total is cut to two decimals, not rounded: 28.339 becomes "28.33", and 28.3 stays
        // "28.3".
        String str = "" + totalCost;
        str = str.trim();

        if (str.contains(".") && str.length() - 1 - str.indexOf(".") > 2) {
            str = (String) str.subSequence(0, str.indexOf(".") + 3);
        }

        // When editing, a positive saved cost wins over the computed total, so reselecting
        // services does not change an edited order's displayed cost; a new order always shows the
        // total.
        if (!editOrder) {
            et_cost.setText("" + str);
        } else {
            if (orderModel.getCost() > 0) {
                et_cost.setText("" + orderModel.getCost());
            } else {
                et_cost.setText("" + str);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The address request starts before bindViewData, and its reply is applied in its own
        // callback, which fills the location only if the label still shows the placeholder.
        super.onCreate(savedInstanceState);
        orderModel = (OrderModel) getIntent().getSerializableExtra(KEY_ORDER_MODEL);
        Log.e(OrangeActivity.TAG, " 2222222222222 已经选中的  order =" + orderModel.getAddr() + "|Nr: " + orderModel.getNr() + "|oid : " + orderModel.getOid() + "|otype : " + orderModel.getOtype());
        editOrder = getIntent().getBooleanExtra(KEY_EDIT_ORDER, false);

        // Missing organization extras become "" so later checks only test for emptiness; a
        // non-empty organization name locks the server choice.
        orgIdOfItem = getIntent().getStringExtra(KEY_ORG_ID);
        if (TextUtils.isEmpty(orgIdOfItem)) {
            orgIdOfItem = "";
        }
        orgNameOfItem = getIntent().getStringExtra(KEY_ORG_NAME);
        if (TextUtils.isEmpty(orgNameOfItem)) {
            orgNameOfItem = "";
        }

        mCityModel = CityManager.getInstance().getCity();

        tv_under_line.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_under_line.setTextColor(getResources().getColor(R.color.button_bg_green));

        /**
         * 获取默认地址参数 addressesList
         */
        getAddressList();

        // The layout must hold a NurseServiceFragment under R.id.fragment. Its listener is set
        // before loadServices so that selection changes reach handleService.
        servicesFragment = (NurseServiceFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        servicesFragment.setOnSelectedChangedListener(this);

        if (null != orderModel.getSps()) {
            servicesFragment.setSelectedServices(orderModel.getSps());
            servicesFragment.loadServices();
        }

        rl_order.setVisibility(View.VISIBLE);
        rl_epidemiology.setVisibility(View.GONE);

        bindViewData();

    }

    /**
     * 获取默认地址数据
     */
    private void getAddressList() {
        // Picks the first address whose status equals DEFAULT, stores it as defaultAddress, and
        // applies it only while the label still shows the placeholder, so an address from the
        // order or from the user is not overwritten. The dialog is dismissed in onSuccess and
        // again in onFinish.
        LoadingDialog dialog = new LoadingDialog(UserPublishOrderActivity.this);
        dialog.show();
        ApiManager2.getInstance().getApiService().getAddressList(new OrangeResponse<AddressListResponse>() {
            @Override
            public void onSuccess(AddressListResponse addressListResponse) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(addressListResponse);
                dialog.dismiss();
                if (addressListResponse != null) {
                    addressesList = addressListResponse.getAddressList();
                    Log.e(OrangeActivity.TAG, "  getAddressList 333333  addressesList    =" + addressesList);
                    if (addressesList != null && addressesList.size() > 0) {
                        for (AddressModel addressModel : addressesList) {
                            if (addressModel.getStatus() == AddressModel.AddressStatus.DEFAULT.getValue()) {//找到默认地址
                                defaultAddress = addressModel;
                                //尚未选择地址时才加载默认地址
                                if ("请选择地址".equalsIgnoreCase(locationTv.getText().toString().trim())) {
                                    reLoadAddress(addressModel);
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
                dialog.dismiss();
            }
        }, HttpApi.getUserId() + "");
    }

    protected boolean isExpired(OrderModel orderModel) {

        // Only the date part of today matters: today is formatted as yyyy-MM-dd, both strings go
        // through DateUtils2.parseDate, and the order counts as expired only when its time is
        // before that value. A ParseException is caught and reported as not expired.
        boolean isExpired = false;
        try {
            java.util.Date date = new java.util.Date();
            String today = new SimpleDateFormat("yyyy-MM-dd").format(date);
            Date expiredTime = DateUtils2.parseDate(orderModel.getTime());
            Date today_Date = DateUtils2.parseDate(today);
            isExpired = expiredTime.before(today_Date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return isExpired;
    }

    /**
     * Fills the form from orderModel and installs the cost, sex and nucleic-acid listeners. Later
     * steps can overwrite earlier ones: handleService replaces the cost text written from the
     * order, and a single registered patient replaces the order's patient.
     */
    private void bindViewData() {

        //是否是政府订单
        if (orderModel.getGovSubsidyAmount() <= 0) {
            locationTv.setClickable(true);
        } else {
            containerPatient.setClickable(false);
            locationTv.setClickable(false);
            arrowPatient.setVisibility(View.INVISIBLE);
        }

        btnGovTag.setVisibility(View.INVISIBLE);
        if (orderModel.getPatient() != null && !TextUtils.isEmpty(orderModel.getPatient().getGovObjectId())) {
            btnGovTag.setVisibility(View.VISIBLE);
        }

        //设置不能编辑和获取焦点
        et_cost.setCursorVisible(false);
        // The cost cannot be typed into, so only setText calls from this class change it.
        et_cost.setFocusable(false);
        et_cost.setFocusableInTouchMode(false);


        if (orderModel != null) {
            Log.e(OrangeActivity.TAG, "  bindViewData    orderModel.getAddr()=" +
                    orderModel.getAddr() + " orderModel.getProvinceName()=" + orderModel.getProvinceName());
        }

        if (defaultAddress != null) {
            Log.e(OrangeActivity.TAG, "  bindViewData    defaultAddress.getAddr()=" +
                    defaultAddress.getAddr() + " defaultAddress.getProvinceName()=" + defaultAddress.getProvinceName());
        }

        // Runs only if getAddressList has already stored defaultAddress, and copies its geo, id
        // and area but none of its names or codes.
        if (orderModel != null && defaultAddress != null) {
            orderModel.setGeo(defaultAddress.getGeo());
            orderModel.setAddressId(defaultAddress.getId());
            orderModel.setArea(defaultAddress.getProvinceName() + "," + defaultAddress.getCityName());
        }

        if (orderModel != null && editOrder) {
            servicesFragment.loadServices();

            NurseModel nucleModel = orderModel.getNurse();
            // Match mode 10 with a nurse keeps that nurse's id and shows the company for type 4 or
            // the name for type 2. Mode 1 clears nid and shows the system-match label, and any
            // other mode leaves nid and the label as they are.
            if (orderModel.getMatchMode() == 10) {
                if (nucleModel != null) {
                    orderModel.setNid(nucleModel.getId());
                    if (nucleModel.getType() == 4) {//显示机构名
                        tv_server_content.setText(nucleModel.getCompany());
                    } else if (nucleModel.getType() == 2) {
                        tv_server_content.setText(nucleModel.getName());
                    }
                }
            } else if (orderModel.getMatchMode() == 1) {//系统匹配
                orderModel.setNid("");
                tv_server_content.setText("系统匹配");
            }
        }


        if (orderModel.getPatient() != null) {
            contentPatient.setText(orderModel.getPatient().getName());
        }

        if (!TextUtils.isEmpty(orderModel.getAddr())) {
            // A null or non-empty nr shows the saved addr; an empty nr leaves the label as laid
            // out.
            if (null == orderModel.getNr()) {
                locationTv.setText(orderModel.getAddr());
                Log.e(OrangeActivity.TAG, "  444 设置订单自带的地址   orderModel.getAddr()= " + locationTv.getText());
            } else {
                if (orderModel.getNr().length() > 0) {
                    locationTv.setText(orderModel.getAddr());
                }
                Log.e(OrangeActivity.TAG, "  444 设置订单自带的地址   orderModel.getAddr() no nr = " + locationTv.getText());
            }
        }
        if (!TextUtils.isEmpty(orderModel.getRemark())) {
            et_remark.setText(orderModel.getRemark());
        }
        // "M" and "F", in either case, select male or female; anything else, including null,
        // selects the no-preference button.
        if ("M".equalsIgnoreCase(orderModel.getCustomSex())) {
            rb_male.setChecked(true);
            rb_female.setChecked(false);
            rb_all.setChecked(false);
        } else if ("F".equalsIgnoreCase(orderModel.getCustomSex())) {
            rb_male.setChecked(false);
            rb_female.setChecked(true);
            rb_all.setChecked(false);
        } else {
            rb_male.setChecked(false);
            rb_female.setChecked(false);
            rb_all.setChecked(true);
        }

        //已选中的服务项目
        if (null != orderModel.getSps() && orderModel.getSps().size() > 0) {
            selectedServices = orderModel.getSps();
        }


        Log.e(OrangeActivity.TAG, "  time = " + orderModel.getTime());
        if (!TextUtils.isEmpty(orderModel.getTime())) {
            String timeStr = orderModel.getTime();
            Log.e(OrangeActivity.TAG, "  time = " + timeStr);

            // Only an edited order restores its time. An expired one gets an empty label and a
            // null tag, so checkInput forces a new pick, and a new order starts with no tag at
            // all.
            if (editOrder) {
                if (!isExpired(orderModel)) {//未过期
                    dateTv.setText(orderModel.getTime());
                    dateTv.setTag(orderModel.getTime());
                } else {
                    dateTv.setText("");
                    dateTv.setTag(null);
                }
            }


        }

        Log.e("DEBUG", "  orderModel.getCost()=" + orderModel.getCost());
        et_cost.setText(orderModel.getCost() + "");

        // Keeps the cost text to at most two decimals and one leading zero: "12.345" becomes
        // "12.34", a lone "." becomes "0.", and "05" becomes "0". Each setText re-enters this
        // watcher, and the second pass finds nothing more to change.
        et_cost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("DEBUG1", "  onTextChanged    s=" + s + "  start=" + start + " count=" + count);
                // 删除“.”后面超过2位后的数据
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        et_cost.setText(s);
                        et_cost.setSelection(s.length());
                    }
                }
                // 如果"."在起始位置,则起始位置自动补0
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_cost.setText(s);
                    et_cost.setSelection(2);
                }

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
                Log.e("DEBUG1", "  afterTextChanged      s=" + s);
            }
        });

        if (null != orderModel) {
            // An empty customSex is stored as "N", matching the no-preference button that
            // bindViewData checks in that case.
            if (TextUtils.isEmpty(orderModel.getCustomSex())) {
                orderModel.setCustomSex("N");//不限
            }
        }

        // Keeps customSex in step with the radio group: the no-preference button gives "N", female
        // "F" and male "M".
        rg_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_all:
                        orderModel.setCustomSex("N");
                        break;
                    case R.id.rb_female:
                        orderModel.setCustomSex("F");
                        break;
                    case R.id.rb_male:
                        orderModel.setCustomSex("M");
                        break;
                }
            }
        });

        //根据已有的服务项目计算金额
        if (null != orderModel && orderModel.getSps() != null) {
            handleService(orderModel.getSps());
        }

        //只有一个病患时默认选中
        UserModel user = (UserModel) UserManager.getInstance().getCurrentUser();
        if (null != user) {
            List<PatientModel> patientModels = user.getPatients();
            Log.e("DEBUG", "  user.getPatients =" + user.getPatients());
            if (null != patientModels && patientModels.size() == 1) {
                PatientModel firstP = patientModels.get(0);
                contentPatient.setText(firstP.getName());
                orderModel.setPatient(firstP);
            }
        }

        //通过服务机构发单进入，显示机构名称
        if (!TextUtils.isEmpty(orgNameOfItem)) {
            tv_server_title.setText("服务机构:");//通过服务机构进入
            tv_server_content.setText(orgNameOfItem);
            iv_arrrow_server.setVisibility(View.INVISIBLE);//不用再跳右边箭头
        } else {//显示选择服务人员
            tv_server_title.setText("服务人员:");
            iv_arrrow_server.setVisibility(View.VISIBLE);
        }
        Log.e("DEBUG", "  order.getOtype =" + orderModel.getOtype());

        if (orderModel.getOtype() == 21 || orderModel.getOtype() == 20) {
            iv_arrrow_server.setVisibility(View.INVISIBLE);
        }

        //设置意外保险  哪些服务项目可以提供意外保险
        if (null != orderModel && orderModel.getSps() != null) {
            boolean isShowInsurance = false;
            for (PsModel p : orderModel.getSps()) {
                if (p.getPremium() > 0) {
                    isShowInsurance = true;
                    break;
                }
            }

            if (isShowInsurance) {
                rl_insurance.setVisibility(View.VISIBLE);
            } else {
                rl_insurance.setVisibility(View.GONE);
            }
        }


        // Question three depends on question two. With rb_x21 checked, only the count options
        // rb_x31 and rb_x32 show and rb_x30 is cleared, so the user has to pick a count. Any other
        // choice shows only rb_x30 and ends with it checked, so question three passes validation
        // as count 0.
        rg_nucleicAcid.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_x21:
                        rb_x30.setChecked(false);
                        rb_x30.setVisibility(View.GONE);
                        rb_x31.setVisibility(View.VISIBLE);
                        rb_x32.setVisibility(View.VISIBLE);
                        break;
                    default:
                        rb_x30.setVisibility(View.VISIBLE);
                        rb_x31.setVisibility(View.GONE);
                        rb_x32.setVisibility(View.GONE);
                        rb_x31.setChecked(true);
                        rb_x32.setChecked(false);
                        rb_x30.setChecked(true);
                        break;
                }

            }
        });
    }

    /**
     * Fragment callback for every selection change; recomputes the cost through handleService.
     */
    @Override
    public void onSelectedChanged(List<PsModel> models) {//回调方法 接口监听
        handleService(models);
    }


    /**
     * Opens AdWebActivity with a title and page for each of the three links. btn_agree has no
     * case, so its click only toggles the radio, and the intent built at the start is not used.
     */
    @OnClick({R.id.btn_agree, R.id.tv_server_agreement, R.id.tv_appointment, R.id.tv_rule})
    public void onViewClicked(View view) {
        Intent intent = new Intent(getApplicationContext(), AdWebActivity.class);
        switch (view.getId()) {
            case R.id.tv_server_agreement://用户端服务协议
                intent.putExtra("title", "用户端服务协议");
                intent.putExtra("url", "https://app.nursing.example/agreement_YH.html");
                startActivity(intent);
                break;
            case R.id.tv_appointment://预约须知
                intent.putExtra("title", "预约须知");
                intent.putExtra("url", "https://app.nursing.example/agreement_order.html");
                startActivity(intent);
                break;
            case R.id.tv_rule://退款规则
                intent.putExtra("title", "退款规则");
                intent.putExtra("url", "https://app.nursing.example/refundrules.html");
                startActivity(intent);
                break;
        }
    }
}
