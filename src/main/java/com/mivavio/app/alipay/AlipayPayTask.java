/*
 * Fetches a signed order string from the payment server, pays it with the Alipay SDK, and posts
 * the SDK's raw result string to the handler, all on a new background thread. fetchOrderInfo does
 * a GET with the order id and type and reads the whole body as UTF-8 text. Any failure or blank
 * answer becomes null, and pay then shows a toast instead of paying. The task may be started from
 * the main thread because no blocking work runs there.
 */
package com.mivavio.app.alipay;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.mivavio.app.R;
import com.mivavio.app.model.OrderModel;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Pays an order with Alipay: the server signs the order string (aliprepay.pay answers it as plain
 * text), the SDK pays it, and the SDK's result string goes to the handler as message 1.
 */
public class AlipayPayTask {

    private static final String TAG = "AlipayPayTask";
    /**
     * The host is read once, when the class loads, from the mivavio.server system property,
     * falling back to the built-in address.
     */
    private static final String PAY_HOST = System.getProperty("mivavio.server", "https://api.payment.example/");

    private final Activity activity;
    private final OrderModel order;
    private final Handler handler;

    public AlipayPayTask(Activity activity, OrderModel order, Handler handler) {
        this.activity = activity;
        this.order = order;
        this.handler = handler;
    }

    public void pay() {
        // The HTTP fetch and PayTask.pay both block, so they run off the main thread; each call to
        // pay starts one new thread.
        new Thread() {
            @Override
            public void run() {
                String orderInfo = fetchOrderInfo();
                if (orderInfo == null) {
                    // A toast must be shown on the UI thread, so it is posted there from the
                    // worker thread.
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(activity, R.string.error_pay_contact, Toast.LENGTH_LONG).show();
                        }
                    });
                    return;
                }
                String result = new PayTask(activity).pay(orderInfo, true);
                // The message's what is 1 and its obj is the raw result string, which AlipayResult
                // can split into resultStatus and result.
                handler.obtainMessage(1, result).sendToTarget();
            }
        }.start();
    }

    /**
     * The signed order string, or null when the server gave none.
     */
    private String fetchOrderInfo() {
        String url = PAY_HOST + "aliprepay.pay?ono=" + order.getOid() + "&otype=" + order.getOtype();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(30 * 1000);
            // Any status other than 200 counts as no order; a failure to connect throws and ends
            // in the catch below.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            }
            String orderInfo = out.toString("UTF-8").trim();
            // A body that is empty after trimming is treated like a failed request.
            return orderInfo.isEmpty() ? null : orderInfo;
        } catch (Exception e) {
            Log.e(TAG, "fetch order info failed: " + e);
            return null;
        } finally {
            // The connection is released on every path, including the early return for a non-200
            // status.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
