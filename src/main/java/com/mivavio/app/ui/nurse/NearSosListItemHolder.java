/*
 * Holds one recycler row that shows a SosModel: its title, up to two resized thumbnails taken from
 * its attrs, a formatted distance and the address. The generated binder fills the view fields and
 * forwards map-view clicks to onClick. setData stores the current model, which onClick later hands
 * to the hosting context's route-start callback.
 */
package com.mivavio.app.ui.nurse;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mivavio.app.R;
import com.mivavio.app.model.SosModel;
import com.mivavio.app.ui.base.OnRouteStartClickListener;
import com.mivavio.app.util.AppUtil;
import com.mivavio.app.util.DistanceFormatter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.orange.baseui.ui.OrangeRecyclerViewHolder;

import java.util.List;

public class NearSosListItemHolder extends OrangeRecyclerViewHolder<SosModel> {

    @Bind(R.id.title_tv)
    TextView titleTv;

    @Bind(R.id.image1_iv)
    SimpleDraweeView image1;

    @Bind(R.id.image2_iv)
    SimpleDraweeView image2;

    @Bind(R.id.distance_tv)
    TextView distanceTv;

    @Bind(R.id.map_view)
    LinearLayout mapView;

    @Bind(R.id.tv_address)
    TextView address;

    private OnRouteStartClickListener listener;
    private SosModel sosModel;

    public NearSosListItemHolder(View itemView) {
        super(itemView);
        // The item view's context must implement OnRouteStartClickListener; otherwise this cast
        // throws ClassCastException when the holder is created.
        listener = ((OnRouteStartClickListener)itemView.getContext());
    }

    private void loadResizeImage(SimpleDraweeView imageView, String uri) {
        // Decodes at half the screen width with a 4:3 ratio; for example, a 1080-pixel-wide screen
        // gives 540 by 405.
        int targetWidth = AppUtil.getScreenWidth() / 2;
        int targetHeight = (int) ((float) targetWidth * 0.75F);

        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri)).setAutoRotateEnabled(true).setResizeOptions(new ResizeOptions(targetWidth, targetHeight));
        // Passing the view's current controller lets Fresco reuse it when a recycled row loads a
        // new image.
        imageView.setController(Fresco.newDraweeControllerBuilder().setImageRequest(builder.build()).setOldController(imageView.getController()).build());
    }

    @OnClick(R.id.map_view)
    public void onClick(View v) {
        // Sends the model from the last setData call, which is null if that call received null.
        if (v.getId() == R.id.map_view) {
            listener.onRouteStartClick(sosModel);
        }
    }

    @Override
    public void setData(SosModel data) {
        super.setData(data);
        // The model is recorded before the null check, so a null item still replaces the stored
        // model while the views keep their earlier content.
        this.sosModel = data;

        if (data == null) {
            return;
        }

        titleTv.setText(data.getTitle());

        // Both images are reset before attrs are read, so only the loads below give this item its
        // pictures.
        image1.setImageURI("");
        image2.setImageURI("");

        List<SosModel.Attrs> attrsList = data.getAttrs();
        // The first attr fills image1 and the second fills image2; any further attrs are ignored,
        // and a null or empty list leaves both images reset.
        if (attrsList != null) {
            if (attrsList.size() > 0) {
                String imageUrl = attrsList.get(0).getUrl();
                loadResizeImage(image1, imageUrl);
            }

            if (attrsList.size() > 1) {
                String imageUrl2 = attrsList.get(1).getUrl();
                loadResizeImage(image2, imageUrl2);
            }
        }
        distanceTv.setText("距离:"+DistanceFormatter.formatDistance(data.getDistance()));
        Log.i("AChilde", "地址为：" + data.getAddr());
        address.setText(data.getAddr());
    }
}
