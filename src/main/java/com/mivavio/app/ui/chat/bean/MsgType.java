/*
 * Only SYSTEM changes ChatAdapter's layout; other rows are told apart by body class.
 */
package com.mivavio.app.ui.chat.bean;

/**
 * 消息类型
 */
public enum MsgType {
    TEXT, IMAGE, AUDIO, VIDEO, FILE, SYSTEM
}
