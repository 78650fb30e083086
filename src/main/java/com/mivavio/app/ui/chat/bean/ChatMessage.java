/*
 * One chat row's data: ChatAdapter picks the layout from msgType and remark, and the content view
 * from the class of body.
 */
package com.mivavio.app.ui.chat.bean;

/**
 * 聊天消息: content 为本地 UUID, remark 为气泡位置(left/right), sender 为头像地址, body 为
 * TextMsgBody / ImageMsgBody / AudioMsgBody / VideoMsgBody / FileMsgBody
 */
public class ChatMessage {

    private String        content;
    /**
     * Loaded by ChatAdapter as the avatar image.
     */
    private String        sender;
    /**
     * Compared with ChatActivity.mSenderId to decide between the send and receive layouts.
     */
    private String        remark;
    private String        unusedText;
    private long          timestamp;
    private MsgType       msgType;
    /**
     * Read only for send-layout rows, to show the progress or failure mark.
     */
    private MsgSendStatus sendStatus;
    /**
     * Untyped; ChatAdapter tells text, image, video and audio bodies apart with instanceof, and
     * any other object gets no content view.
     */
    private Object        body;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUnusedText(String unusedText) {
        this.unusedText = unusedText;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public MsgType getMsgType() {
        return msgType;
    }

    public void setMsgType(MsgType msgType) {
        this.msgType = msgType;
    }

    public MsgSendStatus getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(MsgSendStatus sendStatus) {
        this.sendStatus = sendStatus;
    }

    public Object getBody() {
        return body;
    }

    public void setBody(Object body) {
        this.body = body;
    }
}
