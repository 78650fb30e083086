/*
 * Binds one SOS attachment to a grid cell by passing its URL to a Fresco SimpleDraweeView, which
 * loads and shows the image.
 */
package com.mivavio.app.ui.nurse;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivavio.app.R;
import com.mivavio.app.model.SosModel;
import com.orange.baseui.ui.OrangeRecyclerViewHolder;

/**
 * One photo attached to an SOS call.
 */
public class SosDetailListItemHolder extends OrangeRecyclerViewHolder<SosModel.Attrs> {

    private final SimpleDraweeView picture;

    public SosDetailListItemHolder(View itemView) {
        super(itemView);
        // The view is found once per holder and reused each time the holder is recycled for
        // another attachment.
        picture = (SimpleDraweeView) itemView.findViewById(R.id.iv_photo);
    }

    @Override
    public void setData(SosModel.Attrs data) {
        picture.setImageURI(data.getUrl());
    }
}
