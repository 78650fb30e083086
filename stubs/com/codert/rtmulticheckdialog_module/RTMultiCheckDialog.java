// Stand-in for RTMultiCheckDialog: a dialog of check boxes, one per item name, with confirm and cancel buttons; its size is a fraction of the screen.
package com.codert.rtmulticheckdialog_module;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class RTMultiCheckDialog extends Dialog {
    private final double widthRatio, heightRatio;
    private final List<CheckBox> boxes = new ArrayList<>();
    private final TextView title;
    private final LinearLayout items;
    private final Button confirm, cancel;

    public interface ClickListener {
        void onClick(RTMultiCheckDialog dialog);
    }

    public RTMultiCheckDialog(Context context, double widthRatio, double heightRatio) {
        super(context);
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
        title = new TextView(context);
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        confirm = new Button(context);
        cancel = new Button(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(title);
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(items);
        root.addView(scroll, new LinearLayout.LayoutParams(-1, 0, 1));
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(buttons);
        setContentView(root);
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        getWindow().setLayout((int) (dm.widthPixels * widthRatio), (int) (dm.heightPixels * heightRatio));
    }

    public RTMultiCheckDialog setTitleText(CharSequence text) {
        title.setText(text);
        return this;
    }

    public RTMultiCheckDialog setConfirmText(CharSequence text) {
        confirm.setText(text);
        return this;
    }

    public RTMultiCheckDialog setCancelText(CharSequence text) {
        cancel.setText(text);
        return this;
    }

    public RTMultiCheckDialog setConfirmOnclicListener(ClickListener listener) {
        confirm.setOnClickListener(dispatch(listener));
        return this;
    }

    public RTMultiCheckDialog setCancelOnclicListener(ClickListener listener) {
        cancel.setOnClickListener(dispatch(listener));
        return this;
    }

    private View.OnClickListener dispatch(final ClickListener listener) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(RTMultiCheckDialog.this);
            }
        };
    }

    public RTMultiCheckDialog setItemNames(List<String> names) {
        items.removeAllViews();
        boxes.clear();
        for (String name : names) {
            CheckBox box = new CheckBox(getContext());
            box.setText(name);
            boxes.add(box);
            items.addView(box);
        }
        return this;
    }

    /** Item icons are not drawn by this stand-in. */
    public void setIconShow(boolean show) {}

    public List<Boolean> getItemChecked() {
        List<Boolean> checked = new ArrayList<>();
        for (CheckBox box : boxes) checked.add(box.isChecked());
        return checked;
    }
}
