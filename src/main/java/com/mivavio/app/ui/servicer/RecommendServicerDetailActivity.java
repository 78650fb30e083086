/*
 * Shows one servicer's detail page in a WebView, loaded from a URL that AppConfig builds. An
 * action bar below it opens the servicer's organization page, offers a menu of the organization's
 * phone numbers to call, and starts a fast-order form. The servicer arrives as a serializable
 * NurseModel extra. onCreate hides the action bar and stops early when the servicer, the H5 config
 * or the user name is missing. onClick ignores every click while currServicer is null, and a
 * successful fast-order result closes this screen as well.
 */
package com.mivavio.app.ui.servicer;

import android.Manifest;
import android.annotation.SuppressLint;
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
import com.mivavio.app.model.BasePersonModel;
import com.mivavio.app.model.NurseModel;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.ui.fastOrder.PublishFastOrderActivity;
import com.mivavio.app.ui.helper.AppConfig;
import com.mivavio.app.ui.helper.WebViewHelper;
import com.mivavio.app.ui.org.RecommendOrgDetailActivity;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.orange.baseui.ui.OrangeActivity;

public class RecommendServicerDetailActivity extends DDActivity {
    public static final String KEY_URL = "detail_url";
    public static final String KEY_SERVICER_MODEL = "servicer_model";
    public static final String KEY_TITLE = "title_name";
    public static final String KEY_KIND = "kind";
    /**
     * Request code for PublishFastOrderActivity, matched in onActivityResult.
     */
    public static final int REQUEST_PUBLISH_ORDER = 0x11;
    private NurseModel currServicer = null;

    /**
     * Built only when the organization phone is non-empty, so onClick checks it for null before
     * showing it.
     */
    private PopupMenu contactPopMenu = null;

    @Bind(R.id.webview)
    WebView webView;
    @Bind(R.id.ll_enterprise)
    LinearLayout enterpriseLayout;
    @Bind(R.id.ll_contact)
    LinearLayout contactLayout;
    @Bind(R.id.rl_action_bar)
    RelativeLayout actionBarLayout;

    private int mKind = 0;
    private WebViewHelper webViewHelper = new WebViewHelper();

    @Override
    protected int getLayoutId() {
        return R.layout.act_servicer_detail;
    }

    /**
     * phones is split on commas, and each number becomes a menu item whose id is its index and
     * whose title is the prefix plus the number. For example, "111,222" gives items 0 and 1.
     */
    private void initContacMenu(String phones) {
        contactLayout.setVisibility(View.VISIBLE);
        contactPopMenu = new PopupMenu(this, contactLayout);
        String[] arr = phones.split(",");
        for (int i = 0; i < arr.length; i++) {
            contactPopMenu.getMenu().add(0, i, 0, "拨打:" + arr[i]);
        }
        contactPopMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Log.e(OrangeActivity.TAG, "  contactMenuItem=" + item.getTitle());
                // An item with nothing after ":" gives an empty string (the limit keeps it), and the
                // empty check below then declines the click.
                String phone = String.valueOf(item.getTitle()).split(":", -1)[1];
                if (TextUtils.isEmpty(phone)) return false;
                PermissionsUtil.TipInfo tipInfo = new PermissionsUtil.TipInfo("医养服务家", "需要获取拨号权限,是否允许", "退出", "打开权限");
                PermissionsUtil.requestPermission(contactLayout.getContext(), new PermissionListener() {
                    @Override
                    @SuppressLint("MissingPermission")
                    public void permissionGranted(String[] permission) {
                        // ACTION_CALL places the call directly and needs CALL_PHONE, so it is
                        // started only from the granted callback. A denial does nothing.
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + phone);//拨打的号码
                        intent.setData(data);
                        contactLayout.getContext().startActivity(intent);
                    }

                    @Override
                    public void permissionDenied(String[] permission) {

                    }
                }, new String[]{Manifest.permission.CALL_PHONE}, true, tipInfo);
                // Returning true marks the item click as handled once a permission request has
                // been issued.
                return true;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the fast-order form finishes this screen. Cancelled results, or
        // results for other request codes, leave it open.
        if (resultCode == RESULT_OK && requestCode == REQUEST_PUBLISH_ORDER) {
            finish();
        }
    }

    @OnClick({R.id.ll_enterprise, R.id.ll_contact, R.id.btn_fast_order})
    public void onClick(View view) {
        if (currServicer == null) return;
        switch (view.getId()) {
            case R.id.ll_enterprise:
                Intent intent = new Intent(this, RecommendOrgDetailActivity.class);
                // A NurseModel is used here only as a BasePersonModel carrying the organization id
                // and phone for the organization screen.
                BasePersonModel orgModel = new NurseModel();
                orgModel.setId(currServicer.getOrgId());
                orgModel.setPhone(currServicer.getOrgPhone());
                intent.putExtra("org_model", orgModel);
                intent.putExtra("kind", mKind);
                intent.putExtra("title_name", "机构详情");
                startActivity(intent);
                break;
            case R.id.ll_contact:
                if (contactPopMenu != null) {
                    contactPopMenu.show();
                }
                break;
            case R.id.btn_fast_order:
                Intent intent2 = new Intent(this, PublishFastOrderActivity.class);
                intent2.putExtra("kind", mKind);
                // A fast order carries zeroed category and item ids, a fixed item name, and the
                // organization id as nid.
                intent2.putExtra("categoryOne", 0);
                intent2.putExtra("categoryTwo", 0);
                intent2.putExtra("categoryThree", 0);
                intent2.putExtra("itemId", 0);
                intent2.putExtra("itemName", "快速预约");
                intent2.putExtra("itemType", 0);
                intent2.putExtra("nid", currServicer.getOrgId());
                // For example, a servicer with a name and a code yields the name part followed by
                // ",工号:" and the code. Without a code, only the name part is sent.
                String remark = "我想预约该服务人员,姓名:"+currServicer.getName();
                if (!TextUtils.isEmpty(currServicer.getCode())){
                    remark = remark+",工号:"+currServicer.getCode();
                }
                intent2.putExtra("remark", remark);
                startActivityForResult(intent2, REQUEST_PUBLISH_ORDER);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(KEY_TITLE);
        if (!TextUtils.isEmpty(title)) {
            toolbar.setTitle(title);
        }
        // Defaults to 0 here, while the list screen defaults its kind to 20.
        mKind = getIntent().getIntExtra(KEY_KIND, 0);

        currServicer = (NurseModel) getIntent().getSerializableExtra(KEY_SERVICER_MODEL);
        if (currServicer == null) {
            // Without a servicer model, nothing is loaded and the action bar is hidden, so none of
            // the click targets can be reached.
            actionBarLayout.setVisibility(View.GONE);
            return;
        } else {
            Log.e(OrangeActivity.TAG, "  currServicer=" + currServicer.toString());
        }

        if (TextUtils.isEmpty(currServicer.getOrgId())) {
            enterpriseLayout.setVisibility(View.GONE);
        }

        // The contact entry is shown only when there are phone numbers; initContacMenu also makes
        // it visible.
        if (TextUtils.isEmpty(currServicer.getOrgPhone())) {
            contactLayout.setVisibility(View.GONE);
        } else {
            initContacMenu(currServicer.getOrgPhone());
        }

        // These checks run after the organization and contact entries are set up, but each failure
        // hides the whole action bar and leaves the web view unloaded.
        if (TextUtils.isEmpty(AppConfig.getBaseUrl()) || TextUtils.isEmpty(AppConfig.getPath())) {
            toast("H5详情跳转配置参数无效!");
            actionBarLayout.setVisibility(View.GONE);
            return;
        }

        String user = AppConfig.getName();
        if (TextUtils.isEmpty(user)) {
            toast("登录已过期，请重新登录!");
            actionBarLayout.setVisibility(View.GONE);
            return;
        }


        // The helper is given the web view and the action bar before any URL is loaded.
        webViewHelper.setupWebView(this, webView,actionBarLayout);

        int country = HttpApi.getCurrentUserType();
        // The URL combines the user name, the current user type, the servicer id and mKind. If it
        // comes back empty, the web view stays blank.
        String url = AppConfig.buildUrl(user, country, "1010", currServicer.getId(), "", "", false, false, 41, mKind);
        Log.e(OrangeActivity.TAG, "  detail_url=" + url);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }


}
