/*
 * Drives the home navigation area. requestNavItems fetches the nav item list for a site and city
 * and stores it, and renderNavArea binds that list to a HorizontalGridView using the stored rows
 * and columns. Tapping a cell calls handleNavItem, which parses the item's JSON action data into a
 * key/value map. Depending on the item's action type, it then starts an activity, launches a
 * WeChat mini program or shows a toast, and some branches also record a visit. bind must run
 * before requestNavItems or renderNavArea, because both dereference the grid view field. Callers
 * learn request outcomes through ApiResultCallback, tagged with REQUEST_TAG.
 */
package com.mivavio.app.ui.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.GridView;

import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.manager.CityManager;
import com.mivavio.app.manager.VisitRecordManager;
import com.mivavio.app.model.ActionDataModel;
import com.mivavio.app.model.NavItemModel;
import com.mivavio.app.response.NavItemListResponse;
import com.mivavio.app.ui.ConsultInstrcAct;
import com.mivavio.app.ui.address.CommonAddressAct;
import com.mivavio.app.ui.adv.AdWebActivity;
import com.mivavio.app.ui.category.CategoryActivity;
import com.mivavio.app.ui.coupon.CouponCenterAct;
import com.mivavio.app.ui.fastOrder.PublishFastOrderActivity;
import com.mivavio.app.ui.healthNews.HealthNewsListActivity;
import com.mivavio.app.ui.housekeeping.HousekeepingActivity;
import com.mivavio.app.ui.myMessage.MyMessageActivity;
import com.mivavio.app.ui.navArea.NavAreaAdapter;
import com.mivavio.app.ui.serviceItem.ServiceItemListActivity;
import com.mivavio.app.ui.share.ShareActivity;
import com.mivavio.app.ui.user.CollectActivity;
import com.mivavio.app.ui.user.MySosActivity;
import com.mivavio.app.ui.user.UserSelectProjectActivity;
import com.luck.picture.lib.util.ToastUtils;
import com.github.gzuliyujiang.hgv.HorizontalGridView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.galtavia.core.http.OrangeResponse;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NavItemHelper {
    public static String TAG = "NavItemHelper";
    public  static String REQUEST_TAG = "requestNavItems";

    /**
     * Replaced as a whole by each successful request. The positions handed to handleNavItem index
     * into this list, and the adapter renders it.
     */
    private List<NavItemModel> navItems = new ArrayList<>();
    private HorizontalGridView gridView;
    /**
     * Read only by renderNavArea. bind and the setters change these values, which take effect on
     * the next render.
     */
    private int rows = 2;
    private int columns = 4;

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    /**
     * Stores the grid view that requestNavItems and renderNavArea draw into, plus the layout size
     * used at render time.
     */
    public void bind(Context ctx, HorizontalGridView gridView, int rows, int columns){
        this.gridView = gridView;
        this.rows = rows;
        this.columns = columns;
    }

    /**
     * Resolves the tapped item and dispatches on its action type. The action data is expected to
     * be a JSON array of objects that Gson maps to ActionDataModel key/value pairs. These go into
     * a map where a later duplicate key overwrites an earlier one, and a missing key reads as
     * null. Several branches record a visit through trackClick, and the branches that open
     * city-bound services stop with a dialog when the city is not open.
     */
    public void handleNavItem(int pos, String cityName, Context ctx){
        // An empty list, as before any successful request, turns every tap into a no-op.
        if(navItems==null || navItems.size()<=0 ){
            return;
        }

        if (pos > navItems.size()) {
            return;
        }

        NavItemModel navItem = navItems.get(pos);
        if(navItem==null){
            return;
        }
        int actionType = navItem.getActionType();
        String action_data = navItem.getActionData();
        Log.e(TAG," action_data =" +  action_data);
        Map<String, String> NavItemDataMag = new HashMap<>();
        // Empty or null action data leaves the map empty, so every lookup below falls back to its
        // branch default or aborts the branch.
        if (!TextUtils.isEmpty(action_data)) {
            // The data must parse to a JSON array; any other JSON shape makes getAsJsonArray
            // throw.
            JsonArray navItemDataArray =  new JsonParser().parse(action_data).getAsJsonArray();
            Gson gson = new Gson();
            for(JsonElement navItemDataElement:navItemDataArray){
                 Log.e(TAG, " NavItemData => action_type="+actionType + " actionData=" + navItemDataElement.toString());
                 ActionDataModel actionData = gson.fromJson(navItemDataElement, ActionDataModel.class);
                 // A JSON null element deserializes to null and is skipped, so it contributes no
                 // key.
                 if(actionData==null){
                     continue;
                 }
                 NavItemDataMag.put(actionData.getKey(), actionData.getValue());
            }
        }
        Log.e(TAG," NavItemDataMag=" +  NavItemDataMag);

        // Kind is read once here and shared by several branches. It stays a string until a branch
        // parses it.
        String kind =  NavItemDataMag.get("Kind");
        switch (actionType){
            // Action 10 needs Kind; without it nothing happens. Optional keys default to "0" for
            // numeric fields, "" for text and "false" for flags, so HousekeepingActivity always
            // receives every extra.
            case 10:
                if(!TextUtils.isEmpty(kind)){
                    this.trackClick(kind,1000, "进入" + navItem.getName(),false, ctx);
                    // The visit is recorded before the city check, so taps in cities that are not
                    // open are still counted. Casting to Activity requires the caller's context to
                    // be an Activity.
                    if(!CityHelper.isCityOpen(cityName)){
                        CityHelper.showUnopenCityDialog((Activity)ctx, cityName);
                        return;
                    }

                    String categoryOne = NavItemDataMag.get("CategoryOne");
                    if(TextUtils.isEmpty(categoryOne)){
                        categoryOne = "0";
                    }
                    String categoryTwo = NavItemDataMag.get("CategoryTwo");
                    if(TextUtils.isEmpty(categoryTwo)){
                        categoryTwo = "0";
                    }
                    String categoryThree = NavItemDataMag.get("CategoryThree");
                    if(TextUtils.isEmpty(categoryThree)){
                        categoryThree = "0";
                    }
                    String orgServiceCodes = NavItemDataMag.get("OrgServiceCodes");
                    if(TextUtils.isEmpty(orgServiceCodes)){
                        orgServiceCodes = "";
                    }
                    String orgSubjectType = NavItemDataMag.get("OrgSubjectType");
                    if(TextUtils.isEmpty(orgSubjectType)){
                        orgSubjectType = "0";
                    }
                    // Integer.parseInt needs decimal integer text. The "0" default keeps an absent
                    // key parseable, but a non-numeric value throws NumberFormatException.
                    int iOrgSubjectType = Integer.parseInt(orgSubjectType);
                    String ServicerSubjectType = NavItemDataMag.get("ServicerSubjectType");
                    if(TextUtils.isEmpty(ServicerSubjectType)){
                        ServicerSubjectType = "0";
                    }
                    int iServicerSubjectType = Integer.parseInt(ServicerSubjectType);
                    String ServicerWorkCodes = NavItemDataMag.get("ServicerWorkCodes");
                    if(TextUtils.isEmpty(ServicerWorkCodes)){
                        ServicerWorkCodes = "";
                    }
                    String ServicerWorkName = NavItemDataMag.get("ServicerWorkName");
                    if(TextUtils.isEmpty(ServicerWorkName)){
                        ServicerWorkName = "";
                    }
                    String ServiceItemTagCodes = NavItemDataMag.get("ServiceItemTagCodes");
                    if(TextUtils.isEmpty(ServiceItemTagCodes)){
                        ServiceItemTagCodes = "";
                    }
                    String ServiceItemTagName = NavItemDataMag.get("ServiceItemTagName");
                    if(TextUtils.isEmpty(ServiceItemTagName)){
                        ServiceItemTagName = "";
                    }
                    String HomeBannerPosCode = NavItemDataMag.get("HomeBannerPosCode");
                    if(TextUtils.isEmpty(HomeBannerPosCode)){
                        HomeBannerPosCode = "";
                    }
                    String NavAreaPosCode = NavItemDataMag.get("NavAreaPosCode");
                    if(TextUtils.isEmpty(NavAreaPosCode)){
                        NavAreaPosCode = "";
                    }
                    String OrgEnable = NavItemDataMag.get("OrgEnable");
                    if(TextUtils.isEmpty(OrgEnable)){
                        OrgEnable = "false";
                    }
                    String ServicerEnable = NavItemDataMag.get("ServicerEnable");
                    if(TextUtils.isEmpty(ServicerEnable)){
                        ServicerEnable = "false";
                    }
                    String ServiceItemEnable = NavItemDataMag.get("ServiceItemEnable");
                    if(TextUtils.isEmpty(ServiceItemEnable)){
                        ServiceItemEnable = "false";
                    }

                    Intent action = new Intent(ctx, HousekeepingActivity.class);
                    action.putExtra("Kind", kind);
                    action.putExtra("Title", navItem.getName());
                    // The category levels are sent as ints, so a key given as "5" arrives as 5 and
                    // a missing key arrives as 0.
                    action.putExtra("CategoryOne", Integer.parseInt(categoryOne));
                    action.putExtra("CategoryTwo",Integer.parseInt(categoryTwo));
                    action.putExtra("CategoryThree",Integer.parseInt(categoryThree));

                    // Boolean.valueOf yields true only for "true" in any letter case, so any other
                    // text, including the "false" default, becomes false.
                    action.putExtra(("OrgEnable"), Boolean.valueOf(OrgEnable));
                    action.putExtra("OrgServiceCodes", orgServiceCodes);
                    action.putExtra("OrgSubjectType", iOrgSubjectType);
                    action.putExtra(("ServicerEnable"),Boolean.valueOf(ServicerEnable));
                    action.putExtra("ServicerSubjectType", iServicerSubjectType);
                    action.putExtra("ServicerWorkCodes", ServicerWorkCodes);
                    action.putExtra("ServicerWorkName", ServicerWorkName);
                    action.putExtra("ServiceItemEnable",Boolean.valueOf(ServiceItemEnable));
                    action.putExtra("ServiceItemTagCodes", ServiceItemTagCodes);
                    action.putExtra("ServiceItemTagName", ServiceItemTagName);
                    action.putExtra("HomeBannerPosCode", HomeBannerPosCode);
                    action.putExtra("NavAreaPosCode", NavAreaPosCode);

                    ctx.startActivity(action);
                }
                break;
            // Action 11 records a visit with code 1000 and checks the city. It then continues into
            // case 20, which records a second visit with code 22 and checks the city again.
            case 11:
                this.trackClick(kind, 1000, "进入" + navItem.getName(), false, ctx);

                if (!CityHelper.isCityOpen(cityName)) { //城市未开通
                    CityHelper.showUnopenCityDialog((Activity) ctx, cityName);
                    return;
                }

                String HomeBannerPosCode = NavItemDataMag.get("HomeBannerPosCode");
                if (TextUtils.isEmpty(HomeBannerPosCode)) {
                    HomeBannerPosCode = "";
                }
                String NavAreaPosCode = NavItemDataMag.get("NavAreaPosCode");
                if (TextUtils.isEmpty(NavAreaPosCode)) {
                    NavAreaPosCode = "";
                }
                String Rows = NavItemDataMag.get("NavAreaRows");
                if (TextUtils.isEmpty(Rows)) {
                    Rows = "";
                }
                String Columns = NavItemDataMag.get("NavAreaColumns");
                if (TextUtils.isEmpty(Columns)) {
                    Columns = "";
                }
                // falls through to the project selection below
            case 20:
                // Without Kind nothing is opened; for action 11 this happens only after its first
                // visit record.
                if (!TextUtils.isEmpty(kind)) {
                    // Kind is parsed before tracking, so a non-numeric Kind throws before the
                    // code-22 visit is recorded.
                    int iKind = Integer.parseInt(kind);
                    this.trackClick(kind, 22, navItem.getName(), false, ctx);

                    if (!CityHelper.isCityOpen(cityName)) { //城市未开通
                        CityHelper.showUnopenCityDialog((Activity) ctx, cityName);
                        return;
                    }

                    Intent action = new Intent(ctx, UserSelectProjectActivity.class);
                    action.putExtra("kind", iKind);
                    ctx.startActivity(action);
                }
                break;
            // The braces give this case its own scope. Without them, its categoryTwo,
            // categoryThree and action would clash with the same names that cases 23 and 27
            // declare in the shared switch scope.
            case 21: {
                if(TextUtils.isEmpty(kind)){
                    return;
                }
                this.trackClick(kind,22,navItem.getName(), false,ctx );
                if(!CityHelper.isCityOpen(cityName)){
                    CityHelper.showUnopenCityDialog((Activity)ctx, cityName);
                    return;
                }
                String categoryOne = NavItemDataMag.get("CategoryOne");
                if(TextUtils.isEmpty(categoryOne )){
                    categoryOne = "0";
                }
                String categoryTwo = NavItemDataMag.get("CategoryTwo");
                if(TextUtils.isEmpty(categoryTwo)){
                    categoryTwo = "0";
                }
                String categoryThree = NavItemDataMag.get("CategoryThree");
                if(TextUtils.isEmpty(categoryThree)){
                    categoryThree = "0";
                }
                TextUtils.isEmpty(NavItemDataMag.get("Level"));
                // Parsed after the city check, so in a city that is not open a malformed Kind
                // never reaches parseInt.
                int iKind = Integer.parseInt(kind);

                Intent action = new Intent(ctx, ServiceItemListActivity.class);
                action.putExtra("navTitle", navItem.getName());
                action.putExtra("kind", iKind);
                // orgId is always empty from this entry point, and the three category levels
                // default to 0 as in action 10.
                action.putExtra("orgId", "");
                action.putExtra("CategoryOne", Integer.parseInt(categoryOne));
                action.putExtra("CategoryTwo", Integer.parseInt(categoryTwo));
                action.putExtra("CategoryThree", Integer.parseInt(categoryThree));
                ctx.startActivity(action);
                break;
            }
            // Action 23 tracks with an empty tag and puts Kind into the description. It does no
            // city check, then opens the category screen at the first category level.
            case 23:
                if(TextUtils.isEmpty(kind)){
                    return;
                }
                Log.e(TAG," IntoCategoryActivity => kind=" + kind);

                trackClick("",23, "kind=" + kind, false, ctx);

                // Declared at switch scope, so case 27 below reuses this variable, and the Intent
                // action, by assignment rather than redeclaring them.
                String catagoryOne = NavItemDataMag.get("CategoryOne");
                if(TextUtils.isEmpty(catagoryOne)){
                    catagoryOne = "0";
                }

                Intent action = new Intent(ctx, CategoryActivity.class);
                action.putExtra("title", navItem.getName());
                action.putExtra("kind",Integer.parseInt(kind));
                action.putExtra("org_id", "");
                action.putExtra("categoryOne", Integer.parseInt(catagoryOne));
                ctx.startActivity(action);
                break;
            case 27:
                if(TextUtils.isEmpty(kind)){
                    return;
                }
                // An assignment, not a declaration: the variable belongs to case 23's declaration
                // in the shared switch scope.
                catagoryOne = NavItemDataMag.get("CategoryOne");
                if(TextUtils.isEmpty(catagoryOne)){
                    catagoryOne = "0";
                }
                String categoryTwo = NavItemDataMag.get("CategoryTwo");
                if(TextUtils.isEmpty(categoryTwo)){
                    categoryTwo = "0";
                }
                String categoryThree = NavItemDataMag.get("CategoryThree");
                if(TextUtils.isEmpty(categoryThree)){
                    categoryThree = "0";
                }
                String itemId = NavItemDataMag.get("ItemId");
                if(TextUtils.isEmpty(itemId)){
                    itemId = "0";
                }

                // Unlike the other tracked branches, the visit tag is the item's position code
                // rather than Kind. There is no city check, and tracking happens only after every
                // lookup.
                trackClick(navItem.getPosCode(),1000,"进入" + navItem.getName(), false, ctx);
                action = new Intent(ctx,PublishFastOrderActivity.class);
                action.putExtra("kind", Integer.parseInt(kind));
                action.putExtra("categoryOne",Integer.parseInt(catagoryOne));
                action.putExtra("categoryTwo",Integer.parseInt(categoryTwo));
                action.putExtra("categoryThree",Integer.parseInt(categoryThree));
                action.putExtra("itemId",Integer.parseInt(itemId));
                // The item name is always sent empty; only the numeric ids identify the item.
                action.putExtra("itemName","");
                ctx.startActivity(action);
                break;
            case 40:
                 ctx.startActivity(new Intent(ctx, ConsultInstrcAct.class));
                 break;
            case 90://紧急呼救
                ctx.startActivity(new Intent(ctx,MySosActivity.class));
                break;
            // Action types 91 and 900 share this web branch, and a missing Url does nothing. A
            // missing Title is passed on as a null extra.
            case 91: //跳转网页
            case 900:
                String url = NavItemDataMag.get("Url");
                if(TextUtils.isEmpty(url)){
                    return;
                }
                String title = NavItemDataMag.get("Title");
                this.trackClick("", 1000, "查看" + title, false, ctx);
                action = new Intent(ctx,AdWebActivity.class);
                action.putExtra("title", title);
                action.putExtra("url", url);
                ctx.startActivity(action);
                break;
            // Needs UserName and AppId, and each missing one shows a toast and stops. Para becomes
            // the mini program path, and ProgramType becomes its type, which defaults to 0 when
            // absent.
            case 901://跳转微信小程序
                 String userName = NavItemDataMag.get("UserName");
                 if(TextUtils.isEmpty(userName)){
                     ToastUtils.showToast(ctx,"微信小程序的userName为空");
                     return;
                 }
                 String path = NavItemDataMag.get("Para");
                 if(TextUtils.isEmpty(path)){
                     path = "";
                 }
                 String programType = NavItemDataMag.get("ProgramType");
                 int mPrograType = 0;
                 // A present but non-numeric ProgramType makes parseInt throw before AppId is
                 // checked.
                 if(!TextUtils.isEmpty(programType)){
                     mPrograType = Integer.parseInt(programType);
                 }

                 String AppId = NavItemDataMag.get("AppId");
                 Log.e(TAG," AppId =" + AppId);
                 if(TextUtils.isEmpty(AppId)){
                     ToastUtils.showToast(ctx,"微信小程序的AppId为空");
                     return;
                 }
                 // Creates an API instance for the configured AppId on each tap, then sends the
                 // launch request built from the values above.
                 IWXAPI wxApi = WXAPIFactory.createWXAPI(ctx,AppId);
                 WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                 req.userName = userName;
                 req.path = path;
                 req.miniprogramType = mPrograType;
                 wxApi.sendReq(req);

                 break;
             case 800: //优惠券中心
                 ctx.startActivity(new Intent(ctx, CouponCenterAct.class));
                 break;
             case 801: //健康资讯
                 ctx.startActivity(new Intent(ctx, HealthNewsListActivity.class));
                 break;
             // Opens the web activity on a fixed help page address with a fixed title, independent
             // of the item's action data.
             case 802:
                 Intent FAQWebpageactivity = new Intent(ctx,AdWebActivity.class);
                 FAQWebpageactivity.putExtra("url", "https://app.helpdesk.example/faq.html");
                 FAQWebpageactivity.putExtra("title","常见问题");
                 ctx.startActivity(FAQWebpageactivity);
                 break;
             case 821:
                 ctx.startActivity(new Intent(ctx, ShareActivity.class));
                 break;
             // Shows only a toast and a log line, like the default branch.
             case 822:
                 ToastUtils.showToast(ctx,"敬请期待");
                 Log.e(TAG,"我的邀请人暂未实现，敬请期待");
                 break;
            case 823://我的会话
                ctx.startActivity(new Intent(ctx, MyMessageActivity.class));
                break;
            case 824://我的收藏
                ctx.startActivity(new Intent(ctx, CollectActivity.class));
                break;
            case 825://地址管理
                // Passes from_setting=true as the only extra.
                Intent addressMgr = new Intent(ctx,CommonAddressAct.class);
                addressMgr.putExtra("from_setting",true);
                ctx.startActivity(addressMgr);
                break;
            // Unknown action types show a toast and log the type; nothing is opened.
            default:
                ToastUtils.showToast(ctx,"敬请期待");
                Log.e(TAG,"功能暂未实现，敬请期待.action_type=" + actionType);
                break;
        }
    }

    /**
     * Forwards to the VisitRecordManager singleton unchanged. Every call in this class passes
     * bReport as false.
     */
    private void trackClick(String tag, int n , String desc,boolean bReport, Context ctx){
        VisitRecordManager.getInstance().recordVisit(tag,n,desc,bReport,ctx);
    }

    /**
     * Sends the nav item request for the current city text, falling back to a fixed default region
     * when that text is empty. On a usable response the list replaces navItems, the grid is
     * rendered and the success callback fires. A null response or list hides the grid and skips
     * the success callback. onFinish forwards the finish callback separately.
     */
    public void requestNavItems(String siteCode,final ApiResultCallback callback){
        String cityName = CityManager.getInstance().getCityText();
        if(cityName.length()==0){
            cityName = "广西壮族自治区,南宁市";
        }

        ApiManager2.getInstance().getApiService().getNavItemList(new OrangeResponse<NavItemListResponse>() {
            @Override
            public void onSuccess(final NavItemListResponse response) throws NoSuchFieldException,  IllegalAccessException {
                super.onSuccess(response);
                if(response==null || response.getNavItemList()==null){
                    gridView.setVisibility(View.GONE);
                    return;
                }
                // The list must be replaced before renderNavArea, because both the new adapter and
                // later taps read navItems.
                navItems = response.getNavItemList();
                for(NavItemModel navItem: navItems){
                    Log.e(TAG," NavItem=" + navItem.toString());
                }
                renderNavArea();
                // The success callback runs after rendering, so listeners see the adapter already
                // installed.
                callback.onApiSuccessResult(REQUEST_TAG);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onApiFinishResult(REQUEST_TAG);
            }
        },41,cityName, siteCode);
    }

    /**
     * Makes the grid visible, which undoes a hide from an empty response. It then installs a new
     * adapter over the current list with the stored rows and columns and routes taps to
     * handleNavItem. Calling it again rebuilds both the adapter and the listener.
     */
    public void renderNavArea(){
        Log.e(TAG," renderNavArea => rows=" + rows +", cols=" +columns);
        gridView.setVisibility(View.VISIBLE);
        gridView.setAdapter(new NavAreaAdapter(navItems),rows,columns);
        gridView.setOnItemClickListener(new HorizontalGridView.OnItemClickListener() {
            @Override
            public void onItemClick(GridView gridView, View view, int position) {
                // The city name is read at tap time, so a city change after rendering is
                // respected; with no city yet it is empty.
                String cityName = CityManager.getInstance().getCity() == null ? "" : CityManager.getInstance().getCity().getCityName().trim();
                // The grid's own context is passed on, and handleNavItem casts it to Activity for
                // the dialog shown when a city is not open.
                handleNavItem(position,cityName,gridView.getContext());
            }
        });
    }

}
