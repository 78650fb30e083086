/*
 * Settings row that inflates its own layout with an icon, a label, an indicator text and an
 * indicator image, filling them from QBASettingItem attributes. A resource id of 0 hides the icon
 * or indicator image and empties a text. After construction, the setters change the label,
 * indicator text and indicator image directly.
 */
package com.orange.baseui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orange.baseui.R;

public class OrangeSettingItem extends RelativeLayout {

    private ImageView iconView;
    private TextView textView;
    private TextView indicatorTextView;
    private ImageView indicatorView;
    /**
     * Resource ids read from attributes; 0 means none.
     */
    private int textRes, indicatorRes, iconRes, indicatorTextRes;

    private boolean showTip = false;

    /**
     * An id of 0 hides the indicator. Any other id sets the image without changing visibility, so
     * an indicator hidden earlier stays hidden.
     */
    public void setIndicater(int indicater) {
        if (indicater == 0) {
            indicatorView.setVisibility(GONE);
        } else {
            indicatorView.setImageResource(indicater);
        }
    }

    public void setIndicaterText(String indicaterText) {
        indicatorTextView.setText(indicaterText);
    }

    public void setText(String content) {
        textView.setText(content);
    }

    public OrangeSettingItem(Context context) {
        super(context);
        init(null, 0);

    }

    public OrangeSettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public OrangeSettingItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Inflating with this as root attaches the layout's views as children, which lets
        // findViewById below find them.
        RelativeLayout.inflate(getContext(), R.layout.oba_view_setting_item, this);
        iconView = (ImageView) findViewById(R.id.setting_item_icon);
        textView = (TextView) findViewById(R.id.setting_item_text);
        indicatorTextView = (TextView) findViewById(R.id.setting_item_indicator_text);
        indicatorView = (ImageView) findViewById(R.id.setting_item_indicator);
        // Without attributes, as from the one-argument constructor, every id stays 0, so the label
        // is empty and both images are hidden.
        if (attrs != null) {
            final TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(
                    attrs, R.styleable.QBASettingItem, defStyle, 0);
            iconRes = typedArray.getResourceId(R.styleable.QBASettingItem_setting_icon, 0);
            indicatorRes = typedArray.getResourceId(R.styleable.QBASettingItem_setting_indicator, 0);
            // Only the label has a non-zero default: a declared item without setting_text shows
            // the app_name string.
            textRes = typedArray.getResourceId(R.styleable.QBASettingItem_setting_text, R.string.app_name);
            indicatorTextRes = typedArray.getResourceId(R.styleable.QBASettingItem_setting_indicator_text, 0);
            typedArray.recycle();
        }
        textView.setText(textRes == 0 ? "" : getResources().getString(textRes));
        indicatorTextView.setText(indicatorTextRes == 0 ? "" : getResources().getString(indicatorTextRes));
        if (iconRes == 0) {
            iconView.setVisibility(GONE);
        } else {
            iconView.setVisibility(VISIBLE);
            iconView.setImageResource(iconRes);
        }
        if (indicatorRes == 0) {
            indicatorView.setVisibility(GONE);
        } else {
            indicatorView.setVisibility(VISIBLE);
            indicatorView.setImageResource(indicatorRes);
        }
    }

    /**
     * color is a color resource id, resolved through the resources, not a color value.
     */
    public void setIndicaterText(String s, int color){
        indicatorTextView.setText(s);
        indicatorTextView.setTextColor(getResources().getColor(color));
    }
}
