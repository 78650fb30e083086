/*
 * Lets the signed-in account edit its signature text and upload it. onCreate reads the current
 * account from UserManager and stores it in one of three typed fields. It then fills the editor
 * from that cached model, or from a network fetch when the model's signature is null. Tapping
 * submit with non-empty text writes the text into the typed model and UserManager, then uploads
 * that model. On success, the new text is posted on EventBus as a NamePair tagged "Signature" and
 * the screen closes. judgeType must run first, because the uType it sets picks the branch in every
 * later step.
 */
package com.mivavio.app.ui.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mivavio.app.R;
import com.mivavio.app.event.NamePair;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.model.BasePersonModel;
import com.mivavio.app.model.HouseCompanyModel;
import com.mivavio.app.model.NurseModel;
import com.mivavio.app.model.UserModel;
import com.mivavio.app.response.NurseInfoResponse;
import com.mivavio.app.response.SignatureResponse;
import com.mivavio.app.response.UserinfoResponse;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.util.NurseConverter;
import com.luck.picture.lib.util.ToastUtils;
import com.mivavio.app.widget.LoadingDialog;
import com.galtavia.core.http.OrangeResponse;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SignatureActivity extends DDActivity {

	@Bind(R.id.et_signature_content)
	EditText et_signature;
	@Bind(R.id.sv_resume)
	ScrollView sv_resume;
	/**
	 * Copy of the cached signature shown in the editor.
	 */
	private String signature;
	private static final String LOG_TAG = "HHB";
	// 1 = user, 2 = nurse, 3 = house company
	private int uType;
	private BasePersonModel user;
	private NurseModel nurse;
	private HouseCompanyModel houseCompany;
	private UserModel usermodel;
	/**
	 * True only when the current account is a HouseCompanyModel.
	 */
	private boolean isHouse = false;

	/**
	 * Copies the editor text into the model chosen by uType and makes that model the current user,
	 * so the upload that follows sends the new text. For a uType other than 1, 2 or 3, nothing is
	 * stored.
	 */
	private void cacheSignature() {
		if (2 == uType) {
			nurse.setSignature(et_signature.getText().toString());
			UserManager.getInstance().setCurrentUser(nurse);
		} else if (3 == uType) {
			houseCompany.setSignature(et_signature.getText().toString());
			UserManager.getInstance().setCurrentUser(houseCompany);
		} else if (1 == uType) {
			usermodel.setSignature(et_signature.getText().toString());
			UserManager.getInstance().setCurrentUser(usermodel);
		}

	}

	/**
	 * Returns true and fills the editor when the selected model has a non-null signature; false
	 * tells onCreate to fetch from the network. An empty but non-null signature still counts as
	 * cached. Any account that is neither a house company nor uType 2 reads usermodel.
	 */
	private Boolean getSignatureFromCache() {
		if (isHouse) {
			if (houseCompany.getSignature() == null) {
				return false;
			}
			Log.i(LOG_TAG, "getSignatureFromCache signature = " + houseCompany.getSignature());
			signature = houseCompany.getSignature().toString();
			et_signature.setText(signature);
			return true;
		} else if (isHouse == false && uType == 2) {
			if (nurse.getSignature() == null) {
				return false;
			}
			signature = nurse.getSignature().toString();
			et_signature.setText(signature);
			Log.i(LOG_TAG, "getSignatureFromCache signature = " + signature);
			return true;
		} else {
			if (usermodel.getSignature() == null) {
				return false;
			}
			signature = usermodel.getSignature().toString();
			et_signature.setText(signature);
			Log.i(LOG_TAG, "getSignatureFromCache signature = " + signature);
			return true;
		}
	}

	/**
	 * Shows a loading dialog and requests the profile for the current uType. The reply replaces
	 * the typed model field, and its signature goes into the editor. Types 2 and 3 both call
	 * getNurseInfo, and onFinish dismisses the dialog as well as onSuccess.
	 */
	private void getSignatureFromNet() {

		final LoadingDialog loadingDialog = new LoadingDialog(SignatureActivity.this);
		loadingDialog.show();
		if (2 == uType) {
			// The account type is passed to the request as a string.
			ApiManager2.getInstance().getApiService().getNurseInfo(new OrangeResponse<NurseInfoResponse>() {
				@Override
				public void onSuccess(NurseInfoResponse response) throws NoSuchFieldException,
				        IllegalAccessException {
					super.onSuccess(response);
					loadingDialog.dismiss();

					if (response != null) {
						// The fetched model replaces nurse but is not written to UserManager here;
						// cacheSignature does that on submit.
						nurse = response.getNurseInfo();
						et_signature.setText(nurse.getSignature());
					}
				}

				@Override
				public void onFailure(int statusCode, Throwable throwable, JSONObject errorResponse) {
					super.onFailure(statusCode, throwable, errorResponse);
					Log.i(LOG_TAG, "first getResume failed statusCode is " + statusCode);
				}

				@Override
				public void onFinish() {
					super.onFinish();
					loadingDialog.dismiss();
				}
			}, user.getType() + "");

		} else if (3 == uType) {
			ApiManager2.getInstance().getApiService().getNurseInfo(new OrangeResponse<NurseInfoResponse>() {
				@Override
				public void onSuccess(NurseInfoResponse response) throws NoSuchFieldException,
				        IllegalAccessException {
					super.onSuccess(response);
					loadingDialog.dismiss();
					if (response != null) {
						nurse = response.getNurseInfo();
						// For uType 3, cacheSignature and updateSignature later read this
						// converted model.
						houseCompany = NurseConverter.convertToHouseCompany(nurse);

						et_signature.setText(houseCompany.getSignature());
						Log.i(LOG_TAG, "Success getHouseCompanyInfomation and Signature is "
						        + houseCompany.getSignature());
					}
				}

				@Override
				public void onFinish() {
					super.onFinish();
					loadingDialog.dismiss();
				}
			}, user.getType() + "");

		} else if (1 == uType) {
			ApiManager2.getInstance().getApiService().getUserInfo(new OrangeResponse<UserinfoResponse>() {
				@Override
				public void onSuccess(UserinfoResponse response) throws NoSuchFieldException,
				        IllegalAccessException {
					super.onSuccess(response);
					loadingDialog.dismiss();
					if (response != null) {
						// For uType 1, the fetched model becomes what submit edits and uploads.
						usermodel = response.getUserinfo();
						et_signature.setText(usermodel.getSignature());
						Log.i(LOG_TAG, "Success getUserModelInfomation and signature is "
						        + usermodel.getSignature());
					}
				}

				@Override
				public void onFinish() {
					super.onFinish();
					loadingDialog.dismiss();
				}
			});
		}

	};

	/**
	 * Reads the current account once and stores it in the field matching its runtime class,
	 * setting isHouse only for a house company. uType comes from getType(), not from that class.
	 */
	private void judgeType() {
		user = UserManager.getInstance().getCurrentUser();
		Log.i(LOG_TAG, "user's type is " + user.getType());
		if (user instanceof NurseModel) {
			nurse = (NurseModel) user;
			isHouse = false;
		} else if (user instanceof HouseCompanyModel) {
			houseCompany = (HouseCompanyModel) user;
			isHouse = true;
		} else if (user instanceof UserModel) {
			usermodel = (UserModel) user;
			isHouse = false;
		}
		uType = user.getType();
	}

	/**
	 * TextUtils.isEmpty is false for whitespace-only text, so such text is cached and uploaded.
	 * Caching runs before the upload so that the model sent already carries the new text.
	 */
	@OnClick(R.id.tv_submit)
	public void onClick(View view) {
		if (TextUtils.isEmpty(et_signature.getText())) {
			ToastUtils.showToast(this, "请填写个性签名");
			Log.i(LOG_TAG, "请填写个性签名");
		} else {
			cacheSignature();
			updateSignature();
		}
	}

	/**
	 * Sends the model chosen by uType, already updated by cacheSignature, to updateSignature. On
	 * success, it shows the server message, posts the change on EventBus and leaves the screen. On
	 * failure, it only logs the status code and error body, so the screen stays open with the
	 * edited text.
	 */
	private void updateSignature() {

		if (2 == uType) {

			final LoadingDialog loadingDialog = new LoadingDialog(SignatureActivity.this);

			loadingDialog.show();
			Log.i(LOG_TAG, "update Nurse getSignature = " + nurse.getSignature() + "  begin upload");
			ApiManager2.getInstance().getApiService().updateSignature(new OrangeResponse<SignatureResponse>() {
				@Override
				public void onSuccess(SignatureResponse response) throws NoSuchFieldException, IllegalAccessException {
					super.onSuccess(response);
					loadingDialog.dismiss();
					toast(response.getMessage());
					Log.i(LOG_TAG, "run OnSuccess() ");

					// Subscribers get the label "Signature" as first name and the new text as last
					// name; the text is read from the model that cacheSignature just set.
					NamePair namePair = new NamePair();
					namePair.setFirstName("Signature");
					namePair.setLastName(nurse.getSignature());
					EventBus.getDefault().post(namePair);

					// The screen closes only on success, after the event has been posted.
					SignatureActivity.this.onBackPressed();
				}

				@Override
				public void onFailure(int statusCode, Throwable throwable, JSONObject errorResponse) {
					super.onFailure(statusCode, throwable, errorResponse);
					Log.i(LOG_TAG, "update failed statusCode is " + statusCode + " error info :"
							+ String.valueOf(errorResponse));
				}

				@Override
				public void onFinish() {
					super.onFinish();
					loadingDialog.dismiss();
					Log.i(LOG_TAG, "run OnFinish() ");
				}
			}, nurse);

		} else if (3 == uType) {
			final LoadingDialog loadingDialog = new LoadingDialog(SignatureActivity.this);
			loadingDialog.show();

			ApiManager2.getInstance().getApiService().updateSignature(new OrangeResponse<SignatureResponse>() {
				@Override
				public void onSuccess(SignatureResponse response) throws NoSuchFieldException, IllegalAccessException {
					super.onSuccess(response);
					loadingDialog.dismiss();
					toast(response.getMessage());
					Log.i(LOG_TAG, "run OnSuccess() ");

					NamePair namePair = new NamePair();
					namePair.setFirstName("Signature");
					// Same event as the nurse branch, carrying the house company's signature.
					namePair.setLastName(houseCompany.getSignature());
					EventBus.getDefault().post(namePair);

					SignatureActivity.this.onBackPressed();

				}

				@Override
				public void onFailure(int statusCode, Throwable throwable, JSONObject errorResponse) {
					super.onFailure(statusCode, throwable, errorResponse);
					Log.i(LOG_TAG, "update failed statusCode is " + statusCode + " error info :"
							+ String.valueOf(errorResponse));

				}

				@Override
				public void onFinish() {
					super.onFinish();
					loadingDialog.dismiss();
					Log.i(LOG_TAG, "run OnFinish() ");
				}
			}, houseCompany);
		} else if (1 == uType) {
			final LoadingDialog loadingDialog = new LoadingDialog(SignatureActivity.this);
			loadingDialog.show();

			ApiManager2.getInstance().getApiService().updateSignature(new OrangeResponse<SignatureResponse>() {
				@Override
				public void onSuccess(SignatureResponse response) throws NoSuchFieldException, IllegalAccessException {
					super.onSuccess(response);
					loadingDialog.dismiss();

					toast(response.getMessage());
					Log.i(LOG_TAG, "run OnSuccess() " + response.toString());

					NamePair namePair = new NamePair();
					namePair.setFirstName("Signature");
					// Same event again, carrying the user model's signature.
					namePair.setLastName(usermodel.getSignature());
					EventBus.getDefault().post(namePair);

					SignatureActivity.this.onBackPressed();
				}

				@Override
				public void onFailure(int statusCode, Throwable throwable, JSONObject errorResponse) {
					super.onFailure(statusCode, throwable, errorResponse);
					Log.i(LOG_TAG, "update failed statusCode is " + statusCode + " error info :"
							+ String.valueOf(errorResponse));
				}

				@Override
				public void onFinish() {
					super.onFinish();
					loadingDialog.dismiss();
					Log.i(LOG_TAG, "run OnFinish() ");
				}
			}, usermodel);

		}

	}

	@Override
	protected int getLayoutId() {
		// Layout resource for this screen, returned to DDActivity.
		return R.layout.act_signature;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before the cache read, which depends on the typed fields and isHouse.
		judgeType();

		Boolean isCacheValue = getSignatureFromCache();
		Log.i(LOG_TAG, "isCacheValue boolean = " + isCacheValue);
		if (!isCacheValue) {
			Log.i(LOG_TAG, "onCreate - CacheValue null , so run getResumeFromNet  ");
			getSignatureFromNet();
		}
		// Places the cursor after the cached text. On the fetch path the editor may still be empty
		// here, since the reply arrives later in a callback.
		et_signature.setSelection(et_signature.getText().length());
		// The listener only logs; the model changes only on submit.
		et_signature.addTextChangedListener(new editTextListener());
	}

	/**
	 * TextWatcher that logs the text length before each change and the full text during it;
	 * afterTextChanged does nothing.
	 */
	public class editTextListener implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			Log.i(LOG_TAG, "beforeTextChanged---" + s.length());
		}

		@Override
		public void afterTextChanged(Editable s) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			Log.i(LOG_TAG, "输出为： " + s.toString());
		}
	}

}
