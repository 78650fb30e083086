/*
 * Connects BaseMainActivity's six view fields to the views of its layout for ButterKnife, and
 * clears them again. bind finds each id in the source with findRequiredView and then casts the
 * view to the field's declared type, so a missing id or a view of the wrong type fails at bind
 * time with a message naming the field.
 */
package com.mivavio.app.ui.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivavio.app.R;

public class BaseMainActivity$$ViewBinder<T extends com.mivavio.app.ui.base.BaseMainActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each field is assigned from the view found
        // just before it.
        View view;
        view = finder.findRequiredView(source, R.id.top_icon_right, "field 'mTopIconRight'");
        target.mTopIconRight = finder.castView(view, R.id.top_icon_right, "field 'mTopIconRight'");
        view = finder.findRequiredView(source, R.id.top_icon_left, "field 'mTopIconLeft'");
        target.mTopIconLeft = finder.castView(view, R.id.top_icon_left, "field 'mTopIconLeft'");
        view = finder.findRequiredView(source, R.id.rl_select_city, "field 'rl_select_city'");
        target.rl_select_city = finder.castView(view, R.id.rl_select_city, "field 'rl_select_city'");
        view = finder.findRequiredView(source, R.id.tv_select_city, "field 'tv_select_city'");
        target.tv_select_city = finder.castView(view, R.id.tv_select_city, "field 'tv_select_city'");
        view = finder.findRequiredView(source, R.id.order_btn, "field 'orderBtn'");
        target.orderBtn = finder.castView(view, R.id.order_btn, "field 'orderBtn'");
        view = finder.findRequiredView(source, R.id.tv_order_text, "field 'tvOrderText'");
        target.tvOrderText = finder.castView(view, R.id.tv_order_text, "field 'tvOrderText'");
    }

    @Override
    public void unbind(T target) {
        // Nulling all six fields drops the activity's view references; any use of them after
        // unbind hits null.
        target.mTopIconRight = null;
        target.mTopIconLeft = null;
        target.rl_select_city = null;
        target.tv_select_city = null;
        target.orderBtn = null;
        target.tvOrderText = null;
    }
}
