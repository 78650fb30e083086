package com.orange.baseui.ui;

import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Wraps a list's adapter so header and footer views can sit around its rows; starts with none.
 */
public class OrangeHeaderFooterListAdapter<E extends BaseAdapter> extends HeaderViewListAdapter {

    private final E wrapped;

    public OrangeHeaderFooterListAdapter(ListView view, E adapter) {
        // Header and footer start as empty lists of their own, so wrapping adds nothing around the
        // rows.
        super(new ArrayList<ListView.FixedViewInfo>(), new ArrayList<ListView.FixedViewInfo>(), adapter);
        wrapped = adapter;
    }

    @Override
    public E getWrappedAdapter() {
        // Returns the typed adapter, so callers get E without a cast.
        return wrapped;
    }
}
