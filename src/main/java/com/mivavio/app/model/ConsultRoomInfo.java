/*
 * Holds a snapshot of a consultation between a service provider and a receiving user as plain
 * fields with getters and setters and no other logic. The two sides mirror each other: each has an
 * id, name, type, online status and its own last-add and last-read times, alongside a shared
 * lastMsgTime. No method here compares these times or ties status to the end fields; every value
 * is stored exactly as given.
 */
package com.mivavio.app.model;

import java.io.Serializable;

/**
 * Instances carry no behaviour, so every rule about which fields belong together is kept by the
 * code that fills them.
 */
public class ConsultRoomInfo implements Serializable {

    /**
     * The fixed value keeps earlier serialized forms readable after compatible field changes, as
     * long as this number stays the same.
     */
    private static final long serialVersionUID = -2528989432422338510L;

    /**
     * 问诊id
     */
    private String id;

    /**
     * 问诊名称
     */
    private String name;

    /**
     * 问诊类型
     */
    private int kind;

    /**
     * 问诊备注
     */
    private String remark;

    /**
     * 服务提供方id
     */
    private String servicerId;

    /**
     * 服务提供方名称
     */
    private String servicerName;

    /**
     * 服务提供方类型
     */
    private int servicerType;

    /**
     * 服务接收方id
     */
    private String userId;

    /**
     * 服务接收方名称
     */
    private String  userName;

    /**
     * 服务接收方类型
     */
    private int userType;

    /**
     * 关联业务类别
     */
    private int businessType;

    /**
     * 关联业务id
     */
    private String businessId;

    /**
     * businessKind is an int held as given, separate from businessType. Neither is checked against
     * the other, and both read 0 when unset.
     */
    private int businessKind;

    /**
     * 相册id
     */
    private String albumId;

    /**
     * auditor and auditTime are set independently. Nothing here requires auditTime to be nonzero
     * once auditor is set.
     */
    private String auditor;

    private long auditTime;

    /**
     * 服务状态
     */
    private int status;

    /**
     * 终止者id
     */
    private String enderId;

    /**
     * 终止者名称
     */
    private String enderName;

    /**
     * 终止者类型
     */
    private int enderType;

    /**
     * ctime and utime stay 0 until written. No setter here touches utime when another field
     * changes, so it only moves when set explicitly.
     */
    private long ctime;

    private long utime;

    /**
     * 终止时间
     */
    private long endTime;

    /**
     * 消息最后添加时间
     */
    private long lastMsgTime;

    /**
     * 服务提供方最后添加消息时间
     */
    private long servicerLastAddTime;

    /**
     * 服务提供方最后阅读消息时间
     */
    private long servicerLastReadTime;

    /**
     * 服务接收方最后添加消息时间
     */
    private long userLastAddTime;

    /**
     * 服务提供方在线状态
     */
    private int servicerLineStatus;

    /**
     * 服务接收方最后阅读消息时间
     */
    private long userLastReadTime;

    /**
     * 服务接收方在线状态
     */
    private int userLineStatus;

    /**
     * No method here compares expiryTime with endTime or the current time. 0 is also the value it
     * holds when it was never set.
     */
    private long expiryTime;

    /**
     * The getters, and the setters after them, are sorted by name in character order rather than
     * field order. Each one reads or writes exactly one field.
     */
    public String getAlbumId() {
        return albumId;
    }

    public long getAuditTime() {
        return auditTime;
    }

    public String getAuditor() {
        return auditor;
    }

    public String getBusinessId() {
        return businessId;
    }

    public int getBusinessKind() {
        return businessKind;
    }

    public int getBusinessType() {
        return businessType;
    }

    public long getCtime() {
        return ctime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getEnderId() {
        return enderId;
    }

    public String getEnderName() {
        return enderName;
    }

    public int getEnderType() {
        return enderType;
    }

    public long getExpiryTime() {
        return expiryTime;
    }

    public String getId() {
        return id;
    }

    public int getKind() {
        return kind;
    }

    public long getLastMsgTime() {
        return lastMsgTime;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public String getServicerId() {
        return servicerId;
    }

    public long getServicerLastAddTime() {
        return servicerLastAddTime;
    }

    public long getServicerLastReadTime() {
        return servicerLastReadTime;
    }

    public int getServicerLineStatus() {
        return servicerLineStatus;
    }

    public String getServicerName() {
        return servicerName;
    }

    public int getServicerType() {
        return servicerType;
    }

    public int getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    public long getUserLastAddTime() {
        return userLastAddTime;
    }

    public long getUserLastReadTime() {
        return userLastReadTime;
    }

    public int getUserLineStatus() {
        return userLineStatus;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserType() {
        return userType;
    }

    public long getUtime() {
        return utime;
    }

    /**
     * Setters accept any value, including null, zero or negative numbers, with no range or
     * consistency checks.
     */
    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setAuditTime(long auditTime) {
        this.auditTime = auditTime;
    }

    public void setAuditor(String auditor) {
        this.auditor = auditor;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setBusinessKind(int businessKind) {
        this.businessKind = businessKind;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setEnderId(String enderId) {
        this.enderId = enderId;
    }

    public void setEnderName(String enderName) {
        this.enderName = enderName;
    }

    public void setEnderType(int enderType) {
        this.enderType = enderType;
    }

    public void setExpiryTime(long expiryTime) {
        this.expiryTime = expiryTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setLastMsgTime(long lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setServicerId(String servicerId) {
        this.servicerId = servicerId;
    }

    public void setServicerLastAddTime(long servicerLastAddTime) {
        this.servicerLastAddTime = servicerLastAddTime;
    }

    public void setServicerLastReadTime(long servicerLastReadTime) {
        this.servicerLastReadTime = servicerLastReadTime;
    }

    public void setServicerLineStatus(int servicerLineStatus) {
        this.servicerLineStatus = servicerLineStatus;
    }

    public void setServicerName(String servicerName) {
        this.servicerName = servicerName;
    }

    public void setServicerType(int servicerType) {
        this.servicerType = servicerType;
    }

    /**
     * status is stored with no check against endTime or the ender fields. Recording an end
     * therefore means setting status, endTime, enderId, enderName and enderType separately.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserLastAddTime(long userLastAddTime) {
        this.userLastAddTime = userLastAddTime;
    }

    public void setUserLastReadTime(long userLastReadTime) {
        this.userLastReadTime = userLastReadTime;
    }

    public void setUserLineStatus(int userLineStatus) {
        this.userLineStatus = userLineStatus;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * Setting utime does not alter ctime or any other timestamp.
     */
    public void setUtime(long utime) {
        this.utime = utime;
    }
}
