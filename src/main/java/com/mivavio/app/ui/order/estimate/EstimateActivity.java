/*
 * Gathers up to six photos for an order evaluation, shown in a three-column grid through
 * PhotoNineUriAdapter. Without a "photos" extra it opens the Matisse image picker at once. With
 * that extra it starts from the passed list and map and relabels the button. Uris returned by the
 * picker are appended to the shared photos list and handed back to the adapter. The grid's add
 * cell reopens the picker limited to the remaining slots, and any result other than an accepted
 * pick closes the screen.
 */
package com.mivavio.app.ui.order.estimate;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.mivavio.app.R;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.ui.user.FirstAidPic.GridSpacingItemDecoration;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 工单评价
 */
public class EstimateActivity extends DDActivity {

    /**
     * Request code that pairs the picker launches with the check in onActivityResult.
     */
    private static final int REQUEST_PICK_PICTURE = 1;
    public static final String KEY_PHOTO_PATHS = "photo_paths";

    @Bind(R.id.rv_pic_preview)
    RecyclerView recyclerView;
    @Bind(R.id.btn_summit)
    Button summit;

    PhotoNineUriAdapter photoNineAdapter;
    /**
     * This list is handed to the adapter by reference, so the adapter's delete icon and this
     * activity both change the same list.
     */
    List<Uri> photos;
    /**
     * In edit mode it holds the list from the "photos" extra; otherwise it stays empty.
     */
    List<Uri> sPhotos;
    /**
     * Collects only Uris returned by the picker in this session, not the ones passed in.
     */
    List<Uri> addPhotos;
    /**
     * Only assigned when launched with a "photos" extra; otherwise it remains null.
     */
    HashMap<String, String> map;
    String orderId;

    private void initView() {
        // initView must run after onCreate has settled which list photos points to, because the
        // adapter keeps that reference.
        photoNineAdapter = new PhotoNineUriAdapter(getApplicationContext(), photos);
        recyclerView.setLayoutManager(new GridLayoutManager(this.getApplicationContext(), 3));
        recyclerView.setAdapter(photoNineAdapter);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(5, 2 , true));
        photoNineAdapter.setOnItemClickListner(new PhotoNineUriAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the trailing add cell reacts to clicks; clicks on photo cells are ignored
                // here.
                if (photoNineAdapter.getItemViewType(position) == PhotoNineUriAdapter.TYPE_ADD) {
                    // at most 6 photos in total
                    int selectPhotoNum = 6 - photos.size();
                    // With four photos, 6 - 4 = 2 more may be picked. With six photos the result
                    // is 0, so the add cell, which the adapter still shows under its limit of
                    // nine, does nothing.
                    if (selectPhotoNum < 1) {
                        return;
                    }
                    SelectionCreator builder = Matisse.from(EstimateActivity.this)
                            .choose(MimeType.ofImage());
                    builder.countable(true);
                    builder.maxSelectable(selectPhotoNum);
                    builder.gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.__picker_item_photo_size));
                    builder.restrictOrientation(0xFFFFFFFF);
                    builder.thumbnailScale(0.85F);
                    builder.imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine());
                    builder.theme(R.style.Matisse_Dracula);
                    SelectionCreator builder1 = builder;
                    builder1.forResult(REQUEST_PICK_PICTURE);
                }
            }


        });
    }
    /**
     * Removes every map entry whose value equals str, using the iterator's remove so the map can
     * change while it is walked. It relies on map having been set from the intent.
     */
    public void interator(String str){
        Iterator<Map.Entry<String,String>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            if (entry.getValue().equals(str)) {
                it.remove();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other outcome, including cancelling the picker opened from the add cell, finishes
        // the whole activity, not just the picker.
        if (requestCode == REQUEST_PICK_PICTURE && resultCode == RESULT_OK) {
            // obtainResult is read twice so the same picked Uris go into both photos and
            // addPhotos.
            photos.addAll(Matisse.obtainResult(data));
            addPhotos.addAll(Matisse.obtainResult(data));
            // photos is normally the adapter's own list already; setPaths also triggers a full
            // redraw.
            photoNineAdapter.setPaths(photos);
            Log.d("Matisse", "mSelected: " + photos.toString());
            System.out.println("mSelected: " + photos.toString());
        } else {
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photos = new ArrayList<>();
        sPhotos = new ArrayList<>();
        addPhotos = new ArrayList<>();
        // 获取orderId
        if (getIntent().getStringExtra("orderId") != null) {
            orderId = getIntent().getStringExtra("orderId");
        }
        // 如果是已存在图片进入初始化已有数据
        if (getIntent().getSerializableExtra("photos") != null) {
            // The "photos" extra alone selects edit mode; the map and list are then taken from the
            // intent in place of the empty lists created above.
            summit.setText("保存");
            map = (HashMap<String, String>) getIntent().getSerializableExtra("map");
            photos = (List<Uri>) getIntent().getSerializableExtra("photos");
            sPhotos = (List<Uri>) getIntent().getSerializableExtra("photos");
            System.out.println("onCreate: sPhotos.size()" + sPhotos.size());
            Log.d("Matisse", "onCreate: " + getIntent().getSerializableExtra("photos").toString());
            System.out.println("onCreate: " + getIntent().getSerializableExtra("photos").toString());
        } else {
            // In a fresh start the picker opens immediately, allowing six images, and the result
            // arrives in onActivityResult.
            SelectionCreator builder = Matisse.from(EstimateActivity.this)
                    .choose(MimeType.ofImage(), false);
            builder.countable(true);
            builder.maxSelectable(6);
            builder.gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.__picker_item_photo_size));
            builder.restrictOrientation(0xFFFFFFFF);
            builder.thumbnailScale(0.85F);
            builder.theme(R.style.Matisse_Dracula);
            builder.imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine());
            SelectionCreator builder1 = builder;
            builder1.forResult(REQUEST_PICK_PICTURE);
        }

        // Runs on both paths, after photos has its final value.
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_estimate_activity;
    }

}
