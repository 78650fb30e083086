/*
 * Text body; ChatAdapter shows message in both normal and system rows.
 */
package com.mivavio.app.ui.chat.bean;

/**
 * 文本消息体
 */
public class TextMsgBody {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
