/*
 * An activity that the WeChat SDK opens to deliver results. onCreate passes the launch intent to
 * handleIntent, which calls back onReq or onResp on this activity. onResp shows a toast for
 * success, cancel or denial, and finishes in every case.
 */
package com.mivavio.app.wxapi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI iwxapi;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_SHARE_APP_ID", false);
        // handleIntent parses the incoming intent and dispatches it to this activity's onReq or
        // onResp.
        iwxapi.handleIntent(this.getIntent(), this);

    }

    /**
     * Requests that WeChat starts are ignored here.
     */
    @Override
    public void onReq(BaseReq arg0) {

    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK: // 0
                // 分享成功
                Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL: // -2
                // 用户取消
                Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED: // -4
                // 认证被否决
                Toast.makeText(context, "分享拒绝", Toast.LENGTH_SHORT).show();
                finish();
                break;

            // Any other result code closes the activity without a message.
            default:
                finish();
                break;
        }
    }
}
