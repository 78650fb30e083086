/*
 * Holds one news item or article record: its text and cover, author and creator, region, kind and
 * content format, source link, sort position, view and favourite counts, and the collected flag.
 * Every field has a getter and a setter that pass it through unchanged, so no count or flag is
 * updated by this class itself. The class implements Serializable, and toString prints every
 * field, including the whole content body.
 */
package com.mivavio.app.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class's structure; adding or
 * removing a member changes it, and instances serialized before that change fail to deserialize.
 */
public class HealthNewsModel implements Serializable {
    /**
     * id : 资讯id
     * title : 标题
     * keywords : 关键词
     * author : 作者
     * cover : 封面
     * content : 内容
     * creator : string
     * ctime : 时间戳
     * status : 状态
     * provinceCode : 440000
     * provinceName : 广东省
     * cityCode : 440100
     * cityName : 广州市
     * appKind : 可空 app种类
     * kind ： （1-资讯（默认1）；2-文章）
     * contentType ： 文章内容格式（默认1）:1--回退模式，不处理;2--html格式;3-pdf格式
     * originalUrl : 文章原始链接
     * sort : 文章排序
     * pageview : 浏览数量
     * favoriteCount : 赞赏数量
     * collected : 是否赞赏（查询收藏接口不用返回该字段）：0-否，1-以赞赏
     * brief : 简介
     */

    private String id;
    private String title;
    private String keywords;
    private String author;
    private String cover;
    private String content;
    private String creator;
    private long ctime;
    private int status;
    /**
     * Region codes are ints here and long in EpidemiologyModel; names and codes are set separately
     * and nothing checks that they match.
     */
    private int provinceCode;
    private String provinceName;
    private int cityCode;
    private String cityName;
    private int appKind;
    /**
     * kind and contentType start at 0 in a new instance, not 1; a default of 1 applies only if
     * whoever fills the object sets it.
     */
    private int kind;
    private int contentType;
    private String originalUrl;
    private int sort;
    /**
     * pageview and favoriteCount are ints replaced wholesale; this class has no increment, so
     * raising a count means reading it, adding, and setting the result.
     */
    private int pageview;
    private int favoriteCount;
    /**
     * collected is a plain int; nothing here limits it to 0 or 1 or keeps it in step with
     * favoriteCount.
     */
    private int collected;
    private String brief;

    public int getAppKind() {
        return appKind;
    }

    public String getAuthor() {
        return author;
    }

    public String getBrief() {
        return brief;
    }

    public int getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public int getCollected() {
        return collected;
    }

    public String getContent() {
        return content;
    }

    public int getContentType() {
        return contentType;
    }

    public String getCover() {
        return cover;
    }

    public String getCreator() {
        return creator;
    }

    public long getCtime() {
        return ctime;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public String getId() {
        return id;
    }

    public String getKeywords() {
        return keywords;
    }

    public int getKind() {
        return kind;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public int getPageview() {
        return pageview;
    }

    public int getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setAppKind(int appKind) {
        this.appKind = appKind;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCollected(int collected) {
        this.collected = collected;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Any int is stored; a value outside the listed 1 to 3 is kept as is.
     */
    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public void setPageview(int pageview) {
        this.pageview = pageview;
    }

    public void setProvinceCode(int provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    /**
     * sort is only stored; ordering by it is left to whoever sorts the items.
     */
    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * content and brief are printed in full, so the string grows with the article body; string
     * fields are single-quoted and a null one prints as 'null'.
     */
    @Override
    public String toString() {
        return "HealthNewsModel{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", keywords='" + keywords + '\'' +
                ", author='" + author + '\'' +
                ", cover='" + cover + '\'' +
                ", content='" + content + '\'' +
                ", creator='" + creator + '\'' +
                ", ctime=" + ctime +
                ", status=" + status +
                ", provinceCode=" + provinceCode +
                ", provinceName='" + provinceName + '\'' +
                ", cityCode=" + cityCode +
                ", cityName='" + cityName + '\'' +
                ", appKind=" + appKind +
                ", kind=" + kind +
                ", contentType=" + contentType +
                ", originalUrl='" + originalUrl + '\'' +
                ", sort=" + sort +
                ", pageview=" + pageview +
                ", favoriteCount=" + favoriteCount +
                ", collected=" + collected +
                ", brief='" + brief + '\'' +
                '}';
    }
}
