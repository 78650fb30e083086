/*
 * Withdrawal screen: it shows the user's withdrawable balance and chosen bank card, checks an
 * amount, asks for a six-digit withdrawal password and submits the request. onCreate takes cards
 * from BankCardManager or fetches them from the server, which are sorted and stored back, and
 * bindView then formats the balance and fills in the card label. onStart repeats bindView, or
 * redirects to the add-card screen when there are no cards and none are loading. A submit click
 * passes the amount checks, the set-password check and the password dialog before takeCash posts
 * the withdrawal. On success the balance is written to UserManager, mark is set, and onBackPressed
 * posts a sticky UpdateEvent.
 */
package com.mivavio.app.ui.user.bankcards;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.api.HttpApi;
import com.mivavio.app.data.ApiManager;
import com.mivavio.app.data.ApiObserver;
import com.mivavio.app.data.AppService;
import com.mivavio.app.event.BankCardEvent;
import com.mivavio.app.event.UpdateEvent;
import com.mivavio.app.manager.BankCardManager;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.model.BankModel;
import com.mivavio.app.model.UserModel;
import com.mivavio.app.response.BaseResponse;
import com.mivavio.app.response.TakeCashResponse;
import com.mivavio.app.rxjava.RetryOnError;
import com.mivavio.app.rxjava.RxSchedulers;
import com.mivavio.app.ui.ChangeCashPwdActivity;
import com.mivavio.app.ui.adv.AdWebActivity;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.ui.nurse.TakeCashListAct;
import com.mivavio.app.ui.nurse.bankcards.AddCardActivity;
import com.mivavio.app.ui.nurse.bankcards.CardListActivity;
import com.mivavio.app.ui.nurse.bankcards.CardListResponce;
import com.mivavio.app.util.CryptoUtils;
import com.mivavio.app.widget.LoadingDialog;
import com.orange.baseui.ui.OrangeActivity;
import com.galtavia.core.http.OrangeResponse;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * @Description 提现界面
 */

public class TakeCashActivity extends DDActivity {


    /**
     * Request code for the card picker opened from rl_chooseCard. onActivityResult matches on it
     * to read the chosen card.
     */
    public static final int REQUEST_COUPON = 200;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_bankName)
    TextView tvBankName;
    @Bind(R.id.iv_arror_right)
    ImageView ivArrorRight;
    @Bind(R.id.tv_takeMoney)
    TextView tvTakeMoney;
    @Bind(R.id.rl_chooseCard)
    RelativeLayout rlChooseCard;
    @Bind(R.id.et_msg)
    TextView etMsg;
    @Bind(R.id.tv_getmsg)
    TextView tvGetmsg;
    @Bind(R.id.rl_usefulMoney)
    RelativeLayout rlUsefulMoney;
    @Bind(R.id.tv_yuan)
    TextView tvYuan;
    @Bind(R.id.et_take_cash)
    EditText etTakeCash;
    @Bind(R.id.tv_aveilable_money)
    TextView tvAveilableMoney;
    @Bind(R.id.btn_take_all)
    Button tvTakeall;
    @Bind(R.id.tv_notice_3)
    TextView tvNotice3;
    @Bind(R.id.tv_rule)
    TextView tvRule;
    @Bind(R.id.bt_submit)
    Button btSubmit;
    private AppService mineApi;
    private ApiManager apiManager;
    /**
     * Static, so the list outlives a single activity instance and onStart can see cards loaded
     * earlier. Its first entry counts as the default card, and checkPwd validates that entry.
     */
    private static List<BankModel> bankList = new ArrayList<>();
    private static int defaultPosition = 0;
    private BankModel bankModel;
    private UserModel nurseModel;
    /**
     * Holds the balance as a "##0.00" string from bindView, or the new balance after a successful
     * withdrawal. It is null until bindView runs, which is why the take-all branch checks it.
     * Submit and the amount watcher parse it as a float.
     */
    private String aveilable_money;
    /**
     * Static flag set to 1 after a successful withdrawal. onBackPressed posts UpdateEvent while it
     * is 1, and nothing in this class sets it back to 0.
     */
    private static int mark = 0;
    /**
     * These three hold the selected card and start empty. They are filled from the first card in
     * bankList or from a card-picker result, and takeCash sends them as the payout account.
     */
    private String changeBankname = "";
    private String changeAccountNo = "";
    private String changeAccountName = "";
    // 密码弹窗
    private Dialog mPwdDlg;


    @Override
    protected int getLayoutId() {
        return R.layout.act_takecash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText("提现");

        etTakeCash.addTextChangedListener(new editTextListener());
        // Kept for bindView, which reads the withdrawable balance from it, and for takeCash, which
        // attaches the selected account to it before sending.
        nurseModel = (UserModel) UserManager.getInstance().getCurrentUser();

        // 设置 “提现细则” 为 绿色且带下划线
        tvRule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvRule.setTextColor(getResources().getColor(R.color.tv_green));

        apiManager = new ApiManager(this);
        mineApi = apiManager.getAppService();
        // Runs last because its server path uses mineApi, which is only assigned on the line
        // above.
        initCardData();
    }

    /**
     * This loading dialog covers card loading only, and onDestroy dismisses it if it is still
     * showing. sendCode and takeCash each show their own local LoadingDialog instead.
     */
    LoadingDialog dialog;
    /**
     * True while the card-list request is in flight. onStart checks it so that an empty bankList
     * does not redirect to the add-card screen before the server has answered.
     */
    private boolean loadingCards = false;
    /**
     * Takes the cached card list when it is non-empty and dismisses the dialog at once. Otherwise
     * it requests the list from the server, and the dialog stays up until onComplete or showError.
     */
    private void initCardData() {
        dialog = new LoadingDialog(this);
        dialog.show();
        if (BankCardManager.getInstance().getBankCards() != null && !BankCardManager.getInstance().getBankCards().isEmpty()) {
            bankList = BankCardManager.getInstance().getBankCards();
            changeBankname = bankList.get(0).getBankName();
            changeAccountNo = bankList.get(0).getAccountNo();
            changeAccountName = bankList.get(0).getAccountName();

            if (dialog.isShowing()){
                dialog.dismiss();
            }

        } else {   // （bankList为空）
            loadingCards = true;
            String time = HttpApi.getTimestamp();
            // Each request is signed from the current user id and a fresh timestamp. takeCash
            // signs in the same way.
            String signature = CryptoUtils.sign(HttpApi.getCurrentUserId(), time);
            mineApi.listBankCard(HttpApi.getCurrentUserId(), HttpApi.getCurrentUserType(), time, signature)
                    .compose(RxSchedulers.ioToMain())
                    .retryWhen(new RetryOnError(2))
                    .subscribe(new ApiObserver<CardListResponce>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CardListResponce responce) {
                            loadingCards = false;
                            // An empty list from the server opens the add-card screen, and this
                            // screen closes.
                            if (responce.getData() == null || responce.getData().isEmpty()) {
                                startActivity(new Intent(TakeCashActivity.this, AddCardActivity.class));
                                finish();
                            } else {
                                // sortBankList saves the reordered list into BankCardManager, so
                                // bankList is read back from there and points at the same sorted
                                // list.
                                sortBankList(responce.getData());
                                bankList = BankCardManager.getInstance().getBankCards();

                                changeAccountName = bankList.get(0).getAccountName();
                                changeBankname = bankList.get(0).getBankName();
                                tvBankName.setText("开户行：" + changeBankname);
                                changeAccountNo = bankList.get(0).getAccountNo();
                                String s = CryptoUtils.decryptAes(changeAccountNo);
                                s.substring(s.length() - 4);
                                // bindView is called here explicitly because onStart may already
                                // have run while bankList was still empty.
                                bindView();
                            }
                        }

                        @Override
                        public void onComplete() {
                            Log.d(OrangeActivity.TAG, "CardListResponce___complete________");
                            // On a successful load this is where the card-loading dialog is
                            // closed.
                            if (dialog.isShowing()){
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void showError(String msg) {
                            // Clearing loadingCards matters because this instance finishes right
                            // after, and a later onStart must not wait on a request that is over.
                            loadingCards = false;
                            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                            if (dialog.isShowing()){
                                dialog.dismiss();
                            }
                            // Without cards the screen cannot be used, so it closes.
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            Log.d(OrangeActivity.TAG, "CardListResponce___error________" + e.getMessage());
                        }
                    });
        }
    }

    // 利用倒计时控制短信验证码重新发送
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            // The timer runs for 60000 ms and ticks every 1000 ms. Integer division shows whole
            // seconds left, so a tick at 59998 ms reads 59.
            tvGetmsg.setText(l / 1000 + "秒后可重新发送");
        }

        @Override
        public void onFinish() {
            // Runs after the full minute, whatever happened to the SMS request, and is the only
            // place in this class that makes tvGetmsg clickable again.
            tvGetmsg.setClickable(true);
            tvGetmsg.setText("重新获取验证码");
        }
    };


    /**
     * Only iv_back and tv_getmsg do anything here. The other ids listed are handled in onClick,
     * which the binder calls before this method for those views.
     */
    @OnClick({R.id.iv_back, R.id.bt_submit, R.id.tv_rule, R.id.rl_chooseCard, R.id.tv_getmsg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_chooseCard:
                break;
            case R.id.bt_submit:
                break;
            case R.id.tv_rule:
                break;
            case R.id.tv_getmsg:

                sendCode();

                break;
        }
    }

    /**
     * 点击发送验证码获取从验证码
     */
    private void sendCode() {

        // The countdown starts and the link is locked before the request is sent, so a failed
        // request still blocks a resend for the full 60 seconds.
        timer.start();
        tvGetmsg.setClickable(false);
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        OrangeResponse<BaseResponse> response = new OrangeResponse<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse responce) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(responce);
                // On success the server's message is shown as a toast. On failure only the error
                // is logged.
                Toast.makeText(mContext, responce.getMessage(), Toast.LENGTH_SHORT).show();

            }


            @Override
            public void onFailure(int statusCode, Throwable error, JSONObject errorResponse) {
                super.onFailure(statusCode, error, errorResponse);
                Logger.e(error.getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish is where the local loading dialog closes, on both the success and the
                // failure path.
                dialog.dismiss();
            }
        };
        ApiManager2.getInstance()
                .getApiService()
                .requestSmsCode(response, UserManager.getInstance().getCurrentUser().getPhone());
    }

    /**
     * Handles history, clear, submit, rules, card choice and the take-all toggle. For bt_submit
     * the checks run in this order: amount present and positive, amount of at least 100 and at
     * most 100000, amount within the available balance, then the set-password check. Only after
     * all of them does the password dialog open.
     */
    @OnClick({R.id.iv_clear, R.id.bt_submit, R.id.rl_chooseCard, R.id.tv_rule, R.id.btn_take_all, R.id.bt_record})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.bt_record:

                startActivity(new Intent(this, TakeCashListAct.class));
                break;
            case R.id.iv_clear:

                etTakeCash.setText("");
                break;
            case R.id.bt_submit:

                String takeMoney = etTakeCash.getText().toString().trim();
                // An empty or non-positive amount returns without a toast. For example, "50" gives
                // the at-least-100 toast, "100000.5" gives the upper-limit toast, and "100" passes
                // on.
                if (!TextUtils.isEmpty(takeMoney) && Float.parseFloat(takeMoney) > 0) {
                    Float takes = Float.parseFloat(takeMoney);
                    if (takes < 100) {
                        toast("提现金额需要大于等于100元");
                        return;
                    } else if (takes > 100000) {
                        toast("提现金额需要小于100000元");
                        return;
                    }
                } else {
                    return;
                }

                // Compared as floats against the formatted balance. With aveilable_money "250.00",
                // entering "300" gives the over-balance toast.
                if (Float.parseFloat(takeMoney) > Float.parseFloat(aveilable_money)) {
                    toast("提现金额大于可提现金额");
                    return;
                }

                if (TextUtils.isEmpty(etTakeCash.getText().toString().trim())) {
                    toast("请输入提现金额");
                    return;
                }

                if (!CheckTakeCashPwd()) {
                    return;
                }

                // The trimmed amount string is passed unchanged, both for display in the dialog
                // and for the request.
                showPwdDialog(takeMoney);


                break;
            case R.id.tv_rule:

                Intent intent = new Intent(this, AdWebActivity.class);
                // The rules page opens in AdWebActivity, which receives the url and title as
                // extras.
                intent.putExtra("url", "http://app.cashrules.example/WithdrawalsRule.html");
                intent.putExtra("title", "提现细则");
                startActivity(intent);
                break;
            case R.id.rl_chooseCard:

                Intent intentCoupon = new Intent(TakeCashActivity.this, CardListActivity.class);
                // fromTakeCash is passed as the string "true", not as a boolean. The chosen card
                // comes back through onActivityResult under REQUEST_COUPON.
                intentCoupon.putExtra("fromTakeCash", "true");
                startActivityForResult(intentCoupon, REQUEST_COUPON);

                break;
            case R.id.btn_take_all:

                // A "清空" label means the field was filled with the full balance, so a second press
                // clears it. Otherwise the balance is copied in and the label changes to "清空".
                if (tvTakeall.getText() == "清空") {
                    Log.i("XXXX", "tv_takeall == 清空");
                    etTakeCash.setText("");
                    tvTakeall.setText("全部提现");
                } else {
                    if (aveilable_money != null) {
                        etTakeCash.setText(aveilable_money);
                        tvTakeall.setText("清空");
                        // Puts the cursor at the end of the filled-in amount.
                        etTakeCash.setSelection(etTakeCash.getText().toString().length());
                    }
                }

                break;
        }
    }

    /**
     * The selected card fields change only when the result is RESULT_OK, the data is non-null and
     * the request code is REQUEST_COUPON. Missing extras come back as null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data != null) {
                if (requestCode == REQUEST_COUPON) {
                    changeBankname = data.getStringExtra("bankName");
                    changeAccountNo = data.getStringExtra("accountNo");
                    changeAccountName = data.getStringExtra("accountName");
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (mark == 1) {
            EventBus.getDefault().postSticky(new UpdateEvent());
            Log.i("TakeCashLog", "PostSticky TakeCash事件");
        }
        super.onBackPressed();
    }

    /**
     * A BankCardEvent changes only the bank-name label. The changeBankname and account fields that
     * takeCash sends stay as they are.
     */
    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof BankCardEvent) {
            BankCardEvent bankCardEvent = (BankCardEvent) event;
            if (bankCardEvent.bankCard != null) {
                tvBankName.setText("开户行：" + bankCardEvent.bankCard.getBankName());
            }
        }
    }

    /**
     * Runs on every return to this screen. When it has cards, it resets defaultPosition and calls
     * bindView again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // With no cards and no card request in flight, the add-card screen opens with
        // isFromTakeCash set, and this screen closes.
        if (!bankList.isEmpty()) {
            defaultPosition = 0;
            bindView();
            Log.i("TakeCashLog", "onStart 执行bindView");
        } else if (!loadingCards) {
            Intent intent = new Intent(this, AddCardActivity.class);
            intent.putExtra("isFromTakeCash", true);
            startActivity(intent);
            finish();
        }

    }

    /**
     * Formats the balance with Locale.US so the decimal separator is always a dot, which
     * Float.parseFloat needs later; for example 1234.5 becomes "1234.50". It then fills the bank
     * label from the selected card, or from the first card when none is selected, and attaches the
     * amount watcher.
     */
    private void bindView() {

        DecimalFormat df = new DecimalFormat("##0.00", DecimalFormatSymbols.getInstance(Locale.US));
        aveilable_money = df.format(nurseModel.getWithdrawalBalance()); // 可提现余额
        Log.e(OrangeActivity.TAG, "  bindView()   设置 余额  aveilable_money=" + aveilable_money);
        tvAveilableMoney.setText("可提现金额:" + aveilable_money + "元");  // 为可提现金额提示设置余额

        // 若可提现余额大于0，则显示 “全部提现” 按钮
        if (Double.valueOf(aveilable_money) > 0) {
            tvTakeall.setVisibility(View.VISIBLE);
        }

        // The selected-card fields start as empty strings. This branch is therefore taken only
        // when both were set to null, for example by a picker result that lacks those extras.
        if (changeAccountNo == null && changeBankname == null) {
            changeAccountName = bankList.get(0).getAccountName();
            changeBankname = bankList.get(0).getBankName();
            tvBankName.setText("开户行：" + changeBankname);
            changeAccountNo = bankList.get(0).getAccountNo();
            String s = CryptoUtils.decryptAes(changeAccountNo);
            s.substring(s.length() - 4);
            Log.i("TakeCashLog", "TakeCash BindView 执行 :" + bankList.get(0).toString());
        } else {
            // A selected card is shown by its bank name. Its decrypted number is only
            // length-checked, and its last four digits are never displayed.
            tvBankName.setText("开户行：" + changeBankname);
            String s = CryptoUtils.decryptAes(changeAccountNo);
            if (s.length() > 3) {
                s.substring(s.length() - 4);
                Log.i("TakeCashLog", "TakeCash BindView 执行 :" + changeBankname + changeAccountNo);
            }
        }

        // 为提现输入框设置监听 , 当输入提现金额时, 提交按钮 设置为可点击状态, 同时，若输入的体现金额超过可提现余额，给出相应提示，限制用户提交提现请求.
        etTakeCash.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = etTakeCash.getText().toString().trim();
                // A lone "." is cleared so that it never reaches Float.parseFloat. Setting the
                // text runs this method again with an empty string, which takes the disabled
                // branch.
                if (".".equals(trim)) {
                    etTakeCash.setText("");
                    trim = "";
                }

                // Any positive amount makes submit clickable, even one above the balance. In that
                // case only the red warning appears, and the submit path repeats the balance
                // check.
                if (!TextUtils.isEmpty(trim) && Float.parseFloat(trim) > 0.000000) {
                    // 更改按钮状态( 设置可点击状态)
                    btSubmit.setClickable(true);
                    btSubmit.setBackgroundColor(getResources().getColor(R.color.green));
                    btSubmit.setTextColor(getResources().getColor(R.color.white));
                    if (Float.parseFloat(trim) > Float.parseFloat(aveilable_money)) { // 若输入的提现金额 超过可提现余额, 给出相应提示
                        tvAveilableMoney.setText("金额已超过可提现余额");
                        tvAveilableMoney.setTextColor(getResources().getColor(R.color.red));
                    } else {
                        tvAveilableMoney.setText("可提现金额:" + aveilable_money + "元");
                        tvAveilableMoney.setTextColor(getResources().getColor(R.color.grey));
                    }
                } else {
                    // A value such as "0" or "0.00" resets the balance hint and disables submit,
                    // the same as an empty field.
                    if (TextUtils.isEmpty(trim) || Float.parseFloat(trim) == 0.000000) {
                        tvAveilableMoney.setText("可提现金额:" + aveilable_money + "元");
                        tvAveilableMoney.setTextColor(getResources().getColor(R.color.grey));
                    }
                    // 设置按钮为不可点击状态
                    btSubmit.setClickable(false);
                    btSubmit.setBackgroundColor(getResources().getColor(R.color.gainsboro));
                    btSubmit.setTextColor(getResources().getColor(R.color.bt_unable_txt));
                }
            }
        });
    }

    /**
     * When the current user's NeedSetPwd is "1", it opens the set-password screen with key "set"
     * and returns false so that submit stops there. Any other value, including null, returns true.
     */
    private boolean CheckTakeCashPwd() {
        UserModel user = (UserModel) UserManager.getInstance().getCurrentUser();
        Log.e(OrangeActivity.TAG, " CheckTakeCashPwd  NeedSetPwd=" + user.getNeedSetPwd());
        if ("1".equals(user.getNeedSetPwd())) {
            toast("请设置提现密码");
            Intent intent = new Intent(TakeCashActivity.this, ChangeCashPwdActivity.class);
            intent.putExtra("key", "set");
            startActivity(intent);

            return false;
        }

        return true;
    }

    /**
     * Restores the "全部提现" label whenever the amount field becomes empty, whether it was cleared by
     * hand, by iv_clear or by the toggle. This keeps the take-all toggle state in line with the
     * field.
     */
    private class editTextListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            if (s.toString().isEmpty()) {
                tvTakeall.setText("全部提现");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Checks that the password is non-empty and exactly 6 characters. It then checks that the
     * first card in bankList has an account number, bank name and account name, regardless of
     * which card is selected. On a missing field it opens the add-card screen.
     */
    private boolean checkPwd(String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            toast("请输入提现密码");
            return false;
        } else if (pwd.length() != 6) {
            toast("请输入6位提现密码");
            return false;
        } else if (bankList.get(0) == null || TextUtils.isEmpty(bankList.get(0).getAccountNo()) ||
                TextUtils.isEmpty(bankList.get(0).getBankName()) ||
                TextUtils.isEmpty(bankList.get(0).getAccountName())) {
            toast("请先设置收款账号信息");
            startActivity(new Intent(this, AddCardActivity.class));
            return false;
        } else {
            return true;
        }

    }

    /**
     * The confirm button checks the typed password with checkPwd and only then calls takeCash with
     * the same amount string. Cancel does nothing beyond the dialog's own handling.
     */
    private void showPwdDialog(final String takeCash) {
        Log.i("TakeCashLog", "CCCCCCCCCC" + changeBankname + "xxx" + changeAccountNo);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_take_cash_pwd, null, false);
        TextView tvCashNum = (TextView) view.findViewById(R.id.tv_cash_num);

        final EditText eTCashPwd = (EditText) view.findViewById(R.id.et_cash_pwd);
        tvCashNum.setText("提现 " + takeCash + " 元");
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(view, false)
                .positiveText("确定")
                .positiveColor(getResources().getColor(R.color.green))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        String pwd = eTCashPwd.getText().toString().trim();
                        Log.i("TakeCashLog", "num: " + takeCash);
                        if (checkPwd(pwd)) {
                            takeCash(pwd, takeCash);
                        }
                    }
                })
                .negativeColor(getResources().getColor(R.color.grey))
                .negativeText("取消")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                    }
                }).build();
        dialog.show();
        // Touches outside the dialog do not close it, so the password step is left only through
        // its two buttons.
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Moves the first card with status 2 to the front and stops at that first match, changing the
     * list that was passed in. For example, [A(1), B(2), C(2)] becomes [B, A, C]. The list is then
     * stored in BankCardManager either way.
     */
    private void sortBankList(List<BankModel> bankCard) {
        for (int i = 0; i < bankCard.size(); i++) {
            if (bankCard.get(i).getStatus() == 2) {
                BankModel bankModel = bankCard.get(i);
                bankCard.remove(i);
                bankCard.add(0, bankModel);
                break;
            }
        }

        BankCardManager.getInstance().setBankCards(bankCard);
        Log.i("TakeCashLog", "TakeCashActivity saveBankCards is " + BankCardManager.getInstance().getBankCards().toString());

    }

    /**
     * 输入完提现密码后，点击确定提现请求服务器，查询提现结果并显示；
     *
     * @param pwd       提现密码
     * @param takeMoney 提现金额
     */
    private void takeCash(String pwd, String takeMoney) {

        // Sends the selected account through nurseModel's bank, along with the current balance,
        // the amount string, the fixed value "1" and the AES-encrypted password. The request is
        // signed with the user id and timestamp.
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        BankModel accountModel = new BankModel();

        accountModel.setAccountName(changeAccountName);
        accountModel.setBankName(changeBankname);
        accountModel.setAccountNo(changeAccountNo);

        nurseModel.setBank(accountModel);

        String time = HttpApi.getTimestamp();
        String signature = CryptoUtils.sign(HttpApi.getCurrentUserId(), time);
        String cashPWD = CryptoUtils.encryptAes(pwd);

        mineApi.addWithdrawal(HttpApi.getCurrentUserId(), HttpApi.getCurrentUserType(),
                nurseModel.getWithdrawalBalance(), takeMoney,
                "1",
                nurseModel.getBank().getAccountName(),
                nurseModel.getBank().getAccountNo(),
                nurseModel.getBank().getBankName(),
                cashPWD, time, signature)
                .compose(RxSchedulers.ioToMain())
                .retryWhen(new RetryOnError(2))
                .subscribe(new ApiObserver<TakeCashResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TakeCashResponse responce) {
                        dialog.dismiss();
                        // A null response only closes the dialog. Otherwise the server message is
                        // always shown, and the rest of the code here runs only when the code is
                        // 0.
                        if (responce == null) return;
                        toast(responce.getMessage());
                        if (responce.getCode() == 0) {

                            // The new balance is the server's current balance minus the amount. It
                            // is built with String.valueOf, not the "##0.00" format that bindView
                            // uses.
                            aveilable_money = String.valueOf(responce.getData().getCurrBalance() - responce.getData().getAmount());

                            Log.i("TakeCashLog", "提现请求返回的数据是 ： " + aveilable_money);

                            tvAveilableMoney.setText("可提现金额:" + aveilable_money + "元");
                            // Setting mark makes the onBackPressed call below post the sticky
                            // UpdateEvent.
                            mark = 1;

                            //更新用户信息
                            UserModel user = (UserModel) UserManager.getInstance().getCurrentUser();
                            // The same difference is stored on the shared user, so the next
                            // bindView on any screen reads the reduced balance.
                            user.setWithdrawalBalance(responce.getData().getCurrBalance() - responce.getData().getAmount());
                            UserManager.getInstance().setCurrentUser(user);

                            // Goes through onBackPressed, not finish, so the UpdateEvent is posted
                            // as the screen closes.
                            onBackPressed();
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.d(OrangeActivity.TAG, "withDraw___complete________");
                        dialog.dismiss();
                    }

                    @Override
                    public void showError(String msg) {
                        // Only a toast is shown here. The loading dialog is closed by onComplete
                        // or onError.
                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dialog.dismiss();
                        super.onError(e);
                        Log.d(OrangeActivity.TAG, "withDraw___error________" + e.getMessage());
                    }
                });
    }

    /**
     * Only the card-loading dialog field needs this, because initCardData always creates and shows
     * it in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog.isShowing()){
            dialog.dismiss();
        }
    }
}
