/*
 * Lets the current user, either a NurseModel or a HouseCompanyModel, edit their bank card.
 * onCreate decides the role from UserManager and prefills the inputs from the stored BankModel.
 * send_code_btn requests a verification code for the user's phone and locks itself for 60 seconds.
 * next_btn validates the form and submits it with that code and the login password. On success the
 * new card is posted as a BankCardEvent, a nurse's cached user is updated, and the screen closes,
 * opening TakeCashActivity first when asked to.
 */
package com.mivavio.app.ui.nurse;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.event.BankCardEvent;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.model.BankModel;
import com.mivavio.app.model.BasePersonModel;
import com.mivavio.app.model.HouseCompanyModel;
import com.mivavio.app.model.NurseModel;
import com.mivavio.app.response.BaseResponse;
import com.mivavio.app.response.NurseInfoResponse;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.util.PhoneUtil;
import com.mivavio.app.widget.LoadingDialog;
import com.orange.baseui.ui.OrangeActivity;
import com.galtavia.core.http.OrangeResponse;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class EditBankCardActivity extends DDActivity {

    @Bind(R.id.pwd_et)
    EditText pwdEt;
    @Bind(R.id.code_dt)
    EditText codeDt;
    @Bind(R.id.bankname_et)
    EditText banknameEt;
    @Bind(R.id.name_et)
    EditText nameEt;
    @Bind(R.id.card_no_et)
    EditText cardNoEt;
    @Bind(R.id.send_code_btn)
    Button sendCodeBtn;
    /**
     * Exactly one of these two models is set in onCreate, matching isNurse; the other stays null.
     */
    private HouseCompanyModel companyModel;
    private NurseModel nurseModel;
    private Boolean isNurse = true;//true=护士，false=公司
    /**
     * Read from the isFromTakeCash intent extra. When true, a successful nurse save opens
     * TakeCashActivity before finishing.
     */
    private Boolean isFromTakeCash = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_bankcard;
    }


    /**
     * Prefills the three bank inputs from the role's stored card; with no card the inputs keep
     * their layout defaults. It needs onCreate to have set the matching model first.
     */
    private void bindViewData() {
        BankModel bank;
        if (isNurse) {
            bank = nurseModel.getBank();
        } else {
            bank = companyModel.getBank();
        }
        if (bank != null) {
            banknameEt.setText(bank.getBankName());
            nameEt.setText(bank.getAccountName());
            cardNoEt.setText(bank.getAccountNo());
        }
    }

    /**
     * Shared handler for both buttons, dispatched by view id.
     */
    @OnClick({R.id.send_code_btn, R.id.next_btn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.send_code_btn:
                sendCode();
                break;
            case R.id.next_btn:
                commitInfo();
                break;
        }
    }

    /**
     * Checks the inputs in this order: password, code, bank name, account name, card number. It
     * stops at the first empty one with a toast, so only one message shows per attempt. The
     * password is not trimmed, so a value of only spaces counts as filled; the other inputs are
     * trimmed first.
     */
    private void commitInfo() {
        String pawd = pwdEt.getText().toString();
        if (TextUtils.isEmpty(pawd)) {
            Toast.makeText(this, "请填写登录密码", Toast.LENGTH_SHORT).show();
            return;
        }
        String code = codeDt.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请填写验证吗", Toast.LENGTH_SHORT).show();
            return;
        }
        BankModel bankModel = new BankModel();
        String bankName = banknameEt.getText().toString().trim();
        if (TextUtils.isEmpty(bankName)) {
            Toast.makeText(this, "请填写开户行", Toast.LENGTH_SHORT).show();
            return;
        }
        bankModel.setBankName(bankName);
        String accountName = nameEt.getText().toString().trim();
        if (TextUtils.isEmpty(accountName)) {
            Toast.makeText(this, "请填写开户名", Toast.LENGTH_SHORT).show();
            return;
        }
        bankModel.setAccountName(accountName);
        String accountNo = cardNoEt.getText().toString().trim();
        if (TextUtils.isEmpty(accountNo)) {
            Toast.makeText(this, "请填写银行卡号", Toast.LENGTH_SHORT).show();
            return;
        }
        bankModel.setAccountNo(accountNo);
        // Role code sent to the server: "2" for a nurse, "3" for a company.
        String type = isNurse ? "2" : "3";
        ApiManager2.getInstance().getApiService().updateBankCard(new OrangeResponse<NurseInfoResponse>() {
            @Override
            public void onSuccess(NurseInfoResponse data) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(data);
                // On a null response or missing nurse info nothing happens and the screen stays
                // open. The company path also reads the saved card from getNurseInfo.
                if (data != null && data.getNurseInfo() != null) {
                    BankModel bankModel = data.getNurseInfo().getBank();
                    // Subscribers on the default EventBus receive the saved card whichever role
                    // saved it.
                    EventBus.getDefault().post(new BankCardEvent(bankModel));
                    Toast.makeText(EditBankCardActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                    if (isNurse) {
                        // Only the nurse's cached user is refreshed, so later reads from
                        // UserManager see the new card; the company model is left as it was.
                        nurseModel.setBank(bankModel);
                        UserManager.getInstance().setCurrentUser(nurseModel);
                        if (isFromTakeCash) {
                            startActivity(new Intent(EditBankCardActivity.this, TakeCashActivity.class));
                        }
                    }
                    EditBankCardActivity.this.finish();
                }
            }
        }, code, pawd, bankModel, type);
    }


    /**
     * Runs for 60 seconds in 1-second ticks while the code button is locked. For example, at 59000
     * ms left the label reads 59秒后可重新发送. onFinish restores the button's colour, clickability and
     * text.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            sendCodeBtn.setText((millisUntilFinished / 1000) + "秒后可重新发送");
        }

        @Override
        public void onFinish() {
            sendCodeBtn.setClickable(true);
            sendCodeBtn.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            sendCodeBtn.setText("重新获取验证码");
        }
    };

    /**
     * Locks the button and starts the countdown, then takes the phone number of the current role.
     * If PhoneUtil accepts the number, it requests a code while a loading dialog shows.
     */
    private void sendCode() {
        timer.start();
        sendCodeBtn.setBackgroundColor(getResources().getColor(R.color.gray));
        sendCodeBtn.setClickable(false);
        String mobileNo = "";
        if (isNurse) {
            mobileNo = nurseModel.getPhone();
        } else {
            mobileNo = companyModel.getPhone();
        }
        if (!PhoneUtil.isMobile(mobileNo)) {
            Toast.makeText(this, "手机号码为空或格式错误", Toast.LENGTH_SHORT).show();
            return;
        }
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        ApiManager2.getInstance().getApiService().sendVerifyCode(new OrangeResponse<BaseResponse>() {
            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }

            @Override
            public void onSuccess(BaseResponse data) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(data);
                Toast.makeText(mContext, data.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Throwable e, JSONObject errorResponse) {
                super.onFailure(statusCode, e, errorResponse);
                Logger.e(e.getMessage());
            }
        }, mobileNo);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFromTakeCash = getIntent().getBooleanExtra("isFromTakeCash", false);
        Log.e(OrangeActivity.TAG, " isFromTakeCash=" + isFromTakeCash);
        // Any current user that is not a NurseModel is cast to HouseCompanyModel, so the role is
        // decided purely by type.
        BasePersonModel basePersonModle = UserManager.getInstance().getCurrentUser();
        if (basePersonModle instanceof NurseModel) {
            nurseModel = (NurseModel) basePersonModle;
            isNurse = true;
        } else {
            companyModel = (HouseCompanyModel) basePersonModle;
            isNurse = false;
        }
        // Uses both the model chosen above and the bound inputs, so it must stay after both are
        // available.
        bindViewData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onTick and onFinish no longer touch sendCodeBtn once the activity
        // is gone.
        timer.cancel();
    }
}
