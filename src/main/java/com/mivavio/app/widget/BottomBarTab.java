/*
 * A bottom-navigation tab built in code: a centred vertical column of a 27dp icon over a 10sp
 * label, on a borderless ripple background. Every constructor leads to the six-argument one, which
 * calls init to store both icon resources and build the views. setSelected swaps the icon and
 * moves the icon and label tint between green and the unselected colour. setTabPostion records the
 * index and selects the tab only when it is 0.
 */
package com.mivavio.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivavio.app.R;

public class BottomBarTab extends FrameLayout {
    private Context mContext;
    private ImageView mIcon;
    private TextView mTitle;
    /**
     * This stays -1 until setTabPostion is called.
     */
    private int mTabPosition = -1;
    private int iconSelected = -1;
    private int iconUnSelected = -1;

    public BottomBarTab(@NonNull Context context, int iconSelected, int iconUnSelected, CharSequence title) {
        this(context, null, iconSelected, iconUnSelected, title);
    }

    public BottomBarTab(@NonNull Context context, @Nullable AttributeSet attrs, int iconSelected, int iconUnSelected, CharSequence title) {
        this(context, attrs, 0, iconSelected, iconUnSelected, title);
    }

    private void init(Context context, int _iconSelected, int _iconUnSelected, CharSequence title) {
        mContext = context;
        iconSelected = _iconSelected;
        iconUnSelected = _iconUnSelected;
        // Reads the theme's borderless selectable background; the TypedArray is recycled straight
        // after the drawable is taken from it.
        TypedArray ta = mContext.obtainStyledAttributes(new int[]{R.attr.selectableItemBackgroundBorderless});
        setBackgroundDrawable(ta.getDrawable(0));
        ta.recycle();

        LinearLayout ll = new LinearLayout(mContext);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams llParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llParams.gravity = Gravity.CENTER;
        ll.setLayoutParams(llParams);

        mIcon = new ImageView(mContext);
        // Converts 27dp to pixels for the current density and uses the result for both width and
        // height.
        int mIconWidthHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 27, getResources().getDisplayMetrics());
        LinearLayout.LayoutParams iconLP = new LinearLayout.LayoutParams(mIconWidthHeight, mIconWidthHeight);
        // A new tab starts in the unselected look, with the unselected icon and the tab_unselect
        // tint.
        mIcon.setImageResource(iconUnSelected);
        mIcon.setLayoutParams(iconLP);
        mIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.tab_unselect));
        ll.addView(mIcon);

        mTitle = new TextView(mContext);
        mTitle.setText(title);
        LinearLayout.LayoutParams textLP = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        mTitle.setTextSize(10);
        mTitle.setLayoutParams(textLP);
        mTitle.setTextColor(ContextCompat.getColor(mContext, R.color.tab_unselect));
        ll.addView(mTitle);
        addView(ll);
    }

    public int getTabPosition() {
        return mTabPosition;
    }

    /**
     * Calls super first so the view's own selected state follows, then updates the icon and
     * colours by hand.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            mIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.home_fragment_tab_green));
            mIcon.setImageResource(iconSelected);
            mTitle.setTextColor(ContextCompat.getColor(mContext, R.color.home_fragment_tab_green));
        } else {
            mIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.tab_unselect));
            mIcon.setImageResource(iconUnSelected);
            mTitle.setTextColor(ContextCompat.getColor(mContext, R.color.tab_unselect));
        }
    }

    /**
     * Only position 0 selects the tab; other positions leave the current state untouched.
     */
    public void setTabPostion(int position) {
        mTabPosition = position;
        //第一个标签初始为选中
        if (position == 0) {
            setSelected(true);
        }
    }

    /**
     * The other two constructors lead here; super must run before init because init adds child
     * views to this layout.
     */
    public BottomBarTab(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int iconSelected, int iconUnSelected, CharSequence title) {
        super(context, attrs, defStyleAttr);
        init(context, iconSelected, iconUnSelected, title);
    }
}
