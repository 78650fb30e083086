/*
 * Image message body; ChatAdapter loads thumbUrl into the row's picture view, and the adapter does
 * not read detailUrl.
 */
package com.mivavio.app.ui.chat.bean;

/**
 * 图片消息体: thumbUrl 缩略图（本地压缩图或服务器地址）, detailUrl 原图
 */
public class ImageMsgBody {

    private String thumbUrl;
    private String detailUrl;

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }
}
