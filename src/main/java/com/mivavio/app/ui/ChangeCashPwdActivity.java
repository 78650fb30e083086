/*
 * Runs the screen that sets or changes a six-digit cash withdrawal password, confirmed by an SMS
 * code. commonInit picks the mode from the intent's "key" extra and, when the logged-in user has a
 * phone, fills and locks the phone field. The send-code button checks the phone, starts a
 * 60-second countdown that keeps the button disabled, and asks the server for an SMS with a signed
 * timestamp. The confirm button checks phone, code and password, encrypts the password and calls
 * forgotPassword. On result code 0 it clears the user's need-set-password flag and closes the
 * screen.
 */
package com.mivavio.app.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.mivavio.app.R;
import com.mivavio.app.api.HttpApi;
import com.mivavio.app.data.ApiManager;
import com.mivavio.app.data.ApiObserver;
import com.mivavio.app.data.AppService;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.model.BasePersonModel;
import com.mivavio.app.model.NurseModel;
import com.mivavio.app.model.UserModel;
import com.mivavio.app.response.BaseResponse;
import com.mivavio.app.rxjava.RetryOnError;
import com.mivavio.app.rxjava.RxSchedulers;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.util.CryptoUtils;
import com.mivavio.app.util.PhoneUtil;
import com.orange.baseui.ui.OrangeActivity;

import io.reactivex.disposables.Disposable;

public class ChangeCashPwdActivity extends DDActivity {

    @Bind(R.id.phone_dt)
    EditText PhoneEt;
    @Bind(R.id.code_dt)
    EditText codeDt;
    @Bind(R.id.pwd_et)
    EditText pwdEt;

    @Bind(R.id.send_code_btn)
    Button sendCodeBtn;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    ApiManager apiManager;

    /**
     * Service used by both network calls; it is null until onCreate builds it from apiManager.
     */
    AppService mineApi;

    /**
     * Only chooses which success toast changePwd shows.
     */
    private boolean isChangePwd = true; // true 为修改密码  false 为 设置密码
    /**
     * Counts down 60 s in 1 s ticks. Integer division truncates, so with 59,400 ms left the label
     * shows 剩59秒. onFinish makes the button clickable again and restores its green look and label.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            sendCodeBtn.setText("剩" + millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            sendCodeBtn.setClickable(true);
            sendCodeBtn.setBackgroundResource(R.mipmap.rectangle_green);
            sendCodeBtn.setText("获取验证码");
            sendCodeBtn.setTextColor(getResources().getColor(R.color.white));
        }

    };

    /**
     * Checks phone, code and password in that order, showing a toast and returning on the first
     * failure, so no request goes out with bad input.
     */
    private void changePwd() {
        String phone = PhoneEt.getText().toString().trim();
        if (!PhoneUtil.isMobile(phone)) {
            Toast.makeText(this, "手机号码为空或格式错误", Toast.LENGTH_SHORT).show();
            return;
        }

        String code = codeDt.getText().toString().trim();
        if (!PhoneUtil.isVerifyCode(code)) {
            Toast.makeText(this, "验证码为空或格式错误", Toast.LENGTH_SHORT).show();
            return;
        }

        String pwd = pwdEt.getText().toString().trim();

        if (!PhoneUtil.isCashPassword(pwd)) {
            Toast.makeText(this, "密码必须由6位数字组成", Toast.LENGTH_LONG).show();
            return;
        }

        // The signature covers only the phone and this timestamp, which are computed together for
        // this one request.
        String timestamp = HttpApi.getTimestamp();
        String sign = CryptoUtils.sign(phone, timestamp);
        // The password is sent only in its AES-encrypted form.
        String encipherPwd = CryptoUtils.encryptAes(pwd);
        // The user type is turned into a string by concatenation. retryWhen resubscribes according
        // to RetryOnError before a failure reaches onError.
        mineApi.forgotPassword(phone, code, "" + HttpApi.getCurrentUserType(), encipherPwd, timestamp, sign,2)
                .compose(RxSchedulers.ioToMain()).retryWhen(new RetryOnError(2L)).subscribe(new ApiObserver<BaseResponse>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse result) {
                // Only result code 0 counts as success; any other code, or a null result, leaves
                // the screen open with no message from this method.
                if (result != null && result.getCode() == 0) {
                    if (isChangePwd) {
                        toast("修改提现密码成功");
                    } else {
                        toast("设置提现密码成功");
                    }
                    // Nurses store the flag as the string "0"; every other user is cast to
                    // UserModel and stores the number 0.
                    BasePersonModel user = UserManager.getInstance().getCurrentUser();
                    if (user instanceof NurseModel) {
                        ((NurseModel) user).setNeedSetPwd("0");
                    } else {
                        ((UserModel) user).setNeedSetPwd(0);
                    }
                    // Writes the changed user back so the cleared flag is kept by UserManager.
                    UserManager.getInstance().setCurrentUser(user);
                    finish();
                }
            }

            @Override
            public void onComplete() {
                Log.d(OrangeActivity.TAG, "forgotPwd___complete________");
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                Log.d(OrangeActivity.TAG, "forgotPwd___error________" + throwable.getMessage());
            }

            @Override
            public void showError(String msg) {
                Toast.makeText(ChangeCashPwdActivity.this.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only the extra value "change" selects change mode; any other value, or none, selects set
     * mode.
     */
    private void commonInit() {
        String key = getStringExtra("key");
        if ("change".equals(key)) {
            tvTitle.setText("修改提现密码");
            isChangePwd = true;
        } else {
            isChangePwd = false;
            tvTitle.setText("设置提现密码");
        }
        BasePersonModel user = UserManager.getInstance().getCurrentUser();
        if (user != null) {
            Log.d(OrangeActivity.TAG, " commonInit()  user.toString()=" + user.toString());

            String phone = user.getPhone();
            // A known phone is locked so the SMS and the reset go to the account's own number;
            // otherwise the user types one.
            if (!TextUtils.isEmpty(phone)) {
                PhoneEt.setText(phone);
                PhoneEt.setEnabled(false);
                codeDt.setFocusable(true);
                codeDt.setFocusableInTouchMode(true);
            }
        }

    }

    /**
     * The countdown and disabled button start before the request, so the button stays locked for
     * 60 s whatever the outcome. The caller has already checked the phone.
     */
    private void sendCode() {
        timer.start();
        sendCodeBtn.setBackgroundResource(R.mipmap.rectangle_gray);
        sendCodeBtn.setClickable(false);
        sendCodeBtn.setTextColor(getResources().getColor(R.color.green));
        String phone = PhoneEt.getText().toString().trim();
        String timestamp = HttpApi.getTimestamp();
        String sign = CryptoUtils.sign(phone, timestamp);
        mineApi.sendSmsCode(phone, timestamp, sign).compose(RxSchedulers.ioToMain()).retryWhen(new RetryOnError(2L)).subscribe(new ApiObserver<BaseResponse>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse result) {
                // Shows the server's message for any response, success or not.
                Toast.makeText(mContext, result.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
                Log.d(OrangeActivity.TAG, "sendSMS___complete________");
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                Log.d(OrangeActivity.TAG, "sendSMS___error________" + throwable.getMessage());
            }

            @Override
            public void showError(String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * mineApi must exist before any click, and commonInit writes to bound views, so it runs after
     * super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiManager = new ApiManager(this);
        mineApi = apiManager.getAppService();
        commonInit();
    }

    /**
     * Cancelling stops later ticks from touching the button of a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_cash_pwd;
    }

    /**
     * Listener for confirm, back and send-code. Send-code validates the phone here because
     * sendCode itself does not.
     */
    @OnClick({R.id.btn_ok, R.id.common_toolbar_back, R.id.send_code_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_toolbar_back:
                finish();
                break;
            case R.id.btn_ok:
                changePwd();
                break;

            case R.id.send_code_btn:
                String phone = PhoneEt.getText().toString().trim();
                if (!PhoneUtil.isMobile(phone)) {
                    Toast.makeText(this, "手机号码为空或格式错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                sendCode();

                break;
        }
    }
}
