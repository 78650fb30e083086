/*
 * Shows a two-button dialog with the permission tip, and the dialog is its own click listener for
 * both buttons. The positive button first opens this app's details page in system settings and
 * then, if a ConfirmCancelListener was set, calls onConfirm. Any other button calls onCancel
 * instead.
 */
package com.mivavio.app.ui.chat.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.mivavio.app.R;

/**
 * 权限被拒时提示去系统设置里开启; 确定打开本应用的设置页
 */
public class SetPermissionDialog extends AlertDialog implements DialogInterface.OnClickListener {

    private ConfirmCancelListener mListener;

    public SetPermissionDialog(Context context) {
        super(context);
        setMessage(context.getString(R.string.chat_permission_tip));
        setButton(BUTTON_POSITIVE, context.getString(R.string.chat_permission_setting), this);
        setButton(BUTTON_NEGATIVE, context.getString(R.string.chat_cancel), this);
    }

    public void setConfirmCancelListener(ConfirmCancelListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE) {
            // The package: URI built from getPackageName() targets the settings page of this app
            // rather than a list of apps.
            getContext().startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", getContext().getPackageName(), null)));
        }
        if (mListener != null) {
            // The listener is told after the settings page has been started, so onConfirm runs
            // with that activity already requested.
            if (which == BUTTON_POSITIVE) {
                mListener.onConfirm();
            } else {
                mListener.onCancel();
            }
        }
    }

    public interface ConfirmCancelListener {
        void onConfirm();

        void onCancel();
    }
}
