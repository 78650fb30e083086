/*
 * Writes chat messages to Logcat at debug level under the tag Chat.
 */
package com.mivavio.app.ui.chat.util;

import android.util.Log;

/**
 * 聊天模块日志
 */
public class ChatLogger {

    public static void log(String msg) {
        Log.d("Chat", msg);
    }
}
