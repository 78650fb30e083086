/*
 * Collects the cardholder name, bank name, card number and SMS code, then adds the card through
 * the app service. onCreate loads the current user, the cached card list and the service; both
 * request paths below read these. sendCode starts a 60-second lockout and asks for an SMS code for
 * the user's phone. commitBankModel validates the input, encrypts the number, rejects a number
 * already in the cache, picks a status and sends a signed request. A response carrying a card
 * updates the stored user and the card cache, posts a BankCardEvent, opens the user main screen
 * and finishes.
 */
package com.mivavio.app.ui.nurse.bankcards;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.mivavio.app.R;
import com.mivavio.app.api.HttpApi;
import com.mivavio.app.data.ApiManager;
import com.mivavio.app.data.ApiObserver;
import com.mivavio.app.data.AppService;
import com.mivavio.app.event.BankCardEvent;
import com.mivavio.app.manager.BankCardManager;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.model.BankModel;
import com.mivavio.app.model.HouseCompanyModel;
import com.mivavio.app.model.UserModel;
import com.mivavio.app.response.BaseResponse;
import com.mivavio.app.rxjava.RetryOnError;
import com.mivavio.app.rxjava.RxSchedulers;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.ui.user.UsersMainActivity;
import com.mivavio.app.util.CryptoUtils;
import com.mivavio.app.util.PhoneUtil;
import com.mivavio.app.widget.LoadingDialog;
import com.orange.baseui.ui.OrangeActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class AddCardActivity extends DDActivity {


    @Bind(R.id.code_et)
    EditText codeEt;
    @Bind(R.id.send_code_btn)
    Button sendCodeBtn;
    @Bind(R.id.rb_agree)
    RadioButton rbAgree;
    @Bind(R.id.tv_xieyi)
    TextView tvXieyi;
    @Bind(R.id.btn_nextstep)
    Button btnNextstep;
    @Bind(R.id.et_card_owner_name)
    EditText etCardOwnerName;
    @Bind(R.id.et_bank_name)
    EditText etBankName;
    @Bind(R.id.et_card_num)
    EditText etCardNum;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    private int type = 1;
    private Boolean isFromTakeCash = false; // 默认不是提现的时候过来

    ApiManager apiManager;
    AppService mineApi;
    private UserModel nurseModel;

    private HouseCompanyModel houseCompanyModel;

    @Override
    protected int getLayoutId() {
        return R.layout.act_card_add;
    }

    /**
     * 动态验证输入
     */
    private Boolean checkInput() {

        if (TextUtils.isEmpty(etCardOwnerName.getText().toString())) {
            toast("请输入持卡人姓名");
            return false;
        }

        if (TextUtils.isEmpty(etBankName.getText().toString())) {
            toast("请输入开户银行");
            return false;
        }

        if (etCardNum.getText().toString().length() < 9) {
            toast("卡号位数不足");
            return false;
        }

        if (TextUtils.isEmpty(codeEt.getText().toString())) {
            toast("请输入验证码");
            return false;
        }
        return true;
    }

    /**
     * 添加银行卡
     */
    private void commitBankModel() {
        if (!checkInput()) {
            return;
        }

        // The dialog is shown before the duplicate check, so the early return below must dismiss
        // it itself.
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        final String smsCode = codeEt.getText().toString();


        BankModel bankModel = new BankModel();
        bankModel.setBankName(etBankName.getText().toString());
        bankModel.setAccountName(etCardOwnerName.getText().toString());
        // The number is encrypted before the comparison, so duplicates are found by matching
        // ciphertext against the cached getAccountNo values. A match needs encryptAes to return
        // the same text for the same number.
        String accountNo = CryptoUtils.encryptAes(etCardNum.getText().toString());
        Log.i("Kestrel", "加密后的卡号是： " + accountNo);

        if (null != bankModels) {
            for (int i = 0; i < bankModels.size(); i++) {
                Log.i("Kestrel", "缓存的卡号:" + bankModels.get(i).getAccountNo());
                if (TextUtils.equals(accountNo, bankModels.get(i).getAccountNo())) {
                    toast("已有相同卡号，添加失败");
                    loadingDialog.dismiss();
                    return;
                }
            }
        }

        bankModel.setAccountNo(accountNo);

        // Status 1 when the user already has at least one cached card. Status 2 when the cache is
        // null or empty, that is, for the first card.
        if (bankModels != null && !bankModels.isEmpty()) {
            bankModel.setStatus(1);
        } else {
            bankModel.setStatus(2);
        }


        // The signature covers the user id and this timestamp, and the same timestamp goes in the
        // request.
        String timestamp = HttpApi.getTimestamp();
        String sign = CryptoUtils.sign(HttpApi.getCurrentUserId(), timestamp);
        mineApi.addBankCard(HttpApi.getCurrentUserId(), HttpApi.getCurrentUserType(), bankModel.getBankName(), bankModel.getAccountName(), bankModel.getAccountNo(), smsCode, bankModel.getStatus(), timestamp, sign)
                .compose(RxSchedulers.<BankCardResponse>ioToMain())
                .retryWhen(new RetryOnError(2L))
                .subscribe(new ApiObserver<BankCardResponse>() {
                       @Override
                       public void onSubscribe(Disposable o) {

                       }

                       @Override
                       public void onNext(final BankCardResponse response) {

                           // Without data in the response, only the message toast and dismiss
                           // below run, and the screen stays open.
                           if (null != response.getData()) {
                               EventBus.getDefault().post(new BankCardEvent(response.getData()));
                               nurseModel.setBank(response.getData());
                               UserManager.getInstance().setCurrentUser(nurseModel);
                               BankModel bankModel = response.getData();
                               Log.i("Kestrel", "AddBankCard response : " + response.getData().getStatus());
                               // The card cache is replaced by a one-item list with the new card.
                               // With two cached cards, the cache holds one afterwards.
                               List<BankModel> cardList = new ArrayList<>();
                               cardList.add(bankModel);
                               BankCardManager.getInstance().setBankCards(cardList);
                               startActivity(new Intent(AddCardActivity.this, UsersMainActivity.class));

                               toast(response.getMessage());
                               loadingDialog.dismiss();
                               finish();
                           }
                           toast(response.getMessage());
                           loadingDialog.dismiss();
                       }

                       @Override
                       public void onComplete() {
                           loadingDialog.dismiss();
                           Log.i("Kestrel", "AddBankCard had finished ");

                       }

                       @Override
                       public void onError(Throwable e) {
                           super.onError(e);
                           loadingDialog.dismiss();
                           Log.d(OrangeActivity.TAG, "addCard___error________" + e.getMessage());
                       }

                       @Override
                       public void showError(String errorMsg) {
                           Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                       }
                   }

                );
    }


    /**
     * 发送验证码
     */
    private void sendCode() {
        // The timer starts and the button is disabled before the phone check. A phone that fails
        // isMobile still locks the button for the full 60 seconds.
        timer.start();
        sendCodeBtn.setBackgroundColor(getResources().getColor(R.color.gray_light));
        sendCodeBtn.setClickable(false);
        String phone = nurseModel.getPhone();
        if (!PhoneUtil.isMobile(phone)) {
            Toast.makeText(this, "手机号码为空或格式错误", Toast.LENGTH_SHORT).show();
            return;
        }
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        String timestamp = HttpApi.getTimestamp();
        // This request's signature covers the phone number instead of the user id.
        String sign = CryptoUtils.sign(phone, timestamp);
        mineApi.sendSmsCode(phone, timestamp, sign)
                .compose(RxSchedulers.<BaseResponse>ioToMain())
                .retryWhen(new RetryOnError(2L))
                .subscribe(new ApiObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                        Log.d(OrangeActivity.TAG, "sendSMS___complete________");
                        loadingDialog.dismiss();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadingDialog.dismiss();
                        Log.d(OrangeActivity.TAG, "sendSMS___error________" + e.getMessage());
                    }

                    @Override
                    public void showError(String errorMsg) {

                        Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Runs 60000 ms and ticks every 1000 ms. Integer division shows whole seconds, so 45300 ms
     * left reads as 45. onFinish makes the button clickable again and restores its colour.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onFinish() {
            sendCodeBtn.setClickable(true);
            sendCodeBtn.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            sendCodeBtn.setText("重新获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            sendCodeBtn.setText(millisUntilFinished / 1000 + "秒后可重新发送");
        }
    };

    /**
     * Only the two bound ids reach this method. Any other id throws ThreadDeath.
     */
    @OnClick({R.id.send_code_btn, R.id.btn_nextstep})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.send_code_btn:
                sendCode();
                break;
            case R.id.btn_nextstep:
                commitBankModel();
                break;
            default:
                throw new ThreadDeath();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Read once in onCreate. commitBankModel uses it for the duplicate check and to choose the
     * status.
     */
    private List<BankModel> bankModels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tvTitle.setText("添加银行卡");

        // The cast assumes the current user is a UserModel. sendCode reads its phone and onNext
        // calls setBank on it, so it must not be null.
        nurseModel = (UserModel) UserManager.getInstance().getCurrentUser();
        bankModels = BankCardManager.getInstance().getBankCards();
        apiManager = new ApiManager(AddCardActivity.this);
        mineApi = apiManager.getAppService();

        isFromTakeCash = getIntent().getBooleanExtra("isFromTakeCash", false);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
