/*
 * Lists hot service projects for the current city in a list with pull-to-refresh turned off.
 * onCreate builds one adapter over the hotProjects list, then fetches the services and refills
 * that same list in place, so notifyDataSetChanged is enough to redraw, and the empty text follows
 * the resulting count. Tapping a row opens the service detail. Tapping a row's publish image opens
 * either project selection or the detail, depending on the project's kind. A NamePair event titled
 * PublishedOrder closes the screen.
 */
package com.mivavio.app.ui.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.event.NamePair;
import com.mivavio.app.manager.CityManager;
import com.mivavio.app.manager.VisitRecordManager;
import com.mivavio.app.model.PsModel;
import com.mivavio.app.response.ServicesListResponse;
import com.mivavio.app.ui.ServiceDetailAct;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.ui.helper.PriceFormatter;
import com.mivavio.app.widget.CommonAdapter;
import com.mivavio.app.widget.LoadingDialog;
import com.mivavio.app.widget.ViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galtavia.core.http.OrangeResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全部热门项目
 */

public class AllHotProjectsActivity extends DDActivity {

    @Bind(R.id.PullToRefreshListView)
    PullToRefreshListView listView;

    @Bind(R.id.tv_empty)
    TextView tv_empty;

    /**
     * Owned by the activity and shared with the adapter; it is cleared and refilled, never
     * replaced, so the adapter keeps seeing it.
     */
    private List<PsModel> hotProjects = new ArrayList<>();

    private CommonAdapter hotAdapter;
    /**
     * convert runs for every row display, possibly on a recycled view, so any view left untouched
     * keeps the previous project's content.
     */
    private CommonAdapter getHotAdapter(List<PsModel> data) {
        return new CommonAdapter<PsModel>(AllHotProjectsActivity.this, data, R.layout.item_hot_project) {
            @Override
            public void convert(ViewHolder helper, final PsModel pm1) {
                ImageView iv_pub = (ImageView) helper.getView(R.id.iv_publish);
                ImageView iv_tag = (ImageView) helper.getView(R.id.iv_project_tag);
                TextView tv_cnt = (TextView) helper.getView(R.id.tv_serve_times);

                TextView tv_sub = (TextView) helper.getView(R.id.tv_project_sub_title);
                tv_sub.setText(pm1.getSubTitle());
                if (!TextUtils.isEmpty(pm1.getName())) {
                    helper.setText2(R.id.tv_project_name, pm1.getName());
                }

                // Concatenation never produces an empty string, so the check always passes and the
                // price line of symbol, formatted price, slash and unit is always written.
                String priceStr = pm1.getPrice() +"";
                if (!TextUtils.isEmpty(priceStr)) {
                    priceStr = getString(R.string.rmb_symbol) + PriceFormatter.formatPrice(pm1.getPrice()) + "/" + pm1.getUnit();
                    helper.setText2(R.id.tv_project_price, priceStr);
                }

                SimpleDraweeView sdv_ser = (SimpleDraweeView) helper.getView(R.id.sdv_hot);


                // The URL is stored as the view's tag and read back before loading. The image is
                // cleared first so a recycled row does not show the old picture while the new one
                // loads or when the URL is empty.
                sdv_ser.setTag(pm1.getImgUrl());
                sdv_ser.setImageDrawable(null);
                String url = (String) sdv_ser.getTag();

                if (!TextUtils.isEmpty(url)) {
                    sdv_ser.setImageURI(Uri.parse(url));
                }

                // The serve count is hidden but keeps its space in the row.
                tv_cnt.setVisibility(View.INVISIBLE);

                // Tags other than 11 to 14 clear iv_tag.
                switch(pm1.getTag()){
                    case 11 :
                        iv_tag.setImageResource(R.drawable.ic_project_hot);
                        break;
                    case 12 :
                        iv_tag.setImageResource(R.drawable.ic_project_new);
                        break;
                    case 13 :
                        iv_tag.setImageResource(R.drawable.ic_project_recommend);
                        break;
                    case 14 :
                        iv_tag.setImageResource(R.drawable.ic_project_discount);
                        break;
                    default :
                        iv_tag.setImageDrawable(null);
                        break;
                }


                // The model travels on the tag and is read back in the listener.
                iv_pub.setTag(pm1);
                iv_pub.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PsModel pm = (PsModel) v.getTag();
                        Log.e(TAG, "进入 选 项目界面  pm1.getId() =" + pm.getId() + "  kind =" + pm.getKind());
                        // Kind 10 opens project selection with the id and the kind as a string;
                        // any other kind records a visit and opens the detail screen with its URL,
                        // name and the model.
                        if (pm.getKind() == 10) {
                            Intent intent = new Intent(AllHotProjectsActivity.this, UserSelectProjectActivity.class);
                            intent.putExtra("selected_id", pm.getId());
                            intent.putExtra("kind", pm.getKind() + "");
                            startActivity(intent);
                        } else {
                            VisitRecordManager.getInstance().recordVisit(Integer.toString(pm.getId()), 21,
                                    pm.getName(), false, AllHotProjectsActivity.this);
                            Intent intent = new Intent(AllHotProjectsActivity.this, ServiceDetailAct.class);
                            intent.putExtra("detail_url", pm.getUrl());
                            intent.putExtra("title_name", pm.getName());
                            intent.putExtra("item_model", pm);
                            startActivity(intent);
                        }
                    }
                });
            }
        };
    }

    private void getHotProjects() {
        // When no city is known, the request falls back to a fixed region and city pair.
        String area = CityManager.getInstance().getCityText();
        if (TextUtils.isEmpty(area)) {
            area = "广西壮族自治区,南宁市";
        }
        Log.e(TAG, "  HOME fragment bindViewData  area=" + area);
        // A new loading dialog is made for each call; it is dismissed on success and again in
        // onFinish.
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        ApiManager2.getInstance().getApiService().getServiceList(new OrangeResponse<ServicesListResponse>() {

            @Override
            public void onSuccess(ServicesListResponse servicesListResponse) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(servicesListResponse);
                loadingDialog.dismiss();
                // A null response or null service list leaves the list and the empty text
                // unchanged.
                if (servicesListResponse != null && servicesListResponse.getServices() != null) {
                    List<PsModel> hotData = servicesListResponse.getServices();
                    hotProjects.clear();
                    for (PsModel item : hotData) {
                        hotProjects.add(item);
                    }
                    hotAdapter.notifyDataSetChanged();
                    // The count is read after the refill, so zero services shows the empty
                    // message.
                    if (hotAdapter.getCount() > 0) {
                        hideEmpty();
                    } else {
                        showEmpty("暂无项目");
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadingDialog.dismiss();
            }
        }, area,0,0,0,0,"",0);
    }

    private void initView(){
        // The adapter must exist before getHotProjects, whose success handler calls
        // notifyDataSetChanged on it.
        hotAdapter = getHotAdapter(hotProjects);
        listView.setAdapter(hotAdapter);
        // Mode DISABLED turns off pulling, so the list loads only once, in onCreate.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);

        getHotProjects();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e(TAG, "点 条目    view=" + view);
                if (hotProjects != null && hotProjects.size() > 0) {
                    // Positions are one ahead of the list index: the row at position 1 is
                    // hotProjects[0].
                    PsModel pm = hotProjects.get(position-1);
                    // Unlike the publish image, a row tap ignores kind and always opens the detail
                    // screen.
                    VisitRecordManager.getInstance().recordVisit(Integer.toString(pm.getId()), 21,
                            pm.getName(), false, AllHotProjectsActivity.this);
                    Intent intent = new Intent(AllHotProjectsActivity.this, ServiceDetailAct.class);
                    intent.putExtra("detail_url", pm.getUrl());
                    intent.putExtra("title_name", pm.getName());
                    intent.putExtra("item_model", pm);
                    startActivity(intent);
                }
            }
        });
    }

    private void commonInit() {
    }

    public void hideEmpty() {
        tv_empty.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_all_hot_projects;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commonInit();

        initView();
    }

    /**
     * Shows the message in the empty text; hideEmpty removes it with GONE so it takes no space.
     */
    public void showEmpty(String msg){
        tv_empty.setText(msg);
        tv_empty.setVisibility(View.VISIBLE);
    }
    /**
     * Runs on the main thread, so finish can be called directly.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
        if (event != null) {
            if (event instanceof NamePair) {
                NamePair task = (NamePair) event;
                String title = task.getFirstName();
                Log.e(TAG, " 2222  选择所有的服务项目 onEvent   title=" + title);
                // Only a NamePair whose first name equals PublishedOrder, ignoring case, closes
                // the screen; other events are ignored.
                if ("PublishedOrder".equalsIgnoreCase(title)) {
                    finish();
                }
            }
        }
    }
}
