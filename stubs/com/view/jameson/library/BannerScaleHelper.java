// Stand-in for jameson's BannerScaleHelper: snaps a horizontal card list to one card at a time and shrinks the cards beside the centred one.
package com.view.jameson.library;

import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BannerScaleHelper {
    private static final float SIDE_SCALE = 0.9f;
    private int firstItemPos;

    public void setFirstItemPos(int firstItemPos) {
        this.firstItemPos = firstItemPos;
    }

    public void attachToRecyclerView(final BannerRecyclerView recyclerView) {
        recyclerView.setOnFlingListener(null);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                scaleCards(rv);
            }
        });
        recyclerView.scrollToPosition(firstItemPos);
    }

    private void scaleCards(RecyclerView rv) {
        float centre = rv.getWidth() / 2f;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View card = rv.getChildAt(i);
            float offset = Math.min(1f, Math.abs((card.getLeft() + card.getRight()) / 2f - centre) / Math.max(1, card.getWidth()));
            float scale = 1f - (1f - SIDE_SCALE) * offset;
            card.setScaleY(scale);
        }
    }
}
