/*
 * Voice message body that inherits localPath for the recording; ChatAdapter shows duration as,
 * e.g., 5''.
 */
package com.mivavio.app.ui.chat.bean;

/**
 * 语音消息体: localPath 为录音文件或服务器地址, duration 时长(秒)
 */
public class AudioMsgBody extends FileMsgBody {

    private int duration;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
