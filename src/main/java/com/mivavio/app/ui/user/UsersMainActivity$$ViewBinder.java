/*
 * Binds the three views of UsersMainActivity's layout into its fields and clears them again. bind
 * looks each id up in the source through the ButterKnife finder, which reports a missing view by
 * naming the field, because every lookup is required. It then casts the view to the field's type.
 * unbind nulls the same three fields, so the activity stops holding the views.
 */
package com.mivavio.app.ui.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mivavio.app.R;
import com.mivavio.app.widget.BottomBar;

public class UsersMainActivity$$ViewBinder<T extends UsersMainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bb_main, "field 'mBottomBar'");
        target.mBottomBar = (BottomBar) finder.castView(view, R.id.bb_main, "field 'mBottomBar'");
        view = finder.findRequiredView(source, R.id.fl_content, "field 'fl_content'");
        target.fl_content = (FrameLayout) finder.castView(view, R.id.fl_content, "field 'fl_content'");
        view = finder.findRequiredView(source, R.id.iv_bb_order_red, "field 'iv_bb_order_red'");
        target.iv_bb_order_red = (ImageView) finder.castView(view, R.id.iv_bb_order_red, "field 'iv_bb_order_red'");
    }

    @Override public void unbind(T target) {
        target.mBottomBar = null;
        target.fl_content = null;
        target.iv_bb_order_red = null;
    }
}
