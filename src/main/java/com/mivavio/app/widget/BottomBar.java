package com.mivavio.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's bottom tab bar: tabs share the width equally; a tap selects the tab and tells the listener.
 */
public class BottomBar extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }

    private final List<BottomBarTab> tabs = new ArrayList<>();
    /**
     * The first tab counts as current before any tap, so a first tap on tab 0 reports
     * onTabReselected rather than onTabSelected.
     */
    private int currentPosition = 0;
    private OnTabSelectedListener listener;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomBar addItem(final BottomBarTab tab) {
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the tab, which was given its index when it was added.
                int position = tab.getTabPosition();
                if (position == currentPosition) {
                    if (listener != null) {
                        listener.onTabReselected(position);
                    }
                    return;
                }
                // The state is updated before the listener runs, so the listener already sees the
                // new current tab. onTabSelected is always called before onTabUnselected.
                int prePosition = currentPosition;
                currentPosition = position;
                tabs.get(prePosition).setSelected(false);
                tab.setSelected(true);
                if (listener != null) {
                    listener.onTabSelected(position, prePosition);
                    listener.onTabUnselected(prePosition);
                }
            }
        });
        tab.setTabPostion(tabs.size());
        // Width 0 with weight 1 makes the tabs share the bar's width equally.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        tabs.add(tab);
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Acts as a tap on the tab once the bar is laid out, so a listener set after this call still hears it.
     */
    public void setCurrentItem(final int position) {
        // The index is checked only when the posted runnable runs, so an out-of-range position
        // throws then, not at this call.
        post(new Runnable() {
            @Override
            public void run() {
                tabs.get(position).performClick();
            }
        });
    }
}
