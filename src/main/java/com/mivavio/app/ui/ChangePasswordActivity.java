/*
 * Runs the password-reset screen that proves phone ownership with an SMS code. The boolean
 * "isFromLogin" extra decides whether the phone comes from the editable phoneDt or from the
 * read-only tv_phone filled from the current user, and every phone read follows that choice.
 * Send-code checks the phone, starts a 60-second countdown and calls requestSmsCode. Confirm
 * checks phone, code and a non-empty password, calls forgotPassword, then shows the server's
 * message and closes.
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
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.model.BasePersonModel;
import com.mivavio.app.response.BaseResponse;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.util.PhoneUtil;
import com.orange.baseui.ui.OrangeActivity;
import com.galtavia.core.http.OrangeResponse;
import com.orhanobut.logger.Logger;

import org.json.JSONObject;

public class ChangePasswordActivity extends DDActivity {

    @Bind(R.id.phone_dt)
    EditText phoneDt;
    @Bind(R.id.code_dt)
    EditText codeDt;
    @Bind(R.id.pwd_et)
    EditText pwdEt;
    @Bind(R.id.send_code_btn)
    Button sendCodeBtn;
    @Bind(R.id.tv_phone)
    TextView tv_phone;

    /**
     * Set once in commonInit; false means the phone is read from tv_phone.
     */
    private boolean isFromLogin = false;

    /**
     * Counts down 60 s in 1 s steps; onFinish re-enables the button and shows the retry label.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            sendCodeBtn.setText(millisUntilFinished / 1000 + "秒后可重新发送");
        }

        @Override
        public void onFinish() {
            sendCodeBtn.setClickable(true);
            sendCodeBtn.setBackgroundResource(R.drawable.bg_btn_green);
            sendCodeBtn.setText("重新获取验证码");
        }

    };

    private void changePwd() {
        // Must match the field shown by commonInit, so the same ternary appears in sendCode and
        // onClick.
        String phone = isFromLogin ? phoneDt.getText().toString().trim() : tv_phone.getText().toString().trim();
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
        // Only emptiness is checked here; unlike the phone and code, no format rule applies.
        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(this, "密码为空", Toast.LENGTH_LONG).show();
            return;
        }

        // The callback comes first, followed by phone, code, password and the literal "1".
        ApiManager2.getInstance().getApiService().forgotPassword(new OrangeResponse<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse response) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(response);
                // This method checks no result code: any non-null response is shown and closes the
                // screen.
                if (response != null) {
                    Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        }, phone, code, pwd, "1");
    }

    private void commonInit() {
        BasePersonModel user = UserManager.getInstance().getCurrentUser();
        // A missing extra defaults to false, the profile-phone mode.
        isFromLogin = getIntent().getBooleanExtra("isFromLogin", false);
        if (isFromLogin) {
            phoneDt.setVisibility(View.VISIBLE);
            tv_phone.setVisibility(View.GONE);
        } else {
            phoneDt.setVisibility(View.GONE);
            tv_phone.setVisibility(View.VISIBLE);
        }
        // tv_phone is filled even when hidden. With no user or no phone it keeps the layout's
        // text, which then has to pass isMobile before any request.
        if (user != null) {
            Log.d(OrangeActivity.TAG, " commonInit()  user.toString()=" + user.toString());
            String phone = user.getPhone();
            if (!TextUtils.isEmpty(phone)) {
                tv_phone.setText(phone);
            }
        }
    }

    /**
     * The countdown starts before the request, so the button stays locked for the full 60 s even
     * if the call fails.
     */
    private void sendCode() {
        timer.start();
        sendCodeBtn.setBackgroundResource(R.drawable.bg_btn_gray);
        sendCodeBtn.setClickable(false);
        String phone = isFromLogin ? phoneDt.getText().toString().trim() : tv_phone.getText().toString().trim();
        ApiManager2.getInstance().getApiService().requestSmsCode(new OrangeResponse<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse response) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(response);
                Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, throwable, errorResponse);
                // A failure only logs; the user sees the countdown but no error toast from this
                // method.
                Logger.e(throwable.getMessage());
            }
        }, phone);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // commonInit touches bound views and so follows super.onCreate.
        commonInit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks from updating the button after the screen is gone.
        timer.cancel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @OnClick({R.id.btn_ok, R.id.send_code_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                changePwd();
                break;
            // The phone is validated here, not in sendCode, before the countdown starts.
            case R.id.send_code_btn:
                String phone = isFromLogin ? phoneDt.getText().toString().trim() : tv_phone.getText().toString().trim();
                if (!PhoneUtil.isMobile(phone)) {
                    Toast.makeText(this, "手机号码为空或格式错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                sendCode();

                break;
        }
    }
}
