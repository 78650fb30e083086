/*
 * Shows one organisation's detail page in a WebView, with a contact menu and a fast-order button
 * below it. onCreate reads the title, the kind and a serialized NurseModel from the intent.
 * Without the model, the action bar is hidden and nothing else is set up. With it, the phone
 * numbers feed a popup menu whose items place a call once CALL_PHONE is granted, and the page
 * loads only when AppConfig holds a base URL, a path and a user name. The fast-order button opens
 * PublishFastOrderActivity for a result, and an OK result closes this screen.
 */
package com.mivavio.app.ui.org;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.mivavio.app.R;
import com.mivavio.app.api.HttpApi;
import com.mivavio.app.model.NurseModel;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.ui.fastOrder.PublishFastOrderActivity;
import com.mivavio.app.ui.helper.AppConfig;
import com.mivavio.app.ui.helper.WebViewHelper;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.orange.baseui.ui.OrangeActivity;

public class RecommendOrgDetailActivity  extends DDActivity {

    /**
     * Extra keys callers use for the toolbar title and for the kind, which is forwarded into the
     * detail URL and into the fast order.
     */
    public static final String KEY_TITLE = "title_name";
    public static final String KEY_KIND =  "kind";
    public static final String KEY_URL = "detail_url";
    @Bind(R.id.webview) WebView webView;
    //拨号按钮
    @Bind(R.id.ll_contact) LinearLayout contactLayout;
    @Bind(R.id.rl_action_bar) RelativeLayout actionBarLayout;

    // 当前的护士数据对象
    private NurseModel currOrg = null;
    /**
     * Built only when the org has a phone; otherwise it stays null and the contact click does
     * nothing.
     */
    private PopupMenu contactPopMenu = null;
    public static final String KEY_ORG_MODEL = "org_model";


    /**
     * Stays 0 when the extra is absent; it becomes the last argument of buildUrl and the "kind"
     * extra of the fast order.
     */
    private int mKind = 0;

     @Override
    protected int getLayoutId() {
        return R.layout.act_org_detail;
    }

    /**
     * Makes the contact layout visible and adds one menu item per comma-separated number, using
     * the index as the item id; "111,222" gives items "拨打:111" with id 0 and "拨打:222" with id 1.
     */
    private void initContacMenu(String phoneList) {
        contactLayout.setVisibility(View.VISIBLE);
        contactPopMenu = new PopupMenu(RecommendOrgDetailActivity.this, contactLayout);
        // A piece left empty between two commas still becomes an item titled "拨打:", and picking it
        // hits the empty check below; String.split drops trailing empty pieces.
        String[] phones = phoneList.split(",");
        for (int i = 0; i < phones.length; i++) {
            contactPopMenu.getMenu().add(0, i, 0, "拨打:" + phones[i]);
        }
        contactPopMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem contactMenuItem) {
                Log.e(OrangeActivity.TAG, "  contactMenuItem=" + contactMenuItem.getTitle());
                // Takes all the text after the first colon. An empty piece after the split
                // reaches the empty check.
                final String phone = String.valueOf(contactMenuItem.getTitle()).split(":", 2)[1];
                if (TextUtils.isEmpty(phone)) {
                    return false;
                }
                PermissionsUtil.TipInfo tipInfo = new PermissionsUtil.TipInfo("医养服务家", "需要获取拨号权限,是否允许", "退出", "打开权限");

                // The call is placed only from permissionGranted; on denial nothing happens and
                // the menu stays usable.
                PermissionsUtil.requestPermission(contactLayout.getContext(), new PermissionListener() {
                    @Override
                    @SuppressLint("MissingPermission")
                    public void permissionGranted(String[] permissions) {
                        // 用intent启动拨打电话
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        // ACTION_CALL dials the tel: URI directly instead of opening the dialer,
                        // which is why the permission is required first.
                        intent.setData(Uri.parse("tel:" + phone));
                        contactLayout.getContext().startActivity(intent);
                    }
                    @Override
                    public void permissionDenied(String[] permissions) {

                    }
                }, new String[]{android.Manifest.permission.CALL_PHONE}, true, tipInfo);

                return true;
            }
        });

    }


    /**
     * Sets up the WebView together with the action bar layout before any URL is loaded.
     */
    private WebViewHelper webViewHelper = new WebViewHelper();
     @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(KEY_TITLE);
        if (!TextUtils.isEmpty(title)) {
            toolbar.setTitle(title);
        }

        // Read before the null check, so it is set even when the page returns early.
        mKind = getIntent().getIntExtra(KEY_KIND, 0);
        currOrg = (NurseModel) getIntent().getSerializableExtra(KEY_ORG_MODEL);
        // With no model the screen shows only the toolbar; onClick then ignores every click
        // because currOrg stays null.
        if (currOrg == null) {
            actionBarLayout.setVisibility(View.GONE);
            return;
        }
        Log.e(OrangeActivity.TAG, "  currOrg=" + currOrg.toString());
        // A contact number alone, without a phone, is never offered; the contact button is simply
        // hidden.
        if (TextUtils.isEmpty(currOrg.getPhone())){
            contactLayout.setVisibility(View.GONE);
        }else {
            if (TextUtils.isEmpty(currOrg.getContactNum())){
                initContacMenu(currOrg.getPhone());
            }else {
                // Joining with a comma lets initContacMenu split them back into two menu items.
                initContacMenu(currOrg.getPhone()+","+currOrg.getContactNum());
            }
        }
        // The contact menu above is already built, so calling still works when this check fails
        // and the page stays blank.
        if (!TextUtils.isEmpty(AppConfig.getBaseUrl()) && !TextUtils.isEmpty(AppConfig.getPath())) {
            if (TextUtils.isEmpty(AppConfig.getName())) {
                toast("登录已过期，请重新登录!");
                actionBarLayout.setVisibility(View.GONE);
                return;
            }
            webViewHelper.setupWebView(this, webView, actionBarLayout);
            // Only the user name, the user type, the org's id and mKind vary here; every other
            // argument is fixed.
            String url = AppConfig.buildUrl(AppConfig.getName(), HttpApi.getCurrentUserType(), "1020", "", currOrg.getId(), "", false, false, 41, mKind);
            Log.e(OrangeActivity.TAG, "  detail_url=" + url);
            // An empty URL leaves the WebView blank without any message.
            if (!TextUtils.isEmpty(url)){
                webView.loadUrl(url);

            }
        }else {
            toast("H5详情跳转配置参数无效!");
            actionBarLayout.setVisibility(View.GONE);
            return;
        }
    }


    /**
     * Only an OK result for the request started by the fast-order button closes the page; a
     * cancelled order keeps it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //接收发布成功后返回的信息，结束这个页面
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PUBLISH_ORDER) {
            finish();
        }
    }

    /**
     * Request code that links startActivityForResult in onClick to the check in onActivityResult.
     */
    public static final int REQUEST_PUBLISH_ORDER = 0x11;

    @OnClick({R.id.ll_contact, R.id.ll_enterprise, R.id.btn_fast_order})
    public void onClick(View view) {
        if (currOrg == null) {
            return;
        }
        // ll_enterprise is routed to this method but falls to default, so clicking it has no
        // effect.
        switch (view.getId()) {
            case R.id.ll_contact:
                if (contactPopMenu != null) {
                    contactPopMenu.show();
                }
                break;
            case R.id.btn_fast_order://指定机构下单
                Intent intent = new Intent(this, PublishFastOrderActivity.class);
                // Only kind and nid come from this page; the category and item extras are fixed
                // values that describe a quick booking.
                intent.putExtra("kind", mKind);

                intent.putExtra("categoryOne", 0);
                intent.putExtra("categoryTwo", 0);
                intent.putExtra("categoryThree", 0);
                intent.putExtra("itemId", 0);
                intent.putExtra("itemName", "快速预约");
                intent.putExtra("itemType", 0);

                //如果是机构商家过来的,则nid 为该机构的id
                intent.putExtra("nid", currOrg.getId());
                startActivityForResult(intent, REQUEST_PUBLISH_ORDER);
                break;
            default:
                break;
        }
    }

}
