/*
 * Shows text in a long-duration toast built from the given context's application context.
 */
package com.luck.picture.lib.util;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {

    /**
     * 弹出长时间的提示
     */
    public static void showToast(Context mContext, String text) {
        Toast.makeText(mContext.getApplicationContext(), text,
                Toast.LENGTH_LONG).show();
    }
}
