/*
 * Gives every cell of a grid RecyclerView equal spacing by computing each item's left, right and
 * top offsets from its adapter position. The column is the position modulo spanCount, and the
 * integer arithmetic splits the spacing so that every column ends up with the same total
 * horizontal inset. With includeEdge the outer borders also get spacing; without it only the gaps
 * between cells do.
 */
package com.mivavio.app.ui.user.FirstAidPic;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private boolean includeEdge;
    /**
     * @param spanCount   列数(多少列)
     * @param spacing     间距(这里之间的间距以及边界的间距)
     * @param includeEdge 是否包含边界
     */
    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView. State state) {
        //获取该item位置
        int position = parent.getChildAdapterPosition(view);
        //该item列数
        int column = position % spanCount;
        if (includeEdge) {
            // With spanCount 3 and spacing 30 this gives left/right of 30/10, 20/20 and 10/30 for
            // columns 0 to 2, so every column gets 40 in total.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; //item bottom
        } else {
            // With spanCount 3 and spacing 30 this gives left/right of 0/20, 10/10 and 20/0, so
            // the outer edges stay flush.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Only rows after the first get a top gap, so the first row touches the top edge.
            if (position >= spanCount) {
                outRect.top = spacing; //item top
            }
        }
    }
}
