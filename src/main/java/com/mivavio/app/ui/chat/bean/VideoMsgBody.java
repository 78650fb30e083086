/*
 * Video body whose extra ChatAdapter loads as the row's picture.
 */
package com.mivavio.app.ui.chat.bean;

/**
 * 视频消息体: extra 为缩略图地址
 */
public class VideoMsgBody {

    private String extra;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
