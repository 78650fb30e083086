package com.orange.baseui.util;

import android.view.View;

public class ViewVisibility {

    /**
     * Hidden means GONE, else VISIBLE; a null view is skipped.
     */
    public static void setHidden(View view, boolean hidden) {
        if (view != null) {
            // GONE also frees the view's space, unlike INVISIBLE.
            view.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
    }
}
