/*
 * Binds NurseInfoActivity's view fields to the views with matching resource ids in the given
 * source, and routes clicks on the call view to the activity's onClickCall. bind has to run before
 * the activity reads any of these fields, since they hold null until then. unbind clears the same
 * ten fields, so after it the activity keeps no reference to its views and must not touch them.
 */
package com.mivavio.app.ui.nurse;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

public class NurseInfoActivity$$ViewBinder<T extends NurseInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup uses findRequiredView, which fails with an error naming the field if the layout
    // has no view with that id. castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.avatar_iv, "field 'avatarIv'");
    target.avatarIv = finder.castView(view, R.id.avatar_iv, "field 'avatarIv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.sex_tv, "field 'sexTv'");
    target.sexTv = finder.castView(view, R.id.sex_tv, "field 'sexTv'");
    view = finder.findRequiredView(source, R.id.age_tv, "field 'ageTv'");
    target.ageTv = finder.castView(view, R.id.age_tv, "field 'ageTv'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.phone_tv, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.job_tv, "field 'jobTv'");
    target.jobTv = finder.castView(view, R.id.job_tv, "field 'jobTv'");
    view = finder.findRequiredView(source, R.id.idcard_tv, "field 'idcardTv'");
    target.idcardTv = finder.castView(view, R.id.idcard_tv, "field 'idcardTv'");
    view = finder.findRequiredView(source, R.id.proof_photo_iv, "field 'proofPhotoIv'");
    target.proofPhotoIv = finder.castView(view, R.id.proof_photo_iv, "field 'proofPhotoIv'");
    view = finder.findRequiredView(source, R.id.id_photo_iv, "field 'idPhotoIv'");
    target.idPhotoIv = finder.castView(view, R.id.id_photo_iv, "field 'idPhotoIv'");
    // The same view backs both the userHeadCall field and the click handler, so the message names
    // the field and the method.
    view = finder.findRequiredView(source, R.id.userhead_call_iv, "field 'userHeadCall' and method 'onClickCall'");
    target.userHeadCall = finder.castView(view, R.id.userhead_call_iv, "field 'userHeadCall'");
    // DebouncingOnClickListener drops further clicks until the current one has been dispatched, so
    // a quick double tap starts only one permission request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickCall(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.avatarIv = null;
    target.nameTv = null;
    target.sexTv = null;
    target.ageTv = null;
    target.phoneTv = null;
    target.jobTv = null;
    target.idcardTv = null;
    target.proofPhotoIv = null;
    target.idPhotoIv = null;
    target.userHeadCall = null;
  }
}
