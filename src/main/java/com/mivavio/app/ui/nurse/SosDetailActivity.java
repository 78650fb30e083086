/*
 * Binds the SOS passed in the extras at once, then asks for it again by its sid and binds again
 * when the server answers with data. bindSos fills in the title, address, time, distance and
 * caller text, and gives the attachment list to a three-column photo grid. The route button reads
 * the sos field at tap time, so it uses the reloaded request once the reload has finished.
 */
package com.mivavio.app.ui.nurse;

import android.os.Bundle;
import android.text.TextUtils;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.model.SosModel;
import com.mivavio.app.response.SosDetailResponse;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.util.DistanceFormatter;
import com.mivavio.app.widget.LoadingDialog;
import com.galtavia.core.http.OrangeResponse;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 求助详情: one SOS request ("sos_model") reloaded by its id, with its photos, place and the route
 * to it.
 */
public class SosDetailActivity extends DDActivity {

    private SosModel sos;
    private NurseSosDetailListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sos_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.sos_detail);
        sos = getSerializable("sos_model");
        // Without the extra there is no sid to load, so the screen closes before any view is set
        // up.
        if (sos == null) {
            finish();
            return;
        }
        RecyclerView photos = (RecyclerView) findViewById(R.id.rv_photos);
        photos.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new NurseSosDetailListAdapter(this);
        photos.setAdapter(adapter);
        findViewById(R.id.btn_route).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NurseTakeOrderActivity.gotoSosRoute(SosDetailActivity.this, sos.getGeo(), sos.getAddr());
            }
        });
        // Called before the request so the passed copy shows while loading. The adapter must
        // already exist here because bindSos uses it.
        bindSos();

        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        ApiManager2.getInstance().getApiService().getSosDetail(new OrangeResponse<SosDetailResponse>() {
            @Override
            public void onSuccess(SosDetailResponse response) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(response);
                if (response != null && response.getData() != null) {
                    // The server copy replaces the field only when non-null data arrives;
                    // otherwise the passed copy stays on screen.
                    sos = response.getData();
                    bindSos();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }
        }, sos.getSid());
    }

    private void bindSos() {
        ((TextView) findViewById(R.id.tv_title)).setText(sos.getTitle());
        ((TextView) findViewById(R.id.tv_address)).setText(sos.getAddr());
        ((TextView) findViewById(R.id.tv_time)).setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(sos.getCtime())));
        ((TextView) findViewById(R.id.tv_distance)).setText(DistanceFormatter.formatDistance(sos.getDistance()));
        ((TextView) findViewById(R.id.tv_user)).setText(sos.getUser() == null ? "" : TextUtils.isEmpty(sos.getUser().getName()) ? sos.getUser().getPhone() : sos.getUser().getName() + " " + sos.getUser().getPhone());
        // The whole list is replaced and the grid redrawn, both on the first bind and after the
        // reload.
        adapter.setItems(sos.getAttrs());
        adapter.notifyDataSetChanged();
    }
}
