/*
 * Requests a transaction number for an order, hands it to a subclass that starts the payment
 * plugin, and then receives the plugin's result in onActivityResult. loadTN shows a loading dialog
 * and asks the API for the number by order id and type. On a zero code it stores the number in the
 * shared static TN before calling doStartUnionPayPlugin. Subclasses supply the plugin launch and
 * notifyOrderState; a success result reaches notifyOrderState, while fail and cancel results show
 * a dialog.
 */
package com.mivavio.app.ui.unionpay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.model.HouseKeepOrderModel;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.widget.LoadingDialog;
import com.galtavia.core.http.OrangeResponse;

import org.json.JSONObject;

public abstract class UnionPayHouseActivity extends DDActivity {

    private static final String TN_URL_01 = "http://127.0.0.1:8080/didi-nurse-api/unipay.pre? ono=523ec3ba2aff44109914fc6b86dd50bc&otype=1";
    // 银联支付控件回调
    public static final int PLUGIN_VALID = 0; // 插件有效
    public static final int PLUGIN_NOT_INSTALLED = -1; // 插件没有安装
    public static final int PLUGIN_NEED_UPGRADE = 2; // 插件需要升级

    private Context mContext = null;

    private ProgressDialog mLoadingDialog = null;

    /**
     * Static, so the last number fetched is shared by every instance of any subclass.
     */
    private static String TN;

    private final String mMode = "01";
    private int mGoodsIdx = 0;

    public static final String LOG_TAG = "PayDemo";

    /**
     * 请求交易流水号，成功后启动支付控件
     */
    public final void loadTN(HouseKeepOrderModel model) {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        ApiManager2.getInstance().getApiService().getUnionPayTn(new OrangeResponse<TnResponse>() {

            @Override
            public void onSuccess(TnResponse tnResponse) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(tnResponse);
                // A non-zero code means no number was issued; the server's message is shown and
                // the plugin is not started.
                if (tnResponse.getCode() == 0) {
                    TN = tnResponse.getTn();
                    doStartUnionPayPlugin(UnionPayHouseActivity.this, TN, "00");
                } else {
                    toast(tnResponse.getMessage());
                }
                // onFailure itself does not dismiss the dialog; that is left to onFinish.
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(int statusCode, Throwable error, JSONObject response) {
                super.onFailure(statusCode, error, response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadingDialog.dismiss();
            }
        }, model.getOid(), model.getOtype());
    }

    /**
     * @param activity  当前控件所在的activity
     * @param tn        交易流水号
     * @param serverMod 交易模式
     */
    public abstract void doStartUnionPayPlugin(Activity activity, String tn, String serverMod);

    /**
     * 通知订单状态
     */
    public abstract void notifyOrderState(String tn);


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.mContext = this;

    }


    /**
     * 接收支付控件返回的支付结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The dialog is built before the result checks but is shown only for fail and cancel.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("支付结果通知");
        builder.setInverseBackgroundForced(true);
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // A non-OK result or missing data returns without any dialog or notification.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }

        // pay_result is compared ignoring case; any value other than success, fail or cancel is
        // ignored.
        String str = data.getExtras().getString("pay_result");
        if (str.equalsIgnoreCase("success")) {
            // Passes the success text, not the transaction number, to the subclass.
            notifyOrderState("支付成功！");
        } else if (str.equalsIgnoreCase("fail")) {
            builder.setMessage("支付失败！");
            builder.create().show();
        } else if (str.equalsIgnoreCase("cancel")) {
            builder.setMessage("用户取消了支付！");
            builder.create().show();
        }
    }


}
