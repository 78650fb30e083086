/*
 * Shows a nursing order's price breakdown and takes payment for it. The order arrives as an intent
 * extra. onCreate renders it and then either fetches the user's coupons and auto-picks the best
 * valid one, or, for orders whose flag is "1", fetches the subsidy balance so the user can type a
 * subsidy amount into et_gov. The shared fields selectedCoupon, govObj, tempMax and cost feed
 * setPayText, setLimitGov and refreshCount, which keep the payable total in tv_real_pay_content
 * current. Confirming sends the chosen coupon and subsidy to the server through reGetNewOrder.
 * That either starts the checked payment channel or, when nothing is left to pay, reports the
 * order paid and returns to UsersMainActivity.
 */
package com.mivavio.app.ui.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatRatingBar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.mivavio.app.R;
import com.mivavio.app.alipay.AlipayPayTask;
import com.mivavio.app.alipay.AlipayResult;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.api.HttpApi;
import com.mivavio.app.event.NamePair;
import com.mivavio.app.event.OrderChangedEvent;
import com.mivavio.app.event.ReloadEvent;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.model.BasePersonModel;
import com.mivavio.app.model.CouponDetailModel;
import com.mivavio.app.model.DiscountCouponModel;
import com.mivavio.app.model.GovObjInfoModel;
import com.mivavio.app.model.OrderModel;
import com.mivavio.app.model.PatientModel;
import com.mivavio.app.model.UserModel;
import com.mivavio.app.response.CouponGroupDetailResponse;
import com.mivavio.app.response.DiscountCouponResponse;
import com.mivavio.app.response.GovObjectResponse;
import com.mivavio.app.response.OrderDetailResponse;
import com.mivavio.app.response.PayResponse;
import com.mivavio.app.ui.adv.AdWebActivity;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.ui.coupon.UseCouponAct;
import com.mivavio.app.ui.user.UsersMainActivity;
import com.mivavio.app.util.DoubleClickChecker;
import com.mivavio.app.widget.LoadingDialog;
import com.mivavio.app.wxapi.WxPayHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galtavia.core.http.OrangeResponse;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 支付页面
 */

public class PayActivity extends DDActivity {

    private static final String TAG = "PayActivity";
    /**
     * Request code for the coupon picker; onActivityResult only reacts to results carrying this
     * code.
     */
    public static final int REQUEST_COUPON = 200;

    @Bind(R.id.avatar_iv)
    SimpleDraweeView avatarIv;  //护士头像
    @Bind(R.id.name_tv)
    TextView nameTv; //护士姓名
    @Bind(R.id.job_tv)
    TextView jobTv; //护士医院
    @Bind(R.id.order_count_tv)
    TextView orderCountTv;  //护士被预约次数
    @Bind(R.id.nurse_ratingBar)
    AppCompatRatingBar nurseRatingBar; //护士星级评定
    @Bind(R.id.choose_ratingbar)
    AppCompatRatingBar chooseRatingBar;
    @Bind(R.id.discount_coupon)
    RelativeLayout discountCoupon;

    @Bind(R.id.tv_coupon_count1)  //优惠券金额
    TextView tvCouponCount;
    @Bind(R.id.tv_evaluate)
    TextView tv_evaluate;
    @Bind(R.id.tv_money)    //消费价格
    TextView tv_money;
    @Bind(R.id.tv_real_pay_content) //实付金额
    TextView tv_real_pay_content;
    @Bind(R.id.iv_righte_arrow) //右箭头  优惠券不可选择时隐藏
    ImageView iv_righte_arrow;

    @Bind(R.id.rl_gov)  //显示政府补助金
    RelativeLayout rl_gov;
    @Bind(R.id.tv_gov_supply)
    TextView tv_gov_supply;
    @Bind(R.id.tv_gov_available)   //可用补助金
    TextView tv_gov_available;
    @Bind(R.id.et_gov)
    EditText et_gov;
    @Bind(R.id.tv_gov_money)      //抵扣金额  订单中getGovSubsidyAmount()
    TextView tv_gov_money;

    @Bind(R.id.tv_call_nurse)
    TextView tv_call_nurse;

    @Bind(R.id.tv_refund)  //退款规则
    TextView refundrule;

    @Bind(R.id.cb_wxpay)
    AppCompatCheckBox cb_wxpay;

    @Bind(R.id.cb_alipay)
    AppCompatCheckBox cb_alipay;

    @Bind(R.id.rl_item_base)
    RelativeLayout nurse_info_layout; //护士资料

    private SimpleDateFormat sdf1;
    private SimpleDateFormat sdf2;

    private OrderModel orderModel;
    /**
     * Intent extra key under which callers put a Serializable OrderModel; onCreate reads it before
     * rendering anything.
     */
    public static final String KEY_ORDER_MODEL = "order_model";
    //订单信息

    private List<String> selectedWay = new ArrayList<>();
    private boolean selectedAli = false;
    private boolean selectedWx = false;

    private EventBus eventBus;
    /**
     * Order cost copied in afterTextChanged just before refreshCount runs; refreshCount computes
     * from this copy.
     */
    private float cost;
    /**
     * Upper bound for the subsidy field, set by setLimitGov: the smaller of the available subsidy
     * and the cost left after the coupon.
     */
    private float tempMax = 0;

    /**
     * Cleared in onCreate for flag "1" orders. While it is false, no coupon list is fetched and
     * the coupon row refuses clicks.
     */
    private boolean isAutoCoupon = true;
    private boolean isLoading = false;
    /**
     * Coupons fetched for the user; handleCoupons prunes this list in place and bindCoupons picks
     * from what remains.
     */
    private List<CouponDetailModel> coupons = new ArrayList<>();
    /**
     * Subsidy record from initPatientInfo. It stays null until that request succeeds, and while it
     * is null the limits fall back to the remaining cost.
     */
    private GovObjInfoModel govObj;
    private DiscountCouponResponse couponResponse;
    private DiscountCouponModel couponModel;
    private CouponDetailModel selectedCoupon; //最优惠券（包括用户手动选择的优惠券）

    /**
     * Chooses the coupon with the largest amount, breaking ties by the earlier end time, and shows
     * it. Example: amounts 10 ending day 5, 20 ending day 9 and 20 ending day 3 leave the 20
     * ending day 3 selected. On an empty list it does nothing, so selectedCoupon keeps its value.
     */
    private void bindCoupons() {
        if (coupons != null && coupons.size() > 0) {
            Log.e(TAG, " bindCoupons   size= " + coupons.size());

            // Starts from the first coupon; comparing it with itself in the loop changes nothing.
            CouponDetailModel first = coupons.get(0);

            for (CouponDetailModel c : coupons) {

                double a1 = first.getAmount();
                double a2 = c.getAmount();
                long t1 = first.getEffectiveEndTime();
                long t2 = c.getEffectiveEndTime();

                if (a2 > a1 || (a2 == a1 && t2 < t1)) {
                    first = c;
                }
            }
            Log.e(TAG, "自动选出的优惠券  id=" + first.getId() + " amount =" + first.getAmount());
            selectedCoupon = first;
            setPayText(selectedCoupon);
        }
    }

    /**
     * 订单信息绑定
     */

    private void bindViewData() {
        // Called from onCreate and again after a failed or canceled payment, so it runs over views
        // that are already filled. Orders whose flag is not "1" never show the subsidy row.
        if (!orderModel.getFlag().equals("1")) {
            rl_gov.setVisibility(View.GONE);
        }

        tv_money.setText("¥" + orderModel.getCost());

        // A coupon already attached to the order is fixed. The arrow hides to show it cannot be
        // changed, and its amount drives the total.
        CouponDetailModel couponModel = orderModel.getCoupon();
        Log.e(TAG, " oncreat 加载订单里的优惠券  couponModel =" + couponModel);

        if (couponModel != null) {
            iv_righte_arrow.setVisibility(View.INVISIBLE);  //订单里有优惠券 优惠券不可选择
            setPayText(couponModel);

        } else {
            iv_righte_arrow.setVisibility(View.VISIBLE);
        }

        orderModel.getSps();

        PatientModel patient = orderModel.getPatient();
        String flag = orderModel.getFlag();
        // For flag "1" orders the subsidy balance is requested asynchronously. The row's
        // visibility here depends only on whether the selected coupon covers the whole cost: cost
        // 50 minus a 50 coupon gives 0 and hides the row.
        if ("1".equals(flag)) {
            // 补助金有关
            initPatientInfo(patient);

            Log.e(TAG, " 打开 补助金 333333  setPayText");

            float tmpActualCost;
            if (selectedCoupon == null) {
                tmpActualCost = orderModel.getCost();
            } else {
                tmpActualCost = orderModel.getCost() - selectedCoupon.getAmount(); //减去选中的优惠券
            }

            Log.e(TAG, "getCouponList 是否开启补助金   tmpActualCost = " + tmpActualCost);
            if (tmpActualCost <= 0) {
                rl_gov.setVisibility(View.GONE);
            } else {
                rl_gov.setVisibility(View.VISIBLE);
            }
        } else {
            Log.e(TAG, "关闭 补助金  11111     ");
            rl_gov.setVisibility(View.GONE);
        }

        Log.e(TAG, " 处理优惠券 ， 补助金 =" + orderModel.getGovSubsidyAmount() + " orderModel.getCoupon()=" + orderModel.getCoupon());
        tv_gov_money.setVisibility(View.INVISIBLE);//抵扣金额
        tv_gov_supply.setVisibility(View.VISIBLE);
        et_gov.setVisibility(View.VISIBLE);
        // The field starts from the subsidy already recorded on the order. On the first call the
        // watcher is not attached yet, so this setText does not trigger refreshCount; on later
        // calls it does.
        tv_gov_money.setText("-¥" + orderModel.getGovSubsidyAmount());
        et_gov.setText(String.valueOf(orderModel.getGovSubsidyAmount()));


        // Computes tempMax from the coupon text just written and from govObj, which may still be
        // null while its request is pending.
        setLimitGov();
        Log.e(TAG,"33333  BIND VIEW  tempMax="+tempMax);


        // The displayed total comes from the order's own actual cost and overrides whatever
        // setPayText wrote. For example, 12.5 formats as "¥12.50".
        DecimalFormat decimalFormat1 = new DecimalFormat("##0.00");
        String real = decimalFormat1.format(orderModel.getActualCost());
        tv_real_pay_content.setText("¥" + real);


        // Limits the keyboard to digits and a decimal point; twFirst then enforces the two-decimal
        // format.
        et_gov.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        et_gov.addTextChangedListener(twFirst);

        // The two checkboxes uncheck each other, because unchecking one fires its own listener,
        // which removes its code. selectedWay therefore holds at most one code: "1" while cb_wxpay
        // is checked and "2" while cb_alipay is checked. pay dispatches on that code.
        cb_wxpay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb_alipay.setChecked(false);
                    selectedWx = true;
                    if (!selectedWay.contains("1")) {
                        selectedWay.add("1");
                    }

                } else {
                    selectedWx = false;
                    if (selectedWay.contains("1")) {
                        selectedWay.remove("1");
                    }
                }
                Log.e("PayFlow", "选中的方式是  selectedWay=" + String.valueOf(selectedWay));

            }
        });

        cb_alipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb_wxpay.setChecked(false);
                    selectedAli = true;
                    if (!selectedWay.contains("2")) {

                        selectedWay.add("2");
                    }
                } else {
                    if (selectedWay.contains("2")) {
                        selectedWay.remove("2");
                    }
                    selectedAli = false;
                }
                Log.e("PayFlow", "选中的方式是  selectedWay=" + String.valueOf(selectedWay) + " selectedWay .size()=" + selectedWay.size());

            }
        });

    }

    /**
     * Picks what to send to the server. The coupon id comes first from selectedCoupon, then from
     * the order's own coupon, and is otherwise an empty string. The subsidy is the amount typed
     * into et_gov, or 0. Coupon ids must parse as numbers, since Double.valueOf throws on anything
     * else. Example: a field of "12.5" with only an order coupon calls reGetNewOrder with that
     * coupon's id and 12.5f.
     */
    private void commit() {


        Log.e(TAG, " commit  确认支付");

        Log.e(TAG, "  commit  orderModel.getActualCost()=" + orderModel.getActualCost() + " coupon=" + orderModel.getCoupon());

        String gov_money = et_gov.getText().toString().trim();
        Log.e(TAG, " gov_money=" + gov_money + "   orderModel.getCoupon()=" + orderModel.getCoupon() + " orderModel.getGovSubsidyAmount()=" + orderModel.getGovSubsidyAmount());

        // An empty field or a value of 0 or less counts as no subsidy.
        if (!TextUtils.isEmpty(gov_money) && Float.parseFloat(gov_money) > 0) {
            //使用了补助金
            if (selectedCoupon != null && Double.valueOf(selectedCoupon.getId()) > 0) {
                //选中的优惠券 加 补助金
                reGetNewOrder(selectedCoupon.getId(), Float.parseFloat(gov_money));
                Log.e(TAG, " commit  1");
            } else if (orderModel.getCoupon() != null && Double.valueOf(orderModel.getCoupon().getId()) > 0) {
                //订单原有优惠券 加 补助金
                reGetNewOrder(orderModel.getCoupon().getId(), Float.parseFloat(gov_money));
                Log.e(TAG, " commit  2");
            } else {
                //只使用补助金
                reGetNewOrder("", Float.parseFloat(gov_money));
                Log.e(TAG, " commit  3");
            }

        }

        //没有补助金
        else {
            //选中的优惠券
            if ((selectedCoupon != null && Double.valueOf(selectedCoupon.getId()) > 0)) {
                reGetNewOrder(selectedCoupon.getId(), 0f);
                Log.e(TAG, " commit  4");
            } else if ((orderModel.getCoupon() != null && Double.valueOf(orderModel.getCoupon().getId()) > 0)) {
                // 订单原有优惠券
                reGetNewOrder(orderModel.getCoupon().getId(), 0f);
                Log.e(TAG, " commit  5");
            } else {
                //未使用补助金,优惠券
                reGetNewOrder("", 0f);
                Log.e(TAG, " commit  6");
            }
        }
    }

    @OnClick({R.id.commit_btn, R.id.discount_coupon, R.id.tv_refund,

            R.id.call_iv})
    public void click(View view) {
        // A single handler serves all four bound views and branches on the clicked view's id.
        switch (view.getId()) {
            case R.id.commit_btn:

                if (selectedWay != null) {

                    // Blocks confirming when no payment channel is checked but money is still
                    // owed. The total text has its ¥ removed, so "¥ 0" becomes " 0", which
                    // Double.valueOf still reads as 0 because it ignores surrounding spaces. For
                    // flag "1" orders the checkboxes are disabled in onCreate, so a remaining
                    // balance there is reported as insufficient subsidy.
                    if (selectedWay.size() == 0 && Double.valueOf(tv_real_pay_content.getText().toString().trim().replaceAll("¥", "")) > 0) {
                        if (orderModel.getFlag().equals("1")) {
                            Toast.makeText(PayActivity.this, "政府补助金不足", Toast.LENGTH_SHORT).show();
                        } else {

                            Toast.makeText(PayActivity.this, "请选择支付方式", Toast.LENGTH_SHORT).show();
                        }

                        return;
                    }

                    // Returns early when DoubleClickChecker reports a repeat tap within 2000 ms.
                    if (DoubleClickChecker.isDoubleClick(view, 2000L)) {//2000 =2s
                        return;
                    }
                    commit();
                }

                break;
            case R.id.discount_coupon:

                // Refuses when the order already carries a coupon, or when automatic coupon
                // selection was turned off in onCreate.
                if (orderModel != null && orderModel.getCoupon() != null) {
                    toast("已经选择了优惠券");
                    return;
                }

                if (!isAutoCoupon) {
                    toast("已经选择过优惠券或补助金，无法再选择优惠券");
                    return;
                }

                // Opens the coupon picker with the order and the current pick; the result comes
                // back through onActivityResult with REQUEST_COUPON.
                Intent intent = new Intent(PayActivity.this, UseCouponAct.class);
                //到优惠券详情页
                intent.putExtra("from", "nurse");
                intent.putExtra("order", orderModel);

                if (orderModel.getCoupon() == null) {
                    intent.putExtra("coupon", selectedCoupon);
                }

                startActivityForResult(intent, REQUEST_COUPON);
                break;

            case R.id.tv_refund:  //退款规则

                Log.e("PayTrace", " on Click tv_ refundrule ");
                // Opens the refund rules page in the in-app web view with a fixed title.
                Intent intent2 = new Intent(this, AdWebActivity.class);
                intent2.putExtra("url", "http://app.pay-service.example/refundrules.html");
                intent2.putExtra("title", "退款规则");
                startActivity(intent2);
                break;
            case R.id.call_iv: //呼叫护士
                // Dials the nurse's phone directly with ACTION_CALL; nothing happens when the
                // order has no nurse.
                if (orderModel.getNurse() != null) {
                    Intent intent1 = new Intent(Intent.ACTION_CALL);
                    intent1.setData(Uri.parse("tel:" + orderModel.getNurse().getPhone()));
                    startActivity(intent1);
                }
                break;
            default:
                break;
        }
    }


    /**
     * 获取优惠券列表，筛选后自动选出最优惠券
     */
    public void getCouponList() {
        // Requests the user's coupons using the current user id and user type. The result is
        // appended to coupons and filtered by handleCoupons, which ends by auto-selecting through
        // bindCoupons.
        Log.e(TAG, " getCouponList 开始 选择优惠券 =");
        BasePersonModel user = (UserModel) UserManager.getInstance().getCurrentUser();

        // 获取优惠券

        ApiManager2.getInstance().getApiService().getMyCoupons(
                new OrangeResponse<CouponGroupDetailResponse>() {

                    @Override
                    public void onSuccess(CouponGroupDetailResponse response) throws NoSuchFieldException, IllegalAccessException {
                        super.onSuccess(response);
                        isLoading = false;
                        if (response != null) {

                            List<CouponDetailModel> couponList = response.getCouponList();

                            coupons.addAll(couponList);
                            handleCoupons(coupons);

                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        isLoading = false;
                    }
                }, HttpApi.getCurrentUserId(), user.getType() + "", "1", "0", "20");
    }

    /**
     * Drops coupons that cannot apply to this order. These are coupons outside their validity
     * window, tied to another city (city code 0 matches any city), needing a minimum spend above
     * the order cost, or with a service kind other than 10 or 0. Rejects are collected and removed
     * after the loop, because removing from the list while iterating it would throw
     * ConcurrentModificationException. A null entry ends the method at once, leaving the list
     * unfiltered and nothing selected.
     */
    private void handleCoupons(List<CouponDetailModel> coupons) {

        List<CouponDetailModel> delete = new ArrayList<>();

        long now = System.currentTimeMillis();
        for (CouponDetailModel c : coupons) {
            if (c == null) {
                return;
            }

            int cityId = orderModel.getCityCode();

            //时间   、  超过结束时间和 ，还没到开始时间的。
            String s = sdf2.format(new Date(c.getEffectiveStartTime()));
            String e = sdf2.format(new Date(c.getEffectiveEndTime()));
            String n = sdf2.format(new Date(now));
            // Example: a coupon valid from day 1 to day 10 survives when now falls on day 5 and is
            // dropped on day 11.
            if (now < c.getEffectiveStartTime() || now > c.getEffectiveEndTime()) {
                Log.e(TAG, "  因为有效期 删除  EffectiveStart=" + s + " EffectiveEnd=" + e + " current=" + n + " CouponId =" + c.getId());
                if (!delete.contains(c))
                    delete.add(c);
            }

            //城市
            if (c.getCityCode() != 0 && c.getCityCode() != (cityId)) {
                Log.e(TAG, "  因为城市不对 删除 CouponId =" + c.getId());
                if (!delete.contains(c))
                    delete.add(c);
            }

            //没达到优惠券 消费标准
            if ((orderModel != null && orderModel.getCost() < c.getLowestLimit())) {
                Log.e(TAG, "  因为达不到满减的标准  删除 CouponId =" + c.getId());
                if (!delete.contains(c))
                    delete.add(c);
            }

            //不是护理服务订单的优惠券
            if (10 != c.getServiceKind() && c.getServiceKind() != 0) {
                Log.e(TAG, " 因为  不是护理服务订单的优惠券 删除 CouponId =" + c.getId());
                if (!delete.contains(c))
                    delete.add(c);
            }

        }

        coupons.removeAll(delete);

        // Only the surviving coupons are considered for auto-selection.
        bindCoupons();
    }

    /**
     * 支付的时候 告诉后台支付完成了
     */
    private void notifedOrderPayed() {
        // Reports the order as paid, by its id and type. On success it broadcasts a NamePair
        // titled "PaySuccess", opens UsersMainActivity and closes this screen. On failure the user
        // stays here, and onFinish dismisses the dialog.
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        ApiManager2.getInstance().getApiService().notifyOrderPaid(
                new OrangeResponse<PayResponse>() {

                    @Override
                    public void onSuccess(PayResponse response) throws NoSuchFieldException, IllegalAccessException {
                        super.onSuccess(response);
                        // The check is needed because onFinish also dismisses the same dialog.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        Log.e(TAG, "onSuccess ()  notifedOrderPayed response=" + response);
                        Log.e(TAG, " onSuccess notifedOrderPayed orderModel state is  " + orderModel.getStatus());
                        NamePair model = new NamePair();
                        model.setFirstName("PaySuccess");
                        eventBus.post(model);
                        Intent intent = new Intent(PayActivity.this, UsersMainActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailure(int statusCode, Throwable error, JSONObject errorResponse) {
                        super.onFailure(statusCode, error, errorResponse);
                        Log.d(TAG, "onFailure ()  errorResponse= statusCode " + statusCode + "  " + String.valueOf(errorResponse));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        Log.d(TAG, "onFinish ()  notifedOrderPayed=");
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }, HttpApi.getCurrentUserId(), orderModel.getOid(), orderModel.getOtype()
        );

    }

    /**
     * Starts the checked payment channel using the first entry of selectedWay. "1" hands the order
     * to WxPayHelper; "2" runs AlipayPayTask, which is given alipayHandler for its results; "3"
     * does nothing. Any other value asks the user to pick a payment method.
     */
    private void pay() {
        Log.e("PayFlow", "  pay()   selectedWay= " + selectedWay + " selectedWay.size()=" + selectedWay.size());

        if (selectedWay != null) {
            if (selectedWay.size() == 0) {
                Toast.makeText(PayActivity.this, "请选择支付方式", Toast.LENGTH_SHORT).show();
                return;
            }

            if (selectedWay.size() > 0) {
                String tempx = selectedWay.get(0);

                if (!"1".equals(tempx) && !"2".equals(tempx) && !"3".equals(tempx)) {
                    Toast.makeText(PayActivity.this, "请选择支付方式", Toast.LENGTH_SHORT).show();
                    return;
                } else if ("1".equals(tempx)) {
                    Log.e(TAG, "微信支付 orderModel state is  " + orderModel.getStatus());

                    new WxPayHelper(PayActivity.this, orderModel).pay2();

                } else if ("2".equals(tempx)) {

                    Log.e(TAG, "支付宝支付 orderModel state is  " + orderModel.getStatus());
                    new AlipayPayTask(PayActivity.this, orderModel, alipayHandler).pay();


                } else if ("3".equals(tempx)) {

                }
            }
        }
    }


    /**
     * Keeps et_gov a well-formed amount and recalculates the total after each edit. Each setText
     * inside the watcher re-enters it with the corrected text, so every correction must produce
     * text that the rules accept on the next pass.
     */
    private TextWatcher twFirst = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 判断小数点后只能输入两位
            if (s.toString().contains(".")) {
                // Cuts everything past two decimals: "1.234" becomes "1.23" and the cursor moves
                // to the end.
                if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                    et_gov.setText(s);
                    et_gov.setSelection(s.length());
                }
            }

            //  判断第一位数字不能为小数点

            if (s.toString().trim().substring(0).equals(".")) {
                // A lone "." becomes "0." with the cursor after the point.
                s = "0" + s;
                et_gov.setText(s);
                et_gov.setSelection(2);
            }
            //   若第一个数字为0 第二个不为小数点
            if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                // A leading zero may only be followed by a point, so "05" is cut back to "0".
                if (!s.toString().substring(1, 2).equals(".")) {
                    et_gov.setText(s.subSequence(0, 1));
                    et_gov.setSelection(1);
                    return;
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

            //以小数点开头时补0
            if (s == null || s.length() == 0 || s.charAt(0) != '.') {

            } else {
                // Text starting with "." is rewritten and the method returns. The setText re-runs
                // this watcher, which then does the recalculation.
                et_gov.setText("0.");
                et_gov.setSelection(et_gov.length());
                return;
            }

            // Refreshes cost and tempMax before refreshCount, which reads both.
            cost = orderModel.getCost();
            setLimitGov();
            Log.e(TAG, "3333333 tempMax=" + tempMax);
            refreshCount();
        }


    };

    /**
     * 刷新总共需要支付的金额
     */
    private void refreshCount() {

        // Recomputes the payable total from the order cost, the coupon in force and the subsidy
        // typed in et_gov, clamping that subsidy to tempMax first. The order's own coupon takes
        // priority, then selectedCoupon, then no coupon. Every branch floors the shown total at 0.
        Log.e(TAG, "refreshCount" + tempMax);
        // 补助金计算
        String text = et_gov.getText().toString().trim();

        Float d = 0f;

        //补助金订单显示补助金栏
        if ("1".equals(orderModel.getFlag())) {
            rl_gov.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(text) && Float.parseFloat(text) > 0) {
            d = Float.parseFloat(text);
            Log.e(TAG, "4444  govMoney =" + d + " tempMax=" + (float) (Math.round(tempMax * 1000)) / 1000);
            // The limit is compared after rounding it to three decimals. Example: tempMax 25 and
            // input 30 set the field to "25.00". The watcher is detached around the setText so
            // this correction does not re-enter afterTextChanged.
            if (d >= (float) (Math.round(tempMax * 1000)) / 1000) {
                et_gov.removeTextChangedListener(twFirst);
                d = tempMax;
                et_gov.setText("" + String.format("%.2f",d));
                et_gov.addTextChangedListener(twFirst);
            }
        }

        // With a coupon fixed on the order, the order's actual cost is used and only the subsidy
        // is subtracted: an actual cost of 40 and a subsidy of 15 shows "¥25.00".
        if (orderModel.getCoupon() != null) {  //订单原有优惠券
            float actualppp=orderModel.getActualCost();
            if(actualppp>0){
                if(actualppp-d>0){
                    tv_real_pay_content.setText("¥" + String.format("%.2f", orderModel.getActualCost() - d));
                }else {
                    tv_real_pay_content.setText("¥ 0");
                }
            }else {
                tv_real_pay_content.setText("¥ 0");
            }



            return;

        } else if (orderModel.getCoupon() == null && selectedCoupon != null) {
            //原优惠券为空时 进行选择
            if (cost > 0) {
                // Example: cost 50, coupon 20 and subsidy 10 shows "¥20.00"; a subsidy of 30 or
                // more shows "¥ 0".
                if (cost - selectedCoupon.getAmount() - d > 0) {
                    tv_real_pay_content.setText("¥" + String.format("%.2f", cost - selectedCoupon.getAmount() - d));
                }

                //优惠券和补助金已抵扣全部金额，优惠券足够时关闭补助金
                else {

                    // When the coupon alone covers the cost, the subsidy row is hidden as well.
                    if (selectedCoupon.getAmount() >= cost) {
                        Log.e(TAG, " 关闭补助金 333333");
                        rl_gov.setVisibility(View.GONE);
                        tv_real_pay_content.setText("¥ 0");
                    } else {
                        tv_real_pay_content.setText("¥ 0");
                    }
                }

            } else {
                tv_real_pay_content.setText("¥ 0");
            }
        }

        //没有优惠券
        else if (orderModel.getCoupon() == null && selectedCoupon == null) {
            if (cost > 0) {
                // Example: cost 50 and subsidy 12.5 shows "¥37.50".
                if (cost - d > 0) {
                    Log.i("PayTrace","执行！");
                    tv_real_pay_content.setText("¥" + String.format("%.2f", cost - d));
                } else {

                    tv_real_pay_content.setText("¥ 0");
                }
            } else {
                tv_real_pay_content.setText("¥ 0");
            }
        }


    }

    /**
     * Sets tempMax, the largest subsidy that can be entered: the cost left after the coupon shown
     * in tvCouponCount, capped by the available govObj amount. setPayText writes that text as "-¥"
     * followed by the amount, so the digit test on the second character fails and the first two
     * characters are skipped. Example: "-¥5.0" on a cost of 30 leaves 25; with 10 available
     * tempMax becomes 10, and with 40 available it stays 25. Without govObj the whole remainder is
     * allowed.
     */
    private void setLimitGov() {
        float cost2;
        if (tvCouponCount != null && tvCouponCount.getText().toString().trim().length() != 0) {

            if (Character.isDigit(tvCouponCount.getText().toString().trim().charAt(1))) {
                cost2 = (float) orderModel.getCost() - Float.valueOf(tvCouponCount.getText().toString().trim().substring(1));
            } else {
                cost2 = (float) orderModel.getCost() - Float.valueOf(tvCouponCount.getText().toString().trim().substring(2));
            }
        } else {
            cost2 = (float) orderModel.getCost();
        }


        if (govObj != null && govObj.getAmount() > 0) {
            if (govObj.getAmount() > cost2) {

                tempMax = cost2;
            } else {
                tempMax = (float) govObj.getAmount();
            }
        } else {
            tempMax = cost2;
        }
    }


    /**
     * Shows a coupon's deduction and the resulting total, and decides whether the subsidy row may
     * show. With a coupon, the total is cost minus the coupon amount, floored at 0, and a fully
     * covered order hides the subsidy row. Without a coupon, the coupon text is cleared and the
     * full cost is shown. Example: cost 30 and a coupon of 5 show "-¥5.0" and "¥25.00".
     */
    private void setPayText(CouponDetailModel couponModel) {


        float tempActualCost;

        // 根据 couponModel，处理相应的效果。

        if (couponModel != null) {
            Log.e(TAG, " setPayText  orderModel.getCost()=" + orderModel.getCost() + " couponModel.getAmount()=" + couponModel.getAmount());
            float cost3 = orderModel.getCost();
            tvCouponCount.setText("-" + "¥" + couponModel.getAmount());
            tempActualCost = cost3 - (float) couponModel.getAmount();

            if (tempActualCost <= 0) {
                tempActualCost = 0;

                Log.e(TAG, " 关闭补助金 44444444  setPayText");

                rl_gov.setVisibility(View.GONE);


            } else {
                String flag = orderModel.getFlag();
                if(flag.equals("1")){
                    rl_gov.setVisibility(View.VISIBLE);
                }


            }
        } else { //没有最优惠券
            // Without a coupon, the row is shown only for a flag "1" patient with a positive
            // subsidy balance on a flag "1" order.
            PatientModel patient = orderModel.getPatient();
            if (patient != null) {
                String flag = patient.getFlag();
                if ("1".equals(flag)) {
                    if (govObj != null && govObj.getAmount() > 0) {
                        if (selectedCoupon == null || selectedCoupon.getAmount() < orderModel.getCost()) {
                            Log.e(TAG, " 打开 补助金 111111  setPayText");
                            String flag1 = orderModel.getFlag();
                            if(flag1.equals("1")){
                                rl_gov.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }

            tvCouponCount.setText("");

            tempActualCost = (float) orderModel.getCost();  //没有优惠券 不扣款
        }

        DecimalFormat decimalFormat = new DecimalFormat("##0.00");  //构造方法的字符格式这里如果小数不足2位,会以0补足.
        String p = decimalFormat.format(tempActualCost);  //转换为字符串
        tv_real_pay_content.setText("¥" + p);
    }


    /**
     * Handles the messages for the Alipay flow; this handler is handed to AlipayPayTask in pay. A
     * message with what 1 carries a result string that AlipayResult parses, and what 2 shows the
     * text in msg.obj. A success reports the order paid through notifedOrderPayed; a failure
     * re-renders the order with bindViewData.
     */
    private Handler alipayHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    AlipayResult payResult = new AlipayResult((String) msg.obj);

                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();//支付结果

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PayActivity.this.getApplicationContext(), "支付成功", Toast.LENGTH_SHORT).show();
                        Log.e("PayActivity","33333 通知后台订单已支付 reGetNewOrder  ");
                        notifedOrderPayed();
                    } else {
                        // "8000"代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(PayActivity.this.getApplicationContext(), "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值就判断为支付失败
                            Toast.makeText(PayActivity.this.getApplicationContext(), "支付失败", Toast.LENGTH_SHORT).show();
                            bindViewData();///失败的默认用这个显示数据
                        }
                    }
                    break;
                case 2:
                    Toast.makeText(PayActivity.this.getApplicationContext(), "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Sends this order's coupon id (empty for none) and subsidy amount to the server and adopts
     * the order it returns. If money is still owed, coupon and subsidy editing are locked and pay
     * starts the checked channel. If the new actual cost is 0, the order is reported paid at once.
     * In both cases an OrderChangedEvent carrying the new order is posted. Touching outside the
     * dialog does not dismiss it; both onSuccess and onFinish do.
     */
    private void reGetNewOrder(String cId, float gov) {
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage("支付中");
        dialog.show();

        if (orderModel != null) {
            Log.e(TAG, "reGetNewOrder before orderModel state is  " + orderModel.getStatus());

        }

        ApiManager2.getInstance().getApiService().addOrderCoupon(
                new OrangeResponse<OrderDetailResponse>() {

                    @Override
                    public void onSuccess(OrderDetailResponse response) throws NoSuchFieldException, IllegalAccessException {
                        super.onSuccess(response);
                        dialog.dismiss();
                        if (response != null) {
                            OrderModel model = response.getOrderModel();

                            if (model != null) {

                                // pay and notifedOrderPayed both read this replaced order, so the
                                // assignment must come before them.
                                orderModel = model;

                                if (orderModel.getActualCost() > 0) {
                                    discountCoupon.setClickable(false);
                                    et_gov.setFocusable(false);
                                    et_gov.setFocusableInTouchMode(false);
                                    pay();
                                } else {
                                    Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                                    Log.e("TAG","2222 通知后台订单已支付 reGetNewOrder  ");
                                    PayActivity.this.notifedOrderPayed();
                                }

                                OrderChangedEvent event = new OrderChangedEvent(model);
                                EventBus.getDefault().post(event);

                                return;
                            }

                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Throwable error, JSONObject errorResponse) {
                        super.onFailure(statusCode, error, errorResponse);

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dialog.dismiss();
                    }
                }, orderModel.getOid(), cId, orderModel.getOtype(), gov + ""
        );

    }

    /**
     * Fetches the subsidy record for the given patient and the current user, stores it in govObj
     * and shows the available amount. The record arrives after the first render, so setLimitGov
     * only takes it into account the next time it runs, on an edit, a coupon change or a
     * re-render.
     */
    public void initPatientInfo(PatientModel patient) {
        String userId = HttpApi.getCurrentUserId();
        int type = HttpApi.getCurrentUserType();

        //获取补助金信息
        ApiManager2.getInstance().getApiService().getGovObjInfo(new OrangeResponse<GovObjectResponse>() {
                    @Override
                    public void onSuccess(GovObjectResponse response) throws NoSuchFieldException, IllegalAccessException {
                        super.onSuccess(response);
                        if (response != null) {
                            Log.e(TAG, " info 可用 govObj.getAmount()" + response.getGovObjInfo());
                            govObj = response.getGovObjInfo();

                            tv_gov_available.setText("(可用" + govObj.getAmount() + "元)");

                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Throwable error, JSONObject errorResponse) {
                        super.onFailure(statusCode, error, errorResponse);

                    }
                }, userId, type + "",
                patient.getId(), patient.getIdCard()
        );

    }

    /**
     * Applies the coupon picked in UseCouponAct. A returned coupon hides the arrow and updates the
     * totals. The subsidy row then shows only when the patient is flag "1", subsidy is available,
     * the coupon is smaller than the cost and the order is flag "1"; otherwise the row hides. A
     * result without a coupon clears the choice and shows the full cost.
     */
    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && data != null && requestCode == REQUEST_COUPON) {//选完优惠券后  执行相关操作
            selectedCoupon = (CouponDetailModel) data.getSerializableExtra("coupon");

            Log.e(TAG, " onActivityResult   selectedCoupon=" + selectedCoupon);
            if (selectedCoupon != null) {

                iv_righte_arrow.setVisibility(View.INVISIBLE);
                setPayText(selectedCoupon);

                Log.e(TAG, " amount=" + selectedCoupon.getAmount() + " cost=" + orderModel.getCost());
                PatientModel patientx = orderModel.getPatient();
                if (patientx != null && "1".equals(patientx.getFlag()) && govObj != null && govObj.getAmount() > 0 && selectedCoupon.getAmount() < orderModel.getCost()) {
                    Log.e(TAG, " 打开 补助金 222222  setPayText");
                    String flag = orderModel.getFlag();
                    if(flag.equals("1")){
                        rl_gov.setVisibility(View.VISIBLE);
                    }
                } else {
                    Log.e(TAG, " 关闭补助金 5555555 onActivityResult ");
                    rl_gov.setVisibility(View.GONE);
                }
                tempMax = (float) (orderModel.getCost() - selectedCoupon.getAmount());
            } else {  //用户取消了 优惠券的选取
                iv_righte_arrow.setVisibility(View.VISIBLE);
                setPayText(selectedCoupon);
            }
            // Clearing the field fires the watcher, which recalculates the total with zero
            // subsidy; setLimitGov then recomputes tempMax from the new coupon text.
            et_gov.setText("");
            setLimitGov();
        }

    }

    /**
     * Reads the order, renders it, then decides what can still change. Once a payment request has
     * been made, coupon and subsidy are locked, and their rows are hidden when unused. Otherwise a
     * flag "1" order turns off auto coupons, hides the coupon row and disables both channel
     * checkboxes, while any other order fetches coupons for auto-selection.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sdf1 = new SimpleDateFormat("yyyy.MM.dd");
        // sdf2 formats the validity times that handleCoupons writes to the log.
        sdf2 = new SimpleDateFormat("yyyy.MM.dd  HH:mm:ss ");

        eventBus = EventBus.getDefault();

        orderModel = (OrderModel) getIntent().getSerializableExtra(KEY_ORDER_MODEL);  //订单信息

        Log.e("PayFlow5"," PayActivity  onCreate  getActualCost ="+orderModel.getActualCost());
        bindViewData();


        if (orderModel != null) {
            Log.e(TAG, "TextUtils.isEmpty(String.valueOf(orderModel.getGovSubsidyAmount())=" + orderModel.getGovSubsidyAmount());
            Log.e(TAG, "orderModel.getPayReqTime() "+orderModel.getPayReqTime());
            if (orderModel.getPayReqTime() > 0) { //已发起过支付 不可再修改优惠券和补助金
                discountCoupon.setClickable(false);
                et_gov.setFocusable(false);
                et_gov.setFocusableInTouchMode(false);

                if (orderModel.getGovSubsidyAmount() <= 0) {
                    rl_gov.setVisibility(View.GONE);
                }
                if (orderModel.getCoupon() == null) {
                    discountCoupon.setVisibility(View.GONE);
                }


            } else {
                if (orderModel.getFlag().equals("1")) { //有补助金的
                    isAutoCoupon = false;


                    discountCoupon.setVisibility(View.GONE);
                    cb_wxpay.setEnabled(false);
                    cb_alipay.setEnabled(false);
                }

                if (isAutoCoupon) {   //自动选择优惠券
                    getCouponList();
                }

            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    /**
     * Handles bus events on the main thread. A NamePair titled "PayCanceled" or "PayFailed"
     * re-renders the order, and a ReloadEvent reports the order paid; other event types are
     * ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object ss) {
        if (ss != null && ss instanceof NamePair) {
            NamePair model = (NamePair) ss;
            String title = model.getFirstName();
            Log.e(TAG, " 2222 onEvent   title=" + title);
            if ("PayCanceled".equals(title) || "PayFailed".equals(title)) {
                bindViewData();
            }
        } else if (ss != null && ss instanceof ReloadEvent) {

            Log.e(TAG,"4444 通知后台订单已支付 收到WxPayEvent  执行 notifedOrderPayed() ");
            notifedOrderPayed();
        }

    }
}
