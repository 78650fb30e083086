/*
 * Makes a RelativeLayout always square, with side equal to its measured width. onMeasure first
 * settles its own size from the incoming specs. It then measures again, passing an EXACTLY spec of
 * that width as both width and height.
 */
package com.mivavio.app.ui.user.FirstAidPic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SquareItemLayout extends RelativeLayout {

    public SquareItemLayout(Context context) {
        super(context);
    }

    public SquareItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // getDefaultSize(0, spec) takes the spec's size for EXACTLY and AT_MOST and gives 0 for
        // UNSPECIFIED, so an unconstrained width makes the square 0 wide.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));

        // measure children square, using the measured width for both dimensions
        int childWidthSize = this.getMeasuredWidth();
        int childHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(childWidthSize,
                View.MeasureSpec.EXACTLY);
        // For example, a width spec of EXACTLY 360 yields a 360 by 360 layout, whatever height was
        // offered.
        super.onMeasure(childHeightMeasureSpec, childHeightMeasureSpec);
    }
}
