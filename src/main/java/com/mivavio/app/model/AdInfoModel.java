package com.mivavio.app.model;

/**
 * A banner shown when the server has no ads: img holds a drawable id as text.
 */
public class AdInfoModel {

    /**
     * Tells how url is opened: as an outside web page, or as a screen inside the app.
     */
    public enum UrlType {
        EXTAL_URL, // 外部网页
        INNER_JUMP // 应用内跳转
    }

    private String id;
    /**
     * A drawable resource id kept as text; parse it back to an int before use.
     */
    private String img;
    private String title;
    private String url;
    private UrlType urlType;

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public UrlType getUrlType() {
        return urlType;
    }

    public void setUrlType(UrlType urlType) {
        this.urlType = urlType;
    }
}
