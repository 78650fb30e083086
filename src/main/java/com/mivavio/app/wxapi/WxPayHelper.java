/*
 * Starts a WeChat payment for an order. It checks that WeChat is installed, shows a progress
 * dialog and fetches the prepay parameters as JSON on a background thread. It then fills a PayReq
 * from that JSON and sends it through a static IWXAPI shared by every instance. Any failure while
 * fetching or parsing leaves the JSON null and leads to an error toast, and all UI work is posted
 * back to the main thread.
 */
package com.mivavio.app.wxapi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.mivavio.app.R;
import com.mivavio.app.model.OrderModel;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONObject;

public class WxPayHelper {

    private static final String TAG = "com.mivavio.app.wxapi.a";

    /**
     * The API is created once, with the first activity passed in, and later instances reuse it.
     */
    static IWXAPI api;

    Activity activity;
    OrderModel order;

    public WxPayHelper(Activity activity, OrderModel data) {
        this.activity = activity;
        if (api==null){
          api = WXAPIFactory.createWXAPI(activity, null);
        }
        // 将该app注册到微信
        api.registerApp("YOUR_WX_APP_ID");
        order = data;
    }

    public void pay2() {

        // Without WeChat installed, the method returns after a toast and before any dialog or
        // network work.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(activity, R.string.wx_not_install, Toast.LENGTH_LONG)
                    .show();
            return;
        }

        Log.e(TAG, "   pay()  N_URL=https://api.payment.example/wxprepay.pay");
        final ProgressDialog dialog = ProgressDialog.show(activity, activity
                        .getString(R.string.loading),
                activity.getString(R.string.loading_pay), false, true);

        // The HTTP request runs on its own thread because Android forbids network access on the
        // main thread.
        new Thread() {
            @Override
            public void run() {

                org.json.JSONObject reqjson = null;
                try {

                    // 请求地址
                    String NEW_URL = System.getProperty("mivavio.server", "https://api.payment.example/") + "wxprepay.pay?ono="
                            + order.getOid() + "&otype=" + order.getOtype();
                    Log.d(TAG, NEW_URL);
                    URL url = new URL(NEW_URL);
                    InputStream iStream = null;
                    ByteArrayOutputStream ostream = null;

                    URLConnection conn = url.openConnection();
                    conn.setConnectTimeout(120 * 1000);// 2分钟连接超时
                    iStream = conn.getInputStream();
                    ostream = new ByteArrayOutputStream();
                    int current = 0;
                    // The body is copied one byte at a time until read returns -1 at end of
                    // stream.
                    while ((current = iStream.read()) != -1) {
                        ostream.write(current);
                    }
                    // A body that is not valid JSON throws here, the catch below swallows it, and
                    // reqjson stays null.
                    reqjson = new org.json.JSONObject(ostream.toString());
                    iStream.close();
                    ostream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Null covers every failure above: a bad URL, a connection or read error, or an
                // unparsable body.
                if (reqjson == null) {
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            dialog.dismiss();
                            Toast.makeText(activity,
                                            R.string.error_pay_contact,
                                            Toast.LENGTH_LONG).show();
                        }
                    });
                    return;
                } else {
                    // The pay request is sent from the background thread, before the dialog is
                    // dismissed on the UI thread.
                    sendPayRequest(reqjson);
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            dialog.dismiss();
                        }
                    });
                }
            }
        }.start();
    }

    private void sendPayRequest(JSONObject jobj) {
        PayReq req = new PayReq();

        // optString returns an empty string for a missing key, so absent fields produce empty
        // values instead of exceptions.
        req.appId = jobj.optString("appid");
        req.partnerId = jobj.optString("partnerid");
        req.prepayId = jobj.optString("prepayid");
        req.nonceStr = jobj.optString("noncestr");
        req.timeStamp = jobj.optString("timestamp");
        req.packageValue = jobj.optString("package");
        req.sign = jobj.optString("sign");
        req.extData = " ";

        // The checkArgs result is only logged, so the request is sent even when that check fails.
        Log.d("d", "调起支付checkArgs：" + req.checkArgs());
        api.registerApp("YOUR_WX_APP_ID");
        // The returned boolean only says whether the request was handed to WeChat, not whether the
        // payment succeeded.
        final boolean bb = api.sendReq(req);
        Log.d("d", "调起支付的package串：" + bb);
    }
}
