/*
 * Holds a navigation guidance panel whose views are changed piecemeal by its public update
 * methods. Text fields are looked up by resource id on each call. The turn icon and the enlarged
 * junction images are found once and kept in fields. The enlarged view stays in the layout and is
 * only switched between VISIBLE and GONE, so once onEnlageShow has run it stays shown until
 * onEnlargeHide is called.
 */
package com.mivavio.app.ui.map;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivavio.app.R;

/**
 * Guidance panel filled by NaviEventDispatcher from the navigation events: turn, roads, remaining
 * distance and time, speed, and the enlarged junction view.
 */
public class BNEventDialog extends Dialog {

    /**
     * Looked up once in the constructor after setContentView, so they point into dialog_navi_event
     * for the dialog's life.
     */
    private final ImageView turnIv;
    private final ImageView enlargeBgIv;
    private final ImageView enlargeArrowIv;
    private final View enlargeView;

    public BNEventDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_navi_event);
        turnIv = (ImageView) findViewById(R.id.iv_turn);
        enlargeView = findViewById(R.id.fl_enlarge);
        enlargeBgIv = (ImageView) findViewById(R.id.iv_enlarge_bg);
        enlargeArrowIv = (ImageView) findViewById(R.id.iv_enlarge_arrow);
    }

    /**
     * Finds the TextView on every call instead of caching it. The id must name a TextView in
     * dialog_navi_event, or the cast fails.
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    public void updateLocateState(boolean located) {
        setText(R.id.tv_locate_state, getContext().getString(located ? R.string.navi_located : R.string.navi_locating));
    }

    public void updateTurnIcon(Bitmap icon) {
        turnIv.setImageBitmap(icon);
    }

    public void updateGoDistanceTx(String distance) {
        setText(R.id.tv_go_distance, distance);
    }

    public void updateAlongMeters(String distance) {
        setText(R.id.tv_along_meters, distance);
    }

    public void updateNextRoad(String road) {
        setText(R.id.tv_next_road, road);
    }

    public void updateCurrentRoad(String road) {
        setText(R.id.tv_current_road, road);
    }

    public void updateRemainDistance(String distance) {
        setText(R.id.tv_remain_distance, distance);
    }

    public void updateRemainTime(String time) {
        setText(R.id.tv_remain_time, time);
    }

    public void updateCurrentSpeed(String speed) {
        setText(R.id.tv_speed, speed);
    }

    /**
     * style tells the kind of enlarged view (junction, vector map...); every kind is shown the same
     * way, the arrow over the background.
     */
    public void onEnlageShow(int style, Bitmap arrow, Bitmap background) {
        // Both bitmaps are set before the container becomes visible, so the arrow and its
        // background appear together; style is not read.
        enlargeBgIv.setImageBitmap(background);
        enlargeArrowIv.setImageBitmap(arrow);
        enlargeView.setVisibility(View.VISIBLE);
    }

    public void onEnlargeHide() {
        // GONE removes the enlarged view from layout as well as from sight, and the cached bitmaps
        // stay in their ImageViews until the next show.
        enlargeView.setVisibility(View.GONE);
    }
}
