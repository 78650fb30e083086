/*
 * Supplies a RecyclerView adapter for SosModel.Attrs items. It inflates item_sos_detail for each
 * row and binds the row through SosDetailListItemHolder. Item storage and binding are left to
 * OrangeRecyclerAdapter.
 */
package com.mivavio.app.ui.nurse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivavio.app.R;
import com.mivavio.app.model.SosModel;
import com.orange.baseui.ui.OrangeRecyclerAdapter;
import com.orange.baseui.ui.OrangeRecyclerViewHolder;

public class NurseSosDetailListAdapter extends OrangeRecyclerAdapter<SosModel.Attrs> {

    public NurseSosDetailListAdapter(Context context) {
        super(context);
    }

    @Override
    public OrangeRecyclerViewHolder<SosModel.Attrs> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params without
        // adding it, because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sos_detail, parent, false);
        return new SosDetailListItemHolder(view);
    }

}
