/*
 * Runs an emergency-help screen. It shows a map centred on the device location, the
 * reverse-geocoded address, and clustered markers for nearby nurses, with buttons to call 120 or
 * to pick a photo for an SOS report. onCreated either sends the user to the location settings or
 * calls initMapView. initMapView reads the last fix from LocationManager2, starts reverse
 * geocoding, whose callback fills tv_address, and requests nearby nurses, whose positions go to
 * addMarkers. If there is no fix yet, the location callback runs initMapView again, and the
 * settings screen and the image picker report back through onActivityResult.
 */
package com.mivavio.app.ui.firseAid;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.manager.LocationCallback;
import com.mivavio.app.manager.LocationManager2;
import com.mivavio.app.model.AddressModel;
import com.mivavio.app.model.HouseKeepOrderModel;
import com.mivavio.app.model.NurseModel;
import com.mivavio.app.model.OrderModel;
import com.mivavio.app.response.NearNurseListResponse;
import com.mivavio.app.ui.base.DDFragment;
import com.mivavio.app.ui.imageloader.GlideImageEngine;
import com.mivavio.app.ui.user.PublishSosActivity;
import com.mivavio.app.ui.user.UserPanelCall;
import com.mivavio.app.ui.user.UserPanelHouseKeep;
import com.mivavio.app.ui.user.UserPanelPublish;
import com.mivavio.app.util.FileUtil;
import com.mivavio.app.util.map.clusterutil.clustering.ClusterItem;
import com.mivavio.app.util.map.clusterutil.clustering.ClusterManager;
import com.luck.picture.lib.util.ToastUtils;
import com.mivavio.app.util.overlay.PoiOverlay;
import com.galtavia.core.http.OrangeResponse;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.util.ArrayList;
import java.util.List;

/**
 * 急救小队Fragment
 */
public class FirstAidFragment extends DDFragment implements OnGetGeoCoderResultListener, OnGetPoiSearchResultListener {

	/**
	 * Request code for the image picker, which onActivityResult passes to handlePickImage; the
	 * location settings screen uses the literal code 3 instead.
	 */
	private static final int REQUEST_PICK_PICTURE = 1;

	/**
	 * Map controller taken from mMapView in initMapView. It is null until then, which is why
	 * onDestroy checks it.
	 */
	private BaiduMap               mBaiduMap;
	@Bind(R.id.bmapView)
	MapView        mMapView;
	@Bind(R.id.tv_address)
	TextView       tv_address;
	@Bind(R.id.tv_title)
	TextView       tv_title;
	private             int          mIndex              = 0;
	public static final String       CHILDE_TAG          = "AChilde";
	public static final int          REQUEST_SEARCH_LOCATION      = 16;
	public static final int          REQUEST_PUBLISH_ORDER        = 17;
	public static final int          REQUEST_PUBLISH_HOUSE_KEEP   = 18;
	public static final int          REQUEST_SELECT_CITY          = 19;
	public static final int          REQUEST_ADD_ADDRESS          = 20;
	/**
	 * mLat, mLon and mLocationName hold the last reverse-geocode result and are written only while
	 * isCenter2Address is false.
	 */
	private             double       mLat;
	private             double       mLon;
	/**
	 * Coordinates of the last applied fix; addMarkers recentres the map on them after placing
	 * markers.
	 */
	private             double       mCurrentLantitude;
	private             double       mCurrentLongitude;
	private             MaterialDialog mProjectDlg;
	private             String       mLocationName;
	private             String mCity;
	private             GeoCoder     mSearch             = null;
	private             PoiSearch    mPoiSearch          = null;
	/**
	 * Allows the zoom-18 jump to the fix only once; onActivityResult sets it back to true after
	 * location is enabled so the map centres again.
	 */
	boolean             isFirstLoc          = true;
	private boolean nurseChecked            = true;
	private boolean hasNoPayNurseOrder      = false;
	private boolean hasNoPayHouseOrder      = false;
	/**
	 * Chooses which geocoder callback acts. When true, onGetGeoCodeResult centres on the result
	 * and resets the flag; when false, onGetReverseGeoCodeResult updates the address text.
	 */
	private boolean isCenter2Address        = false;
	private boolean isSelectedAddress       = false;
	private OrderModel tmpNurseOrder   = new OrderModel();// 暂存护士、陪诊订单
	private HouseKeepOrderModel tmpHouseOrder = new HouseKeepOrderModel();       // 暂存家政订单
	private List<AddressModel> Addresses       = new ArrayList<>();
	private BDLocation mCurrentLocation;
	private MyLocationData mCurrentMyLoc;
	private MaterialDialog mPickDlg;
	private ClusterManager<MarkerItem> mClusterManager;
	@Bind(R.id.iv_location_me)
	ImageView iv_location_me;
	private UserPanelCall mPanelCall;
	private UserPanelHouseKeep mPanelHouse;
	private UserPanelPublish mPanelPublish;
	private boolean isOpenServiced;


	private AddressModel defaultAddress;
	private AddressModel selectedAddress;
	private boolean isEnlarge= false;
	private float zoomLevel = 17;

	public FirstAidFragment() {
	}

	@Override
	protected int getLayoutResourceId() {
		return R.layout.fragment_first_aid;
	}


	/**
	 * Sends geo, a "latitude,longitude" string, to the nearby-nurse endpoint and passes the
	 * returned list to addMarkers on success.
	 */
	private void getNearNurseList(String geo){
		ApiManager2.getInstance().getApiService().getNearNurseList(new OrangeResponse<NearNurseListResponse>(){
			@Override
			public void onSuccess(NearNurseListResponse response) throws NoSuchFieldException, IllegalAccessException {
				super.onSuccess(response);
				List<NurseModel> nurseList =  response.getNurseList();
				addMarkers(response.getNurseList());
			}

		},geo);

	}

	/**
	 * Sets up the map layer, geocoder, cluster manager and POI search, then applies the last known
	 * fix if one exists. It can run several times: from onCreated, from the first-fix callback and
	 * after returning from settings.
	 */
	private void initMapView() {
		tv_title.setText("紧急救护");
		mMapView.showZoomControls(false);
		mBaiduMap = mMapView.getMap();
		// NORMAL mode with direction off and no custom icon draws the location dot without making
		// the map follow it.
		MyLocationConfiguration mlConfig = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, false, null);
		mBaiduMap.setMyLocationConfiguration(mlConfig);

		mBaiduMap.setMyLocationEnabled(true);
		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(this);
		// The cluster manager is registered as the map status listener so it can regroup markers
		// when the zoom or view changes.
		mClusterManager = new ClusterManager<MarkerItem>(getActivity(), mBaiduMap);
		mBaiduMap.setOnMapStatusChangeListener(mClusterManager);

		mPoiSearch = PoiSearch.newInstance();
		mPoiSearch.setOnGetPoiSearchResultListener(this);


		// The last known fix is read right after location starts. If there is none yet, nothing
		// below runs now; the map is set up again when the first fix arrives.
		LocationManager2.getDefaultInstance().startLocation(null != LocationManager2.getDefaultInstance().getLastBdLocation() ? null : new LocationCallback() {
			@Override
			public void onLocationSuccess() {
				initMapView();
			}

			@Override
			public void onLocationFail() {
			}
		});
		BDLocation lastBdLocation = LocationManager2.getDefaultInstance().getLastBdLocation();
		if (null != lastBdLocation) {
			reverseGeoCodeToLocationName(lastBdLocation);
			// Copies accuracy, heading and coordinates into the location layer so the dot is drawn
			// at the fix.
			MyLocationData locData = new MyLocationData.Builder().accuracy(lastBdLocation.getRadius()).direction(lastBdLocation.getDirection()).latitude(lastBdLocation.getLatitude()).longitude(lastBdLocation.getLongitude()).build();
			mCurrentMyLoc = locData;
			mCurrentLocation = lastBdLocation;
			mBaiduMap.setMyLocationData(locData);

			Log.e(TAG, "  CITY=" + lastBdLocation.getCity() + " CODE=" + lastBdLocation.getCityCode());
			// mCity and the current coordinates are kept for later use; addMarkers reads
			// mCurrentLantitude and mCurrentLongitude when it recentres.
			mCity = lastBdLocation.getCity();
			mCurrentLantitude = lastBdLocation.getLatitude();
			mCurrentLongitude = lastBdLocation.getLongitude();


			if (isFirstLoc) {
				isFirstLoc = false;
				LatLng ll = new LatLng(lastBdLocation.getLatitude(),
						lastBdLocation.getLongitude());
				Log.e(TAG, "isFirstLoc   LAT=" + lastBdLocation.getLatitude() + "  lon=" + lastBdLocation.getLongitude());
				MapStatus.Builder builder = new MapStatus.Builder();
				builder.target(ll).zoom(18.0f);
				mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

			}


			// For example, latitude 39.9 and longitude 116.4 are sent as "39.9,116.4", the same
			// comma format that addMarkers splits for each nurse.
			getNearNurseList(lastBdLocation.getLatitude()+","+lastBdLocation.getLongitude());
		}

	}

	/**
	 * @Title: isLocServiceEnable
	 * @Description: 判断系统是否已经打开GPS 定位服务
	 */
	public static boolean isLocServiceEnable(Context context) {
		// Returns true when either the GPS or the network provider is on; for example, GPS off
		// with network on still returns true.
		LocationManager locationManager
				= (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		return gps || network;
	}


	/**
	 * Asks for confirmation before dialling. The positive button places a direct call to 120 only
	 * if CALL_PHONE is already granted; otherwise it returns without dialling or asking for the
	 * permission.
	 */
	private void onCall120Click() {
		new MaterialDialog.Builder(getActivity())
				.content("是否立即拨打电话")
				.positiveText("确定")
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
						Intent intent = new Intent(Intent.ACTION_CALL);
						Uri data = Uri.parse("tel:" + "120");
						intent.setData(data);
						if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
							return;
						}
						startActivity(intent);
					}
				})
				.negativeText("取消")
				.onNegative(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
						dialog.dismiss();
					}
				})
				.show();
	}



	private void onCaptureClick() {
		pickImage(REQUEST_PICK_PICTURE);
	}

	/**
	 * Opens the system location settings under request code 3; onActivityResult checks the
	 * providers again when the user comes back.
	 */
	private void openLocation() {
		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		startActivityForResult(intent, 3);
	}

	/**
	 * Opens the image picker for one image at most. The choice comes back in onActivityResult
	 * under requestPictureCode.
	 */
	private void pickImage(int requestPictureCode) {
		Matisse
				.from(this)
				.choose(MimeType.ofImage())
				.countable(true)
				.maxSelectable(1)
				.gridExpectedSize(getResources()
						.getDimensionPixelSize(R.dimen.__picker_item_photo_size))
				.restrictOrientation(-1)
				.thumbnailScale(0.85f)
				.imageEngine(new GlideImageEngine()).theme(R.style.Matisse_Dracula)
				.forResult(requestPictureCode);
	}

	/**
	 * Turns the picked content URIs into file paths and opens PublishSosActivity with them under
	 * "photo_paths". A cancelled, empty or missing result returns without doing anything.
	 */
	private void handlePickImage(int requestCode, int resultCode, Intent data) {
		if (Activity.RESULT_OK != resultCode || data == null) {
			return;
		}

		List<Uri> selectedUriList = Matisse.obtainResult(data);
		if (selectedUriList.size() < 1) {
			return;
		}

		ArrayList<String> imgPathes = new ArrayList<>();
		for (Uri uri : selectedUriList) {

			String realPathFromURI = FileUtil.getRealPathFromUri(getContext(), uri);
			imgPathes.add(realPathFromURI);
		}

		Intent intent = new Intent(getActivity(), PublishSosActivity.class);
		intent.putExtra("photo_paths", imgPathes);
		startActivity(intent);
	}


	/**
	 * Starts an asynchronous lookup whose answer arrives in onGetReverseGeoCodeResult. It needs
	 * mSearch, which initMapView creates.
	 */
	private void reverseGeoCodeToLocationName(BDLocation bdLocation) {
		LatLng currPos = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
		ReverseGeoCodeOption option = new ReverseGeoCodeOption();
		mSearch.reverseGeoCode(option.location(currPos));
	}




	/**
	 * Replaces all cluster items with one marker per nurse, reclusters, then animates to the
	 * current fix at zoom 17. Each nurse geo must be "lat,lon"; for example "31.2,121.5" becomes
	 * LatLng(31.2, 121.5). A value with no comma, or with a part that is not a number, throws an
	 * exception.
	 */
	public void addMarkers(List<NurseModel> nurseModelList) {
		mClusterManager.clearItems();
		Log.e(TAG, " addMarkers   mCurrentLantitude=" + mCurrentLantitude + "  mCurrentLongitude=" + mCurrentLongitude);

		for (NurseModel nurseModel : nurseModelList) {
			String[] LatLng = nurseModel.getGeo().split(",");
			LatLng ll = new LatLng(Double.valueOf(LatLng[0]),Double.valueOf(LatLng[1]));
			MarkerItem mMarkerA = new MarkerItem(ll);
			mClusterManager.addItem(mMarkerA);
		}

		// The markers show as grouped items only after cluster() has run on the new item set.
		mClusterManager.cluster();

		// 定位到当前位置
		LatLng ll = new LatLng(mCurrentLantitude, mCurrentLongitude);
		MapStatus.Builder builder = new MapStatus.Builder();
		builder.target(ll).zoom(17.0f);
		mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

	}


	/**
	 * Both ids reach this method through the click listeners set up in bind, and each id goes to
	 * its own handler.
	 */
	@OnClick({R.id.call_120_btn, R.id.capture_container})
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.call_120_btn) {
			onCall120Click();
		} else if (id == R.id.capture_container) {
			onCaptureClick();
		}
	}


	/**
	 * If no location provider is on, map setup waits until the user returns from settings;
	 * otherwise it starts at once.
	 */
	@Override
	protected void onCreated(View rootView) {
		if (!isLocServiceEnable(getContext())) {
			openLocation();
		} else {
			initMapView();
		}

	}

	@Override
	public void onStart() {
		super.onStart();

	}

	/**
	 * Turns off the location layer, then releases the MapView and the geocoder before the fragment
	 * is destroyed. mMapView is set to null after its onDestroy, so later lifecycle forwarding
	 * would find no view.
	 */
	@Override
	public void onDestroy() {
		// 关闭定位图层
		if (null != mBaiduMap) {
			mBaiduMap.setMyLocationEnabled(false);
		}
		mMapView.onDestroy();
		mMapView = null;

		if (null != mSearch) {
			mSearch.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Acts only when isCenter2Address is set: it resets the flag and animates to the geocoded
	 * point at zoom 18.
	 */
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		Log.e(TAG, "1111    isCenter2Address=" + isCenter2Address);
		if (isCenter2Address) {
			isCenter2Address = false;
			LatLng ll = result.getLocation();
			Log.e(TAG, " ll=" + ll);
			MapStatus.Builder builder = new MapStatus.Builder();
			builder.target(ll).zoom(18.0f);
			mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
			Log.e(TAG, " ll=" + ll);
		}

	}
	/**
	 * A null result or any error code shows a failure toast and stops. Otherwise, unless centring
	 * on an address, it stores the coordinates and address and shows the address text.
	 */
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(getActivity(), "获取定位失败，请检查网络或稍后重试", Toast.LENGTH_LONG).show();
			return;
		}
		Log.e(TAG, "222  isCenter2Address=" + isCenter2Address);
		if (!isCenter2Address) {
			mLat = result.getLocation().latitude;
			mLon = result.getLocation().longitude;
			mLocationName = result.getAddress();
			Log.e(TAG, "中文转LATLON  33 onGetReverseGeoCodeResult  mLat=" + mLat + " mLon=" + mLon + " mLocationName=" + mLocationName);

			tv_address.setText(result.getAddress());

		}
	}

	/**
	 * Handles three outcomes: not found shows a toast; success draws the POI overlay and zooms to
	 * fit it; an ambiguous keyword lists suggested cities. Any other error code is ignored.
	 */
	@Override
	public void onGetPoiResult(PoiResult result) {
		if (result == null
				|| result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			Toast.makeText(getActivity(), "未找到结果", Toast.LENGTH_LONG)
					.show();
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			// clear() removes every overlay on the map, including the nurse markers, before the
			// POI overlay is drawn.
			mBaiduMap.clear();
			// The overlay also becomes the marker click listener, so taps on its markers reach
			// onPoiClick.
			FirstAidPoiOverlay overlay = new FirstAidPoiOverlay(mBaiduMap);
			mBaiduMap.setOnMarkerClickListener(overlay);
			overlay.setData(result);
			overlay.addToMap();
			overlay.zoomToSpan();
			Log.e(TAG, "222 onGetPoiResult  getAllAddr=" + result.getAllAddr());
			return;
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {

			// 当输入关键字在本市没有找到，但在其他城市找到时，返回包含该关键字信息的城市列表
			String strInfo = "在";
			// For example, the suggested cities A and B give "在A,B,找到结果", with a comma before the
			// fixed ending.
			for (CityInfo cityInfo : result.getSuggestCityList()) {
				strInfo += cityInfo.city;
				strInfo += ",";
			}
			strInfo += "找到结果";
			Toast.makeText(getActivity(), strInfo, Toast.LENGTH_LONG)
					.show();
		}
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
	}

	@Override
	public void onGetPoiIndoorResult(PoiIndoorResult result) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.e(TAG, " Fragment   onActivityResult ");
		// Sends each returned result to its handler by request code.
		switch (requestCode) {
			case REQUEST_PICK_PICTURE: {
				handlePickImage(requestCode, resultCode, data);
				break;
			}
			// Return from location settings: if a provider is now on, map setup runs again with
			// isFirstLoc reset so the map recentres. This case has no break, so control falls into
			// default, which only breaks.
			case 3: {
				if (isLocServiceEnable(getContext())) {
					isFirstLoc = true;
					initMapView();
				} else {
					ToastUtils.showToast(getContext(), "获取定位GPS失败");
				}
			}

			default:
				break;
		}

	}


	@Override
	public void onPause() {
		super.onPause();
		// Passes the pause on to the MapView, after the fragment's own pause.
		mMapView.onPause();
	}

	@Override
	public void onResume() {
		// Resumes the MapView before the fragment's own resume.
		mMapView.onResume();
		super.onResume();
	}


	/**
	 * Cluster item for one nurse: a fixed position plus the marker icon drawn from the same
	 * resource for each nurse.
	 */
	public class MarkerItem implements ClusterItem {
		private final LatLng position;

		public MarkerItem(LatLng latLng) {
			position = latLng;
		}

		@Override
		public LatLng getPosition() {
			return position;
		}

		@Override
		public BitmapDescriptor getIcon() {
			return BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_bg);
		}
	}

	/**
	 * 自定义覆盖标注物
	 */
	private class FirstAidPoiOverlay extends PoiOverlay {

		public FirstAidPoiOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		/**
		 * Looks up the tapped POI by its index in the current result and requests its details.
		 * Returning true marks the tap as handled, and the detail callback does nothing with the
		 * answer.
		 */
		@Override
		public boolean onPoiClick(int i) {
			super.onPoiClick(i);
			PoiInfo info = getPoiResult().getAllPoi().get(i);
			mPoiSearch.searchPoiDetail(new PoiDetailSearchOption().poiUid(info.uid));
			return true;
		}
	}

}
