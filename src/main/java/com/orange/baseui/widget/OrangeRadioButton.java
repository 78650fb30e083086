/*
 * RadioButton that draws an optional icon above its text, sized from the icon_src and icon_size
 * attributes. Every constructor runs init after the superclass constructor, so the attributes are
 * read once per view.
 */
package com.orange.baseui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.orange.baseui.R;

public class OrangeRadioButton extends RadioButton {

    private Drawable mIconDrawable;
    private int mIconDimension = 0;

    public OrangeRadioButton(Context context) {
        super(context);
        init(null, 0);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // With attrs null, as from the one-argument constructor, only the default style and the
        // theme supply values.
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.OrangeRadioButton, defStyle, 0);
        // The size falls back to 0, so an icon given without icon_size gets 0-by-0 bounds and
        // draws nothing.
        mIconDimension = typedArray.getDimensionPixelSize(R.styleable.OrangeRadioButton_icon_size,mIconDimension);
        if (typedArray.hasValue(R.styleable.OrangeRadioButton_icon_src)) {
            // 设置需要显示的图标
            mIconDrawable = typedArray.getDrawable(R.styleable.OrangeRadioButton_icon_src);
        }
        // 及时回收
        typedArray.recycle();
        // 设置ConpoundDrawable的尺寸
        if (mIconDrawable != null) {
            // setCompoundDrawables uses the drawable's bounds as they are, so they must be set
            // first; here the icon becomes a square of icon_size pixels.
            mIconDrawable.setBounds(0, 0, mIconDimension, mIconDimension);
        }
        // Passing null for the top slot leaves no icon when icon_src is absent.
        setCompoundDrawables(null, mIconDrawable, null, null);
    }

    public OrangeRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public OrangeRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }
}
