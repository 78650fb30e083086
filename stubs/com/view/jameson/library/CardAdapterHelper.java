// Stand-in for jameson's CardAdapterHelper: sizes each card so the neighbouring cards peek in at the sides, with padding between cards.
package com.view.jameson.library;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class CardAdapterHelper {
    private int pagePadding, showLeftCardWidth;

    public void setPagePadding(int pagePaddingDp) {
        pagePadding = pagePaddingDp;
    }

    public void setShowLeftCardWidth(int showLeftCardWidthDp) {
        showLeftCardWidth = showLeftCardWidthDp;
    }

    public void onCreateViewHolder(ViewGroup parent, View itemView) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (parent.getWidth() > 0) lp.width = parent.getWidth() - 2 * dp(itemView, pagePadding + showLeftCardWidth);
        itemView.setLayoutParams(lp);
    }

    public void onBindViewHolder(View itemView, int position, int itemCount) {
        int padding = dp(itemView, pagePadding);
        itemView.setPadding(padding, 0, padding, 0);
        int edge = padding + dp(itemView, showLeftCardWidth);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        lp.leftMargin = position == 0 ? edge : 0;
        lp.rightMargin = position == itemCount - 1 ? edge : 0;
        itemView.setLayoutParams(lp);
    }

    private static int dp(View view, int dp) {
        return Math.round(dp * view.getResources().getDisplayMetrics().density);
    }
}
