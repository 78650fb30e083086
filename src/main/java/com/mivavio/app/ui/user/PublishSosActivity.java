/*
 * Collects a description, photos and a place, and posts them as an SOS. The photo list is seeded
 * from the Intent and shared with PhotoNineAdapter. It grows through PhotoPicker results. The
 * shown address starts from the last location fix and is replaced by SelectedPoi events sent after
 * ListLocationActivity. submit checks the text and the place, then sends the title, the shown
 * address, the current coordinates, the area and the photos, and closes the screen once the server
 * answers.
 */
package com.mivavio.app.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.manager.LocationManager2;
import com.mivavio.app.response.BaseResponse;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.ui.user.FirstAidPic.GridSpacingItemDecoration;
import com.mivavio.app.ui.user.FirstAidPic.ListLocationActivity;
import com.mivavio.app.ui.user.FirstAidPic.PhotoNineAdapter;
import com.mivavio.app.ui.user.FirstAidPic.SelectedPoi;
import com.mivavio.app.widget.LoadingDialog;
import com.galtavia.core.http.OrangeResponse;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;

/**
 * 发布求助: sends an SOS with a description, the photos picked on the first-aid map ("photo_paths")
 * and the place, which starts at the last location fix and can be picked in ListLocationActivity.
 */
public class PublishSosActivity extends DDActivity {

    private static final int REQUEST_PICK_PICTURE = 1;

    /**
     * The same list object backs the adapter, so appending to it and calling notifyDataSetChanged
     * is how new photos appear.
     */
    private ArrayList<String> photoPaths;
    private PhotoNineAdapter adapter;
    private TextView locationTv;
    /**
     * Holds "province,city" from the location fix at start; it stays empty without a fix and is
     * not changed when a POI is picked.
     */
    private String area = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_sos;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.sos_publish);
        // The missing extra is replaced by an empty list so that the later size() and addAll calls
        // always have a list.
        photoPaths = (ArrayList<String>) getIntent().getSerializableExtra("photo_paths");
        if (photoPaths == null) {
            photoPaths = new ArrayList<>();
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_photos);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The span of 3 matches the GridLayoutManager's column count.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 5, true));
        adapter = new PhotoNineAdapter(this, photoPaths);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListner(new PhotoNineAdapter.PhotoItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the add tile reacts; taps on photo tiles do nothing here.
                if (adapter.getItemViewType(position) == PhotoNineAdapter.TYPE_ADD) {
                    // The picker may return at most MAX minus the photos already held, keeping the
                    // total within MAX.
                    PhotoPicker.builder().setPhotoCount(PhotoNineAdapter.MAX - photoPaths.size())
                            .setShowCamera(true).setShowGif(false).setPreviewEnabled(true)
                            .start(PublishSosActivity.this, REQUEST_PICK_PICTURE);
                }
            }
        });

        locationTv = (TextView) findViewById(R.id.tv_location);
        BDLocation location = LocationManager2.getDefaultInstance().getLastBdLocation();
        if (location != null) {
            // The text set here is what submit later sends as the address.
            locationTv.setText(location.getAddrStr());
            area = location.getProvince() + "," + location.getCity();
        }
        locationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started without a result; the chosen place comes back as a SelectedPoi event in
                // onEvent.
                startActivity(new Intent(PublishSosActivity.this, ListLocationActivity.class));
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String title = ((EditText) findViewById(R.id.et_desc)).getText().toString().trim();
        String addr = locationTv.getText().toString();
        // The coordinates come from the location manager at submit time, not from a picked POI.
        String geo = LocationManager2.getDefaultInstance().getCoordinates();
        if (TextUtils.isEmpty(title)) {
            toast(getString(R.string.sos_input_desc));
            return;
        }
        // Both are needed; for example, with no fix at start and no POI chosen, addr is empty and
        // nothing is sent.
        if (TextUtils.isEmpty(addr) || TextUtils.isEmpty(geo)) {
            toast(getString(R.string.sos_choose_location));
            return;
        }
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        ApiManager2.getInstance().getApiService().publishSos(new OrangeResponse<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(response);
                // The screen closes only on a non-null response, so otherwise the input stays for
                // another try.
                if (response != null) {
                    toast(response.getMessage());
                    finish();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }
        }, this, title, addr, geo, area, photoPaths);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
        super.onEvent(event);
        // Only the shown address changes; area and the coordinates still come from the location
        // manager.
        if (event instanceof SelectedPoi && ((SelectedPoi) event).poi != null) {
            locationTv.setText(((SelectedPoi) event).poi.address);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The data null check guards the extra read; addAll appends, keeping the photos already in
        // the grid.
        if (requestCode == REQUEST_PICK_PICTURE && resultCode == RESULT_OK && data != null) {
            photoPaths.addAll(data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS));
            adapter.notifyDataSetChanged();
        }
    }
}
