/*
 * Wraps the WeChat and QQ SDKs to share one web link with a fixed title and summary from
 * ShareText. The constructor keeps the context and creates both SDK clients. The four share
 * methods then build a request around the given URL and hand it to the matching client, which
 * opens that app. WeChat chat and moments build the message the same way and differ only in the
 * target scene and thumbnail scaling, while QQ and Qzone take the calling activity and a listener
 * for the result.
 */
package com.mivavio.app.ui.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.mivavio.app.R;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

/**
 * 分享类
 */
public class ShareUtil {
    /**
     * Kept for loading the thumbnail resource in the WeChat share methods.
     */
    private Context context;
    private Tencent tencent;// QQ分享api

    private IWXAPI wxApi;// 微信分享api


    public ShareUtil(Context context) {
        initSdks(context);
    }


    private void initSdks(Context context) {
        this.context = context;

        initWeChat(context);
        initTencent(context);
    }

    public void initTencent(Context context) {
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
    }

    public void initWeChat(Context context) {
        // The true flag turns on the SDK's signature check; the app is registered once here,
        // before any share request.
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    // 分享到微信会话
    public void shareToWxSession(String url) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = ShareText.title;
        msg.description = ShareText.description;
        // The full-size launcher image is passed as is here, whereas the moments path scales it
        // first.
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher_share);
        msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id for the request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    // 分享到微信朋友圈
    public void shareToWxTimeline(String url) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = ShareText.title;
        msg.description = ShareText.description;

        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher_share);
        // Scaled to 180 by 180 pixels with filtering before it is attached as the thumbnail.
        thumb = Bitmap.createScaledBitmap(thumb, 180, 180, true);
        msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    public void shareToQQ(Activity act, String url, IUiListener uiListener) {
        final Bundle params = new Bundle();
        // The default type shares a link card made of the title, summary and target URL.
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, ShareText.title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, ShareText.description);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
        tencent.shareToQQ(act, params, uiListener);

    }

    public void shareToQzone(Activity act, String url, IUiListener uiListener) {
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, ShareText.title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, ShareText.description);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
        ArrayList<String> arrayList = new ArrayList<>();
        // Qzone gets an empty image URL list, so no images are attached.
        params.putStringArrayList(QQShare.SHARE_TO_QQ_IMAGE_URL, arrayList);
        tencent.shareToQzone(act, params, uiListener);
    }



}
