/*
 * Adapter for a ListView over a region list: the count, item and id come straight from the list,
 * with the position used as the id. Each row view is built fresh and shows only a label with its
 * position, not any field of the item.
 */
package com.mivavio.app.ui.city;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivavio.app.R;
import com.mivavio.app.model.RegionModel;

import java.util.List;

public class AreaAdapter extends BaseAdapter {

    private List list;
    private Context mCtx;
    private int lastPosition;

    public AreaAdapter(Context ctx, List<RegionModel> list) {
        this.list = list;
        mCtx = ctx;
        Log.e("adapter", "0000000000000000000000000 AreaAdapter  list="+list+" context="+ctx+" mCtx="+mCtx);
    }

    @Override
    public int getCount() {
        Log.e("adapter", "1111 getCount  size="+list.size());
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        Log.e("adapter", "3333   getCount  item ="+list.get(position));
        return  list.get(position);
    }

    @Override
    public long getItemId(int position) {
        Log.e("adapter", "55   getItemId  position ="+position);
        return position;
    }

    @Override
    public View getView(int position, View converView, ViewGroup parent) {
        // A new row is inflated on every call, so any recycled converView passed in is replaced
        // rather than reused.
        converView = View.inflate(parent.getContext(), R.layout.view_fragment_item, null);
        TextView textViewThumb = (TextView) converView.findViewById(R.id.tv);
        textViewThumb.setText("当前第："+position+"个 Item");

        return converView;
    }


}
