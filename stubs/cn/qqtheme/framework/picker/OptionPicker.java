// Stand-in for cn.qqtheme's OptionPicker: a dialog listing the options; 确定 reports the one chosen.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class OptionPicker {
    private final Activity activity;
    private final String[] items;
    private int selectedIndex, submitTextColor, cancelTextColor;
    private boolean canceledOnTouchOutside = true;
    private CharSequence submitText = "确定", cancelText = "取消";
    private OnOptionPickListener listener;

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    public OptionPicker(Activity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    public void setCanceledOnTouchOutside(boolean canceled) { canceledOnTouchOutside = canceled; }

    public void setSelectedIndex(int index) { selectedIndex = index; }

    public void setSubmitText(CharSequence text) { submitText = text; }

    public void setCancelText(CharSequence text) { cancelText = text; }

    public void setSubmitTextColor(int color) { submitTextColor = color; }

    public void setCancelTextColor(int color) { cancelTextColor = color; }

    public void setOnOptionPickListener(OnOptionPickListener listener) { this.listener = listener; }

    // The wheel's looks (dividers, shadow, item text, looping) have no counterpart in a plain list.
    public void setDividerRatio(float ratio) {}

    public void setShadowColor(int color, int alpha) {}

    public void setDividerColor(int color) {}

    public void setTextColor(int color) {}

    public void setTextSize(int sizeSp) {}

    public void setCycleDisable(boolean disable) {}

    public void show() {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setSingleChoiceItems(items, selectedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        selectedIndex = which;
                    }
                })
                .setPositiveButton(submitText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null && selectedIndex >= 0 && selectedIndex < items.length)
                            listener.onOptionPicked(selectedIndex, items[selectedIndex]);
                    }
                })
                .setNegativeButton(cancelText, null)
                .create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
        if (submitTextColor != 0) dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(submitTextColor);
        if (cancelTextColor != 0) dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelTextColor);
    }
}
