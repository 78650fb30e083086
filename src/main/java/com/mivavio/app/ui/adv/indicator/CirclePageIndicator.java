/*
 * Draws one empty-paint dot per adapter page in a centered row, plus a fill-paint dot at the pager
 * position. setViewPager hooks a page listener that writes currentPage and pageOffset, and onDraw
 * reads them. With snap off the fill dot slides with onPageScrolled; with snap on only
 * onPageSelected moves it, by whole pages.
 */
package com.mivavio.app.ui.adv.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a ViewPager, one per page; the current page's dot is filled. With snap the
 * filled dot jumps when a page is selected, else it follows the scroll.
 */
public class CirclePageIndicator extends View {

    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private boolean snap;
    private ViewPager viewPager;
    private int currentPage;
    private float pageOffset;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default radius is 3dp, e.g. density 2 gives 6px.
        radius = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setEmptyColor(int color) {
        emptyPaint.setColor(color);
        invalidate();
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        // Layout is requested too because the measured height depends on the radius.
        requestLayout();
        invalidate();
    }

    public void setSnap(boolean snap) {
        this.snap = snap;
        invalidate();
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Reading the current item lets the first draw be right before any scroll event.
        currentPage = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (!snap) {
                    currentPage = position;
                    pageOffset = positionOffset;
                    invalidate();
                }
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                pageOffset = 0;
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height fits one dot diameter plus vertical padding, e.g. radius 6 gives 12 plus padding;
        // width takes what the parent spec allows.
        int height = (int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // Nothing is drawn without a pager, an adapter or at least one page.
        if (count == 0) {
            return;
        }
        float spacing = 3 * radius;
        float cy = getPaddingTop() + radius;
        // Centers the row: with width 100, no padding, 3 pages and radius 6, spacing is 18 and
        // left is (100 - 36) / 2 = 32, so dots sit at 32, 50 and 68.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - (count - 1) * spacing) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * spacing, cy, radius, emptyPaint);
        }
        // Drawn last so it covers an empty dot; page 1 at offset 0.5 puts it at 32 + 1.5 * 18 =
        // 59, halfway between two dots.
        canvas.drawCircle(left + (currentPage + pageOffset) * spacing, cy, radius, fillPaint);
    }
}
