/*
 * Connects the six row views of BaseNurseOrderListItemHolder to their layout ids through
 * ButterKnife. bind looks up each required view in source, fails if one is missing, casts it to
 * the field's type and assigns it. unbind sets the same six fields back to null. The description
 * strings name the field in any error the finder reports.
 */
package com.mivavio.app.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivavio.app.R;

public class BaseNurseOrderListItemHolder$$ViewBinder<T extends BaseNurseOrderListItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.avatarIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.avatar_iv, "field 'avatarIv'"), R.id.avatar_iv, "field 'avatarIv'");
        target.timeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'"), R.id.time_tv, "field 'timeTv'");
        target.nameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'"), R.id.name_tv, "field 'nameTv'");
        target.costTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.cost_tv, "field 'costTv'"), R.id.cost_tv, "field 'costTv'");
        target.locationTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.location_tv, "field 'locationTv'"), R.id.location_tv, "field 'locationTv'");
        target.callBtn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.call_btn, "field 'callBtn'"), R.id.call_btn, "field 'callBtn'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every reference assigned in bind means the holder no longer keeps these views
        // after unbinding.
        target.avatarIv = null;
        target.timeTv = null;
        target.nameTv = null;
        target.costTv = null;
        target.locationTv = null;
        target.callBtn = null;
    }
}
