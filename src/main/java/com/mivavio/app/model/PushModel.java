/*
 * Holds one push or notice record as 21 String fields: title and content, target app kind,
 * province and city, business kind, id and extra data, status, publisher, task and several times.
 * Each accessor stores or returns its value unchanged, with no parsing. toString prints all 21
 * fields in declaration order.
 */
package com.mivavio.app.model;

import java.io.Serializable;

/**
 * No constructor or initializers are declared, so every field of a new instance is null until its
 * setter is called.
 */
public class PushModel implements Serializable {

    /** id */
    private String id;
    /** 标题 */
    private String title;
    /** 用户所属APP类型*/
    private String appKind;
    /** 省编号*/
    private String provinceCode;
    /** 省名字*/
    private String provinceName;
    /** 市编号*/
    private String cityCode;
    /** 市名称*/
    private String cityName;
    /** 消息内容*/
    private String content;
    /** 内容类型*/
    private String contentType;
    /** content封面*/
    private String contentCover;
    /** 扩展消息*/
    private String businessExt;
    /** 业务类型*/
    private String businessKind;
    /** 业务ID*/
    private String businessId;
    /** 失效时间*/
    private String timeoutTime;
    /** 扩展内容*/
    private String expandContent;
    /** 删除状态*/
    private String deleteStatus;
    /** 发布者*/
    private String publisher;
    /** 任务ID*/
    private String taskId;
    /** 备注*/
    private String remark;
    /** 发布时间*/
    private String ctime;
    /** 阅读时间*/
    private String readTime;

    public String getAppKind() {
        return appKind;
    }

    /**
     * Returned as one opaque String; any structure it has is not parsed here.
     */
    public String getBusinessExt() {
        return businessExt;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getBusinessKind() {
        return businessKind;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getContent() {
        return content;
    }

    public String getContentCover() {
        return contentCover;
    }

    public String getContentType() {
        return contentType;
    }

    /**
     * The publish time is kept as text, as are readTime and timeoutTime. Ordering or comparing
     * times requires parsing them first, and this class fixes no format.
     */
    public String getCtime() {
        return ctime;
    }

    /**
     * A String rather than a boolean, so it holds whatever text the caller stores; no code here
     * interprets it.
     */
    public String getDeleteStatus() {
        return deleteStatus;
    }

    public String getExpandContent() {
        return expandContent;
    }

    public String getId() {
        return id;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getPublisher() {
        return publisher;
    }

    /**
     * Stays null until setReadTime is called; nothing in this class records a read on its own.
     */
    public String getReadTime() {
        return readTime;
    }

    public String getRemark() {
        return remark;
    }

    public String getTaskId() {
        return taskId;
    }

    /**
     * Returned as stored; this class never compares it with the current time, so any expiry check
     * falls to the caller.
     */
    public String getTimeoutTime() {
        return timeoutTime;
    }

    public String getTitle() {
        return title;
    }

    public void setAppKind(String appKind) {
        this.appKind = appKind;
    }

    public void setBusinessExt(String businessExt) {
        this.businessExt = businessExt;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setBusinessKind(String businessKind) {
        this.businessKind = businessKind;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentCover(String contentCover) {
        this.contentCover = contentCover;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setDeleteStatus(String deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    public void setExpandContent(String expandContent) {
        this.expandContent = expandContent;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTimeoutTime(String timeoutTime) {
        this.timeoutTime = timeoutTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Every value, null ones included, is wrapped in single quotes, so an unset field prints
        // as 'null' and looks the same as the text "null".
        return "PushModel{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", appKind='" + appKind + '\'' +
                ", provinceCode='" + provinceCode + '\'' +
                ", provinceName='" + provinceName + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", cityName='" + cityName + '\'' +
                ", content='" + content + '\'' +
                ", contentType='" + contentType + '\'' +
                ", contentCover='" + contentCover + '\'' +
                ", businessExt='" + businessExt + '\'' +
                ", businessKind='" + businessKind + '\'' +
                ", businessId='" + businessId + '\'' +
                ", timeoutTime='" + timeoutTime + '\'' +
                ", expandContent='" + expandContent + '\'' +
                ", deleteStatus='" + deleteStatus + '\'' +
                ", publisher='" + publisher + '\'' +
                ", taskId='" + taskId + '\'' +
                ", remark='" + remark + '\'' +
                ", ctime='" + ctime + '\'' +
                ", readTime='" + readTime + '\'' +
                '}';
    }
}
