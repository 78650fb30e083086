/*
 * Connects one order-row holder to its layout through ButterKnife. bind looks up each required
 * view by id, casts it to the type of the matching field on the holder and stores it there. For
 * distance_tv it also attaches a click listener that forwards to the holder's click method. unbind
 * clears the same eleven view fields, so the holder stops referring to those views.
 */
package com.mivavio.app.ui.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

public class BaseNurseOrderListItemHolder2$$ViewBinder<T extends com.mivavio.app.ui.order
		.BaseNurseOrderListItemHolder2> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails when the id is missing from source, and the quoted text names the
		// field in that failure; castView then casts the view to the field's declared type.
		view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
		target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
		view = finder.findRequiredView(source, R.id.ps_info_tv, "field 'psInfoTv'");
		target.psInfoTv = finder.castView(view, R.id.ps_info_tv, "field 'psInfoTv'");
		view = finder.findRequiredView(source, R.id.fee_tv, "field 'feeTv'");
		target.feeTv = finder.castView(view, R.id.fee_tv, "field 'feeTv'");
		view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
		target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
		view = finder.findRequiredView(source, R.id.distance_tv, "field 'distanceTv' and method 'click'");
		target.distanceTv = finder.castView(view, R.id.distance_tv, "field 'distanceTv'");
		// DebouncingOnClickListener drops rapid repeat taps and calls doClick once per accepted
		// tap, which passes the tapped view to target.click.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
					View clicked
			) {
				target.click(clicked);
			}
		});
		view = finder.findRequiredView(source, R.id.avatar_iv, "field 'avatarIv'");
		target.avatarIv = finder.castView(view, R.id.avatar_iv, "field 'avatarIv'");
		view = finder.findRequiredView(source, R.id.call_btn, "field 'callBtn'");
		target.callBtn = finder.castView(view, R.id.call_btn, "field 'callBtn'");
		view = finder.findRequiredView(source, R.id.cancel_btn, "field 'cancel_btn'");
		target.cancel_btn = finder.castView(view, R.id.cancel_btn, "field 'cancel_btn'");
		view = finder.findRequiredView(source, R.id.cancel_reason_btn, "field 'cancel_reason_btn'");
		target.cancel_reason_btn = finder.castView(view, R.id.cancel_reason_btn, "field 'cancel_reason_btn'");
		view = finder.findRequiredView(source, R.id.see_comment_btn, "field 'see_comment_btn'");
		target.see_comment_btn = finder.castView(view, R.id.see_comment_btn, "field 'see_comment_btn'");
		view = finder.findRequiredView(source, R.id.comment_btn, "field 'comment_btn'");
		target.comment_btn = finder.castView(view, R.id.comment_btn, "field 'comment_btn'");
	}

	/**
	 * Only the fields are set to null; the click listener on the distance view is left in place.
	 */
	@Override public void unbind(T target) {
		target.nameTv = null;
		target.psInfoTv = null;
		target.feeTv = null;
		target.timeTv = null;
		target.distanceTv = null;
		target.avatarIv = null;
		target.callBtn = null;
		target.cancel_btn = null;
		target.cancel_reason_btn = null;
		target.see_comment_btn = null;
		target.comment_btn = null;
	}
}
