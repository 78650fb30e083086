/*
 * Server answer holding a list of chat messages. Each DataBean carries its type, text, sender and
 * time, and its MediaBean holds the addresses used by image and voice messages.
 */
package com.mivavio.app.response;

import java.io.Serializable;
import java.util.List;

public class ChatListResponse extends BaseResponse implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One message; Gson fills the fields by JSON name, so they must match the server's keys.
     */
    public static class DataBean implements Serializable {
        private int type; // 10 文本, 20 图片, 30 语音
        private String content;
        private String senderId;
        private int senderType; // 2048 系统
        private long ctime;
        /**
         * Nested object of the message; it stays null when the JSON has no media key.
         */
        private MediaBean media;

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getSenderId() {
            return senderId;
        }

        public int getSenderType() {
            return senderType;
        }

        public long getCtime() {
            return ctime;
        }

        public MediaBean getMedia() {
            return media;
        }
    }

    /**
     * Media addresses of one message; url and urlDetail are separate fields so each can be loaded
     * on its own.
     */
    public static class MediaBean implements Serializable {
        private String url;       // 缩略图或语音地址
        private String urlDetail; // 原图地址

        public String getUrl() {
            return url;
        }

        public String getUrlDetail() {
            return urlDetail;
        }
    }
}
