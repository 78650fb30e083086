/*
 * Fills one list row from a KnowledgeModel: the title always, and the cover image only when the
 * model has a cover URI.
 */
package com.mivavio.app.ui.knowledge;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.mivavio.app.R;
import com.mivavio.app.model.KnowledgeModel;
import com.orange.baseui.ui.OrangeRecyclerViewHolder;

public class KnowledgeListItemHolder extends OrangeRecyclerViewHolder<KnowledgeModel> {

    @Bind(R.id.title_tv)
    TextView titleTv;

    @Bind(R.id.cover)
    ImageView coverImg;

    public KnowledgeListItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(KnowledgeModel model) {
        super.setData(model);
        titleTv.setText(model.getTitle());
        String cover = model.getCover();
        // Null and empty covers both hide the image, collapsing its space; e.g. "" gives GONE.
        if (TextUtils.isEmpty(cover)) {
            coverImg.setVisibility(View.GONE);
        } else {
            // Visibility is reset explicitly because recycled rows may still carry GONE from an
            // earlier coverless model.
            coverImg.setVisibility(View.VISIBLE);
            coverImg.setImageURI(Uri.parse(cover));
        }
    }
}
