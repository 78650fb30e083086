/*
 * Shows service items in a grid, filtered by the kind, three category ids and org id from the
 * launching Intent. onCreate reads these extras, sets the toolbar title, attaches the adapter and
 * click handler, then sends one list request behind a loading dialog. On success the shared list
 * is refilled and the adapter notified. Tapping a cell records a visit and opens ServiceDetailAct
 * with that item's URL, name and model.
 */
package com.mivavio.app.ui.serviceItem;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.manager.CityManager;
import com.mivavio.app.manager.VisitRecordManager;
import com.mivavio.app.model.PsModel;
import com.mivavio.app.response.ServicesListResponse;
import com.mivavio.app.ui.ServiceDetailAct;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.widget.LoadingDialog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.orange.baseui.ui.OrangeActivity;
import com.galtavia.core.http.OrangeResponse;

import java.util.ArrayList;
import java.util.List;

public class ServiceItemListActivity extends DDActivity {

    @Bind(R.id.toolbar)
    Toolbar tb_Nav;

    @Bind(R.id.gv_item)
    GridView gv_item;

    @Bind(R.id.tv_empty)
    TextView tv_empty;

    /**
     * Shared with the adapter by reference, so it has to be changed in place rather than
     * reassigned, or the grid would keep showing the old list.
     */
    private List<PsModel> allSpDatas = new ArrayList<PsModel>();

    private ServiceItemGridItemAdapter spItemAdapter;

    public static final  String KEY_KIND = "kind";
    public static final  String KEY_CATEGORY_ONE = "CategoryOne";
    public static final  String KEY_CATEGORY_TWO = "CategoryTwo";
    public static final  String KEY_CATEGORY_THREE = "CategoryThree";
    public static final  String KEY_ORG_ID = "orgId";
    public static final  String KEY_NAV_TITLE = "navTitle";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresco has to be initialized before the grid's SimpleDraweeView cells load images in
        // getView.
        Fresco.initialize(this);

        Intent intent = getIntent();
        // Missing int extras become 0 and missing strings become null, and these values go into
        // the request unchanged.
        int kind = intent.getIntExtra(KEY_KIND, 0);
        int cate1 = intent.getIntExtra(KEY_CATEGORY_ONE, 0);
        int cate2 = intent.getIntExtra(KEY_CATEGORY_TWO, 0);
        int cate3 = intent.getIntExtra(KEY_CATEGORY_THREE, 0);
        String orgId = intent.getStringExtra(KEY_ORG_ID);
        String navTitle = intent.getStringExtra(KEY_NAV_TITLE);
        // A missing or empty title leaves the toolbar's existing title in place.
        if (!TextUtils.isEmpty(navTitle)){
            tb_Nav.setTitle(navTitle);
        }

        initView();
        loadData(kind, cate1, cate2, cate3, orgId);
    }

    private void initView() {
        spItemAdapter = new ServiceItemGridItemAdapter(this, allSpDatas);
        gv_item.setAdapter(spItemAdapter);
        gv_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position indexes the same list the adapter is drawing, so it matches
                // the tapped cell.
                PsModel info = allSpDatas.get(position);
                Log.e(OrangeActivity.TAG, " spItemClick=" + info.getName());
                // Records the visit before navigating, with the item id turned into a string.
                VisitRecordManager.getInstance().recordVisit(Integer.toString(info.getId()), 21, info.getName(), false, ServiceItemListActivity.this);

                Intent intent = new Intent(ServiceItemListActivity.this, ServiceDetailAct.class);
                intent.putExtra("detail_url", info.getUrl());
                intent.putExtra("title_name", info.getName());
                intent.putExtra("item_model", info);
                startActivity(intent);
            }
        });
    }

    private void loadData(int kind, int cate1, int cate2, int cate3, String orgId) {

        loadSpData(kind, cate1, cate2, cate3, orgId);
    }

    private void loadSpData(int kind, int cate1, int cate2, int cate3, String orgId) {
        Log.e(OrangeActivity.TAG, " loadSpData => kind=" + kind + ",orgId=" + orgId + ",cate1="+cate1+",cate2="+cate2+",cate3="+cate3);
        String city = CityManager.getInstance().getCityText();
        // When no city text is set, a fixed default region is sent instead.
        if (city.length() == 0) {
            city = "广西壮族自治区,南宁市";
        }
        // The dialog is dismissed in both onSuccess and onFinish, so it also closes when the
        // request ends without a successful result.
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        ApiManager2.getInstance().getApiService().requestServiceList(new OrangeResponse<ServicesListResponse>() {
            @Override
            public void onSuccess(ServicesListResponse response) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(response);
                dialog.dismiss();
                // A null response leaves the current rows unchanged.
                if (response != null){
                    showSpDatas(response.getServices());

                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }
        }, city, kind, cate1, cate2, cate3, orgId, "");

    }

    private void showSpDatas(List<PsModel> datas) {
        for (int i = 0; i < datas.size(); i++) {
            Log.e(OrangeActivity.TAG, " spDatas=" + datas.get(i));
        }
        // An empty result shows the empty message; the grid is still refilled, which clears any
        // earlier rows.
        if (datas.size() <= 0){
            tv_empty.setVisibility(View.VISIBLE);
        }

        // Clear and addAll change the list in place, so the adapter sees the new rows when it is
        // notified.
        allSpDatas.clear();
        allSpDatas.addAll(datas);
        spItemAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_item_list;
    }

}
