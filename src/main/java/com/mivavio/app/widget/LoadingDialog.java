package com.mivavio.app.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Spinner dialog shown while a request runs; setMessage returns the dialog for chaining.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    /**
     * This overload takes a String, so a CharSequence argument still reaches ProgressDialog's own
     * void setMessage.
     */
    public LoadingDialog setMessage(String message) {
        super.setMessage(message);
        return this;
    }
}
