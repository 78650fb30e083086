/*
 * Supplies KnowledgeModel rows to the activity's list by inflating item_knowledge_list per new row
 * and wrapping it in a KnowledgeListItemHolder; item storage and click dispatch come from
 * OrangeRecyclerAdapter.
 */
package com.mivavio.app.ui.knowledge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivavio.app.R;
import com.mivavio.app.model.KnowledgeModel;
import com.orange.baseui.ui.OrangeRecyclerAdapter;
import com.orange.baseui.ui.OrangeRecyclerViewHolder;

public class KnowledgeListAdapter extends OrangeRecyclerAdapter<KnowledgeModel> {

    public KnowledgeListAdapter(Context context) {
        super(context);
    }

    @Override
    public OrangeRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false keeps the parent's layout params but lets RecyclerView attach the row
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_knowledge_list, parent, false);
        return new KnowledgeListItemHolder(view);
    }

}
