/*
 * Wires LoginActivity's twelve view fields to their layout views by id and gives each of the five
 * buttons a click listener that forwards to the activity's single onClick. unbind clears the same
 * twelve fields. Every lookup is required, so bind fails with the quoted field description when an
 * id is missing or its view has a different type.
 */
package com.mivavio.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mivavio.app.R;

 /**
  * T is bounded by LoginActivity so the binder can write that activity's package-private fields
  * directly.
  */
 public class LoginActivity$$ViewBinder<T extends com.mivavio.app.ui.LoginActivity> implements ButterKnife.ViewBinder<T> {

 public void bind(ButterKnife.Finder finder, final T target, Object source) { 

View view;
view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
target.imageView = finder.castView(view, R.id.image, "field 'imageView'");

view = finder.findRequiredView(source, R.id.phone, "field 'phoneEditText'");
target.phoneEditText = finder.castView(view, R.id.phone, "field 'phoneEditText'");

view = finder.findRequiredView(source, R.id.pwd, "field 'pwdEditText'");
target.pwdEditText = finder.castView(view, R.id.pwd, "field 'pwdEditText'");

// This view is both a field and a click source, so the description names both, and the listener
// below is attached to this same view.
view = finder.findRequiredView(source, R.id.iv_login, "field 'loginBtn' and method 'onClick'");
target.loginBtn = finder.castView(view, R.id.iv_login, "field 'loginBtn'");

// The debouncing listener ignores a tap that arrives while an earlier click is still being
// handled. It passes the view through, so onClick can switch on its id.
view.setOnClickListener(new DebouncingOnClickListener() {
public void doClick(android.view.View p0) {
target.onClick(p0);
}
});
view = finder.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'onClick'");
target.registerBtn = finder.castView(view, R.id.register_btn, "field 'registerBtn'");

view.setOnClickListener(new DebouncingOnClickListener() {
public void doClick(android.view.View p0) {
target.onClick(p0);
}
});
view = finder.findRequiredView(source, R.id.forget_pwd, "field 'forgetPwd' and method 'onClick'");
target.forgetPwd = finder.castView(view, R.id.forget_pwd, "field 'forgetPwd'");

view.setOnClickListener(new DebouncingOnClickListener() {
public void doClick(android.view.View p0) {
target.onClick(p0);
}
});
view = finder.findRequiredView(source, R.id.version_tv, "field 'versionTv'");
target.versionTv = finder.castView(view, R.id.version_tv, "field 'versionTv'");

view = finder.findRequiredView(source, R.id.ll_pwd, "field 'llPwd'");
target.llPwd = finder.castView(view, R.id.ll_pwd, "field 'llPwd'");

view = finder.findRequiredView(source, R.id.et_pin, "field 'etPin'");
target.etPin = finder.castView(view, R.id.et_pin, "field 'etPin'");

view = finder.findRequiredView(source, R.id.btn_getpin, "field 'btnGetpin' and method 'onClick'");
target.btnGetpin = finder.castView(view, R.id.btn_getpin, "field 'btnGetpin'");

view.setOnClickListener(new DebouncingOnClickListener() {
public void doClick(android.view.View p0) {
target.onClick(p0);
}
});
view = finder.findRequiredView(source, R.id.ll_pin, "field 'llPin'");
target.llPin = finder.castView(view, R.id.ll_pin, "field 'llPin'");

view = finder.findRequiredView(source, R.id.btn_changeloginway, "field 'btnChangeloginway' and method 'onClick'");
target.btnChangeloginway = finder.castView(view, R.id.btn_changeloginway, "field 'btnChangeloginway'");

view.setOnClickListener(new DebouncingOnClickListener() {
public void doClick(android.view.View p0) {
target.onClick(p0);
}
});
}

/**
 * Nulls every bound field so the activity stops holding its views. Click listeners set in bind
 * stay on the views.
 */
public void unbind(T target) { 
target.imageView = null;
target.phoneEditText = null;
target.pwdEditText = null;
target.loginBtn = null;
target.registerBtn = null;
target.forgetPwd = null;
target.versionTv = null;
target.llPwd = null;
target.etPin = null;
target.btnGetpin = null;
target.llPin = null;
target.btnChangeloginway = null;
}
}
