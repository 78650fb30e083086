// Stand-in for the Baidu map SDK's MapView: a plain View drawing the markers and own position of its BaiduMap (no tiles); a tap on a marker reaches the marker click listener.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** no zoom controls are drawn */
    public void showZoomControls(boolean show) {
    }

    /** nothing runs in the background, so the lifecycle calls have nothing to pause or free */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    private PointF toScreen(LatLng p) {
        MapStatus s = map.getMapStatus();
        double degPerPx = 360 / (256 * Math.pow(2, s.zoom));
        return new PointF((float) (getWidth() / 2 + (p.longitude - s.target.longitude) / degPerPx),
                (float) (getHeight() / 2 - (p.latitude - s.target.latitude) / degPerPx));
    }

    private void drawIcon(Canvas canvas, LatLng at, BitmapDescriptor icon) {
        PointF p = toScreen(at);
        Drawable d = icon == null || icon.resId == 0 ? null : getResources().getDrawable(icon.resId);
        if (d == null) {
            canvas.drawCircle(p.x, p.y, 8 * getResources().getDisplayMetrics().density, paint);
            return;
        }
        int w = d.getIntrinsicWidth() / 2;
        d.setBounds((int) p.x - w, (int) p.y - d.getIntrinsicHeight(), (int) p.x + w, (int) p.y);
        d.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Overlay o : map.overlays) {
            if (o instanceof Marker) {
                drawIcon(canvas, ((Marker) o).getPosition(), ((Marker) o).getIcon());
            }
        }
        if (map.locationEnabled && map.locationData != null) {
            drawIcon(canvas, new LatLng(map.locationData.latitude, map.locationData.longitude),
                    map.locationConfig == null ? null : map.locationConfig.customMarker);
        }
    }

    /**
     * Unlike the Baidu MapView, which pans and zooms on drag and pinch, this handles only a lift
     * within 24 dp of a marker, and it consumes every touch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP && map.markerListener != null) {
            float slop = 24 * getResources().getDisplayMetrics().density;
            for (int i = map.overlays.size() - 1; i >= 0; i--) {
                Overlay o = map.overlays.get(i);
                if (o instanceof Marker) {
                    PointF p = toScreen(((Marker) o).getPosition());
                    if (Math.hypot(p.x - e.getX(), p.y - e.getY()) < slop) {
                        return map.markerListener.onMarkerClick((Marker) o);
                    }
                }
            }
        }
        return true;
    }
}
