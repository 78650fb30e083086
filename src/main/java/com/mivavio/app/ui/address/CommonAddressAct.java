/*
 * Shows the user's saved addresses in a pull-to-refresh list, keeps one marked as default, and,
 * unless opened from settings, hands a tapped address back to the caller. onCreate wires the views
 * and calls onRefresh, which fetches the list for the user's type; the success callback builds
 * each area string, fills the adapter, toggles the empty image and, when no address has status 2,
 * promotes the first one and sends it to the server. Checkbox changes from item holders go through
 * handleAddress to updateDefaultAddress, whose success posts a "refreshCities" event and reloads
 * the list. EventBus events named AddAddress, DeleteAddress or ModifyAddress also trigger a
 * reload.
 */
package com.mivavio.app.ui.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.event.NamePair;
import com.mivavio.app.manager.CityManager;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.model.AddressModel;
import com.mivavio.app.model.CityModel;
import com.mivavio.app.response.AddressListResponse;
import com.mivavio.app.response.BaseResponse;
import com.mivavio.app.ui.base.DDActivity;
import android.support.v7.widget.DividerItemDecoration;
import com.mivavio.app.widget.LoadingDialog;
import com.orange.baseui.ui.OrangeRecyclerAdapter;
import com.orange.baseui.ui.OrangeRecyclerViewHolder;
import com.galtavia.core.http.OrangeResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 常用地址列表
 *
 */
public class CommonAddressAct extends DDActivity
        implements SwipeRefreshLayout.OnRefreshListener, OrangeRecyclerAdapter.OnItemClickListener, AddressListItemHolder.OnSelectedChangedListener {

    /**
     * Intent extra key; when it is true, tapping a row does nothing instead of returning the
     * address.
     */
    public static final String FROM_SETTING = "from_setting";
    private final static int REQUEST_ADD_ADDRESS = 1;
    public static final int REQUEST_SELECT_ADDRESS = 3;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.iv_no_address)
    ImageView iv_no_address;

    private AddressListAdapter adapter;
    private LinearLayoutManager manager;
    /**
     * The same list given to the adapter, so onItemClick can index it by adapter position.
     */
    private List<AddressModel> data;
    private EventBus eventBus;
    private boolean isLoading = false;
    private boolean fromHouse = false;//true 是从房屋列表过来的
    private boolean fromSetting = false;//true 是从设置过来的，点击条目不返回地址

    /**
     * Holds at most one address: checking a new one replaces entry 0 rather than appending.
     */
    private List<AddressModel> selectedAddress = new ArrayList<AddressModel>(); //为了只能选择一个地址

    /**
     * Both maps are keyed by the string form of the position passed to onInitCheckBoxView and
     * onInitDefaultTvView; a later call for the same position replaces the earlier view.
     */
    private Map<String, CheckBox> checkBoxMap = new HashMap<>();
    private Map<String, TextView> defaultTvMap = new HashMap<>();
    private boolean isAddFirstAddress = false;

    /**
     * Set when a DeleteAddress event starts a reload and cleared again in every load callback.
     */
    private boolean refreshByDelete;
    /**
     * Set after a successful default update; handleAddress then swallows the next status-2 change
     * instead of sending another update, and clears the flag.
     */
    private boolean updatedDefaultAddress = false;
    /**
     * Sent to both server calls as a decimal string, e.g. type 2 becomes "2".
     */
    private int utype;//用户类型

    /**
     * 初始化 控件 数据
     */
    private void bindViewData() {
        eventBus = EventBus.getDefault();
        fromHouse = getIntent().getBooleanExtra("fromHouse", false);
        fromSetting = getIntent().getBooleanExtra(FROM_SETTING, false);
        Log.e(TAG,"  bindViewData  fromSetting="+fromSetting);
        // Reads the current user once; the list and update calls reuse this value for the
        // activity's lifetime.
        utype = UserManager.getInstance().getCurrentUser().getType();//用户类型

        swipeRefreshLayout.setOnRefreshListener(this);
        adapter = new AddressListAdapter(CommonAddressAct.this);
        adapter.setOnItemClickListener(this);
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, manager.getOrientation()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 获取常用地址
     *
     * @param showRefresh true: 显示刷新动画
     */
    private void getAddressList(final boolean showRefresh) {
        // The spinner is posted to the current thread's looper, so when called from onCreate it
        // starts only after onCreate has returned.
        if (showRefresh) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(true);
                }
            });
        }

        ApiManager2.getInstance().getApiService().getAddressList(new OrangeResponse<AddressListResponse>() {

            @Override
            public void onSuccess(AddressListResponse response) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(response);
                refreshByDelete = false;
                isLoading = false;

                // On a null response the adapter keeps its previous items, so the empty check
                // below judges those.
                if (null != response) {
                    data = response.getAddressList();
                    Log.e(TAG, " msg  =" + response.getMessage());
                    Log.e(TAG, " data  =" + data);

                    //拼接省市区街道为 area
                    data = handleList(data);
                    adapter.setItems(data);
                    adapter.notifyDataSetChanged();
                }

                // Each load that ends with no items posts a "DeleteAllAddress" event and shows the
                // empty image.
                if (adapter.getItemCount() <= 0) {
                    Log.e(TAG, " 没有任何地址 ,发个通知  refreshByDelete=" + refreshByDelete + " showRefresh=" + showRefresh);
                    NamePair namePair = new NamePair();
                    namePair.setFirstName("DeleteAllAddress");              //没有任何地址 ,发个通知
                    eventBus.post(namePair);

                    showEmpty();
                } else {
                    hideEmpty();

                    Log.e(TAG, "  检查 有没有默认地址  data=" + data);
                    boolean hasDefaultAddress = false;//是否 默认地址
                    // Status 2 marks the default address. Example: statuses [1, 1] find no
                    // default, so the first row is set to 2 locally before updateDefaultAddress
                    // asks the server to match.
                    if (null != data && data.size() > 0) {
                        for (AddressModel address : data) {
                            if (2 == address.getStatus()) {
                                hasDefaultAddress = true;
                            }
                        }

                        if (!hasDefaultAddress) {
                            AddressModel defAddress = data.get(0);
                            Log.e(TAG, "  没有默认地址，设置一个默认的  defAddress=" + defAddress);
                            defAddress.setStatus(2);

                            Log.e("meng1", "  219行 开始修改默认地址  defAddress.getArea()=" + defAddress.getArea());

                            updateDefaultAddress(defAddress);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Throwable error, JSONObject content) {
                super.onFailure(statusCode, error, content);
                isLoading = false;
                refreshByDelete = false;
                showEmpty();
            }

            // Stops the spinner and resets the per-load flags, covering both success and failure.
            @Override
            public void onFinish() {
                super.onFinish();
                swipeRefreshLayout.setRefreshing(false);
                isLoading = false;
                refreshByDelete = false;
            }

        }, utype + "");
    }

    /**
     * Called from item holders on every checkbox change. A check makes this the single selected
     * address, unchecks every box whose key parses to a different number than the address id, and
     * sets status 2. An uncheck removes the address only if it is the one selected. Any address
     * left at status 2 is then sent as the new default, unless the flag from a previous success
     * absorbs it.
     */
    private void handleAddress(AddressModel addressModel, boolean isChecked, boolean isUserChange) {

        if (isChecked) {
            if (selectedAddress.size() > 0) {
                selectedAddress.remove(0);
                selectedAddress.add(addressModel);
            } else if (selectedAddress.size() == 0) {
                selectedAddress.add(addressModel);
            }

            for (Map.Entry<String, CheckBox> entry : checkBoxMap.entrySet()) {
                String key = entry.getKey();
                AppCompatCheckBox checkBox = (AppCompatCheckBox) entry.getValue();

                // Keys are built from ints, so parseInt succeeds for every entry.
                if (addressModel.getId() != Integer.parseInt(key)) {
                    checkBox.setChecked(false);
                }
            }

            addressModel.setStatus(2);
        } else {
            if (null != selectedAddress && selectedAddress.size() == 1) {
                if (addressModel.getId() == selectedAddress.get(0).getId()) {
                    selectedAddress.remove(0);
                }
            }
        }

        Log.e(TAG, " AREA= " + addressModel.getArea());
        //只针对选中的默认地址做修改
        if (addressModel.getStatus() == 2) {
            if (updatedDefaultAddress) {
                updatedDefaultAddress = false;
            } else {
                Log.e("meng1", "  400行 开始修改默认地址");
                updateDefaultAddress(addressModel);
            }
        }
    }

    /**
     * Rewrites each address's area in place as "province,city,district,street", e.g. "P,C,D,S",
     * and returns the same list; a null list is returned unchanged.
     */
    private List<AddressModel> handleList(List<AddressModel> list) {
        if (null == list) {
            return list;
        }

        for (final AddressModel addressModel : list) {
            addressModel.setArea(addressModel.getProvinceName() + "," + addressModel.getCityName() + "," +
                    addressModel.getDistrictName() + "," + addressModel.getStreetName());
            Log.e(TAG, "  handleList  AREA=" + addressModel.getArea());
        }

        return list;
    }

    private List<AddressModel> handleSelectedCity(List<AddressModel> list) {
        CityModel cityModel = CityManager.getInstance().getCity();
        if (null == cityModel) {
            return list;
        }

        List<AddressModel> deleteList = new ArrayList<>();
        for (final AddressModel addressModel : list) {
            Log.e("MENG", "  cityModel.getCityName()=" + cityModel.getCityName() + " code=" + cityModel.getCityCode() + " *** \n " +
                    "addressModel.getCityName()=" + addressModel.getCityName() + " code=" + addressModel.getCityCode());


            if (!TextUtils.isEmpty(addressModel.getCityName())) {
                if (!addressModel.getCityName().equals(cityModel.getCityName())) { //不是 一个城市的，屏蔽掉。不显示
                    Log.e("MENG", "添加一个错误城市的    addressModel.getCityName()=" + addressModel.getCityName());
                    deleteList.add(addressModel);
                }
            }
        }

        list.removeAll(deleteList);
        return list;
    }

    /**
     * Before sending, area gains the community as a fifth comma-separated part and addr joins the
     * same five parts with no separator. Example: A, B, C, D, E give area "A,B,C,D,E" and addr
     * "ABCDE". A null part becomes the text "null" through string concatenation. A loading dialog
     * covers the request and is closed in onFinish.
     */
    private void updateDefaultAddress(final AddressModel addressModel) {
        String area = addressModel.getProvinceName() + "," + addressModel.getCityName() + "," + addressModel.getDistrictName() + "," +
                addressModel.getStreetName() + "," + addressModel.getCommunityName();
        addressModel.setArea(area);

        String mADDRESS = addressModel.getProvinceName() + addressModel.getCityName() + addressModel.getDistrictName() +
                addressModel.getStreetName() + addressModel.getCommunityName();
        addressModel.setAddr(mADDRESS);

        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();

        ApiManager2.getInstance().getApiService().updateDefaultAddress(new OrangeResponse<BaseResponse>() {
            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(baseResponse);
                // Only a non-null response with code 0 counts as success; otherwise nothing on
                // screen changes besides the dialog closing.
                if (null != baseResponse && baseResponse.getCode() == 0) {
                    updatedDefaultAddress = true;
                    toast("更新默认地址成功");
                    Log.e(TAG, " 更新默认地址   addressModel getStatus= " + addressModel.getStatus());
                    CheckBox checkBox = checkBoxMap.get(addressModel.getId() + "");
                    TextView textView = defaultTvMap.get(addressModel.getId() + "");
                    // For the new default row, the checkbox is hidden and the default label shown
                    // in its place, found through the maps by the address id.
                    if (2 == addressModel.getStatus()) {
                        checkBox.setVisibility(View.GONE);
                        textView.setVisibility(View.VISIBLE);
                    }
                    // 不管是什么，都设置为没选中。
                    for (Map.Entry<String, CheckBox> entry : checkBoxMap.entrySet()) {
                        String key = entry.getKey();
                        Object checkBox2 = entry.getValue();
                        Log.e(TAG, "1111111111更新 选框   key=" + key + "  addressModel.getId()=" + addressModel.getId());
                        ((CheckBox) checkBox2).setChecked(false);
                    }

                    //发送刷新城市通知
                    NamePair namePair = new NamePair();
                    namePair.setFirstName("refreshCities");
                    eventBus.post(namePair);
                    //更新列表
                    onRefresh();
                }
            }
        }, utype + "", addressModel);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_common_address;
    }

    /**
     * Opens the address editor and tells it whether the list is currently empty, so an empty
     * adapter sends true.
     */
    @OnClick({R.id.rl_bottom})
    public void click(View v) {
        if (v.getId() == R.id.rl_bottom) {
            if (adapter.getItemCount() == 0) {
                isAddFirstAddress = true;
            } else {
                isAddFirstAddress = false;
            }
            Intent intent = new Intent(CommonAddressAct.this, SettingAddressAct.class);
            intent.putExtra("isAddFirstAddress", isAddFirstAddress);
            startActivityForResult(intent, REQUEST_ADD_ADDRESS);
        }
    }

    public void hideEmpty() {
        iv_no_address.setVisibility(View.GONE);
    }

    /**
     * The editor's result is not read; reloads after adding come through onEvent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onCheckChanged(AddressModel addressModel, boolean isChecked, boolean isUserChange) {
        Log.e(TAG, " onCheckChanged   area=" + addressModel.getArea());
        handleAddress(addressModel, isChecked, isUserChange);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViewData();
        onRefresh();
    }

    /**
     * Only NamePair events with one of three names reload the list; DeleteAddress also sets
     * refreshByDelete first. Any other event is only passed to the parent.
     */
    @Override
    public void onEvent(Object msg) {
        super.onEvent(msg);
        Log.e(TAG, " 11 onEvent   event=" + msg);
        if (msg instanceof NamePair) {
            NamePair se = (NamePair) msg;
            Log.e(TAG, " CommonAddress   常用地址列表 onEvent   TITLE=" + se.getFirstName());
            if ("AddAddress".equals(se.getFirstName()) ||
                    "DeleteAddress".equals(se.getFirstName()) ||
                    "ModifyAddress".equals(se.getFirstName())) {
                Log.e(TAG, " 141111 onEvent   se.getTitle()=-" + se.getFirstName());

                if ("DeleteAddress".equals(se.getFirstName())) {
                    refreshByDelete = true;
                }

                onRefresh();
            }
        }
    }

    @Override
    public void onInitCheckBoxView(int position, CheckBox checkBox) {
        Log.e(TAG, " onInitView  0000  id=" + position);
        checkBoxMap.put(position + "", checkBox);
    }

    @Override
    public void onInitDefaultTvView(int position, TextView textView) {
        Log.e(TAG, " onInitView  0000  id=" + position);
        defaultTvMap.put(position + "", textView);
    }

    /**
     * A tap returns the address only when all three checks pass: not opened from settings, area
     * status 3, and either no current city is set, the address has no city name, or its city name
     * matches the current city. Otherwise a toast explains the refusal (the settings case stays
     * silent). The address and the fromHouse flag go back with RESULT_OK and the activity
     * finishes.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (fromSetting) {
            return;
        }
        AddressModel addressModel = data.get(position);

        if (addressModel.getAreaStatus() != 3) {
            toast("该城市未开通服务");
            return;
        }

        CityModel cityModel = CityManager.getInstance().getCity();
        Log.e("MENG", "  cityModel =" + cityModel + "  addr=" + addressModel);
        if (null != cityModel && null != addressModel) {
            Log.e("MENG", "  cityModel.getCityName()=" + cityModel.getCityName() + " code=" + cityModel.getCityCode() + " *** \n " +
                    "addressModel.getCityName()=" + addressModel.getCityName() + " code=" + addressModel.getCityCode());
        }

        if (null != cityModel && !TextUtils.isEmpty(addressModel.getCityName())) {
            if (!addressModel.getCityName().equals(cityModel.getCityName())) { //不是 一个城市的，屏蔽掉。不显示
                toast("如需选择，请在首页切换城市 ");
                return;
            }
        }

        Intent intent =new Intent();
        Log.e(TAG, " fromHouse=" + fromHouse + "  ADDRE="+addressModel);
        intent.putExtra("address_model", addressModel);
        intent.putExtra("fromHouse", fromHouse);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Pull-to-refresh, events and successful updates all reload through here, so the spinner is
     * always shown.
     */
    @Override
    public void onRefresh() {
        getAddressList(true);
    }

    public void showEmpty() {
        iv_no_address.setVisibility(View.VISIBLE);
    }

    /**
     * Each holder created here gets the activity as its listener, so checkbox changes and view
     * registrations reach handleAddress and the two view maps.
     */
    class AddressListAdapter extends OrangeRecyclerAdapter<AddressModel> {
        private Context context;

        public AddressListAdapter(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public OrangeRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_list, parent, false);
            AddressListItemHolder itemHolder = new AddressListItemHolder(view, context);
            itemHolder.setOnSelectedChangedListener(CommonAddressAct.this);
            return itemHolder;
        }
    }

}
