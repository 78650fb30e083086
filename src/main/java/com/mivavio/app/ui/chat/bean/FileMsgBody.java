/*
 * Generic file body, also the base of AudioMsgBody; only localPath has a getter here, while name
 * and size are write-only.
 */
package com.mivavio.app.ui.chat.bean;

/**
 * 文件消息体
 */
public class FileMsgBody {

    private String localPath;
    private String displayName;
    private long size;

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
