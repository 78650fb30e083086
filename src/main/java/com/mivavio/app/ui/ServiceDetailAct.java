/*
 * Shows one service item: a WebView renders a detail page from the launching Intent's URL, while
 * an action bar and a spec panel let the user call the organization, open its profile or start an
 * order. onCreate reads the item from the Intent and sets visibility. When the item has specs,
 * getServiceItemSkus loads the SKUs into a list and tapping a row runs procSelectItemSku;
 * otherwise opening the panel runs procSelectItem. Both write itemPrice, minCount and maxCount,
 * which the quantity buttons and the submit branch of onClick later read. Order screens are
 * started with REQUEST_PUBLISH_ORDER, and an OK result closes this screen.
 */
package com.mivavio.app.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.api.HttpApi;
import com.mivavio.app.model.BasePersonModel;
import com.mivavio.app.model.NurseModel;
import com.mivavio.app.model.OrderModel;
import com.mivavio.app.model.PsModel;
import com.mivavio.app.model.ServiceItemSkuModel;
import com.mivavio.app.response.ServiceItemSkuListResponse;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.ui.fastOrder.PublishFastOrderActivity;
import com.mivavio.app.ui.helper.AppConfig;
import com.mivavio.app.ui.org.RecommendOrgDetailActivity;
import com.mivavio.app.ui.user.UserPublishOrderActivity;
import com.mivavio.app.util.SerializeUtil;
import com.luck.picture.lib.util.ToastUtils;
import com.mivavio.app.widget.CommonAdapter;
import com.mivavio.app.widget.LoadingDialog;
import com.mivavio.app.widget.ViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.github.dfqin.grantor.PermissionsUtil.TipInfo;
import com.galtavia.core.http.OrangeResponse;

import java.util.ArrayList;
import java.util.List;

public class ServiceDetailAct extends DDActivity {

    /**
     * Intent extra keys read in onCreate: the page URL, the toolbar title and the serialized
     * PsModel. Without the model only the web page is usable.
     */
    public static final String KEY_URL = "detail_url";
    public static final String KEY_TITLE_NAME = "title_name";
    public static final String KEY_ITEM_MODEL = "item_model";

    /**
     * Request code shared by the fast-order and order-publishing screens; onActivityResult
     * finishes this activity when either one returns RESULT_OK.
     */
    public static final int REQUEST_PUBLISH_ORDER = 0x11;

    /**
     * The bound fields are package-visible so the generated ViewBinder can assign them directly.
     */
    @Bind(R.id.webview)
    WebView webView;

    @Bind(R.id.rl_select_spec)
    RelativeLayout selectSpecLayout;

    @Bind(R.id.rl_action_bar)
    RelativeLayout actionBarLayout;

    @Bind(R.id.ll_enterprise)
    LinearLayout enterpriseLayout;

    @Bind(R.id.ll_contact)
    LinearLayout contactLayout;

    @Bind(R.id.btn_fast_order)
    Button btnFastOrder;

    @Bind(R.id.btn_new_order)
    Button btnNewOrder;

    @Bind(R.id.tv_item_price_ori)
    TextView tvItemPriceOri;

    @Bind(R.id.tv_item_sub_title)
    TextView tvItemSubTitle;

    @Bind(R.id.tv_item_price)
    TextView tvItemPrice;

    @Bind(R.id.iv_item_tag)
    ImageView ivItemTag;

    @Bind(R.id.tv_item_sn)
    TextView tvItemSn;

    @Bind(R.id.iv_item_ico)
    ImageView ivItemIco;

    @Bind(R.id.rl_spec_bar)
    RelativeLayout specBarLayout;

    @Bind(R.id.iv_add)
    ImageView ivAdd;

    @Bind(R.id.iv_minus)
    ImageView ivMinus;

    @Bind(R.id.tv_number)
    TextView tvNumber;

    @Bind(R.id.lv_item_spec)
    ListView lvItemSpec;

    /**
     * Item taken from the Intent; when null, the action bar stays hidden and onClick ignores every
     * click.
     */
    private PsModel currItem = null;
    /**
     * SKU picked in the spec list, null until a row is tapped; for an item with specs, submit
     * refuses to continue without it.
     */
    private ServiceItemSkuModel currItemSku = null;
    /**
     * Price written into the order on submit, filled by procSelectItem or procSelectItemSku when
     * the panel shows a price.
     */
    private float itemPrice = 0;

    /**
     * Stays null when the item has no phone number, which is why the contact click checks it
     * before showing it.
     */
    private PopupMenu contactPopMenu = null;

    private CommonAdapter itemSpecAdapter;

    /**
     * Replaced by the response list, which may be null; it is only given to an adapter when it is
     * non-empty.
     */
    private List<ServiceItemSkuModel> allSkus = new ArrayList<>();

    /**
     * Quantity bounds for the plus and minus buttons; a value of 0 in either one turns that clamp
     * off.
     */
    private int minCount = 0;
    private int maxCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.act_service_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initWebView(webView);
        // setFlags replaces the paint's whole flag set with the strike-through bit, so the
        // original price is always drawn crossed out.
        tvItemPriceOri.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        selectSpecLayout.setTag(0);


        Intent intent = getIntent();
        String url = intent.getStringExtra(KEY_URL);
        String titleName = getIntent().getStringExtra(KEY_TITLE_NAME);
        if (!TextUtils.isEmpty(titleName)) {
            toolbar.setTitle(titleName);
        }
        Log.e(TAG, "  detail_url=" + url);
        if (!TextUtils.isEmpty(url))
            webView.loadUrl(url);

        currItem = (PsModel) getIntent().getSerializableExtra(KEY_ITEM_MODEL);

        // Without an item there is nothing to order, so the action bar is hidden and the rest of
        // setup is skipped, including the quantity and list listeners.
        if (currItem == null) {
            actionBarLayout.setVisibility(View.GONE);
            return;
        } else {
            Log.e(TAG, "  currItem=" + currItem.toString());
        }
        // Without an org id the enterprise entry is hidden. Without a phone the contact entry is
        // hidden; otherwise its popup menu is built.
        if (TextUtils.isEmpty(currItem.getOrgId())) {
            enterpriseLayout.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(currItem.getOrgPhone())) {
            contactLayout.setVisibility(View.GONE);
        } else {
            initContacMenu(currItem.getOrgPhone());
        }
        // Service way 16 shows only the fast-order button and any other value shows only the
        // new-order button, so exactly one of the two is visible.
        if (currItem.getServiceWay() == 16) {
            btnNewOrder.setVisibility(View.GONE);
        }
        if (currItem.getServiceWay() != 16) {
            btnFastOrder.setVisibility(View.GONE);
        }

        tvItemSubTitle.setText(currItem.getSubTitle());

        // Adds one and clamps to maxCount when a maximum is set. With maxCount 5 and the counter
        // at 5, 6 becomes 5; with maxCount 0 the count grows without limit.
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer count = Integer.parseInt(tvNumber.getText().toString().trim());
                count = Integer.valueOf(count + 1);
                if (count > maxCount && maxCount != 0) {
                    count = maxCount;
                }
                tvNumber.setText("" + count);
            }
        });
        // Only decrements above 1, and the result is lifted back to minCount when one is set. With
        // minCount 3 and the counter at 3, 2 becomes 3 again, so the tap has no visible effect.
        ivMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer count = Integer.parseInt(tvNumber.getText().toString().trim());
                if (count > 1) {
                    count = Integer.valueOf(count - 1);
                    if (count < minCount && minCount != 0) {
                        count = minCount;
                    }
                    tvNumber.setText("" + count);
                }
            }
        });

        // Rows come from itemSpecAdapter, so this listener can only fire after getServiceItemSkus
        // has set the adapter.
        AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int postion, long id) {
                Log.e("ItemClickListener", "  position=" + postion + "  |id=" + id);
                ServiceItemSkuModel sku = (ServiceItemSkuModel) itemSpecAdapter.getItem(postion);
                if (sku == null) {
                    Log.e("ItemClickListener", " item sku= null");
                    return;
                } else {
                    Log.e("ItemClickListener", " item sku=" + sku.toString());
                }
                // Marks the row and stores the SKU, then procSelectItemSku refreshes the price,
                // code, image and quantity bounds from it.
                view.setSelected(true);
                currItemSku = sku;
                procSelectItemSku(currItemSku);
            }
        };

        lvItemSpec.setOnItemClickListener(itemClickListener);
        lvItemSpec.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // SKUs are fetched only for items that declare spec infos, and the request is keyed by the
        // item's id.
        if (currItem.getSpecInfos().size() > 0) {
            getServiceItemSkus(currItem.getId());
        }
    }

    /**
     * Shows a loading dialog, requests the SKUs for the given id, and fills lvItemSpec on success.
     * dismiss is called from both onSuccess and onFinish, so whichever callback runs closes the
     * dialog.
     */
    private void getServiceItemSkus(int categoryCodeId) {
        Log.e(TAG, " getServiceItemSkus   id=" + categoryCodeId);
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        ApiManager2.getInstance().getApiService().getItemSkus(
                new OrangeResponse<ServiceItemSkuListResponse>() {

                    @Override
                    public void onSuccess(ServiceItemSkuListResponse response) throws NoSuchFieldException,
                            IllegalAccessException {
                        super.onSuccess(response);
                        dialog.dismiss();
                        if (response != null) {
                            // A null or empty list leaves the spec list without an adapter, so no
                            // row can be tapped and submit keeps asking for a spec.
                            allSkus = response.getServiceItemSkuList();
                            if (allSkus != null && allSkus.size() > 0) {
                                for (ServiceItemSkuModel sku : allSkus) {
                                    Log.e(TAG, " ServiceItemSku=" + sku.toString());
                                }
                                itemSpecAdapter = getServiceItemSpecAdapter(allSkus);
                                lvItemSpec.setAdapter(itemSpecAdapter);

                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dialog.dismiss();
                    }
                }, (long) categoryCodeId);
    }

    /**
     * Builds the row adapter. Each row shows the SKU's name and, when it has a URL, its image; a
     * stock at or below 0 other than -99 marks the row as out of stock.
     */
    private CommonAdapter getServiceItemSpecAdapter(List<ServiceItemSkuModel> itemSkuList) {
        CommonAdapter adapter = new CommonAdapter<ServiceItemSkuModel>(this, itemSkuList,
                R.layout.item_select_spec) {

            @Override
            public void convert(ViewHolder holder, ServiceItemSkuModel item) {
                TextView tvDesc = (TextView) holder.getView(R.id.tv_project_name);
                SimpleDraweeView sdvImg = (SimpleDraweeView) holder.getView(R.id.sdv_project);
                ImageView ivOutOfStockTag = (ImageView) holder.getView(R.id.iv_out_stock_tag);

                if (null != item) {
                    String imgUrl = item.getImgUrl();
                    if (!TextUtils.isEmpty(imgUrl)) {
                        sdvImg.setImageURI(Uri.parse(imgUrl));
                    }
                    tvDesc.setText(item.getName());
                    // Example: stock 0 or -5 shows the tag and strikes through the name, while
                    // stock -99 or 3 hides the tag. The else branch clears only the strike-through
                    // bit, which matters if a holder's views are reused for another row.
                    if (item.getStock() <= 0
                        && item.getStock() != -99) {
                        ivOutOfStockTag.setVisibility(View.VISIBLE);
                        tvDesc.getPaint().setFlags(
                            Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        ivOutOfStockTag.setVisibility(View.GONE);
                        tvDesc.getPaint().setFlags(
                            tvDesc.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                }
            }
        };

        return adapter;
    }

    /**
     * Turns a comma-separated phone string into a popup menu with one entry per number, using the
     * entry's index as its id. Each title is a fixed prefix ending in a colon, followed by the
     * number. Example: "111,222" gives two entries, and because String.split drops trailing empty
     * pieces, "111," gives one.
     */
    private void initContacMenu(String contactPhoneNum) {
        contactLayout.setVisibility(View.VISIBLE);
        contactPopMenu = new PopupMenu(this, contactLayout);
        String[] phoneArr = contactPhoneNum.split(",");
        for (int i = 0; i < phoneArr.length; i++) {
            contactPopMenu.getMenu().add(Menu.NONE, i, 0, "拨打:" + phoneArr[i]);
        }

        contactPopMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final MenuItem item) {
                Log.e(TAG, "  contactMenuItem=" + item.getTitle());
                // Takes the text after the first colon of the title as the number. An empty piece,
                // such as the one from "111,,222", yields an empty number, so the handler returns
                // false and nothing is dialed.
                final String phoneNum = String.valueOf(item.getTitle()).split(":", -1)[1];
                if (TextUtils.isEmpty(phoneNum)) {
                    return false;
                }
                final TipInfo info = new TipInfo("医养服务家", "需要获取拨号权限,是否允许", "退出", "打开权限");

                // The call is placed only once CALL_PHONE is granted; a denial does nothing. The
                // TipInfo is passed along for the permission prompt.
                PermissionsUtil.requestPermission(contactLayout.getContext(), new PermissionListener() {
                    @Override
                                    public void permissionDenied(final String[] t) {
                    }

                    @Override
                    @SuppressLint("MissingPermission")
                                    public void permissionGranted(final String[] t) {
                        final Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + phoneNum));
                        contactLayout.getContext().startActivity(intent);
                    }
                }, new String[]{Manifest.permission.CALL_PHONE}, true, info);

                return true;
            }
        });
    }

    /**
     * Enables JavaScript, caching with the default cache mode, DOM storage, zoom, and a
     * wide-viewport overview layout. The layout algorithm is set twice, and NARROW_COLUMNS, set
     * last, is the one in effect.
     */
    private void initWebView(WebView wv) {
        wv.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        //启用数据库
        webView.getSettings().setDomStorageEnabled(true);
        wv.getSettings().setSupportZoom(true);
        wv.getSettings().setUseWideViewPort(true);
        //适应内容大小
        wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wv.getSettings().setLoadWithOverviewMode(true);
        WebSettings webSettings = wv.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both order screens use this request code, so a successful order from either one also
        // closes this detail screen.
        if (resultCode == RESULT_OK && requestCode == REQUEST_PUBLISH_ORDER) {
            finish();
        }
    }

    @OnClick({R.id.ll_contact,
              R.id.ll_enterprise,
              R.id.btn_fast_order,
              R.id.btn_new_order,
              R.id.btn_submit,
              R.id.ll_to_close})
    public void onClick(View view) {

        // Every branch below reads currItem, so a missing item turns all of these clicks into
        // no-ops.
        if (null == currItem) {
            return;
        }

        switch (view.getId()) {
            case R.id.ll_contact:
                if (null != contactPopMenu) {
                    contactPopMenu.show();
                }
                break;

            case R.id.ll_enterprise:
                // An empty AppConfig.getName() shows a toast and opens LoginActivity with
                // allow.back set to 1 and last.phone. Otherwise the organization page opens with a
                // NurseModel that carries only the org id and phone, plus the kind and a title.
                if (TextUtils.isEmpty(AppConfig.getName())) {
                    ToastUtils.showToast(this, "登录已过期，请重新登录!");
                    Intent intentLogin = new Intent(this, LoginActivity.class);
                    intentLogin.putExtra("allow.back", 1);
                    intentLogin.putExtra("last.phone", HttpApi.getCurrentUserPhone());
                    startActivity(intentLogin);
                } else {

                    Intent intentMd = new Intent(this, RecommendOrgDetailActivity.class);
                    BasePersonModel model = new NurseModel();
                    model.setId(currItem.getOrgId());
                    model.setPhone(currItem.getOrgPhone());
                    intentMd.putExtra("org_model", model);
                    intentMd.putExtra("kind", currItem.getKind());
                    intentMd.putExtra("title_name", "机构详情");
                    startActivity(intentMd);
                }
                break;

            case R.id.btn_fast_order:
                // Fast orders skip the spec panel and pass the item's kind, three category codes,
                // id, name, type and org id straight to PublishFastOrderActivity.
                Intent intentFast = new Intent(this, PublishFastOrderActivity.class);
                intentFast.putExtra("kind", currItem.getKind());
                intentFast.putExtra("categoryOne", currItem.getCategoryCodeOne());
                intentFast.putExtra("categoryTwo", currItem.getCategoryCodeTwo());
                intentFast.putExtra("categoryThree", currItem.getCategoryCodeThree());

                intentFast.putExtra("itemId", currItem.getId());
                intentFast.putExtra("itemName", currItem.getName());
                intentFast.putExtra("itemType", currItem.getType());
                intentFast.putExtra("nid", currItem.getOrgId());
                startActivityForResult(intentFast, REQUEST_PUBLISH_ORDER);

                break;

            case R.id.btn_new_order:
                tvItemSubTitle.setText(currItem.getSubTitle());
                // Items without specs get their price, code, icon and quantity bounds right away.
                // With specs, those fields stay hidden until a SKU row is tapped.
                if (currItem.getSpecInfos().size() <= 0) {
                    procSelectItem();
                } else {
                    tvItemPrice.setVisibility(View.INVISIBLE);
                    tvItemPriceOri.setVisibility(View.INVISIBLE);
                    tvItemSn.setVisibility(View.INVISIBLE);
                    ivItemTag.setVisibility(View.INVISIBLE);
                }
                // The panel is raised above the action bar, and the bar stays hidden until
                // ll_to_close reverses both steps.
                selectSpecLayout.setVisibility(View.VISIBLE);
                selectSpecLayout.bringToFront();
                actionBarLayout.setVisibility(View.INVISIBLE);
                break;

            case R.id.ll_to_close:
                selectSpecLayout.setVisibility(View.GONE);
                actionBarLayout.setVisibility(View.VISIBLE);
                actionBarLayout.bringToFront();
                break;

            case R.id.btn_submit:
                PsModel item = new PsModel();
                List<PsModel> validItems = new ArrayList<>();
                // With specs, the chosen SKU's stock decides. A stock of 0 always fails, and a
                // quantity above stock fails unless stock is -99. Example: stock 3 with quantity 4
                // is refused, stock -99 with quantity 50 passes, and stock -1 refuses any quantity
                // of 0 or more.
                if (currItem.getSpecInfos().size() > 0) {
                    if (currItemSku == null) {
                        toast("请先选择规格");
                        return;
                    }
                    if (currItemSku.getStock() == 0) {
                        toast("库存不足");
                        return;
                    }
                    int num = Integer.parseInt(tvNumber.getText().toString());
                    if (num > currItemSku.getStock() && currItemSku.getStock() != -99) {
                        toast("库存不足");
                        return;
                    }

                    // The order line starts from deepCopy of the item. It then gets the SKU name
                    // appended in parentheses, the SKU id and code, the counter value, and the
                    // itemPrice left by the last procSelectItemSku.
                    item = SerializeUtil.deepCopy(currItem);//间接实现拷贝
                    item.setName(currItem.getName() + "(" + currItemSku.getName() + ")");
                    item.setSkuId(currItemSku.getId());
                    item.setSkuCode(currItemSku.getSkuCode());
                    item.setQuantity(num);
                    item.setPrice(itemPrice);
                    validItems.add(item);
                } else {
                    // Without specs the same stock rules apply to the item itself, and itemPrice
                    // comes from procSelectItem, which ran when the panel opened.
                    if (currItem.getStock() == 0) {
                        toast("库存不足");
                        return;
                    }
                    if (Integer.parseInt(tvNumber.getText().toString()) > currItem.getStock()
                        && currItem.getStock() != -99) {
                        toast("库存不足");
                        return;
                    }
                    item = SerializeUtil.deepCopy(currItem);//间接实现拷贝
                    item.setQuantity(Integer.parseInt(tvNumber.getText().toString()));
                    item.setPrice(itemPrice);
                    validItems.add(item);
                }

                // The order always holds exactly one line, along with the item's org id and kind,
                // and it goes to UserPublishOrderActivity for a result.
                OrderModel model = new OrderModel();
                model.setSps(validItems);
                model.setNid(currItem.getOrgId()); //机构id
                model.setOtype(currItem.getKind());

                Intent intentPs = new Intent(this, UserPublishOrderActivity.class);
                intentPs.putExtra("order_model", model);
                intentPs.putExtra("org_id", currItem.getOrgId());
                intentPs.putExtra("org_name", currItem.getOrgName());
                Log.e(TAG, "跳转 发单界面  mKind=" + currItem.getKind());
                startActivityForResult(intentPs, REQUEST_PUBLISH_ORDER);

                break;
        }
    }


    /**
     * Fills the panel from the item. Example: price 100, market price 120 and promotion price 80
     * shows the original-price line with 120 and the tag, and sets itemPrice to 80, printed as
     * 80.0 with the unit. A negative promotion price keeps 100, and a final price of 0 shows the
     * free label instead.
     */
    private void procSelectItem() {

        itemPrice = currItem.getPrice();
        if (currItem.getMarketPrice() > currItem.getPrice()) {
            tvItemPriceOri.setText("原价:" + getString(R.string.rmb_symbol) + currItem.getMarketPrice());
            ivItemTag.setVisibility(View.VISIBLE);
        } else {
            ivItemTag.setVisibility(View.GONE);
            tvItemPriceOri.setText("");
        }
        if (currItem.getPromotionPrice() >= 0) {
            itemPrice = currItem.getPromotionPrice();
        }
        if (itemPrice == 0) {
            tvItemPrice.setText("免费");
        } else {
            tvItemPrice.setText(getString(R.string.rmb_symbol) + itemPrice + "/" + currItem.getUnit());
        }
        if (!TextUtils.isEmpty(currItem.getSn())) {
            tvItemSn.setText("编号:" + currItem.getSn());
        } else {
            tvItemSn.setText("");
        }

        // Prefers the icon URL and falls back to the image URL; with neither one, the previous
        // image stays.
        String icoUrl = currItem.getIcoUrl();
        if (!TextUtils.isEmpty(icoUrl)) {
            ivItemIco.setImageURI(Uri.parse(icoUrl));
        } else {
            String imgUrl = currItem.getImgUrl();
            if (!TextUtils.isEmpty(imgUrl)) {
                ivItemIco.setImageURI(Uri.parse(imgUrl));
            }
        }
        // Without specs the spec bar is hidden and the panel is set to 200 dp, converted to pixels
        // by screen density; at density 2.0 that is 400 px.
        if (currItem.getSpecInfos().size() <= 0) {
            specBarLayout.setVisibility(View.GONE);
            float density = getResources().getDisplayMetrics().density;
            ViewGroup.LayoutParams params = selectSpecLayout.getLayoutParams();
            params.height = (int) (200 * density);

            selectSpecLayout.setLayoutParams(params);
        }


        // The counter starts at minCount, which is 1 when the item sets none. maxCount is only
        // replaced by a positive value; otherwise it keeps its earlier value, which starts at 0.
        if (currItem.getMinCount() > 0) {
            minCount = currItem.getMinCount();
            tvNumber.setText("" + minCount);
        } else {
            minCount = 1;
            tvNumber.setText("" + minCount);
        }
        if (currItem.getMaxCount() > 0) {
            maxCount = currItem.getMaxCount();
        }

    }


    /**
     * Applies the same price rules as procSelectItem, but from the SKU. It also makes the price,
     * original price and code visible again after btn_new_order hid them. The image is only
     * replaced when the SKU has a URL.
     */
    private void procSelectItemSku(ServiceItemSkuModel sku) {

        if (sku == null) {
            return;
        }
        tvItemPrice.setVisibility(View.VISIBLE);
        tvItemPriceOri.setVisibility(View.VISIBLE);
        tvItemSn.setVisibility(View.VISIBLE);

        String imgUri = sku.getImgUrl();
        if (!TextUtils.isEmpty(imgUri)) {
            ivItemIco.setImageURI(Uri.parse(imgUri));
        }


        itemPrice = sku.getPrice();
        if (sku.getMarketPrice() > sku.getPrice()) {
            tvItemPriceOri.setText("原价:" + getString(R.string.rmb_symbol) + sku.getMarketPrice());
            ivItemTag.setVisibility(View.VISIBLE);
        } else {
            ivItemTag.setVisibility(View.GONE);
            tvItemPriceOri.setText("");
        }
        if (sku.getPromotionPrice() >= 0) {
            itemPrice = sku.getPromotionPrice();
        }
        if (itemPrice == 0) {
            tvItemPrice.setText("免费");
        } else {
            tvItemPrice.setText(getString(R.string.rmb_symbol) + itemPrice + "/" + sku.getUnit());
        }
        if (!TextUtils.isEmpty(sku.getSkuCode())) {
            tvItemSn.setText("编号:" + sku.getSkuCode());
        } else {
            tvItemSn.setText("");
        }
        // Overwrites the displayed price for an out-of-stock SKU after the price has been written,
        // so itemPrice still holds the numeric price.
        if (sku.getStock() <= 0 && sku.getStock() != -99) { //-99 表示不限制数量
            tvItemPrice.setText("缺货");
        }
        if (sku.getMinCount() > 0) {
            minCount = sku.getMinCount();
            tvNumber.setText("" + minCount);
        } else {
            minCount = 1;
            tvNumber.setText("" + minCount);
        }
        // Unlike procSelectItem, a SKU with no maximum resets maxCount to 0, which removes any
        // upper clamp left by a previously chosen SKU.
        if (sku.getMaxCount() > 0) {
            maxCount = sku.getMaxCount();
        } else {
            maxCount = 0;
        }

    }
}
