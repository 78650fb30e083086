/*
 * Exposes three methods to page scripts in a WebView: a back-key press, a toast of a
 * script-supplied message, and opening LoginActivity, all using the Context given at construction.
 */
package com.mivavio.app.ui.helper;

import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;

import com.mivavio.app.ui.LoginActivity;
import com.luck.picture.lib.util.ToastUtils;

/**
 * JS交互
 * 
 */
public class JsHelper {
	public static String TAG = "JsHelper";
	private Context context;
	
	public JsHelper(Context context) {
		this.context = context;
	}
	
	/**
	 * H5返回
	 */
	@JavascriptInterface 
	public void goBack() {
		// Injects a synchronous back key down and up, as if the user pressed back; Instrumentation
		// refuses this on the main thread, and WebView calls interface methods on its own
		// background thread.
		Instrumentation inst = new Instrumentation();
		inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
	}

	/**
	 * 显示H5传递过来的信息
	 */
	@JavascriptInterface
	public void showMsg(String msg) {
		ToastUtils.showToast(context, msg);
	}
	/**
	 * 进入登录页
	 */
	@JavascriptInterface
	public void toLogin() {
		if(context == null) {
			Log.e(TAG, "Context为空,无法执行登录");
		} else {
			Intent i = new Intent(context, LoginActivity.class);
			i.putExtra("allow.back", 1);
			this.context.startActivity(i);
		}
	}

}
