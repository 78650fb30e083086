/*
 * Describes one picture attached to an SOS posting: its ids, URL and creation time, set and read
 * through unchecked accessors; SosInfoModel holds a list of these.
 */
package com.mivavio.app.model;

import java.io.Serializable;

public class SosPictureModel implements Serializable {
    private static final long serialVersionUID = -7862402205547276788L;

    private String sid;
    private String uid;
    private String url;
    private long ctime;

    public long getCtime() {
        return ctime;
    }

    public String getSid() {
        return sid;
    }

    public String getUid() {
        return uid;
    }

    public String getUrl() {
        return url;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Each value is appended by string concatenation, so fields left unset print as null for
        // the strings and 0 for ctime.
        return "SosPictureModel{" +
                "sid='" + sid + '\'' +
                ", uid='" + uid + '\'' +
                ", url='" + url + '\'' +
                ", ctime='" + ctime + '\'' +
                '}';
    }
}
