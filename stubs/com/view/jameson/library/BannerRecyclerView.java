// Stand-in for jameson's BannerRecyclerView: the RecyclerView that a BannerScaleHelper pages card by card.
package com.view.jameson.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class BannerRecyclerView extends RecyclerView {
    public BannerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
