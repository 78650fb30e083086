/*
 * Lists the service items of one kind for the current city and lets the user tick items and set
 * their quantities. A running total is kept and the ticked items are handed to an order screen.
 * onCreate reads the kind and an optional preselected item id from the intent, sets up the banner
 * area and starts the item and ad requests. Rows keep their PsModel in view tags, and their
 * listeners change selectedServices through handleService, which recomputes the total. The next
 * button sends the selection to the housekeeping or the general publish screen, depending on the
 * kind.
 */
package com.mivavio.app.ui.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.manager.CityManager;
import com.mivavio.app.manager.VisitRecordManager;
import com.mivavio.app.model.HouseKeepOrderModel;
import com.mivavio.app.model.OrderModel;
import com.mivavio.app.model.PsModel;
import com.mivavio.app.response.ServicesListResponse;
import com.mivavio.app.ui.ServiceDetailAct;
import com.mivavio.app.ui.adv.indicator.CirclePageIndicator;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.ui.helper.AdHelper;
import com.mivavio.app.ui.helper.ApiResultCallback;
import com.mivavio.app.ui.helper.PriceFormatter;
import com.mivavio.app.util.BigDecimalUtils;
import com.mivavio.app.widget.CommonAdapter;
import com.mivavio.app.widget.LoadingDialog;
import com.mivavio.app.widget.ViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galtavia.core.http.OrangeResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 选择服务项目
public class UserSelectProjectActivity extends DDActivity implements ApiResultCallback {
    /**
     * Intent extra read in commonInit; it decides which kind of items is requested and which
     * publish screen the next button opens.
     */
    public static final String KEY_KIND = "kind";// 主层次
    public static final String KEY_HOUSE_KEEP = "house_keep";
    public static final String KEY_HOUSE_DOCTOR = "house_doctor";
    public static final String KEY_NURSE_WORKER = "nurse_worker";
    public static final String KEY_PHYSIOTHERAPY = "physiotherapy";
    /**
     * Extra key under which the order model is passed to either publish screen.
     */
    public static final String KEY_ORDER_MODEL = "order_model";
    public static final int REQUEST_PUBLISH_ORDER = 17;
    public static final String KEY_SELECTED_PROJECT = "selected_id";
    public static final String KEY_CATEGORY_ONE = "categoryOne";// 第一层次
    public static final String KEY_CATEGORY_TWO = "categoryTwo";// 第2层次
    public static final String KEY_CATEGORY_THREE = "categoryThree";// 第3层次
    public static final String KEY_ADDRESS_MODEL = "address_model";
    public static final String KEY_EDIT_ORDER = "edit_order";
    public static final String KEY_LEVEL = "level";
    @Bind(R.id.lv_project)
    ListView lv_project;
    @Bind(R.id.tv_empty)
    TextView tv_empty;
    @Bind(R.id.tv_total_cost)
    TextView tv_total_cost;
    @Bind(R.id.v_ad)
    View v_advertisement;
    @Bind(R.id.pager)
    ViewPager vp_advertisement;
    @Bind(R.id.indicator)
    CirclePageIndicator indicator;
    private CommonAdapter myAdapter;
    /**
     * Id of an item to tick on arrival; 0 means none. The adapter clears it after it ticks that
     * item once.
     */
    private int selectedProjectId;
    /**
     * Holds at most one entry per item id, because handleService removes an existing entry before
     * adding. Each entry carries its chosen quantity.
     */
    private List<PsModel> selectedServices = new ArrayList<>();// 用户选中的多个项目
    private static final int REQUEST_PICK_PICTURE = 1;
    /**
     * handleServiceMoney writes the cost here, and the next button fills in the items and the kind
     * before passing it on.
     */
    private OrderModel tmpNurseOrder = new OrderModel();
    public static final int REQUEST_ADD_ADDRESS = 20;
    public static final int REQUEST_SEARCH_LOCATION = 16;
    public static final int REQUEST_PUBLISH_HOUSE_KEEP = 18;
    public static final int REQUEST_SELECT_CITY = 19;
    /**
     * Keyed by adapter position; the checkbox listener adds a position when it is ticked and
     * removes it when it is unticked.
     */
    private Map<Integer, Boolean> checkBoxMap = new HashMap<Integer, Boolean>();
    /**
     * Defaults to 10 when the intent carries no kind.
     */
    private int mKind = 10;// 用于请求数据  主层次
    /**
     * True only while convert restores a row's checkbox, so the checkbox listener ignores those
     * programmatic changes.
     */
    private boolean isRestoringChecked = false;
    private AdHelper adHelper = new AdHelper();

    private void commonInit() {
        // Missing extras fall back to kind 10 and to no preselected item.
        mKind = getIntent().getIntExtra(KEY_KIND, 10);
        Log.e(TAG, "  选择 项目界面  类别  mKind=" + mKind);
        selectedProjectId = getIntent().getIntExtra(KEY_SELECTED_PROJECT, 0);
        Log.e(TAG, "  selectedProjectId=" + selectedProjectId);
    }

    /**
     * Returns true when an entry in the selection has the same id as the given model. Only ids are
     * compared, so a different PsModel instance for the same item still counts as selected.
     */
    private boolean getChecked(PsModel model1) {
        if (selectedServices == null) {
            selectedServices = new ArrayList<>();
        }
        if (selectedServices.size() == 0) {
            return false;
        }
        for (PsModel pm : selectedServices) {
            if (model1.getId() == pm.getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Row binder for the item list. Every row view that a listener reads gets the current PsModel
     * as its tag before the listeners are set. A recycled row therefore acts on the item it now
     * shows, not on the one it showed before.
     */
    private CommonAdapter getProjectsAdapter(List<PsModel> projects) {

        return new CommonAdapter<PsModel>(this, projects, R.layout.item_select_project_nurse) {
            public void convert(final ViewHolder helper, final PsModel model) {
                final TextView nameView = (TextView) helper.getView(R.id.tv_project_name);
                final TextView priceView = (TextView) helper.getView(R.id.tv_project_price);
                final CheckBox checkBox = (AppCompatCheckBox) helper.getView(R.id.cb_check);// 多重勾选
                final ImageView addView = (ImageView) helper.getView(R.id.iv_add);
                final ImageView minusView = (ImageView) helper.getView(R.id.iv_minus);
                final ImageView tagView = (ImageView) helper.getView(R.id.iv_project_tag);
                final ImageView govTagView = (ImageView) helper.getView(R.id.iv_gov_tag);
                final TextView countView = (TextView) helper.getView(R.id.tv_serve_count);
                final TextView subTitleView = (TextView) helper.getView(R.id.tv_project_sub_title);//  副标题
                final TextView tv_number = (TextView) helper.getView(R.id.tv_number);//  数量
                final RelativeLayout rl_main = (RelativeLayout) helper.getView(R.id.rl_main);//    主要的
                SimpleDraweeView sdv = (SimpleDraweeView) helper.getView(R.id.sdv_project);
                if (model != null) {
                    // A negative promotion price means there is no promotion, and the regular
                    // price is used instead. For example, promotion -1 and price 80 shows 80.
                    // handleServiceMoney applies the same rule.
                    if (model.getPromotionPrice() >= 0) {
                        priceView.setTag(model.getPromotionPrice());
                    } else {
                        priceView.setTag(model.getPrice());
                    }
                    checkBox.setTag(model);
                    rl_main.setTag(model);
                    minusView.setTag(model);
                    addView.setTag(model);
                    nameView.setTag(model);
                    tagView.setTag(model);
                    subTitleView.setText(model.getSubTitle());// 副标题
                    // Tapping the row records a visit for the item, using type 21 and its id and
                    // name, then opens its detail page.
                    rl_main.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final PsModel data = (PsModel) v.getTag();
                            if (data != null) {
                                VisitRecordManager.getInstance().recordVisit(
                                        Integer.toString(data.getId()),
                                        21, data.getName(),
                                        false, UserSelectProjectActivity.this);
                                Intent intent = new Intent(UserSelectProjectActivity.this, ServiceDetailAct.class);
                                intent.putExtra("detail_url", data.getUrl());
                                intent.putExtra("title_name", data.getName());
                                intent.putExtra("item_model", data);
                                startActivity(intent);
                            }
                        }
                    });
                    // The image is cleared first so a recycled row never shows the previous item's
                    // picture. An empty URL leaves the image blank.
                    sdv.setTag(model.getImgUrl());
                    sdv.setImageDrawable(null);
                    String url = (String) sdv.getTag();
                    if (!TextUtils.isEmpty(url)) {
                        sdv.setImageURI(Uri.parse(url));
                    }

                    // The serve count view is hidden for every row.
                    countView.setVisibility(View.INVISIBLE);
                    /*
                     * iv_project_tag  11 热门 12 最新 13 推荐 14 优惠
                     */
                    PsModel service = (PsModel) tagView.getTag();
                    // Tag values 11 to 14 choose a badge image, and any other value hides the
                    // badge.
                    if (service.getTag() == 11) {
                        tagView.setVisibility(View.VISIBLE);
                        tagView.setImageResource(R.drawable.ic_project_hot);
                    } else if (service.getTag() == 12) {
                        Log.e(TAG, " 12   项目标签  item.getTag()=" + model.getTag());
                        tagView.setVisibility(View.VISIBLE);
                        tagView.setImageResource(R.drawable.ic_project_new);
                    } else if (service.getTag() == 13) {
                        Log.e(TAG, "13   项目标签  item.getTag()=" + model.getTag());
                        tagView.setVisibility(View.VISIBLE);
                        tagView.setImageResource(R.drawable.ic_project_recommend);
                    } else if (service.getTag() == 14) {
                        Log.e(TAG, "14   项目标签  item.getTag()=" + model.getTag());
                        tagView.setVisibility(View.VISIBLE);
                        tagView.setImageResource(R.drawable.ic_project_discount);
                    } else {
                        tagView.setVisibility(View.GONE);
                    }
                    // Bit 1 of flag shows the gov tag; otherwise it is hidden, so a recycled row
                    // does not keep it visible.
                    if ((service.getFlag() & 1) > 0) {
                        govTagView.setVisibility(View.VISIBLE);
                    } else {
                        govTagView.setVisibility(View.GONE);
                    }
                    // 恢复勾选状态时不触发勾选监听
                    isRestoringChecked = true;
                    // The box is reset to unticked with quantity 1, then ticked if the selection
                    // holds this id. For example, if id 5 was chosen with quantity 3, the row
                    // shows a ticked box and "3". The flag set above keeps the listener left over
                    // from the row's previous binding from treating this reset as an untick.
                    checkBox.setChecked(false);
                    tv_number.setText("1");
                    if (selectedServices != null && selectedServices.size() > 0) {
                        for (PsModel pm : selectedServices) {
                            Log.e(TAG, "222222  设置选中  pmId  =" + pm.getId() + " pm.getName()=" + pm.getName() + "  modelId =" + model.getId() + " model.getName()=" + model.getName() + " 前面   pm=" + pm);
                            if (pm.getId() == model.getId()) {
                                checkBox.setChecked(true);
                                tv_number.setText(pm.getQuantity() + "");
                            }
                        }
                    }
                    isRestoringChecked = false;
                    // The name is written only when the tagged model has a non-empty name.
                    Object modeltag = nameView.getTag();
                    if (modeltag != null) {
                        if (modeltag instanceof PsModel) {
                            PsModel pm = (PsModel) modeltag;
                            if (!TextUtils.isEmpty(pm.getName())) {
                                nameView.setText(pm.getName());
                            }
                        }
                    }
                    if (!TextUtils.isEmpty("" + (Float) priceView.getTag())) {
                        PsModel tagP = (PsModel) tagView.getTag();
                        // The price line is the currency symbol, the formatted unit price from the
                        // price tag, a slash and the item's unit.
                        priceView.setText(getString(R.string.rmb_symbol) + PriceFormatter.formatPrice((float) priceView.getTag()) + "/" + tagP.getUnit());
                    }
                }
                // Tapping the name opens the same detail page as the row, but records no visit.
                nameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PsModel service = (PsModel) v.getTag();// 选中的的项目
                        Intent intent = new Intent(UserSelectProjectActivity.this, ServiceDetailAct.class);
                        intent.putExtra("detail_url", service.getUrl());
                        intent.putExtra("title_name", service.getName());
                        intent.putExtra("item_model", service);
                        startActivity(intent);
                    }
                });

                // Handles user ticks: it keeps checkBoxMap in step, sets quantities and lets
                // handleService update the selection and the total.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isRestoringChecked) {
                            return;
                        }
                        if (isChecked) {
                            if (!checkBoxMap.containsKey(helper.getPosition())) {
                                checkBoxMap.put(helper.getPosition(), true);
                            }
                        } else {
                            checkBoxMap.remove(helper.getPosition());
                        }
                        PsModel service1 = (PsModel) buttonView.getTag();
                        boolean result = getChecked(service1);
                        // Only an item not already in the selection starts at quantity 1; one that
                        // is already selected keeps its quantity.
                        if (!result && isChecked) {
                            // 新选中的项目数量置为1
                            service1.setQuantity(1);
                            tv_number.setText("1");
                        }
                        handleService(isChecked, service1);
                        // The quantity is zeroed after handleService has removed the item, so the
                        // total just computed already excludes it.
                        if (!isChecked) {
                            // 取消选中的项目数量置为0
                            service1.setQuantity(0);
                            tv_number.setText("1");
                        }
                    }
                });
                // The plus button works only on a selected item. It takes the shown count plus one
                // as the new quantity. For example, "2" becomes 3, and handleService swaps the
                // entry and recomputes the total with 3 times the unit price.
                addView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PsModel service = (PsModel) v.getTag();// 选中的item
                        boolean result = getChecked(service);
                        if (result) {
                            String number = tv_number.getText().toString().trim();
                            Integer num = Integer.parseInt(number);
                            num++;
                            tv_number.setText(num + "");
                            service.setQuantity(num);
                            handleService(getChecked(service), service);
                        }
                    }
                });
                // The minus button lowers the count only for a selected item above 1, so the
                // quantity cannot drop below 1 here; unticking is the only way to remove an item.
                minusView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PsModel service = (PsModel) v.getTag();// 选中的item
                        String number = tv_number.getText().toString().trim();
                        Integer num = Integer.parseInt(number);
                        if (getChecked(service) && num > 1) {
                            num--;
                            tv_number.setText(num + "");
                            service.setQuantity(num);
                            handleService(getChecked(service), service);
                        }
                    }
                });
                // 若有 从某个项目首页跳转过来的   则选中
                if (selectedProjectId != 0 && selectedProjectId == model.getId()) {
                    checkBox.setChecked(true);
                    selectedProjectId = 0;
                }
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_user_select_project;
    }

    /**
     * Shows a loading dialog and requests the item list for the city and the current kind. The
     * dialog is dismissed in both onSuccess and onFinish. An adapter is built only for a non-empty
     * list; otherwise the empty text is shown.
     */
    private void getServiceItems(String cityName) {
        // 根据主层次 获取业务
        Log.e(TAG, " getServiceItems   mKind=" + mKind);
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        ApiManager2.getInstance().getApiService().getServiceList(new OrangeResponse<ServicesListResponse>() {
            @Override
            public void onSuccess(ServicesListResponse result) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(result);
                dialog.dismiss();
                if (result != null) {
                    List<PsModel> services = result.getServices();
                    if (services != null && services.size() > 0) {
                        myAdapter = getProjectsAdapter(services);
                        lv_project.setAdapter(myAdapter);
                    }
                    if (myAdapter == null || myAdapter.getCount() <= 0) {
                        showEmpty();
                        tv_empty.setText("敬请期待");
                    } else {
                        hideEmpty();
                    }
                    // 确保 若有 从某个项目首页跳转过来的   则选中
                    if (services != null) {
                        for (int i = 0; i < services.size(); i++) {
                            PsModel item = services.get(i);
                            if (item != null) {
                                if (selectedProjectId != 0 && selectedProjectId == item.getId()) {
                                    lv_project.setSelection(i);// 就保证那一项出现在 首位
                                    break;
                                }
                            }
                        }
                    }

                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }
        }, cityName, mKind, 0);
    }

    private void hideEmpty() {
        tv_empty.setVisibility(View.GONE);
    }

    private void initView() {
        // The ad helper gets the banner container, pager and indicator before loadAds runs in
        // loadData.
        adHelper.init(this, v_advertisement, vp_advertisement, indicator, false);
    }

    private void loadData() {
        String cityName = CityManager.getInstance().getCityText();
        // An empty city from CityManager falls back to a fixed default region and city string.
        getServiceItems(TextUtils.isEmpty(cityName) ? "广西壮族自治区,南宁市" : cityName);
        // This activity is passed as the callback, so the end of the ad request arrives in
        // onApiFinishResult.
        adHelper.loadAds("user.sp.banner", this);
    }

    private void showEmpty() {
        tv_empty.setVisibility(View.VISIBLE);
    }

    /**
     * Removes the entry with the same id, if any, and re-adds the given model when it is ticked,
     * so the list keeps one entry per id holding the latest quantity. For example, with [A(1),
     * B(2)], handleService(true, A with 3) gives [B, A(3)], and handleService(false, B) gives
     * [A(3)]. The total is then recomputed from the whole list.
     */
    public void handleService(boolean isChecked, PsModel model) {
        Log.e(TAG, " handleService  isChecked=" + isChecked + " model=" + model);
        int pos = -1;
        for (int i = 0; i < selectedServices.size(); i++) {// 用户先选择的多个项目
            if (model.getId() == selectedServices.get(i).getId()) {
                pos = i;
            }
        }
        if (pos != -1) {
            selectedServices.remove(pos);
        }
        if (isChecked) {
            selectedServices.add(model);// 选中 则添加，已存在的先移除，list中只保留一个
        }
        handleServiceMoney(selectedServices);
    }

    /**
     * A null or empty list shows 0.00 and leaves the order cost as it was. Otherwise each item
     * adds its unit price times its quantity. For example, 12.5 times 2 plus 9.99 times 1 gives
     * 34.99.
     */
    public void handleServiceMoney(List<PsModel> services) {
        if (services == null) {
            Log.e("MENG5", "1111  handleServiceMoney     sps==null");
            tv_total_cost.setText(getString(R.string.rmb_symbol) + "0.00");
            return;
        }
//        计算此项目价格
        if (services != null && services.size() == 0) {
            Log.e("MENG5", "2222  handleServiceMoney     sps的数量为0 ");
            tv_total_cost.setText(getString(R.string.rmb_symbol) + "0.00");
            return;
        }
        float tempPrice = 0.0f;
        for (PsModel model : services) {
            float price = 0.00f;
            price = Float.parseFloat("0.0");
            float promotionPrice = model.getPromotionPrice();
            if (promotionPrice >= 0) {
                // Products and sums go through BigDecimalUtils as strings and are parsed back to
                // float after each step.
                price = Float.parseFloat(BigDecimalUtils.multiply2(promotionPrice + "", model.getQuantity() + ""));
            } else {
                price = Float.parseFloat(BigDecimalUtils.multiply2(model.getPrice() + "", model.getQuantity() + ""));
            }
            float allPrice = Float.parseFloat(BigDecimalUtils.add2(price + "", tempPrice + ""));
            tempPrice = allPrice;
        }
        String totalC = tempPrice + "";
        totalC = totalC.trim();
        if (totalC.contains(".")) {
            // A total with more than two decimals is cut, not rounded, to two. For example,
            // "34.999" becomes "34.99"; "25.0" stays as it is.
            if (totalC.length() - 1 - totalC.indexOf(".") > 2) {//大于2个小数则截取
                totalC = (String) totalC.subSequence(0, totalC.indexOf(".") + 2 + 1);
            }
        }
        // The cut value becomes the order cost, so the stored cost matches the shown total.
        tmpNurseOrder.setCost(Float.parseFloat(totalC));
        Log.e("MENG5", "4444  handleServiceMoney     totalCostStr=" + totalC);
        tv_total_cost.setText(getString(R.string.rmb_symbol) + totalC);
        Log.e("MENG5", "55  handleServiceMoney     tv_total_cost.getText=" + tv_total_cost.getText().toString().trim());
    }

    /**
     * Results from the publish screens are passed to the superclass only and not handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // commonInit must run first so mKind and selectedProjectId are set before the item request
        // and the row binding read them.
        commonInit();
        initView();
        loadData();
    }

    @Override
    public void onApiSuccessResult(String requestName) {

    }

    @Override
    public void onApiFinishResult(String requestName) {
        // Only the ad list request is handled. The banner area is shown when at least one ad was
        // loaded and hidden otherwise.
        if (requestName.equalsIgnoreCase(AdHelper.REQUEST_AD_LIST)) {
            if (adHelper.getAdList().size() > 0) {
                v_advertisement.setVisibility(View.VISIBLE);
            } else {
                v_advertisement.setVisibility(View.GONE);
            }
        }
    }

    // 多选项目   跳转到 发单界面
    @OnClick({R.id.btn_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // An empty selection stops here with a prompt, and no screen opens.
                if (selectedServices != null && selectedServices.size() == 0) {
                    toast("请先选择服务项目");
                    return;
                }
                // The housekeeping kind gets its own order model carrying the kind and the
                // selection. The tmpNurseOrder path below is skipped.
                if (mKind == OrderModel.OrderType.HOUSEKEEPING) {// 家政保洁：家政下单界面
                    HouseKeepOrderModel houseOrder = new HouseKeepOrderModel();
                    houseOrder.setOtype(mKind);
                    houseOrder.setSps(selectedServices);
                    startActivityForResult(new Intent(this, UserPublishHouseOrderAct.class).putExtra(KEY_ORDER_MODEL, houseOrder), REQUEST_PUBLISH_HOUSE_KEEP);
                    break;
                }
                Intent intent = new Intent(UserSelectProjectActivity.this, UserPublishOrderActivity.class);
                Log.e(TAG, "跳转 发单界面  mKind=" + mKind);
                // The general publish screen receives tmpNurseOrder, with the cost from
                // handleServiceMoney and the items and kind set below. A null remark or nurse id
                // is replaced by an empty string before it is sent.
                intent.putExtra("isNewservice", true);
                tmpNurseOrder.setSps(selectedServices);
                tmpNurseOrder.setOtype(mKind);// 主层次 用于下单
                if (tmpNurseOrder.getRemark() == null) {
                    tmpNurseOrder.setRemark("");
                }
                if (tmpNurseOrder.getNid() == null) {//保姆id
                    tmpNurseOrder.setNid("");
                }
                intent.putExtra(KEY_ORDER_MODEL, tmpNurseOrder);
                startActivityForResult(intent, REQUEST_PUBLISH_ORDER);
                break;
            default:
                break;
        }
    }

}
