/*
 * Lets a nurse withdraw part of the withdrawable balance to a bank card. onCreate loads or reuses
 * the card list through initCardData, and bindView (called from onStart or the fetch callback)
 * shows the balance and masked card and watches the amount to enable submit. A submit passes
 * onClick's range and balance checks, CheckTakeCashPwd, showPwdDialog and checkPwd before takeCash
 * sends the request. The chosen card is held in the three change* fields, which initCardData,
 * onEvent and onActivityResult overwrite. A successful withdrawal sets the static mark, so
 * onBackPressed posts a sticky UpdateEvent as the screen closes.
 */
package com.mivavio.app.ui.nurse;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.event.BankCardEvent;
import com.mivavio.app.event.UpdateEvent;
import com.mivavio.app.manager.BankCardManager;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.model.BankModel;
import com.mivavio.app.model.NurseModel;
import com.mivavio.app.response.TakeCashResponse;
import com.mivavio.app.ui.ChangeCashPwdActivity;
import com.mivavio.app.ui.adv.AdWebActivity;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.ui.nurse.bankcards.CardListActivity;
import com.mivavio.app.ui.nurse.bankcards.CardListResponce;
import com.mivavio.app.util.CryptoUtils;
import com.mivavio.app.widget.LoadingDialog;
import com.orange.baseui.ui.OrangeActivity;
import com.galtavia.core.http.OrangeResponse;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 护士提取现金
 */
public class TakeCashActivity extends DDActivity {
    /**
     * Static, so the card list outlives this activity and is shared by every instance. onStart
     * reads it before initCardData's network call can refill it, so while that call is pending
     * onStart waits instead of going to EditBankCardActivity.
     */
    private static List<BankModel> bankList = new ArrayList<>();
    /**
     * Request code for the CardListActivity launch from rl_chooseCard; onActivityResult matches it
     * to read the picked card.
     */
    public static final int REQUEST_COUPON = 200;

    @Bind(R.id.tv_bankName)
    TextView tv_bankName;
    @Bind(R.id.iv_arror_right)
    ImageView ivChooseCards;
    @Bind(R.id.tv_aveilable_money)
    TextView tv_aveilable_money;
    @Bind(R.id.tv_bankCard)
    TextView tv_bankCard;
    @Bind(R.id.et_take_cash)
    EditText et_take_cash;
    @Bind(R.id.bt_submit)
    Button bt_submit;
    @Bind(R.id.tv_takeall)
    TextView tvTakeall;
    @Bind(R.id.tv_rule)
    TextView tv_rule;

    private Dialog mPwdDlg;
    private static int defaultPosition = 0;
    private NurseModel nurseModel;
    /**
     * Balance text with two decimals, for example 1234.5 becomes "1234.50". The amount checks
     * parse it back with Float.parseFloat, and takeCash replaces it with the unformatted new
     * balance.
     */
    private String aveilable_money;
    private BankModel bankModel;
    /**
     * Static, so once a withdrawal sets it to 1 it keeps that value for later instances of this
     * screen too, and their back presses also post UpdateEvent.
     */
    private static int mark = 0;
    /**
     * Bank name, encrypted account number and holder name of the card the request will use.
     * initCardData seeds them from the first listed card, and a card pick replaces them.
     */
    private String changeBankname = "";
    private String changeAccountNo = "";
    private String changeAccountName = "";
    /**
     * True while getBankCardList is in flight. onStart checks it so that an empty bankList during
     * the fetch does not redirect away.
     */
    private boolean loadingCards = false;


    //判断是否设置了现金密码
    private boolean CheckTakeCashPwd() {
        NurseModel nurseModel = (NurseModel) UserManager.getInstance().getCurrentUser();
        Log.e(OrangeActivity.TAG, " CheckTakeCashPwd  NeedSetPwd=" + nurseModel.getNeedSetPwd());
        // NeedSetPwd "1" means no withdrawal password exists yet: the user is sent to
        // ChangeCashPwdActivity with key=set and the submit stops. Any other value lets it
        // continue.
        if ("1".equals(nurseModel.getNeedSetPwd())) {
            toast("请设置提现密码");
            Intent intent = new Intent(TakeCashActivity.this, ChangeCashPwdActivity.class);
            intent.putExtra("key", "set");
            startActivity(intent);
            return false;
        }
        return true;
    }

    /**
     * Formats the balance with US symbols, so the decimal mark is always '.' and the text parses
     * back as a number. It draws the card and registers an amount watcher; onStart calls it on
     * every start when cards exist, so each call adds one more watcher computing the same state.
     */
    private void bindView() {
        // 余额
        aveilable_money = new DecimalFormat("##0.00", DecimalFormatSymbols.getInstance(Locale.US))
                .format(nurseModel.getWithdrawalBalance());
        Log.e(OrangeActivity.TAG, "  bindView()   设置 余额  aveilable_money=" + aveilable_money);
        tv_aveilable_money.setText("可提现金额:" + aveilable_money + "元");
        // The take-all link is only made visible for a positive balance. With "0.00" it keeps the
        // visibility the layout gives it.
        if (Double.valueOf(aveilable_money) > 0) {
            tvTakeall.setVisibility(View.VISIBLE);
        }
        // Both fields start as "" and initCardData fills them, so this branch runs only after they
        // were nulled, for example by a result intent lacking those extras. It then falls back to
        // the first card in bankList.
        if (changeAccountNo == null && changeBankname == null) {
            changeAccountName = bankList.get(0).getAccountName();
            changeBankname = bankList.get(0).getBankName();
            tv_bankName.setText("开户行：" + changeBankname);
            changeAccountNo = bankList.get(0).getAccountNo();
            // The account number is stored encrypted and only the last four decrypted characters
            // are shown; a number ending 6789 displays as **** **** **** 6789.
            String decrypts = CryptoUtils.decryptAes(changeAccountNo);
            String substring_right_4 = decrypts.substring(decrypts.length() - 4);
            tv_bankCard.setText("银行卡：**** **** **** " + substring_right_4);
            Log.i("DevTrace", "TakeCash BindView 执行 :" + bankList.get(0).toString());
        } else {
            tv_bankName.setText("开户行：" + changeBankname);
            String decrypts = CryptoUtils.decryptAes(changeAccountNo);
            // A decrypted number shorter than four characters is shown whole, because
            // substring(length - 4) would get a negative index and throw.
            if (decrypts.length() > 3) {
                String substring_right_4 = decrypts.substring(decrypts.length() - 4);
                tv_bankCard.setText("银行卡：**** **** **** " + substring_right_4);
                Log.i("DevTrace", "TakeCash BindView 执行 :" + changeBankname + changeAccountNo);
            } else {
                tv_bankCard.setText("银行卡：**** **** **** " + decrypts);
            }
        }

        et_take_cash.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String take_cash = et_take_cash.getText().toString().trim();
                // A lone "." would make parseFloat throw, so it is cleared. That setText re-enters
                // this watcher with an empty field.
                if (".".equals(take_cash)) {
                    et_take_cash.setText("");
                    take_cash = "";
                }
                // Any positive amount enables submit, even one above the balance. That case only
                // swaps the balance label for a red warning, and onClick rejects it later. For
                // example, with balance 50.00 and 80 typed, the button turns blue and the label
                // turns red.
                if (!TextUtils.isEmpty(take_cash) && Float.parseFloat(take_cash) > 0) {
                    bt_submit.setClickable(true);
                    bt_submit.setBackgroundColor(getResources().getColor(R.color.md_material_blue_600));
                    bt_submit.setTextColor(getResources().getColor(R.color.white));
                    if (Float.parseFloat(take_cash) > Float.parseFloat(aveilable_money)) {
                        tv_aveilable_money.setText("金额已超过可提现余额");
                        tv_aveilable_money.setTextColor(getResources().getColor(R.color.red));
                    } else {
                        tv_aveilable_money.setText("可提现金额:" + aveilable_money + "元");
                        tv_aveilable_money.setTextColor(getResources().getColor(R.color.darkgray));
                    }
                } else {
                    // Empty or zero input restores the normal balance label. Submit is greyed and
                    // made unclickable for every amount that is not positive.
                    if (TextUtils.isEmpty(take_cash) || Float.parseFloat(take_cash) == 0) {
                        tv_aveilable_money.setText("可提现金额:" + aveilable_money + "元");
                        tv_aveilable_money.setTextColor(getResources().getColor(R.color.darkgray));
                    }
                    bt_submit.setClickable(false);
                    bt_submit.setBackgroundColor(getResources().getColor(R.color.gainsboro));
                    bt_submit.setTextColor(getResources().getColor(R.color.bt_unable_txt));
                }
            }
        });
    }

    /**
     * Single handler for all six clickable views, reached through the ViewBinder's debouncing
     * listeners.
     */
    @OnClick({R.id.rl_chooseCard, R.id.iv_clear, R.id.bt_submit, R.id.btn_take_detail, R.id.tv_takeall, R.id.tv_rule})
    public void onClick(View v) {
        String take_cash = "";
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_clear:
                et_take_cash.setText("");
                break;
            case R.id.rl_chooseCard:
                intent = new Intent(this, CardListActivity.class);
                intent.putExtra("fromTakeCash", "true");
                // Opened for a result; onActivityResult reads the picked card under
                // REQUEST_COUPON.
                startActivityForResult(intent, REQUEST_COUPON);
                break;
            case R.id.btn_take_detail:
                intent = new Intent(this, TakeCashListAct.class);
                intent.putExtra("utype", "2");
                startActivity(intent);
                break;
            case R.id.tv_takeall:
                // Toggle: when the label shows the clear text, the field is emptied and the
                // take-all text is restored. Otherwise a known balance is copied into the field
                // and the label switches to clear.
                if (tvTakeall.getText() == "清空") {
                    Log.i("XXXX", "tv_takeall == 清空");
                    et_take_cash.setText("");
                    tvTakeall.setText("全部提现");
                } else if (aveilable_money != null) {
                    et_take_cash.setText(aveilable_money);
                    tvTakeall.setText("清空");
                    // Puts the cursor after the inserted balance so editing continues at the end.
                    et_take_cash.setSelection(et_take_cash.getText().toString().length());
                }

                break;
            case R.id.tv_rule:
                Intent intent1 = new Intent(this, AdWebActivity.class);
                intent1.putExtra("url", "http://app.nursing.example/WithdrawalsRule.html");
                intent1.putExtra("title", "提现细则");
                startActivity(intent1);
                break;
            case R.id.bt_submit:
                take_cash = et_take_cash.getText().toString().trim();
                // Empty or non-positive input is ignored without a message, matching the disabled
                // button state.
                if (TextUtils.isEmpty(take_cash) || Float.parseFloat(take_cash) <= 0) {
                    return;
                }
                Float amount = Float.parseFloat(take_cash);
                // The amount must lie between 100 and 100000 inclusive; 99.99 or 100000.01 is
                // refused with a toast.
                if (amount < 100.0f || amount > 100000.0f) {
                    toast("提现金额需要大于等于100元且小于等于100000元");
                    return;
                }
                // Compared as floats against the formatted balance, so 150 against "120.00" is
                // refused.
                if (amount > Float.parseFloat(aveilable_money)) {
                    toast("提现金额大于可提现金额");
                    return;
                }
                //判断是否设置提现密码
                if (!CheckTakeCashPwd()) {
                    return;
                }

                // The request is not sent here. It goes out from the dialog's confirm button once
                // the password passes checkPwd.
                showPwdDialog(take_cash);
                break;

            default:
                break;
        }
    }

    /**
     * A BankCardEvent carrying a card makes that card the chosen one and redraws the bank name and
     * masked number. Every event still reaches the superclass first.
     */
    @Override
    public void onEvent(Object obj) {
        super.onEvent(obj);
        if (obj instanceof BankCardEvent) {
            BankCardEvent bankCardEvent = (BankCardEvent) obj;
            if (bankCardEvent.bankCard != null) {
                changeBankname = bankCardEvent.bankCard.getBankName();
                changeAccountNo = bankCardEvent.bankCard.getAccountNo();
                changeAccountName = bankCardEvent.bankCard.getAccountName();
                tv_bankName.setText("开户行：" + bankCardEvent.bankCard.getBankName());
                String decrypts = CryptoUtils.decryptAes(bankCardEvent.bankCard.getAccountNo());
                String substring_right_4 = decrypts.substring(decrypts.length() - 4);
                tv_bankCard.setText("银行卡：**** **** **** " + substring_right_4);
            }
        }
    }

    // 检查密码格式及收款账号信息
    private boolean checkPwd(String pwd) {
        // The password must be non-empty and exactly six characters; its content is not checked
        // here.
        if (TextUtils.isEmpty(pwd)) {
            toast("请输入提现密码");
            return false;
        } else if (pwd.length() != 6) {
            toast("请输入6位提现密码");
            return false;
        }
        // Also requires the first entry of bankList to have an account number, bank name and
        // holder name, or it routes to EditBankCardActivity. It checks bankList's first card, not
        // the chosen card in the change* fields.
        if (bankList.get(0) == null || TextUtils.isEmpty(bankList.get(0).getAccountNo())
                || TextUtils.isEmpty(bankList.get(0).getBankName()) || TextUtils.isEmpty(bankList.get(0).getAccountName())) {
            toast("请先设置收款账号信息");
            startActivity(new Intent(TakeCashActivity.this, EditBankCardActivity.class));
            return false;
        }
        return true;
    }


    // 显示输入密码对话框
    private void showPwdDialog(final String amount) {
        Log.i("DevTrace", "CCCCCCCCCC" + changeBankname + "xxx" + changeAccountNo);
        // Builds the dialog from a custom layout showing the amount and a password field. The
        // amount string is captured as typed and passed unchanged to takeCash.
        View view = LayoutInflater.from(this)
                .inflate(R.layout.dialog_take_cash_pwd, null, false);
        TextView tvCashNum = (TextView) view.findViewById(R.id.tv_cash_num);
        final EditText etCashPwd = (EditText) view.findViewById(R.id.et_cash_pwd);
        tvCashNum.setText("提现 " + amount + " 元");
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(view, false)
                .positiveText("确定")
                .positiveColor(getResources().getColor(R.color.green))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        String mCashPwd = etCashPwd.getText().toString().trim();
                        Log.i("DevTrace", "num: " + amount);
                        if (checkPwd(mCashPwd)) {
                            takeCash(mCashPwd, amount);
                        }
                    }
                })
                .negativeColor(getResources().getColor(R.color.gray))
                .negativeText("取消")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                    }
                }).build();
        dialog.show();
        // Applied after show, so taps outside the dialog no longer close it; the buttons or back
        // remain.
        dialog.setCanceledOnTouchOutside(false);
    }

    // 提现请求
    private void takeCash(String pwd, String amount) {

        // The loading dialog is dismissed in onSuccess and again in onFinish, so a failed request
        // also clears it.
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        // Copies the chosen card into a fresh BankModel attached to nurseModel, the user read in
        // onCreate. That model is sent as the request payload together with amount and password.
        BankModel bankModel = new BankModel();
        bankModel.setAccountName(changeAccountName);
        bankModel.setBankName(changeBankname);
        bankModel.setAccountNo(changeAccountNo);
        nurseModel.setBank(bankModel);
        ApiManager2.getInstance().getApiService().requestTakeCash(new OrangeResponse<TakeCashResponse>() {
            @Override
            public void onSuccess(TakeCashResponse response) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(response);
                loadingDialog.dismiss();
                if (response != null) {
                    toast(response.getMessage());
                    // The server message is toasted for any non-null response, failures included;
                    // only code 0 counts as success.
                    if (response.getCode() == 0) {
                        // New balance = currBalance - amount from the response; for example 500.0
                        // - 200.0 gives "300.0", built with String.valueOf rather than the
                        // two-decimal format.
                        aveilable_money = String.valueOf(response.getData().getCurrBalance() - response.getData().getAmount());
                        Log.i("DevTrace", "提现请求返回的数据是 ： " + aveilable_money);
                        tv_aveilable_money.setText("可提现金额:" + aveilable_money + "元");
                        // mark=1 makes onBackPressed post the sticky UpdateEvent. The stored user
                        // gets the same new balance so that code reading it later sees the reduced
                        // figure.
                        mark = 1;
                        NurseModel currentUser = (NurseModel) UserManager.getInstance().getCurrentUser();
                        currentUser.setWithdrawalBalance(response.getData().getCurrBalance() - response.getData().getAmount());
                        UserManager.getInstance().setCurrentUser(currentUser);
                        // Leaves through onBackPressed rather than finish, so the UpdateEvent is
                        // posted.
                        onBackPressed();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(int statusCode, Throwable error, JSONObject errorResponse) {
                super.onFailure(statusCode, error, errorResponse);
            }
        }, nurseModel, amount, pwd);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_take_cash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used right after this call, so the base class must already have
        // inflated getLayoutId's layout and bound the fields.
        super.onCreate(savedInstanceState);
        // This watcher only resets the take-all label when the field empties; the watcher added in
        // bindView controls the submit button.
        et_take_cash.addTextChangedListener(new editTextListener());
        nurseModel = (NurseModel) UserManager.getInstance().getCurrentUser();
        tv_rule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv_rule.setTextColor(getResources().getColor(R.color.button_bg_green));
        // Runs before onStart. When a fetch starts, loadingCards is already true by the time
        // onStart checks it.
        initCardData();
    }

    private class editTextListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // However the field becomes empty, by typing or by iv_clear, the label returns to
            // take-all so that onClick's toggle starts over.
            if (s.toString().isEmpty()) {
                tvTakeall.setText("全部提现");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // With cards known, the screen is redrawn through bindView on each start, for example when
        // returning from another screen. defaultPosition is reset to 0 first.
        if (!bankList.isEmpty()) {
            defaultPosition = 0;
            bindView();
            Log.i("DevTrace", "onStart 执行bindView");
        } else if (!loadingCards) {
            Intent intent = new Intent(this, EditBankCardActivity.class);
            intent.putExtra("isFromTakeCash", true);
            startActivity(intent);
            finish();
        }
    }

    private void initCardData() {
        // Shown on both paths; the cached path dismisses it again at once.
        final LoadingDialog rdialog = new LoadingDialog(this);
        rdialog.show();
        // The list is fetched only when BankCardManager holds no cards. Otherwise the cached list
        // is reused and onStart draws it.
        if (BankCardManager.getInstance().getBankCards() == null || BankCardManager.getInstance().getBankCards().isEmpty()) {
            loadingCards = true;
            ApiManager2.getInstance().getApiService().getBankCardList(new OrangeResponse<CardListResponce>() {
                @Override
                public void onSuccess(CardListResponce response) throws NoSuchFieldException, IllegalAccessException {
                    super.onSuccess(response);
                    if (response.getData() == null || response.getData().isEmpty()) {
                        rdialog.dismiss();
                        // Opens EditBankCardActivity; onFinish then closes this screen.
                        startActivity(new Intent(TakeCashActivity.this, EditBankCardActivity.class));
                    } else {
                        // sortBankList moves a status-2 card to the front and caches the list, so
                        // bankList.get(0) is that card or, if there is none, the server's first
                        // card.
                        sortBankList(response.getData());
                        bankList = BankCardManager.getInstance().getBankCards();
                        changeAccountName = bankList.get(0).getAccountName();
                        changeBankname = bankList.get(0).getBankName();
                        tv_bankName.setText("开户行：" + changeBankname);
                        changeAccountNo = bankList.get(0).getAccountNo();
                        String decrypts = CryptoUtils.decryptAes(changeAccountNo);
                        String substring_right_4 = decrypts.substring(decrypts.length() - 4);
                        tv_bankCard.setText("银行卡：**** **** **** " + substring_right_4);
                        // onStart ran earlier while the list was empty and drew nothing, so the
                        // screen is drawn here once the cards arrive.
                        bindView();
                    }
                    rdialog.dismiss();
                }

                @Override
                public void onFailure(int statusCode, Throwable error, JSONObject errorResponse) {
                    super.onFailure(statusCode, error, errorResponse);
                    Log.i("DevTrace", "GetCardList had failed " + statusCode);
                }

                @Override
                public void onFinish() {
                    // Runs after success or failure. The flag is cleared so that a later onStart
                    // redirects to adding a card if the list is still empty.
                    loadingCards = false;
                    rdialog.dismiss();
                    // No cards arrived (empty list or failed request): close, as onStart did before.
                    if (bankList.isEmpty()) {
                        finish();
                    }
                }
            }, nurseModel.getType());
        } else {
            // Cached path: the first cached card becomes the chosen one, and the following onStart
            // draws it through bindView.
            bankList = BankCardManager.getInstance().getBankCards();
            changeBankname = bankList.get(0).getBankName();
            changeAccountNo = bankList.get(0).getAccountNo();
            changeAccountName = bankList.get(0).getAccountName();
            rdialog.dismiss();
        }
    }

    // 根据status状态值 将bankCard置顶
    private void sortBankList(List<BankModel> cards) {
        // Only the first card with status 2 moves to index 0; the others keep their order, so
        // statuses [1,2,2] become [2,1,2]. The passed list is changed in place and then handed to
        // BankCardManager.
        for (int i = 0; i < cards.size(); i++) {
            if (2 == cards.get(i).getStatus()) {
                BankModel temp = cards.get(i);
                cards.remove(i);
                cards.add(0, temp);
                break;
            }
        }
        BankCardManager.getInstance().setBankCards(cards);
        Log.i("DevTrace", "TakeCashActivity saveBankCards is " + BankCardManager.getInstance().getBankCards().toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK with data changes the chosen card. getStringExtra gives null for a
        // missing extra, which is the case bindView's null branch checks for.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_COUPON:
                    changeBankname = data.getStringExtra("bankName");
                    changeAccountNo = data.getStringExtra("accountNo");
                    changeAccountName = data.getStringExtra("accountName");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // After a successful withdrawal, a sticky UpdateEvent is posted so that subscribers
        // registering after this screen closes still receive it.
        if (mark == 1) {
            EventBus.getDefault().postSticky(new UpdateEvent());
            Log.i("DevTrace", "PostSticky TakeCash事件");
        }
        super.onBackPressed();
    }
}
