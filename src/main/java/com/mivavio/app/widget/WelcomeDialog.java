/*
 * Shows a centred welcome dialog built from dialog_welcome, whose OK text view forwards clicks to
 * an optional listener. Only the two-argument constructor applies the style, inflates the layout
 * and wires the button. The single-context constructor leaves the dialog without content.
 */
package com.mivavio.app.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.mivavio.app.R;

public class WelcomeDialog extends Dialog {

    public OnDialogClickListener onDialogCilckListener;
    Activity activity;
    int status;

    public WelcomeDialog(Context context) {
        super(context);
    }

    public WelcomeDialog(Activity activity, int status) {
        super(activity, R.style.dialog_discount);
        this.activity = activity;
        this.status=status;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_welcome);
        getWindow().setGravity(Gravity.CENTER_VERTICAL);
        // Wrap-content sizing keeps the window as small as the layout, and the gravity centres it
        // vertically.
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView yes = (TextView) findViewById(R.id.tv_ok);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the click does nothing, and the dialog never dismisses
                // itself here.
                if (onDialogCilckListener != null) {
                    onDialogCilckListener.onConfirm();
                }
            }
        });

    }

    public interface OnDialogClickListener {
        void onConfirm();
    }

    /**
     * The click handler reads this field at click time, so the listener can be set after
     * construction.
     */
    public void setOnDialogClickListener(OnDialogClickListener onDialogCilckLinstener) {
        this.onDialogCilckListener = onDialogCilckLinstener;
    }

}
