/*
 * Drives the login screen, where a phone number goes with either a password or an SMS code; one
 * button swaps the two input panels and sets mode to 10 or 11. onClick routes every button. The
 * login button runs checkLoginInfo, which copies the fields into phoneNum, pwd and pin, and then
 * hands off to LoginPermissions. login() sends those values with mode to the API and, on success,
 * stores the user and token, sets a city, and either returns to the caller or opens the nurse or
 * user home screen. A finished registration feeds its phone and password back and triggers the
 * same login click.
 */
package com.mivavio.app.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.manager.CityManager;
import com.mivavio.app.manager.LocationManager2;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.model.BasePersonModel;
import com.mivavio.app.model.CityModel;
import com.mivavio.app.model.RegisterInfoModel;
import com.mivavio.app.model.UserModel;
import com.mivavio.app.response.BaseResponse;
import com.mivavio.app.response.LoginResponse;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.ui.helper.AppConfig;
import com.mivavio.app.ui.nurse.NurseTakeOrderActivity;
import com.mivavio.app.ui.user.UsersMainActivity;
import com.mivavio.app.util.AppActivityStack;
import com.mivavio.app.util.AppUtil;
import com.mivavio.app.widget.LoadingDialog;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.orange.baseui.ui.OrangeActivity;
import com.galtavia.core.http.OrangeResponse;
import com.orhanobut.logger.Logger;

import org.json.JSONObject;

public class LoginActivity extends DDActivity {
    /**
     * Request code for RegisterActivity; onActivityResult acts only on results that carry it.
     */
    private final static int REQUEST_CODE_RIGISTER = 0X0001;
    /**
     * Int extra read into mAllowBack. A value of 0, the default when absent, makes Back exit the
     * whole app. Any positive value makes a successful login return to the caller instead.
     */
    public final static String KEY_ALLOW_BACK = "allow.back";
    /**
     * String extra that prefills the phone field; it is ignored when null or empty.
     */
    public final static String KEY_LAST_PHONE = "last.phone";
    /**
     * Set by checkLoginInfo and sent by login(); reset to empty strings whenever the login way is
     * switched.
     */
    private String phoneNum, pwd, pin;

    @Bind(R.id.image)
    ImageView imageView;
    @Bind(R.id.phone)
    EditText phoneEditText;
    @Bind(R.id.pwd)
    EditText pwdEditText;
    @Bind(R.id.iv_login)
    ImageView loginBtn;
    @Bind(R.id.register_btn)
    Button registerBtn;
    @Bind(R.id.forget_pwd)
    Button forgetPwd;
    @Bind(R.id.version_tv)
    TextView versionTv;
    @Bind(R.id.ll_pwd)
    LinearLayout llPwd;
    @Bind(R.id.et_pin)
    EditText etPin;
    @Bind(R.id.btn_getpin)
    Button btnGetpin;
    @Bind(R.id.ll_pin)
    LinearLayout llPin;
    @Bind(R.id.btn_changeloginway)
    Button btnChangeloginway;

    // 10: password login, 11: SMS code login
    private int mode = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    private int mAllowBack = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAllowBack = getIntent().getIntExtra(KEY_ALLOW_BACK, 0);
        String phone = getIntent().getStringExtra(KEY_LAST_PHONE);
        if (!TextUtils.isEmpty(phone)) {
            phoneEditText.setText(phone);
        }
        // Sizes the header image to the full screen width and 0.696 of that as height, truncated
        // by the int cast. A 1080 px wide screen gives 1080 x 751.
        ViewGroup.LayoutParams paramsImageView = imageView.getLayoutParams();
        paramsImageView.width = AppUtil.getScreenWidth();
        paramsImageView.height = (int) (paramsImageView.width * 0.696f);
        imageView.setLayoutParams(paramsImageView);

        // Requests the external storage write permission with a custom prompt. Both callbacks are
        // empty, so the answer changes nothing on this screen.
        PermissionsUtil.TipInfo info = new PermissionsUtil.TipInfo("医养服务家", "需要获取文件存储权限,是否允许", "退出", "打开权限");
        PermissionsUtil.requestPermission(this, new PermissionListener() {
            @Override
            public void permissionDenied(String[] permission) {

            }

            @SuppressLint("MissingPermission")
            @Override
            public void permissionGranted(String[] permission) {

            }
        }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, true, info);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the results on to LoginPermissions, the helper the login button goes through.
        LoginPermissions.onRequestPermissionsResult(LoginActivity.this, requestCode, grantResults);
    }

    /**
     * Sixty-second cooldown for the code button, ticking once a second; sendCode makes the button
     * unclickable and only onFinish re-enables it. The label uses integer division, so 42,700 ms
     * left reads as 42.
     */
    CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            btnGetpin.setText(millisUntilFinished / 1000 + "秒后可重新发送");
        }

        @Override
        public void onFinish() {
            btnGetpin.setClickable(true);
            btnGetpin.setText("重新获取验证码");
        }
    };

    /**
     * Checks only that the phone is not empty, not its length. The countdown starts and the button
     * is disabled before the request is sent, so the 60 s wait applies even when the request
     * fails. onFinish closes the loading dialog whatever the outcome.
     */
    private void sendCode() {
        String phone = phoneEditText.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "手机号码为空", Toast.LENGTH_SHORT).show();
            return;
        }

        timer.start();
        btnGetpin.setClickable(false);

        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        ApiManager2.getInstance().getApiService().sendPinCode(new OrangeResponse<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(baseResponse);
                Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Throwable error, JSONObject errorResponse) {
                super.onFailure(statusCode, error, errorResponse);
                Logger.e(error.getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }
        }, phone);
    }

    /**
     * Super runs first and finishes this screen; only when mAllowBack is 0 does it go on to close
     * every activity through AppActivityStack.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mAllowBack == 0) {
            Log.e(OrangeActivity.TAG, "  onBackPressed  EXIT");
            AppActivityStack.getInstance().exitApp();
        }
    }

    /**
     * Back without the exit check, used after a successful login when the caller allows returning.
     */
    public void goBack() {
        super.onBackPressed();
    }

    /**
     * A single handler for the five buttons, which the view binder also wires; the view id picks
     * the action.
     */
    @OnClick({R.id.forget_pwd, R.id.register_btn, R.id.iv_login, R.id.btn_getpin, R.id.btn_changeloginway})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_getpin:
                sendCode();
                break;
            case R.id.register_btn:
                intent = new Intent(this, RegisterActivity.class);
                startActivityForResult(intent, REQUEST_CODE_RIGISTER);

                break;
            case R.id.forget_pwd:
                intent = new Intent(this, ChangePasswordActivity.class);
                intent.putExtra("isFromLogin", true);
                startActivity(intent);
                break;
            case R.id.iv_login:
                // Login starts only when validation passes, and then goes through LoginPermissions
                // rather than calling login() directly.
                if (checkLoginInfo()) {
                    LoginPermissions.loginWithPermissionCheck(LoginActivity.this);
                }

                break;

            case R.id.btn_changeloginway:
                // The choice rests on whether the code panel is on screen. If it is, the screen
                // switches to password mode 10; otherwise it switches to code mode 11. The button
                // text then names the other way.
                if (llPin.isShown()){
                    btnChangeloginway.setText("短信验证码登录");
                    llPwd.setVisibility(View.VISIBLE);
                    llPin.setVisibility(View.GONE);
                    mode = 10;
                }else{
                    btnChangeloginway.setText("账号密码登录");
                    llPwd.setVisibility(View.GONE);
                    llPin.setVisibility(View.VISIBLE);
                    mode = 11;
                }

                // Only the cached values are cleared; the field text stays, and checkLoginInfo
                // reads it again on the next login.
                pin = "";
                pwd = "";
                phoneNum = "";


                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only for a successful registration. The returned phone and password fill the
        // fields, and performClick sends them through the normal validation and login path.
        if (requestCode == REQUEST_CODE_RIGISTER && resultCode == RESULT_OK) {
            RegisterInfoModel info = (RegisterInfoModel) data.getSerializableExtra("register_info");
            phoneEditText.setText(info.getMb());
            pwdEditText.setText(info.getPasswd());

            loginBtn.performClick();
        }
    }

    /**
     * Sends phoneNum, pwd, pin and mode as left by checkLoginInfo and the toggle. Only response
     * code 0 with a non-null user counts as success; any other response just closes the dialog.
     * The log masks a set password with asterisks.
     */
    void login() {
        Log.e("LoginTrace", " login  pwd =" + (TextUtils.isEmpty(pwd) ? "" : "******"));
        final LoadingDialog dialog = new LoadingDialog(this).setMessage("正在登录");
        dialog.show();
        ApiManager2.getInstance().getApiService().login(new OrangeResponse<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse loginResponse) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(loginResponse);
                dialog.dismiss();
                if (loginResponse != null) {
                    if (loginResponse.getCode() == 0) {
                        Log.e(OrangeActivity.TAG, "  login  msg=" + loginResponse.getMessage());
                        if (loginResponse.getUser() != null) {
                            UserModel user = loginResponse.getUser();
                            // Nurse accounts are stored as the response's nurse object and all
                            // others as the user object; the same flag later picks the home
                            // screen.
                            boolean nurse = user.getType() == BasePersonModel.TYPE_NURSE;
                            UserManager.getInstance().setCurrentUser(nurse ? loginResponse.getNurse() : user);
                            AppConfig.setName(loginResponse.getToken());
                            LocationManager2.getDefaultInstance().startLocation(null);
                            initCityLocation();

                            // A positive mAllowBack returns to the caller. Otherwise the home
                            // screen opens and this one finishes, so Back cannot reach login.
                            if (mAllowBack > 0) {
                                goBack();
                            } else {
                                Log.e(OrangeActivity.TAG, " login  patient=" + user.getPatients());
                                Log.e("LoginTrace", " login  user =" + user.toString());
                                Intent intent = new Intent(mContext, nurse ? NurseTakeOrderActivity.class : UsersMainActivity.class);
                                intent.putExtra("isLogined", true);
                                ContextCompat.startActivity(LoginActivity.this, intent, null);
                                finish();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Throwable error,
                                  JSONObject errorResponse) {
                super.onFailure(statusCode, error, errorResponse);
                Log.e(OrangeActivity.TAG, " onFailure   statusCode=" + statusCode
                        + " errorResponse=" + errorResponse);
            }

            @Override
            public void onFinish() {
                // Closes the dialog on failure too; on success it was already dismissed.
                dialog.dismiss();
            }

        }, this, phoneNum, pwd, pin, mode);
    }

    /**
     * Validates the input and caches it for login(). The phone needs at least 11 characters after
     * trimming, so a 10-digit entry is rejected. Only the panel on screen must be filled. phoneNum
     * is kept even if a later check fails. On success both pwd and pin are stored, including any
     * leftover text from the hidden field.
     */
    private boolean checkLoginInfo() {
        String phone = phoneEditText.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || phone.trim().length() < 11) {
            Toast.makeText(this, "请检查输入的号码", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            phoneNum = phone;
        }

        String password = pwdEditText.getText().toString().trim();
        String pin_c = etPin.getText().toString().trim();

        if (TextUtils.isEmpty(password) && llPwd.isShown()) {
            Toast.makeText(this, "密码为空", Toast.LENGTH_LONG).show();
            return false;
        }
        if (TextUtils.isEmpty(pin_c) && llPin.isShown()) {
            Toast.makeText(this, "验证码为空", Toast.LENGTH_LONG).show();
            return false;
        }

        pwd = password;
        pin = pin_c;

        return true;
    }

    /**
     * Sets the current city from the last known location, or to a fixed default province and city
     * when there is none.
     */
    private void initCityLocation() {
        BDLocation location = LocationManager2.getDefaultInstance().getLastBdLocation();
        CityModel model = new CityModel();
        if (location != null) {
            model.setProvinceName(location.getProvince());
            model.setCityName(location.getCity());
        } else {
            model.setProvinceName("广西壮族自治区");
            model.setCityName("南宁市");
        }
        CityManager.getInstance().setCity(model);
    }
}
