/*
 * ChatAdapter shows a progress view for SENDING and a failure mark for FAILED.
 */
package com.mivavio.app.ui.chat.bean;

/**
 * 消息发送状态
 */
public enum MsgSendStatus {
    SENDING, SENT, FAILED
}
