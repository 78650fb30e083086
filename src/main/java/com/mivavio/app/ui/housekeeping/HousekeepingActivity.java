/*
 * Builds a configurable housekeeping home screen from Intent extras read in onCreate. These extras
 * switch recommendation sections on or off and supply tag and work-type code lists and banner and
 * navigation position codes. initView then binds helper objects to the sections and adds tabs, and
 * loadData sends the navigation, organization and banner requests. Projects and servicers are
 * requested only when one of their tabs is selected. Helpers report back through onApiFinishResult
 * and onApiSuccessResult using request tags, and each finished request stops the pull-to-refresh
 * spinner. The "more" links open list screens and pass on the selected tab's tag and the kind.
 */
package com.mivavio.app.ui.housekeeping;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.mivavio.app.R;
import com.mivavio.app.manager.VisitRecordManager;
import com.mivavio.app.ui.adv.indicator.CirclePageIndicator;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.ui.helper.AdHelper;
import com.mivavio.app.ui.helper.ApiResultCallback;
import com.mivavio.app.ui.helper.NavItemHelper;
import com.mivavio.app.ui.helper.RecommandProjectHelper;
import com.mivavio.app.ui.helper.RecommandServicerHelper;
import com.mivavio.app.ui.helper.RecommendOrgHelper;
import com.mivavio.app.ui.org.RecommendOrgListActivity;
import com.mivavio.app.ui.serviceProject.AllRecommendProjectsActivity;
import com.mivavio.app.ui.servicer.RecommendServicerActivity;
import com.mivavio.app.widget.MyGridView;
import com.mivavio.app.widget.MyListView;
import com.github.gzuliyujiang.hgv.HorizontalGridView;
import com.orange.baseui.ui.OrangeActivity;

/**
 * Function: 居家保洁管理界面
 */
public class HousekeepingActivity extends DDActivity implements SwipeRefreshLayout.OnRefreshListener, ApiResultCallback {
    @Bind(R.id.v_ad)
    View v_advertisement;

    @Bind(R.id.pager)
    ViewPager vp_advertisement;

    @Bind(R.id.indicator)
    CirclePageIndicator indicator;

    @Bind(R.id.rl_hot_project)
    RelativeLayout rl_hot_project;

    @Bind(R.id.lv_hot_project)
    MyListView lv_hot_project;

    @Bind(R.id.tl_hot_project)
    TabLayout tl_hot_project;

    @Bind(R.id.rl_recommend_org)
    RelativeLayout rl_recommend_org;

    @Bind(R.id.gv_recommend_org)
    MyGridView gv_recommend_org;

    @Bind(R.id.rl_recommend_servicer)
    RelativeLayout rl_recommend_servicer;

    @Bind(R.id.lv_recommend_servicer)
    MyListView lv_recommend_servicer;

    @Bind(R.id.tl_recommend_servicer)
    TabLayout tl_recommend_servicer;

    @Bind(R.id.sl_home)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.main_nav_area)
    HorizontalGridView navGridView;

    /**
     * Intent extra keys read in onCreate. Some of them are also reused when starting the
     * organization list screen.
     */
    public static final String KEY_TITLE = "Title";
    public static final String KEY_KIND = "Kind";
    public static final String KEY_ORG_SUBJECT_TYPE = "OrgSubjectType";
    public static final String KEY_SERVICER_SUBJECT_TYPE = "ServicerSubjectType";
    public static final String KEY_ORG_ENABLE = "OrgEnable";
    public static final String KEY_ORG_SERVICE_CODES = "OrgServiceCodes";
    public static final String KEY_SERVICER_ENABLE = "ServicerEnable";
    public static final String KEY_SERVICER_WORK_CODES = "ServicerWorkCodes";
    public static final String KEY_SERVICER_WORK_NAME = "ServicerWorkName";
    public static final String KEY_SERVICE_ITEM_ENABLE = "ServiceItemEnable";
    public static final String KEY_SERVICE_ITEM_TAG_CODES = "ServiceItemTagCodes";
    public static final String KEY_SERVICE_ITEM_TAG_NAME = "ServiceItemTagName";
    public static final String KEY_HOME_BANNER_POS_CODE = "HomeBannerPosCode";
    public static final String KEY_NAV_AREA_POS_CODE = "NavAreaPosCode";
    public static final String KEY_CATEGORY_ONE = "CategoryOne";
    public static final String KEY_CATEGORY_TWO = "CategoryTwo";
    public static final String KEY_CATEGORY_THREE = "CategoryThree";
    public static final int REQUEST_SELECT_CITY = 19;

    private NavItemHelper navItemHelper = new NavItemHelper();
    private RecommandProjectHelper recommandProjectHelper = new RecommandProjectHelper();
    private RecommendOrgHelper recommendOrgHelper = new RecommendOrgHelper();
    private RecommandServicerHelper recommandServicerHelper = new RecommandServicerHelper();
    private AdHelper adHelper = new AdHelper();

    /**
     * mKind is sent with organization, servicer and project requests and with every "more" screen.
     * onCreate sets it to 20 when the Kind extra is missing or empty.
     */
    private int mKind = 0;
    private int mOrgSubjectType = 0;
    private int mServicerSubjectType = 0;

    private boolean mRecommandOrgEnable = false;
    /**
     * The code and name strings below are comma-separated lists. They are split by position, so
     * the nth code goes with the nth name.
     */
    private String mRecommandOrgServiceCodes = "";
    private boolean mRecommandServicerEnable = false;
    private String mServicerWorkCodes = "";
    private String mServicerWorkName = "";
    private boolean mRecommandServiceItemEnable = false;
    private String mServiceItemTagCodes = "";
    private String mServiceItemTagName = "";
    private String mHomeBannerPosCode = "";
    private String mNavAreaPosCode = "";
    /**
     * These defaults are overwritten in onCreate by the NavAreaRows and NavAreaColumns extras,
     * which fall back to the same 2 and 4.
     */
    private int mNavAreaRows = 2;
    private int mNavAreaColumns = 4;


    @Override
    protected int getLayoutId() {
        return R.layout.act_housekeeping;
    }

    /**
     * Checks isRefreshing first, so it does nothing once the spinner has already been cleared.
     */
    private void closeRefreshing() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 请求导航区域的导航项列表
     */
    private void getNavItems() {
        // An empty position code means no navigation request is sent. The spinner is then not
        // cleared by a navigation callback.
        if (!TextUtils.isEmpty( mNavAreaPosCode ) ) {
            navItemHelper.requestNavItems(mNavAreaPosCode, this);
        } else {
            Log.e(OrangeActivity.TAG, "导航区的位置编码为空，无法获取金刚区数据.");
        }
    }

    private void renderNavArea() {
    }

    private void initNavArea() {
        // 初始化导航栏
        navItemHelper.bind(this, navGridView, mNavAreaRows, mNavAreaColumns);
    }

    /**
     * When disabled, the whole organization block is hidden and loadData sends no organization
     * request.
     */
    private void initRecommendOrg() {
        if (mRecommandOrgEnable) {
            rl_recommend_org.setVisibility(View.VISIBLE);
            // 初始化推荐机构组件
            recommendOrgHelper.bindGridView(this, gv_recommend_org, mKind);
        } else {
            rl_recommend_org.setVisibility(View.GONE);
        }
    }

    private void initRecommendProject() {
        // The section is shown only when enabled and when at least one tag code is present.
        // Otherwise it is hidden and no tabs are created.
        if (mRecommandServiceItemEnable && !TextUtils.isEmpty(mServiceItemTagCodes)) {
            rl_hot_project.setVisibility(View.VISIBLE);
            // 初始化推荐项目组件
            recommandProjectHelper.bindListView(this, lv_hot_project);
            // The listener is registered before any tab is added. Adding the first tab with
            // setSelected true then fires onTabSelected, which sends the first project request.
            tl_hot_project.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    Log.e("TRACE1", "选中推荐项目的标签为" + tab.getText() + ",tag=" + tab.getTag());
                    // The tab tag is a code string from the split, parsed to int. For example,
                    // selecting a tab tagged "3" calls requestRecommandProjects(mKind, 3), and a
                    // non-numeric tag throws NumberFormatException.
                    requestRecommandProjects(mKind, Integer.parseInt(tab.getTag().toString()));
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
            // 解析标签Code和标签Name
            String[] tagCodes = mServiceItemTagCodes.split(",");
            String[] tagNames = mServiceItemTagName.split(",");
            // Tabs are created only when the code and name lists have the same length. For
            // example, "1,2" with "Cleaning,Repair" gives two tabs, with tab "1" selected. On a
            // mismatch no tab exists, so no project request is ever sent.
            if (tagCodes.length == tagNames.length) {
                // 设置页签名
                for (int i = 0; i < tagCodes.length; i++){
                    tl_hot_project.addTab( tl_hot_project.newTab().setText(tagNames[i]).setTag(tagCodes[i]), (i==0));
                }
            } else {
                Log.e("TRACE1", "标签编码串和标签名称串数量不一致, 无法处理推荐项目. code=" + mServiceItemTagCodes + ",name=" + mServiceItemTagName);
            }
        } else {
            rl_hot_project.setVisibility(View.GONE);
        }
    }

    private void initRecommendServicer() {
        // Same pattern as the project section, but a selected tab's work code is passed on as a
        // string without parsing.
        if (mRecommandServicerEnable && !TextUtils.isEmpty(mServicerWorkCodes)) {
            rl_recommend_servicer.setVisibility(View.VISIBLE);
            // 初始化推荐服务人员组件
            recommandServicerHelper.bindListView(this, lv_recommend_servicer, mKind);
            tl_recommend_servicer.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    Log.e("TRACE1", "选中推荐服务人员工种为" + tab.getText() + ",tag=" + tab.getTag());
                    // The work code from the tab tag is sent with the servicer subject type. Empty
                    // strings are passed for the two other text filters, with 0 and 3 as the
                    // trailing numbers and this activity as the callback.
                    recommandServicerHelper.requestRecommendServicers(HousekeepingActivity.this,
                            mServicerSubjectType, "", tab.getTag().toString(), "",
                            0, 3, HousekeepingActivity.this);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
            // 解析工种编码和工种名称
            if (!TextUtils.isEmpty(mServicerWorkCodes)) {
                String[] workCodes = mServicerWorkCodes.split(",");
                String[] workNames = mServicerWorkName.split(",");
                // A mismatch in list lengths leaves the tab bar empty, so no servicer request is
                // made and the "more" link falls back to work type "0".
                if (workCodes.length == workNames.length) {
                    // 设置页签名
                    for (int i = 0; i < workCodes.length; i++){
                        tl_recommend_servicer.addTab( tl_recommend_servicer.newTab().setText(workNames[i]).setTag(workCodes[i]), (i==0));
                    }
                } else {
                    Log.e("TRACE1", "工种编码串和工种名称串数量不一致, 无法处理推荐服务人员. WorkCode=" + mServicerWorkCodes + ",WorkName=" + mServicerWorkName);
                }
            }
        } else {
            rl_recommend_servicer.setVisibility(View.GONE);
        }
    }

    /**
     * Called once from onCreate after all configuration fields are set, because each init method
     * branches on those fields.
     */
    private void initView() {
        // 初始化下拉刷新
        swipeRefreshLayout.setOnRefreshListener( this );
        // setProgressViewOffset(true, -20, 100) scales the spinner and sets its start and end
        // offsets.
        swipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);

        // 初始化导航区
        initNavArea();

        // 初始化推荐机构、推荐服务人员、推荐项目等区域.
        initRecommendOrg();
        // Both of these register tab listeners and then add tabs. Selecting the first tab starts
        // each section's first request during initView, before loadData runs.
        initRecommendServicer();
        initRecommendProject();

        // 初始化广告
        adHelper.init(this, v_advertisement, vp_advertisement, indicator, false);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // 请求金刚区数据
        getNavItems();

        // 请求推荐机构数据
        if (mRecommandOrgEnable) {
            // Requests organizations with an empty second filter, the service codes from the
            // Intent, and 0 and 4 as the paging arguments.
            recommendOrgHelper.requestOrgs(this, mOrgSubjectType, "", mRecommandOrgServiceCodes, 0, 4, this);
        }

        // 请求顶部可滚动的Banner横幅
        adHelper.loadAds(mHomeBannerPosCode, this);
    }

    /**
     * 请求推荐项目
     */
    private void requestRecommandProjects(int kind, int tag) {
        // The enabled flag is checked again here, even though tabs only exist when the section is
        // enabled.
        if (mRecommandServiceItemEnable) {
            recommandProjectHelper.loadRecommendProjects(kind, tag, 3, this);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(OrangeActivity.TAG, "1111 HomeFragment   onActivityResult");
    }

    /**
     * ##################################### 接口回调 ######################################
     */
    @Override
    public void onApiFinishResult(String tag) {
        /*############################ 导航区 #############################*/
        if (tag.equalsIgnoreCase(NavItemHelper.REQUEST_TAG)) {
            closeRefreshing();
        }
        /*############################ 标签推荐项目相关 #############################*/
        else if (tag.equalsIgnoreCase(RecommandProjectHelper.REQUEST_TAG)) {
            closeRefreshing();
        }
        /*############################ 推荐机构 #############################*/
        else if (tag.equalsIgnoreCase(RecommendOrgHelper.REQUEST_NAME)) {
            closeRefreshing();
        }
        /*############################ 推荐服务人员 #############################*/
        else if (tag.equalsIgnoreCase(RecommandServicerHelper.REQUEST_TAG)) {
            closeRefreshing();
        }
        /*############################ 广告Banner #############################*/
        else if (tag.equalsIgnoreCase(AdHelper.REQUEST_AD_LIST)) {
            closeRefreshing();
        }
    }

    @Override
    public void onApiSuccessResult(String tag) {
        /*############################ 导航区 #############################*/
        if (tag.equalsIgnoreCase(NavItemHelper.REQUEST_TAG)) {
            renderNavArea();
        }
        /*############################ 标签推荐项目相关 #############################*/
        else if (tag.equalsIgnoreCase(RecommandProjectHelper.REQUEST_TAG)) {
            Log.e(OrangeActivity.TAG, "获取推荐项目数据：size=" + recommandProjectHelper.getProjects().size());
        }
        /*############################ 推荐机构 #############################*/
        else if (tag.equalsIgnoreCase(RecommendOrgHelper.REQUEST_NAME)) {
            Log.e(OrangeActivity.TAG, "获取推荐机构数据：size=" + recommendOrgHelper.getOrgList().size());
            if (recommendOrgHelper.getOrgList().size() <= 0) {
                gv_recommend_org.setVisibility(View.GONE);
            } else {
                gv_recommend_org.setVisibility(View.VISIBLE);
            }
        }
        /*############################ 推荐服务人员 #############################*/
        else if (tag.equalsIgnoreCase(RecommandServicerHelper.REQUEST_TAG)) {
            Log.e(OrangeActivity.TAG, "获取推荐服务人员数据：size=" + recommandServicerHelper.getServicers().size());
        }
    }

    /*############################ OnRefreshListener #############################*/
    @Override
    public void onRefresh() {
        // 刷新界面
        swipeRefreshLayout.setRefreshing(true);
        // 重新加载数据
        loadData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 显示传过来的标题
        String title = getIntent().getStringExtra(HousekeepingActivity.KEY_TITLE);
        toolbar.setTitle(title);

        // 项目分类
        String kind = getIntent().getStringExtra(HousekeepingActivity.KEY_KIND);
        if(TextUtils.isEmpty(kind)){
            mKind = 20;
        }else{
            // A non-numeric Kind extra throws NumberFormatException here, before any view is set
            // up.
            mKind = Integer.parseInt(kind);
        }
        Log.e(OrangeActivity.TAG, "项目的种类为:" + mKind );

        // 推荐机构相关
        mRecommandOrgEnable = getIntent().getBooleanExtra(HousekeepingActivity.KEY_ORG_ENABLE, false);
        mRecommandOrgServiceCodes = getIntent().getStringExtra(HousekeepingActivity.KEY_ORG_SERVICE_CODES);
        mOrgSubjectType = getIntent().getIntExtra(HousekeepingActivity.KEY_ORG_SUBJECT_TYPE, 0);
        // 推荐服务人员相关
        mRecommandServicerEnable = getIntent().getBooleanExtra(HousekeepingActivity.KEY_SERVICER_ENABLE, false);
        mServicerSubjectType = getIntent().getIntExtra(HousekeepingActivity.KEY_SERVICER_SUBJECT_TYPE, 0);
        mServicerWorkCodes = getIntent().getStringExtra(HousekeepingActivity.KEY_SERVICER_WORK_CODES);
        mServicerWorkName = getIntent().getStringExtra(HousekeepingActivity.KEY_SERVICER_WORK_NAME);
        // 推荐项目相关
        mRecommandServiceItemEnable = getIntent().getBooleanExtra(HousekeepingActivity.KEY_SERVICE_ITEM_ENABLE, false);
        mServiceItemTagCodes = getIntent().getStringExtra(HousekeepingActivity.KEY_SERVICE_ITEM_TAG_CODES);
        mServiceItemTagName = getIntent().getStringExtra(HousekeepingActivity.KEY_SERVICE_ITEM_TAG_NAME);
        // Banner广告列表
        mHomeBannerPosCode = getIntent().getStringExtra(HousekeepingActivity.KEY_HOME_BANNER_POS_CODE);

        // 金刚区设置
        mNavAreaPosCode = getIntent().getStringExtra(HousekeepingActivity.KEY_NAV_AREA_POS_CODE);
        // These two keys are string literals rather than constants of this class.
        mNavAreaRows = getIntent().getIntExtra("NavAreaRows", 2);
        mNavAreaColumns = getIntent().getIntExtra("NavAreaColumns", 4);

        // 初始化组件配置.
        initView();
        // 加载数据
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("TRACE1", " onDestroy  stopAdTimer ");
        adHelper.stopAutoScroll();
    }

    /**
     * Each branch first records a visit of type 1000 with a label, then starts the matching list
     * screen.
     */
    @OnClick({R.id.tv_more_project, R.id.tv_more_org, R.id.tv_more_servicer})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_more_project:
                addVisiteRecord("",1000,"更多推荐项目",true);
                intent = new Intent(this, AllRecommendProjectsActivity.class);
                // When tabs exist, the selected tab supplies the title prefix and a numeric tag.
                // For example, a tab "Cleaning" tagged "5" gives the title "Cleaning项目" and tag 5.
                // Without tabs, the title is generic and the tag is 0.
                if (tl_hot_project.getTabCount() > 0) {
                    TabLayout.Tab selectTab = tl_hot_project.getTabAt(tl_hot_project.getSelectedTabPosition());
                    intent.putExtra("title", selectTab.getText() + "项目");
                    intent.putExtra("kind", mKind);
                    intent.putExtra("tag", Integer.parseInt(selectTab.getTag().toString()));
                } else {
                    intent.putExtra("title", "推荐项目");
                    intent.putExtra("kind", mKind);
                    intent.putExtra("tag", 0);
                }
                startActivity(intent);
                break;
            case R.id.tv_more_org:
                addVisiteRecord("",1000,"更多推荐机构",true);
                intent = new Intent(this, RecommendOrgListActivity.class);
                // KEY_KIND is sent here as an int extra, while onCreate reads the same key as a
                // string.
                intent.putExtra(HousekeepingActivity.KEY_ORG_SERVICE_CODES, mRecommandOrgServiceCodes);
                intent.putExtra(HousekeepingActivity.KEY_KIND, mKind);
                intent.putExtra(HousekeepingActivity.KEY_ORG_SUBJECT_TYPE, mOrgSubjectType);
                intent.putExtra("Title", "推荐机构");
                startActivity(intent);
                break;
            case R.id.tv_more_servicer:
                addVisiteRecord("",1000,"更多推荐服务人员",true);
                intent = new Intent(this, RecommendServicerActivity.class);
                // Passes the selected tab's work code as a string. For example, tag "7" becomes
                // workType "7", and "0" is used when there are no tabs.
                if (tl_recommend_servicer.getTabCount() > 0) {
                    TabLayout.Tab selectTab = tl_recommend_servicer.getTabAt(tl_recommend_servicer.getSelectedTabPosition());
                    intent.putExtra("title", "推荐" + selectTab.getText());
                    intent.putExtra("kind", mKind);
                    intent.putExtra("workType", selectTab.getTag().toString());
                } else {
                    intent.putExtra("title", "推荐服务人员");
                    intent.putExtra("kind", mKind);
                    intent.putExtra("workType", "0");
                }
                startActivity(intent);
                break;
        }
    }

    /**
     * 记录访问记录
     *
     * @param businessCode 业务编码
     * @param type         访问类型
     * @param title        类型标题
     * @param asynchronous 是否异步
     */
    private void addVisiteRecord(final String businessCode, final int type, final String title, final boolean asynchronous) {
        // Hands the visit to the VisitRecordManager singleton, with this activity as the final
        // argument.
        VisitRecordManager.getInstance().recordVisit( businessCode, type, title, asynchronous, this);
    }
}
