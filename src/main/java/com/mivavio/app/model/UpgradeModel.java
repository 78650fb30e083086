/*
 * Describes the result of an upgrade check: whether to update, whether the upgrade is optional or
 * forced, the target version, a message, a download URL, the message data type, a picture list and
 * the file size. It has getters only, so code outside the class cannot set these fields through
 * methods.
 */
package com.mivavio.app.model;

import java.io.Serializable;
import java.util.List;

public class UpgradeModel implements Serializable {
    private static final long serialVersionUID = -2750364989280729151L;

    /**
     * 可选升级
     */
    public static final int TYPE_CHOOSE_UPGRADE = 0;

    /**
     * 强制升级
     */
    public static final int TYPE_FORCE_UPGRADE = 1;
    private boolean isUpd;//是否更新 true 要升级， false 不用升级
    /**
     * Holds one of the two TYPE_ constants; an unset type is 0, which equals TYPE_CHOOSE_UPGRADE,
     * so missing data reads as an optional upgrade.
     */
    private int type;//升级方式
    private String version;//更新后的版本号
    private String msg;//更新信息
    private String url;//升级包下载地址
    /**
     * An absent value leaves this int at 0.
     */
    private int dataType;//JSON 类型 1是图文 不传为文字 2 网址 3 图文网址
    private List<String> picList;
    private int size;//文件大小

    public int getDataType() {
        return dataType;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getPicList() {
        return picList;
    }

    public int getSize() {
        return size;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }
    public boolean isUpd() {
        return isUpd;
    }

    @Override
    public String toString() {
        return "UpgradeModel{" +
                "isUpd=" + isUpd +
                ", type=" + type +
                ", version='" + version + '\'' +
                ", msg='" + msg + '\'' +
                ", url='" + url + '\'' +
                ", dataType=" + dataType +
                ", picList=" + picList +
                ", size=" + size +
                '}';
    }
}
