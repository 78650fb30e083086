/*
 * Collects registration input (user type, phone, SMS code, password, name and an optional ID
 * number) into a RegisterModel and drives the server calls through ApiManager2. The send-code
 * button starts a 60-second CountDownTimer that disables and relabels it, then requests a code.
 * The next button runs checkRegisterInfo and then checkPhone. On success, checkPhone either
 * registers at once or hands the model to a nurse or housekeeping screen through
 * startActivityForResult. The radio group sets registerType and mIndex, which choose both that
 * branch and the agreement page opened from the agreement text.
 */
package com.mivavio.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.model.RegisterInfoModel;
import com.mivavio.app.model.RegisterModel;
import com.mivavio.app.response.BaseResponse;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.util.IdcardInfoExtractor;
import com.mivavio.app.util.PhoneUtil;
import com.mivavio.app.widget.LoadingDialog;
import com.orange.baseui.ui.OrangeActivity;
import com.galtavia.core.http.OrangeResponse;
import com.orhanobut.logger.Logger;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

import org.json.JSONObject;

public class RegisterActivity extends DDActivity implements DatePickerDialog.OnDateSetListener,
        RadioGroup.OnCheckedChangeListener
	{
	/**
	 * Extra key under which the caller receives a RegisterInfoModel holding the registered phone
	 * and password.
	 */
	public static final String KEY_REGISTER_INFO = "register_info";

	@Bind(R.id.toolbar)
	Toolbar      toolbar;
	@Bind(R.id.phone_dt)
	EditText     phoneDt;
	@Bind(R.id.code_dt)
	EditText     codeDt;
	@Bind(R.id.send_code_btn)
	Button       sendCodeBtn;
	@Bind(R.id.pwd_et)
	EditText     pwdEt;
	@Bind(R.id.id_et)
	EditText     idEt;
	@Bind(R.id.name_et)
	EditText     nameEt;
	@Bind(R.id.next_btn)
	ImageView    nextBtn;
	@Bind(R.id.text_xieyi)
	TextView     textXieYi;
	@Bind(R.id.sex_spinner)
	AppCompatSpinner sexSpinner;
	@Bind(R.id.radio_group)
	RadioGroup   typeGroup;
	@Bind(R.id.ll_idCard)
	LinearLayout ll_idCard;

	/**
	 * Set by onCheckedChanged to PATIENT, NURSE or HOUSE_KEEP. It starts at 0, so checkPhone takes
	 * the direct registerUser branch until another radio button is checked.
	 */
	private int           registerType;
	/**
	 * Created in onCreate and filled by checkRegisterInfo. It is replaced by the model that a
	 * follow-up screen returns in onActivityResult.
	 */
	private RegisterModel registerModel;
	private int           mIndex = 0;    // agreement page opened by skipPage: 0 user, 1 nursing, 2 housekeeping

	/**
	 * Counts down 60000 ms in 1000 ms steps. Each tick relabels sendCodeBtn with the whole seconds
	 * left, using integer division: 59400 ms left shows 59. onFinish makes the button clickable
	 * and green again.
	 */
	CountDownTimer timer = new CountDownTimer(60000, 1000)
	{
		@Override
		public void onTick(long millisUntilFinished)
			{
			sendCodeBtn.setText(millisUntilFinished / 1000 + "\u79d2\u540e\u53ef\u91cd\u65b0\u53d1\u9001");
			}

		@Override
		public void onFinish()
			{
			sendCodeBtn.setClickable(true);
			sendCodeBtn.setBackgroundResource(R.drawable.bg_btn_green);
			sendCodeBtn.setText("\u91cd\u65b0\u83b7\u53d6\u9a8c\u8bc1\u7801");
			}
	};

	/**
	 * Validates the input fields and copies them into registerModel; shows a toast on the first invalid one.
	 */
	private boolean checkRegisterInfo()
		{
		// Checks run in field order and stop at the first failure, so only one toast shows. Values
		// that already passed are written into registerModel even when a later check returns
		// false.
		if (TextUtils.isEmpty(registerModel.getUtype()))
			{
			Toast.makeText(this, "\u8bf7\u9009\u62e9\u7528\u6237\u7c7b\u578b", Toast.LENGTH_SHORT).show();
			return false;
			}
		String mb = phoneDt.getText().toString().trim();
		// Only a minimum of 11 characters is required, so longer input passes. The send-code
		// branch of onClick applies the same rule.
		if (TextUtils.isEmpty(mb) || mb.trim().length() < 11)
			{
			Toast.makeText(this, "\u8bf7\u68c0\u67e5\u8f93\u5165\u7684\u53f7\u7801", Toast.LENGTH_SHORT).show();
			return false;
			}
		registerModel.setMb(mb);
		String scd = codeDt.getText().toString().trim();
		if (!PhoneUtil.isVerifyCode(scd))
			{
			Toast.makeText(this, "\u9a8c\u8bc1\u7801\u4e3a\u7a7a\u6216\u683c\u5f0f\u9519\u8bef", Toast.LENGTH_SHORT).show();
			return false;
			}
		registerModel.setScd(scd);
		String pwd = pwdEt.getText().toString().trim();
		if (TextUtils.isEmpty(pwd))
			{
			Toast.makeText(this, "\u5bc6\u7801\u4e3a\u7a7a", Toast.LENGTH_LONG).show();
			return false;
			}
		registerModel.setPwd(pwd);

		// Name and ID number are optional and are stored even when empty. Gender and birthday are
		// derived from the ID number only when one was typed.
		String name = nameEt.getText().toString().trim();
		registerModel.setName(name);
		String idNum = idEt.getText().toString().trim();
		registerModel.setIcd(idNum);
		if (!TextUtils.isEmpty(idNum))
			{
			IdcardInfoExtractor extractor = new IdcardInfoExtractor(idNum);
			registerModel.setSex(extractor.getGender());
			registerModel.setBir(extractor.getBirthday());
			}

		return true;
		}

	/**
	 * Posts registerModel to the register endpoint behind a loading dialog. A non-null response
	 * returns the phone and password under KEY_REGISTER_INFO and closes this screen.
	 */
	private void register()
		{
		final LoadingDialog loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
		ApiManager2.getInstance().getApiService().register(
				new OrangeResponse<BaseResponse>()
				{
					@Override
					public void onSuccess(BaseResponse result)
							throws NoSuchFieldException, IllegalAccessException
						{
						super.onSuccess(result);
						if (result != null)
							{
							Log.e(OrangeActivity.TAG, " register  msg =" + result.getMessage());
							RegisterInfoModel model = new RegisterInfoModel();
							model.setMb(registerModel.getMb());
							model.setPasswd(registerModel.getPwd());
							setResult(RESULT_OK,
									new Intent().putExtra(KEY_REGISTER_INFO, model));
							finish();
							}
						}

					@Override
					public void onFinish()
						{
						super.onFinish();
						loadingDialog.dismiss();
						}
				}, registerModel);
		}

	/**
	 * Checks the phone number, then registers a user directly or opens the nurse or housekeeping form.
	 */
	private void checkPhone()
		{
		final LoadingDialog loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
		ApiManager2.getInstance().getApiService().checkPhone(
				new OrangeResponse<BaseResponse>()
				{
					@Override
					public void onSuccess(BaseResponse baseResponse)
							throws NoSuchFieldException, IllegalAccessException
						{
						super.onSuccess(baseResponse);
						if (baseResponse != null)
							{
							// Branches on the radio choice. 0 registers immediately; 1 and 2 pass
							// the partly filled model to a follow-up screen, whose answer returns
							// to onActivityResult under the matching request code.
							if (registerType == 0)
								{
								registerUser();
								}
							else if (registerType == 1)
								{
								Intent intent = new Intent(RegisterActivity.this,
										RegisterNurseActivity.class);
								intent.putExtra(BUNDLE_KEY_MODEL, registerModel);
								startActivityForResult(intent, REQUEST_CODE_REGISTER_NURSE);

								}
							else if (registerType == 2)
								{
								Intent intent = new Intent(RegisterActivity.this,
										RegisterHouseKeepActivity.class);
								intent.putExtra(BUNDLE_KEY_MODEL, registerModel);
								startActivityForResult(intent,
										REQUEST_CODE_REGISTER_HOUSE_KEEP);
								}
							}
						}

					@Override
					public void onFinish()
						{
						super.onFinish();
						loadingDialog.dismiss();
						}

				}, registerModel.getMb());
		}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data)
		{
		super.onActivityResult(requestCode, resultCode, data);
		// take back the model filled in by the follow-up registration screen
		if (requestCode == REQUEST_CODE_REGISTER_NURSE && resultCode == RESULT_OK)
			{
			if (data != null)
				{
				// The returned model replaces the local one wholesale; nothing is sent to the
				// server from this method.
				registerModel = (RegisterModel) data.getSerializableExtra(BUNDLE_KEY_MODEL);
				}
			}
		else if (requestCode == REQUEST_CODE_REGISTER_HOUSE_KEEP
				&& resultCode == RESULT_OK)
			{
			if (data != null)
				{
				registerModel = (RegisterModel) data.getSerializableExtra(BUNDLE_KEY_MODEL);
				Log.e(OrangeActivity.TAG, "  onActivityResult registerModel=" + registerModel);
				}
			}
		}

	private void registerUser()
		{
		// Same flow as register but against the registerUser endpoint, with the dialog showing a
		// message while it waits.
		final LoadingDialog loadingDialog = new LoadingDialog(this).setMessage("\u6b63\u5728\u6ce8\u518c");
		loadingDialog.show();
		ApiManager2.getInstance().getApiService().registerUser(
				new OrangeResponse<BaseResponse>()
				{
					@Override
					public void onSuccess(BaseResponse baseResponse)
							throws NoSuchFieldException, IllegalAccessException
						{
						super.onSuccess(baseResponse);
						if (baseResponse != null)
							{
							RegisterInfoModel model = new RegisterInfoModel();
							model.setMb(registerModel.getMb());
							model.setPasswd(registerModel.getPwd());
							setResult(RESULT_OK,
									new Intent().putExtra(KEY_REGISTER_INFO, model));
							finish();
							}

						}

					@Override
					public void onFinish()
						{
						loadingDialog.dismiss();
						}
				}, registerModel);
		}

	@ Override
	protected void onDestroy()
		{
		super.onDestroy();
		// Cancelling stops pending ticks from updating sendCodeBtn after the activity is
		// destroyed.
		timer.cancel();
		}

	@ Override
	protected int getLayoutId()
		{
		return R.layout.activity_register;
		}

	@ Override
	protected void onCreate(Bundle savedInstanceState)
		{
		super.onCreate(savedInstanceState);
		// toolbar and typeGroup are used right after super.onCreate, so they must already be bound
		// by then.
		setSupportActionBar(toolbar);
		registerModel = new RegisterModel();
		// utype starts as "1", which satisfies the non-empty check in checkRegisterInfo.
		// registerType, not utype, decides the branch in checkPhone.
		registerModel.setUtype("1");
		typeGroup.setOnCheckedChangeListener(this);

		}

	@ Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
		{
		// Any id other than the nurse or housekeeping button maps to PATIENT; checking
		// patient_btn, for example, gives 0. mIndex copies the value so the agreement link follows
		// the chosen type.
		registerType = checkedId == R.id.nurse_btn ? NURSE : checkedId == R.id.house_keep_btn ? HOUSE_KEEP : PATIENT;
		mIndex = registerType;
		}

	/**
	 * The request codes tell onActivityResult which follow-up screen answered. PATIENT, NURSE and
	 * HOUSE_KEEP are the registerType values and match the cases in skipPage.
	 */
	private static final int REQUEST_CODE_REGISTER_HOUSE_KEEP = 9;
	private static final int REQUEST_CODE_REGISTER_NURSE      = 16;
	private static final int PATIENT                          = 0;
	private static final int NURSE                            = 1;
	private static final int HOUSE_KEEP                       = 2;
	/**
	 * One key both sends registerModel to the follow-up screens and reads it back from their
	 * result.
	 */
	public static final  String BUNDLE_KEY_MODEL = "BUNDLE_KEY_MODEL";

	@ OnCheckedChanged(R.id.patient_btn)
	public void onPatientChecked(boolean checked)
		{
		}

	/**
	 * Opens a date picker preset to today; the chosen date is delivered to onDateSet on this
	 * activity.
	 */
	private void selectAge()
		{
		Calendar calendar = Calendar.getInstance();
		DatePickerDialog datePicker = DatePickerDialog
				.newInstance(RegisterActivity.this, calendar.get(Calendar.YEAR),
						calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		datePicker.show(getFragmentManager(), "Datepickerdialog");
		}

	@Override
	public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day)
		{
		// The picker's month is zero-based, so 1 is added and a single-digit month gets a leading
		// zero. For example, year 1990, month 2 and day 15 build "1990-03-15".
		month += 1;
		String monthStr = String.valueOf(month);
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(year);
		stringBuilder.append("-");
		stringBuilder.append(monthStr.length() == 1 ? "0" + monthStr : "" + monthStr);
		stringBuilder.append("-");
		stringBuilder.append(day);
		}

	@OnClick({
			     R.id.send_code_btn, R.id.next_btn, R.id.text_xieyi
	     })
	public void onClick(View view)
		{
		// One handler serves the three bound views and distinguishes them by id.
		int id = view.getId();
		if (id == R.id.send_code_btn)
			{
			String phone = phoneDt.getText().toString().trim();
			// The timer and the request start only after the number passes this length check.
			if (TextUtils.isEmpty(phone) || phone.trim().length() < 11)
				{
				Toast.makeText(this, "\u8bf7\u68c0\u67e5\u8f93\u5165\u7684\u53f7\u7801", Toast.LENGTH_SHORT).show();
				return;
				}
			sendCode();
			}
		else if (id == R.id.next_btn)
			{
			// checkPhone runs only after every required field has passed. It sends the phone
			// number that checkRegisterInfo stored in registerModel.
			if (checkRegisterInfo())
				checkPhone();
			}
		else if (id == R.id.text_xieyi)
			{
			skipPage();
			}

		}

	private void skipPage()
		{
		// Each case opens AboutActivity with a different agreement page and title; an mIndex
		// outside 0 to 2 opens nothing.
		switch (mIndex)
			{
			case 0:
				Intent intent = new Intent(RegisterActivity.this, AboutActivity.class);
				intent.putExtra("interface", "agreement_YH.html");
				intent.putExtra("title_name", "\u7528\u6237\u7aef\u670d\u52a1\u534f\u8bae");
				startActivity(intent);
				break;
			case 1:
				Intent intent2 = new Intent(RegisterActivity.this, AboutActivity.class);
				intent2.putExtra("interface", "agreement_HL.html");
				intent2.putExtra("title_name", "\u62a4\u7406\u7aef\u670d\u52a1\u534f\u8bae");
				startActivity(intent2);
				break;
			case 2:
				Intent intent3 = new Intent(RegisterActivity.this, AboutActivity.class);
				intent3.putExtra("interface", "agreement_JZ.html");
				intent3.putExtra("title_name", "\u5bb6\u653f\u7aef\u670d\u52a1\u534f\u8bae");
				startActivity(intent3);
				break;
			}

		}

	private void sendCode()
		{
		// The countdown and the grey, unclickable button begin before the request is made, so
		// further taps are blocked while it is pending. Only the timer's onFinish re-enables the
		// button, not the response.
		timer.start();
		sendCodeBtn.setBackgroundResource(R.drawable.bg_btn_gray);
		sendCodeBtn.setClickable(false);
		final LoadingDialog loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
		final String phone = phoneDt.getText().toString().trim();
		ApiManager2.getInstance().getApiService().sendCode(
				new OrangeResponse<BaseResponse>()
				{
					@Override
					public void onSuccess(BaseResponse baseResponse)
							throws NoSuchFieldException, IllegalAccessException
						{
						super.onSuccess(baseResponse);
						// Shows the server's message text as it is, whatever the outcome it
						// describes.
						Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT)
						     .show();
						}

					@Override
					public void onFinish()
						{
						super.onFinish();
						loadingDialog.dismiss();
						}

					@Override
					public void onFailure(int statusCode, Throwable error,
							JSONObject errorResponse)
						{
						super.onFailure(statusCode, error, errorResponse);
						// Failures are only logged, and the countdown keeps running, so the user
						// still waits out the 60 seconds before retrying.
						Logger.e(error.getMessage());
						}
				}, phone);
		}
	}
