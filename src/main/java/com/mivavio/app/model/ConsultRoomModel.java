/*
 * Wraps a consultation payload in a response type: the class extends BaseResponse and adds one
 * data field holding a DataBean. DataBean repeats all 31 fields of ConsultRoomInfo with the same
 * names and types. The two classes are unrelated by inheritance, so one cannot be assigned to the
 * other, and moving values between them means copying each field or reading the same JSON into the
 * other type. All accessors only store and return values.
 */
package com.mivavio.app.model;

import com.mivavio.app.response.BaseResponse;

import java.io.Serializable;

/**
 * No serialVersionUID is declared here or on DataBean, so the JVM computes one from each class's
 * fields. Changing either class makes bytes serialized before the change unreadable.
 */
public class ConsultRoomModel extends BaseResponse implements Serializable {

    /**
     * Stays null until set, for example when the input carried no data object. Callers must check
     * it before chaining a call such as getData().getId().
     */
    private DataBean data;

    /**
     * Returns the held DataBean itself, so setters called on the result change this response.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole payload at once; passing null clears it.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so a DataBean can be built on its own without an enclosing ConsultRoomModel. A
     * non-static inner class would also pull its outer instance into serialization. Serializable
     * is needed because serializing the response walks into data.
     */
    public static class DataBean implements Serializable{

        /**
         * int and long fields start at 0 and String fields at null. A value of 0 read back cannot
         * show whether the field was supplied.
         */
        private String id;
        private String name;
        private int kind;
        private String remark;
        private String servicerId;
        private String servicerName;
        private int servicerType;
        private String userId;
        private String  userName;
        private int userType;
        private int businessType;
        private String businessId;
        private int businessKind;
        private String albumId;
        private String auditor;
        private long auditTime;
        private int status;
        private String enderId;
        private String enderName;
        private int enderType;
        private long ctime;
        private long utime;
        /**
         * endTime, lastMsgTime and the per-side add and read times are independent longs. No
         * method here orders or compares them.
         */
        private long endTime;
        private long lastMsgTime;
        private long servicerLastAddTime;
        private long servicerLastReadTime;
        private int servicerLineStatus;
        private long userLastAddTime;
        private long userLastReadTime;
        private int userLineStatus;
        /**
         * expiryTime is stored as given and never checked against any other time here.
         */
        private long expiryTime;

        /**
         * As in ConsultRoomInfo, the accessors are sorted by name, and each touches only its own
         * field.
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
         * Setters perform no validation, so null names, negative types or zero timestamps are
         * stored unchanged.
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
         * Changing status leaves endTime and the ender fields as they were. Each must be written
         * through its own setter.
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
         * Setting utime leaves ctime and the other timestamps untouched.
         */
        public void setUtime(long utime) {
            this.utime = utime;
        }
    }
}
