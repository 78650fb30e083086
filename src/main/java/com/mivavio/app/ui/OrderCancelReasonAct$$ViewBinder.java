/*
 * Looks up the view with id lv_refund in the given source and assigns it to the activity's
 * lv_refund field when binding; the lookup is required, so a layout without that id fails.
 * Unbinding sets the field back to null.
 */
package com.mivavio.app.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.mivavio.app.R;

public class OrderCancelReasonAct$$ViewBinder<T extends OrderCancelReasonAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_refund, "field 'lv_refund'");
        target.lv_refund = finder.castView(view, R.id.lv_refund, "field 'lv_refund'");
    }

    @Override
    public void unbind(T target) {
        target.lv_refund = null;
    }
}
