/*
 * Lets the user create or edit an address by picking province, city and district, then street,
 * then community on AreaSelectCityAct, typing a detail line and postcode, and submitting it to the
 * server. Each pick returns through onActivityResult, which writes names and codes into the shared
 * addressModel and clears the levels below it. Click guards and this clearing together keep the
 * order area, street, community. Picking a street also starts an asynchronous geocode whose
 * callback stores coordinates in the model. On submit, checkInput validates and fills the model,
 * then commit sends an add or a modify request depending on the edit flag.
 */
package com.mivavio.app.ui.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.mivavio.app.R;
import com.mivavio.app.event.NamePair;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.model.AddressModel;
import com.mivavio.app.model.BasePersonModel;
import com.mivavio.app.model.RegionModel;
import com.mivavio.app.response.BaseResponse;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.ui.city.AreaSelectCityAct;
import com.mivavio.app.widget.LoadingDialog;
import com.orange.baseui.ui.OrangeActivity;
import com.galtavia.core.http.OrangeResponse;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SettingAddressAct extends DDActivity implements OnGetGeoCoderResultListener {

    @Bind(R.id.tv_location)
    TextView tv_location;
    @Bind(R.id.et_subLocation)
    EditText et_subLocation;
    @Bind(R.id.tv_add_address)
    TextView tv_add_address;
    @Bind(R.id.tv_street)
    TextView tv_street;
    @Bind(R.id.et_postcode)
    EditText et_postcode;

    @Bind(R.id.tv_community)
    TextView tv_community;
    private String mLocationName;

    /**
     * The current user's type, read in onCreate and sent as a string with each add or modify
     * request.
     */
    private int utype;
    private boolean editOrder = false;
    /**
     * Intent extra keys: KEY_EDIT_ADDRESS turns on edit mode and KEY_ADDRESS_MODEL carries the
     * AddressModel to edit.
     */
    public static final String KEY_ADDRESS_MODEL = "address_model";
    public static final String KEY_EDIT_ADDRESS = "edit_address";

    /**
     * Request codes for startActivityForResult; onActivityResult acts only on the area, street and
     * community codes.
     */
    public static final int REQUEST_SETTING_LOCATION = 21;
    public static final int REQUEST_SELECT_AREA = 22;
    public static final int REQUEST_SELECT_STREET = 23;
    public static final int REQUEST_SELECT_COMMUNITY = 24;
    private Menu mMenu;
    private boolean fromUserMain = false;
    /**
     * Created in onCreate with this activity as its listener; reloadStreetData issues lookups on
     * it.
     */
    private GeoCoder mSearch = null;
    /**
     * Read from the launching intent; when true, checkInput forces the status to 2 whatever the
     * model held before.
     */
    private boolean isAddFirstAddress = false;

    private boolean editAddress;
    /**
     * The one model the whole screen edits: not null after onCreate, filled by the reload methods
     * and the geocode callback, and sent by commit.
     */
    private AddressModel addressModel;
    @Override
    protected int getLayoutId() {
        return R.layout.act_setting_address;
    }



    /**
     * This screen only issues forward geocode requests, so this callback is left empty.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BasePersonModel currentUser = UserManager.getInstance().getCurrentUser();
        isAddFirstAddress = getIntent().getBooleanExtra("isAddFirstAddress",false);
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        fromUserMain = getIntent().getBooleanExtra("fromUserMain", false);
        // currentUser is dereferenced here, so a logged-in user must exist before this screen
        // opens.
        utype = currentUser.getType();
        editAddress = getIntent().getBooleanExtra(KEY_EDIT_ADDRESS, false);
        addressModel = (AddressModel) getIntent().getSerializableExtra(KEY_ADDRESS_MODEL);
        Log.e(OrangeActivity.TAG,"111111111111111111 editAddress="+editAddress+" addressModel="+addressModel);
        // Edit mode needs both the flag and a model. If either is missing, the screen falls back
        // to a new, empty AddressModel, so later code can use addressModel without a null check.
        if(editAddress&&addressModel!=null){
            bindUpdateView();
        }else{
            addressModel =new AddressModel();
        }
    }


    /**
     * Prefills the form from the model being edited; the views must already be bound when this
     * runs. The area label joins province, city and district names with no separator, e.g. names
     * A, B and C show as ABC.
     */
    private void bindUpdateView(){

        if(addressModel==null){
            return;
        }
        tv_location.setText(addressModel.getProvinceName()+addressModel.getCityName()+addressModel.getDistrictName());
        et_subLocation.setText(addressModel.getNr());
        tv_street.setText(addressModel.getStreetName());
        tv_community.setText(addressModel.getCommunityName());
        et_postcode.setText(addressModel.getPostcode());
    }

    /**
     * Set once an area result arrives; when editing, checkInput uses it to decide whether the
     * stored names are submitted unchanged.
     */
    private boolean isSelectedArea = false;
    @OnClick({R.id.tv_location, R.id.tv_add_address,R.id.tv_street,R.id.tv_community})
    public void click(View view) {
        switch (view.getId()) {
            //定位
            case R.id.tv_location:
                Intent intent =new Intent(SettingAddressAct.this, AreaSelectCityAct.class);
                intent.putExtra("isStreet",false);
                startActivityForResult(intent,REQUEST_SELECT_AREA);
                break;

            case R.id.tv_street:
                Log.e(OrangeActivity.TAG,"  addressModel="+addressModel);
                // A district code of 0 counts as no district chosen, so the street picker is
                // refused with a toast until an area has been picked.
                if(addressModel==null ||  addressModel.getDistrictCode()==0){
                    toast("请先选择省份，城市，地区");
                    return;
                }
                Intent intent2 =new Intent(SettingAddressAct.this, AreaSelectCityAct.class);
                intent2.putExtra("isStreet",true);
                Log.e(OrangeActivity.TAG,"DIST  getDistrictCode="+addressModel.getDistrictCode());
                // The street picker is told, through the code extra, which district to list
                // streets for.
                intent2.putExtra("code",addressModel.getDistrictCode());
                startActivityForResult(intent2,REQUEST_SELECT_STREET);
                break;
            case R.id.tv_community:
                // Same guard one level down: the community picker needs a non-zero street code.
                if(addressModel==null || addressModel.getStreetCode()==0){
                    toast("请先选择省份，城市，地区, 街道");
                    return;
                }
                Log.e(OrangeActivity.TAG,"DIST  getStreetCode="+addressModel.getStreetCode());
                Intent intent3 =new Intent(SettingAddressAct.this, AreaSelectCityAct.class);
                // Unlike the street launch, this sets isCommunity instead of isStreet and passes
                // the street code as the parent.
                intent3.putExtra("isCommunity",true);
                intent3.putExtra("code",addressModel.getStreetCode());
                startActivityForResult(intent3,REQUEST_SELECT_COMMUNITY);
                break;
            case R.id.tv_add_address:
                // checkInput both validates and changes addressModel, so commit runs only after it
                // returns true.
                if (checkInput()) {
                    commit();
                }
                break;


        }

    }



    /**
     * Checks area, street, community and detail line in that order, stopping at the first failure
     * with a toast; the postcode may be empty. On success it copies the typed detail line and
     * postcode into the model and fills in defaults.
     */
    private boolean checkInput() {
        String location = tv_location.getText().toString().trim();
        String subLocation = et_subLocation.getText().toString().trim();
        String postcode = et_postcode.getText().toString().trim();
        String street = tv_street.getText().toString().trim();
        String community = tv_community.getText().toString().trim();

        // The placeholder prompt written by the clear methods counts as empty, so any level that
        // was reset must be picked again.
        if (TextUtils.isEmpty(location)||"请点击选择".equals( location)) {
            toast("请选择所在地区");
            return false;
        }

        if (TextUtils.isEmpty(street)||"请点击选择".equals( street)) {
            toast("请选择街道");
            return false;
        }


        if (TextUtils.isEmpty(community)||"请点击选择".equals( community)) {
            toast("请选择社区");
            return false;
        }

        if (TextUtils.isEmpty(subLocation)) {
            toast("请输入详细地址");
            return false;
        }

        // Geo is only filled by the asynchronous geocode callback; if that has not arrived, or no
        // street was picked, "0,0" is sent.
        if(TextUtils.isEmpty(addressModel.getGeo())){
            addressModel.setGeo("0,0");
        }
        Log.e(OrangeActivity.TAG,"  checkInput   status="+addressModel.getStatus());
        // Any status other than 1 or 2 becomes 1, while a status of 1 or 2 from an edited model is
        // kept.
        if(addressModel.getStatus()!=1 && addressModel.getStatus()!=2){

            addressModel.setStatus(1);
        }

        // This runs after the check above, so a first address ends with status 2.
        if(isAddFirstAddress){ //如果是第一条地址
            addressModel.setStatus(2);
        }

        //如果修改地址的时候,地区没有选择过,就按原值提交
        Log.e(OrangeActivity.TAG,"  !isSelectedArea&&!isSelectedArea&&editAddress="+(!isSelectedArea&&!isSelectedArea&&editAddress));
        // When editing without a new area pick, addr and area are rebuilt from the stored names.
        // For example, names P, C, D, S and M give addr PCDSM and area P,C,D,S,M.
        if(!isSelectedArea&&!isSelectedArea&&editAddress){
            String addr =   addressModel.getProvinceName() + addressModel.getCityName() + addressModel.getDistrictName() + addressModel.getStreetName()+addressModel.getCommunityName();//省市区街道社区
            addressModel.setAddr(addr);
            addressModel.setArea(addressModel.getProvinceName()+","+addressModel.getCityName()+","+addressModel.getDistrictName()+","+addressModel.getStreetName()+","+addressModel.getCommunityName());
        }else{
            //地区选择过的情况下,使用最新的地址,然后更新提交
            if(!TextUtils.isEmpty( addressModel.getProvinceName())&&!TextUtils.isEmpty( addressModel.getCityName())&&
                    !TextUtils.isEmpty( addressModel.getDistrictName())&&!TextUtils.isEmpty( addressModel.getStreetName())&&
                    !TextUtils.isEmpty( addressModel.getCommunityName())){
                // In the other case they are rebuilt only when all five names are non-empty; if
                // any level is missing, the earlier values stay in place.
                String addr =   addressModel.getProvinceName() + addressModel.getCityName() + addressModel.getDistrictName() + addressModel.getStreetName()+addressModel.getCommunityName();//省市区街道社区
                addressModel.setAddr(addr);
                addressModel.setArea(addressModel.getProvinceName()+","+addressModel.getCityName()+","+addressModel.getDistrictName()+","+addressModel.getStreetName()+","+addressModel.getCommunityName());
            }

        }

        addressModel.setPostcode(postcode);
        Log.e(OrangeActivity.TAG,"111 checkInput  area="+addressModel.getArea()+" postcode="+addressModel.getPostcode());
        addressModel.setNr(subLocation);
        Log.e(OrangeActivity.TAG," checkInput  addressModel="+addressModel.toString());
        return true;
    }

    /**
     * Rebuilds area and addr from the five names every time, overwriting what checkInput set. It
     * then shows a loading dialog and sends a modify or an add request, with the user type as a
     * string.
     */
    private void commit() {
        String area =addressModel.getProvinceName()+","+addressModel.getCityName()+","+addressModel.getDistrictName()+","+addressModel.getStreetName()+","+addressModel.getCommunityName();//省市区街道社区
        addressModel.setArea(area);
        String addr =   addressModel.getProvinceName() + addressModel.getCityName() + addressModel.getDistrictName() + addressModel.getStreetName()+addressModel.getCommunityName();//省市区街道社区
        addressModel.setAddr(addr);
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();



        // On a non-null result, both branches toast the server message, post a NamePair to
        // EventBus subscribers and finish. The NamePair's first name, ModifyAddress or AddAddress,
        // tells the two cases apart; a null result leaves the screen open.
        if (editAddress) {
            ApiManager2.getInstance().getApiService().modifyAddress(new OrangeResponse<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse result) throws NoSuchFieldException, IllegalAccessException {
                    super.onSuccess(result);
                    if (result != null) {
                        toast(result.getMessage());
                        NamePair namePair = new NamePair();
                        namePair.setFirstName("ModifyAddress");
                        EventBus.getDefault().post(namePair);
                        finish();
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    loadingDialog.dismiss();
                }
            }, utype + "", addressModel);
        } else {
            ApiManager2.getInstance().getApiService().addAddress(new OrangeResponse<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse result) throws NoSuchFieldException, IllegalAccessException {
                    super.onSuccess(result);
                    if (result != null) {
                        toast(result.getMessage());
                        NamePair namePair = new NamePair();
                        namePair.setFirstName("AddAddress");
                        EventBus.getDefault().post(namePair);
                        // A caller that set fromUserMain gets the saved model back in the address
                        // extra; any other caller gets only RESULT_OK.
                        if (fromUserMain) {
                            Intent intent = new Intent();
                            intent.putExtra("address", addressModel);
                            setResult(Activity.RESULT_OK,intent);
                        } else {
                            setResult(Activity.RESULT_OK);
                        }
                        finish();
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    loadingDialog.dismiss();
                }
            }, utype + "", addressModel);
        }
    }




    /**
     * Receives the answer to the geocode started in reloadStreetData and stores it as
     * latitude,longitude text, e.g. 22.8 and 108.3 become "22.8,108.3". A null result or null
     * location leaves geo unchanged.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        Log.e(TAG,"  888888 geoCodeResult="+geoCodeResult);
        if(geoCodeResult!=null) {
            LatLng latLon = geoCodeResult.getLocation();
            Log.e(TAG," latlon="+latLon+" address="+geoCodeResult.getAddress());
            if (latLon != null) {
                Log.e(TAG," lat="+latLon.latitude+"  lon= "+latLon.longitude);
                addressModel.setGeo(latLon.latitude+","+latLon.longitude);
            }

        }


    }

    /**
     * Only RESULT_OK answers are applied, so a cancelled picker leaves the form as it was. Each
     * level clears the levels below it before reloading: a new area drops street and community,
     * and a new street drops community.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case REQUEST_SELECT_AREA:
                Log.e(OrangeActivity.TAG,"  333 onActivityResult  lat=");
                if(resultCode== Activity.RESULT_OK){
                    isSelectedArea = true;
                    clearStreetAndCommunity();
                    reloadAreaData( data);

                }

                break;
            case REQUEST_SELECT_STREET:

                if(resultCode== Activity.RESULT_OK){
                    isSelectedStreet = true;
                    clearCommunity();
                    reloadStreetData( data);
                }

                break;
            case REQUEST_SELECT_COMMUNITY:

                if(resultCode== Activity.RESULT_OK){
                    isSelectedCommunity = true;
                    reloadCommunityData( data);
                }

                break;
        }

    }


    private boolean isSelectedStreet = false;
    private boolean isSelectedCommunity = false;
    /**
     * Reads the street picker's answer, a map with streetName and streetId plus the list of
     * RegionModels it sends back. The entry whose id equals streetId supplies the street name, its
     * code parsed to int, and the postcode shown in the form.
     */
    private void reloadStreetData(Intent data) {
        if(data==null){
            return;
        }
        HashMap<String,Object> hashMap = (HashMap<String, Object>) data.getSerializableExtra("streetInfo");
        List<RegionModel> selectedRegions = (List<RegionModel>) data.getSerializableExtra("selectedRegion");
        String addr = (String) hashMap.get("streetName");
        Log.e(OrangeActivity.TAG, " reloadStreetData  selectedRegions=" + selectedRegions+" addr="+addr);
        tv_street.setText( addr);
        for(RegionModel model:selectedRegions){
            Log.e(OrangeActivity.TAG, " reloadStreetData  postCode=" + model.getPostcode() );
            if(model.getId()==(int)hashMap.get("streetId")){ //街道
                addressModel.setStreetName(model.getName());
                addressModel.setStreetCode(Integer.parseInt(String.valueOf(model.getCode())));
                et_postcode.setText(model.getPostcode());

            }

        }

        // Geocoding needs a city, so it runs only once a city name is known. The address sent is
        // the district name followed by the street name, e.g. district D and street S give DS; the
        // result arrives later in onGetGeoCodeResult.
        if(!TextUtils.isEmpty(addressModel.getCityName())) {
            String city = addressModel.getCityName();
            Log.e(OrangeActivity.TAG,"Center2Addr    city="+city+"  addr=-"+addr+"真实=江南区经济开发区");
            mSearch.geocode(new GeoCodeOption().city(city).address(addressModel.getDistrictName()+addr));

        }



    }

    /**
     * Applies the area picker's answer. provName, cityName and districtName are joined without a
     * separator for the label. Each RegionModel is matched by id against provId, cityId and
     * districtId to fill that level's name and int code.
     */
    private void reloadAreaData(Intent data) {
        if(data==null){
            return;
        }
        // The street label is emptied here even though clearStreetAndCommunity just set the
        // placeholder; checkInput rejects both values.
        tv_street.setText("");
        HashMap<String,Object> hashMap = (HashMap<String, Object>) data.getSerializableExtra("regionInfo");
        List<RegionModel> selectedRegions = (List<RegionModel>) data.getSerializableExtra("selectedRegion");
        String addr = (String) hashMap.get("provName") + (String) hashMap.get("cityName") + (String) hashMap.get("districtName");



        Log.e(OrangeActivity.TAG, "111111111  reloadAreaData   addr =" + addr+" selectedRegions="+selectedRegions);
        tv_location.setText( addr);
        // Every match overwrites the postcode field, so the postcode shown comes from the last
        // matching entry in list order. For example, a list ordered province, city, district
        // leaves the district's postcode.
        for(RegionModel model:selectedRegions){
            if(model.getId()==(int)hashMap.get("provId")){ //省

                addressModel.setProvinceName(model.getName());
                addressModel.setProvinceCode(Integer.parseInt(String.valueOf(model.getCode())));
                et_postcode.setText(model.getPostcode());
            }
            if(model.getId()==(int)hashMap.get("cityId")){ //市

                addressModel.setCityName(model.getName());
                addressModel.setCityCode(Integer.parseInt(String.valueOf(model.getCode())));
                et_postcode.setText(model.getPostcode());
            }
            if(model.getId()==(int)hashMap.get("districtId")){ //地区
                Log.e(OrangeActivity.TAG,"888888888888888  districtId ="+ (int)hashMap.get("districtId"));

                addressModel.setDistrictCode(Integer.parseInt(String.valueOf(model.getCode())));
                addressModel.setDistrictName(model.getName());
                et_postcode.setText(model.getPostcode());
            }

        }

    }


    /**
     * Same pattern for the community answer, keyed by communityName and communityId. The code is
     * stored without the int conversion used at other levels, and the postcode field is left
     * untouched.
     */
    private void reloadCommunityData(Intent data) {

        if(data==null){
            return;
        }
        HashMap<String,Object> hashMap = (HashMap<String, Object>) data.getSerializableExtra("communityInfo");
        List<RegionModel> selectedRegions = (List<RegionModel>) data.getSerializableExtra("selectedRegion");
        String addr = (String) hashMap.get("communityName");
        Log.e(OrangeActivity.TAG, " reloadStreetData  selectedRegions=" + selectedRegions+" addr="+addr);
        tv_community.setText( addr);
        for(RegionModel model:selectedRegions){
            Log.e(OrangeActivity.TAG, " reloadCommunityData  postCode=" + model.getPostcode() );
            if(model.getId()==(int)hashMap.get("communityId")){ //社区
                addressModel.setCommunityCode(model.getCode());
                addressModel.setCommunityName(model.getName());

            }

        }

    }

    /**
     * Resets the street to the placeholder with code -1 and an empty name, but only when its label
     * is not already the placeholder.
     */
    private void clearStreetAndCommunity(){
        if(!"请点击选择".equals( tv_street.getText().toString().trim())) {
            tv_street.setText("请点击选择");
            addressModel.setStreetCode(-1);
            addressModel.setStreetName("");
        }
        // Runs whether or not the street was reset, so the community level is always cleared on a
        // new area.
        clearCommunity();

    }

    /**
     * Community version of the reset above; here the code is the long value -1L.
     */
    private void clearCommunity(){
        if(!"请点击选择".equals( tv_community.getText().toString().trim())) {
            tv_community.setText("请点击选择");
            addressModel.setCommunityCode(-1L);
            addressModel.setCommunityName("");
        }

    }
}
