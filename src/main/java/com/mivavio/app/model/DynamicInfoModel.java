package com.mivavio.app.model;

import java.io.Serializable;

/**
 * 医养动态: urlType "1" opens url as a web page, "4" shows the title as text; kind 6 leads to the coupon centre.
 */
public class DynamicInfoModel implements Serializable {

    private String id;
    /**
     * Only 6 has a meaning given here, leading to the coupon centre.
     */
    private int kind;
    private String title;
    private String url;
    /**
     * Text, not a number: compare with "1" and "4", not with 1 and 4.
     */
    private String urlType;
    private int tag; // 0 无, 1 普通 ...
    private long ctime;

    public String getId() {
        return id;
    }

    public int getKind() {
        return kind;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlType() {
        return urlType;
    }

    public int getTag() {
        return tag;
    }

    public long getCtime() {
        return ctime;
    }
}
