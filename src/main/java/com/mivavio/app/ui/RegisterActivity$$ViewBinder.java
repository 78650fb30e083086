/*
 * Wires RegisterActivity's layout into its fields through ButterKnife. bind looks up each required
 * view in source by resource id, casts it to the field's type and stores it on the target, then
 * attaches click and checked-change listeners that forward to the activity. unbind clears the same
 * twelve fields, so the activity stops holding the views. bind must run after the layout exists,
 * because findRequiredView fails on a missing id and reports the quoted description.
 */
package com.mivavio.app.ui;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements
        ButterKnife.ViewBinder<T>
	{
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source)
		{
		// One local is reused for every lookup; after each findRequiredView call it holds the raw
		// view, which the following cast and any listener call use.
		View view;
		view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
		view = finder.findRequiredView(source, R.id.phone_dt, "field 'phoneDt'");
		target.phoneDt = finder.castView(view, R.id.phone_dt, "field 'phoneDt'");
		view = finder.findRequiredView(source, R.id.code_dt, "field 'codeDt'");
		target.codeDt = finder.castView(view, R.id.code_dt, "field 'codeDt'");
		view = finder.findRequiredView(source, R.id.send_code_btn, "field 'sendCodeBtn' and method 'onClick'");
		target.sendCodeBtn = finder.castView(view, R.id.send_code_btn, "field 'sendCodeBtn'");
		// DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself,
		// so a quick double tap reaches onClick once. All three buttons share target.onClick,
		// which tells them apart by view id.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clicked)
				{
				target.onClick(clicked);
				}
		});
		view = finder.findRequiredView(source, R.id.pwd_et, "field 'pwdEt'");
		target.pwdEt = finder.castView(view, R.id.pwd_et, "field 'pwdEt'");
		view = finder.findRequiredView(source, R.id.id_et, "field 'idEt'");
		target.idEt = finder.castView(view, R.id.id_et, "field 'idEt'");
		view = finder.findRequiredView(source, R.id.name_et, "field 'nameEt'");
		target.nameEt = finder.castView(view, R.id.name_et, "field 'nameEt'");
		view = finder.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onClick'");
		target.nextBtn = finder.castView(view, R.id.next_btn, "field 'nextBtn'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clicked)
				{
				target.onClick(clicked);
				}
		});
		view = finder.findRequiredView(source, R.id.text_xieyi, "field 'textXieYi' and method 'onClick'");
		target.textXieYi = finder.castView(view, R.id.text_xieyi, "field 'textXieYi'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clicked)
				{
				target.onClick(clicked);
				}
		});
		view = finder.findRequiredView(source, R.id.sex_spinner, "field 'sexSpinner'");
		target.sexSpinner = finder.castView(view, R.id.sex_spinner, "field 'sexSpinner'");
		view = finder.findRequiredView(source, R.id.radio_group, "field 'typeGroup'");
		target.typeGroup = finder.castView(view, R.id.radio_group, "field 'typeGroup'");
		view = finder.findRequiredView(source, R.id.ll_idCard, "field 'll_idCard'");
		target.ll_idCard = finder.castView(view, R.id.ll_idCard, "field 'll_idCard'");
		// The patient radio button gets no field; only its checked state is forwarded, as a
		// boolean, to onPatientChecked.
		view = finder.findRequiredView(source, R.id.patient_btn, "method 'onPatientChecked'");
		((CompoundButton) view).setOnCheckedChangeListener(
		new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton button, boolean checked)
				{
				target.onPatientChecked(checked);
				}
		});
		}

	@Override
	public void unbind(T target)
		{
		// Only the fields are cleared here; the listeners set in bind stay on the views and keep
		// their reference to target.
		target.toolbar = null;
		target.phoneDt = null;
		target.codeDt = null;
		target.sendCodeBtn = null;
		target.pwdEt = null;
		target.idEt = null;
		target.nameEt = null;
		target.nextBtn = null;
		target.textXieYi = null;
		target.sexSpinner = null;
		target.typeGroup = null;
		target.ll_idCard = null;
		}
	}
