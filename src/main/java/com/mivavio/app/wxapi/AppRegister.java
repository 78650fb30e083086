/*
 * A broadcast receiver that, whenever it receives a broadcast, creates a WeChat API instance and
 * registers the app's ID with it.
 */
package com.mivavio.app.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		final IWXAPI api = WXAPIFactory.createWXAPI(context, null);

		api.registerApp("YOUR_WX_APP_ID"); // 将该app注册到微信
	}

}
