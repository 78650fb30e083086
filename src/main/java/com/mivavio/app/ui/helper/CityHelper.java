/*
 * Checks whether the user's located city is among the cities the server reports as open, and
 * offers a dialog that sends the user to SelectCityAct to pick another. checkCityOpen fetches the
 * open-city list asynchronously, stores it in the static cityList, and shows the unopened-city
 * dialog when no name matches. isCityOpen later reads that stored list synchronously, so it
 * returns false until a check has succeeded. Both dialog entry points only choose a title and
 * delegate to showCityDialog.
 */
package com.mivavio.app.ui.helper;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.api.HttpApi;
import com.mivavio.app.model.CityModel;
import com.mivavio.app.response.CityListResponse;
import com.mivavio.app.ui.SelectCityAct;
import com.galtavia.core.http.OrangeResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 检测城市是否开通
 */
public class CityHelper {
	public static String TAG = "CityHelper";
	/**
	 * Shared by all callers; each successful checkCityOpen replaces it rather than merging into
	 * it.
	 */
	private static List<CityModel> cityList = new ArrayList<CityModel>();
	/**
	 * locatingCity is sent to the server along with the current user id and type, while
	 * locatingCityName is what each returned city name is compared against.
	 */
	public static void checkCityOpen(final String locatingCity, final  String locatingCityName, final Activity currentActivity) {
		final String userId = HttpApi.getCurrentUserId();
		int userType = HttpApi.getCurrentUserType();
		ApiManager2.getInstance().getApiService().requestOpenCityList(new OrangeResponse<CityListResponse>() {
			@Override
			public void onSuccess(CityListResponse result) throws NoSuchFieldException, IllegalAccessException {
				super.onSuccess(result);
				// A null result leaves cityList unchanged and shows no dialog.
				if(result == null) {
					return;
				}
				Log.e(TAG, "  locatingCityName=" + locatingCityName);
				cityList = result.getCityList();
				boolean isOpen = false;
				for(CityModel openCity : cityList) {
					Log.e(TAG, "  openCityName=" + openCity.getCityName());
					// Names match ignoring case, so "Nanning" and "nanning" count as the same
					// city; status is not consulted here.
					if(openCity != null && openCity.getCityName().equalsIgnoreCase(locatingCityName)) {
						isOpen = true;
						break;
					}
				}
				if(!isOpen) {
					showUnopenCityDialog(currentActivity, locatingCityName);
				}
			}
			@Override
			public void onFinish() {
				super.onFinish();
			}
		}, userId, userType, locatingCity);
	}
	public static boolean isCityOpen(String locatingCityName) {
		if(!TextUtils.isEmpty(locatingCityName)) {
			for (CityModel openCity : cityList) {
				// Stricter than checkCityOpen: an entry counts only when its status is 3 as well
				// as its name matching. An empty name returns false without scanning.
				if (openCity.getStatus() == 3 && locatingCityName.equalsIgnoreCase(openCity.getCityName())) {
					return true;
				}
			}
		}
		return false;
	}
	public static void showUnlocatedCityDialog(Activity currentActivity, String lastCityName) {
		String title = "当前城市无法正确定位，请选择服务城市";
		showCityDialog(currentActivity, lastCityName, title);
	}

	public static void showUnopenCityDialog(Activity currentActivity, String lastCityName) {
		String title = "当前城市尚未开通服务，请选择服务城市";
		showCityDialog(currentActivity, lastCityName, title);
	}

	public static void showCityDialog(final Activity currentActivity, String lastCityName, String title) {
		View view = LayoutInflater.from(currentActivity).inflate(R.layout.dialog_no_service_city, null, false);
		TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
		TextView tvOk = (TextView)  view.findViewById(R.id.tv_ok);
		TextView tvCity = (TextView) view.findViewById(R.id.tv_city);
		TextView tvTitle = (TextView) view.findViewById(R.id.tv_dlg_content);
		tvTitle.setText(title);
		tvCity.setText(lastCityName);
		MaterialDialog.Builder builder = new MaterialDialog.Builder(currentActivity);
		builder.customView(view, false);
		final MaterialDialog dlg = builder.build();
		tvOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(currentActivity, SelectCityAct.class);
				// The calling activity receives the chosen city in onActivityResult under request
				// code 19; the dialog is dismissed after the activity is launched.
				currentActivity.startActivityForResult(intent, 19);
				dlg.dismiss();
			}
		});
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});
		dlg.show();
	}
}
