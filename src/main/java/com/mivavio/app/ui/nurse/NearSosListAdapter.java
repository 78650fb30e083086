/*
 * Recycler adapter whose items are SosModel values. Each row inflates item_near_sos_list without
 * attaching it to the parent and wraps it in a NearSosListItemHolder.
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

public class NearSosListAdapter extends OrangeRecyclerAdapter<SosModel> {
    public NearSosListAdapter(Context context) {
        super(context);
    }

    @Override
    public OrangeRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_near_sos_list, viewGroup, false);
        return new NearSosListItemHolder(view);
    }
}
