/*
 * Lets the user type a redemption code and exchange it for a coupon. A click on tv_exchange_coupon
 * first runs checkInput, which stores the trimmed text in code. Only then does it run
 * exchangeCode, which sends that code with the user id, user type and area while a LoadingDialog
 * is shown. If the returned coupon has a positive amount, a NamePair named RefreshCoupon is posted
 * on the EventBus obtained in onCreate, and a dialog shows the amount.
 */
package com.mivavio.app.ui.coupon;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.api.HttpApi;
import com.mivavio.app.event.NamePair;
import com.mivavio.app.manager.CityManager;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.model.CityModel;
import com.mivavio.app.model.CouponDetailModel;
import com.mivavio.app.model.UserModel;
import com.mivavio.app.response.CouponDetailResponse;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.widget.LoadingDialog;
import com.orange.baseui.ui.OrangeActivity;
import com.galtavia.core.http.OrangeResponse;

import org.greenrobot.eventbus.EventBus;

public class ExchangeCouponAct extends DDActivity {

	@Bind(R.id.et_code)
	EditText et_code;

	/**
	 * Filled by checkInput and read by exchangeCode, so the check must run first on every click.
	 */
	private String code;

	private EventBus bus;

	@OnClick({ R.id.tv_exchange_coupon })
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.tv_exchange_coupon:
			Log.e(OrangeActivity.TAG, "  onClick   恭喜您获得优惠券 ");
			if (this.checkInput()) {
				this.exchangeCode();
			}
			break;

		}
	}

	/**
	 * Input that is empty or only whitespace shows a toast and returns false, so no request is
	 * sent.
	 */
	private boolean checkInput() {
		code = et_code.getText().toString().trim();

		if (TextUtils.isEmpty(code)) {
			toast("请输入兑换码");
			return false;
		}
		return true;

	}

	private void exchangeCode() {

		String uid = HttpApi.getCurrentUserId();
		int utypeInt = ((UserModel) UserManager.getInstance().getCurrentUser()).getType();
		// The user type is sent as its decimal string, so type 1 becomes "1". It comes from the
		// current user cast to UserModel.
		String utype = "" + utypeInt;

		CityModel city = CityManager.getInstance().getCity();
		// Area is "province,city" for the selected city, or stays empty when CityManager has no
		// city.
		String area = "";
		if (city != null) {
			area = city.getProvinceName()
					+ "," + city.getCityName();
		}

		final LoadingDialog loadingDialog = new LoadingDialog(this);
		loadingDialog.show();

		Log.e(OrangeActivity.TAG, "  exchangeCode  uid=" + uid + " utype="
				+ utype);
		ApiManager2.getInstance().getApiService()
				.exchangeCoupon(new OrangeResponse<CouponDetailResponse>() {

					public void onSuccess(CouponDetailResponse result)
							throws NoSuchFieldException, IllegalAccessException {
						super.onSuccess(result);

						// The loading dialog is dismissed here and again in onFinish, so it also
						// closes when the request fails.
						loadingDialog.dismiss();
						if (result != null) {
							final CouponDetailModel detail = result
									.getCouponDetail();
							Log.e(OrangeActivity.TAG,
									"  amount="
											+ (detail != null ? detail.getAmount() : null)
											+ "  detai ="
											+ result.getCouponDetail());

							// Nothing is shown when the result, its detail or a positive amount is
							// missing. An amount of 0 gives no event and no dialog.
							if (detail != null
									&& detail.getAmount() > 0.00f) {
								NamePair pair = new NamePair();
								pair.setFirstName("RefreshCoupon");
								bus.post(pair);
								showSuccessDlg("恭喜您获得面额¥"
										+ detail.getAmount() + "优惠券");
							}

						}
					}

					public void onFinish() {
						super.onFinish();
						loadingDialog.dismiss();

					}

				}, uid, utype, "0", code, area);

	}

	/**
	 * Builds a MaterialDialog around dialog_show_get_coupon with amountStr as its text. tv_ok
	 * dismisses the dialog and finishes the activity, while iv_close only dismisses it and leaves
	 * the user on this screen.
	 */
	private void showSuccessDlg(String amountStr) {
		final View view = LayoutInflater.from(this).inflate(
				R.layout.dialog_show_get_coupon, null, false);
		final TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
		TextView tv_item_sn = (TextView) view.findViewById(R.id.tv_item_sn);
		final ImageView iv_close = (ImageView) view
				.findViewById(R.id.iv_close);
		tv_item_sn.setText(amountStr);

		MaterialDialog.Builder mBuilder = new MaterialDialog.Builder(this);
		mBuilder.customView(view, false);
		final MaterialDialog dlg = mBuilder.build();
		tv_ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Log.e(OrangeActivity.TAG, "  onClick   tv_ok ");
				dlg.dismiss();
				finish();
			}
		});
		iv_close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Log.e(OrangeActivity.TAG, "  onClick   iv_close ");
				dlg.dismiss();
			}
		});

		dlg.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// bus must be set here before any exchange succeeds, because onSuccess posts on it.
		bus = EventBus.getDefault();

	}

	@Override
	protected int getLayoutId() {
		return R.layout.act_exchange_coupon;
	}

}
