/*
 * Holds one comment record as a flat set of fields, each read and written only through its own
 * getter and setter, with no validation, derived values or links between fields. Tag entries are
 * kept as TagsBean objects in a list. TagsBean maps the JSON key code onto its codeX field through
 * Gson's SerializedName annotation. Both classes implement Serializable, so a whole record and its
 * tags can be written out as one object graph.
 */
package com.mivavio.app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's shape. Adding, removing
 * or retyping a field changes that value, and bytes serialized before the change then fail to read
 * back with an InvalidClassException.
 */
public class CommentsModel implements Serializable {

    private String cid;
    private String oid;
    private String childId;
    private String parentId;
    /**
     * Each int field starts at 0 and each String field at null until set. A stored 0 in otype or
     * any other int field therefore cannot be told apart from a value that was never supplied.
     */
    private int otype;
    /**
     * otime, authTime, ctime and utime are long. Narrowing any of them to int would wrap any value
     * above 2147483647 into a negative number.
     */
    private long otime;
    private String reviewerId;
    private int reviewerType;
    private String reviewerName;
    private int reviewerNtype;
    private String reviewerPhone;

    private int reviewerTitleCode;
    private String reviewerLogo;
    private String reviewedTargetId;
    private int reviewedTargetType;
    private String reviewedTargetName;
    private int reviewedTargetNtype;
    private int reviewedTargetKind;
    private String reviewedTargetLogo;
    private String reviewedTargetCompany;
    private int reviewedTargetTitleCode;
    private String reviewedTargetNtypeCnDesc;
    private String reviewedTargetTitleCnDesc;
    private String reviewedTargetPhone;
    private String auditor;
    private String remark;
    private long authTime;
    /**
     * score and score1 to score3 are separate fields. Nothing here computes score from the other
     * three, so each must be set on its own.
     */
    private int score;
    private String reviewedOrgId;
    private String reviewedOrgName;
    private int reviewedOrgType;
    private int cityCode;
    private String cityName;
    private int score1;
    private int score2;
    private int score3;
    /**
     * deleteStatus is stored as a plain int. This class neither hides nor filters a record by its
     * value; any such check belongs to the code reading it.
     */
    private int deleteStatus;
    /**
     * tag is a single String kept apart from the tags list. Setting one never updates the other,
     * so both can disagree.
     */
    private String tag;
    private long ctime;
    private long utime;

    /**
     * commentNum, likes and liked hold whatever was last set. No method here increments or toggles
     * them, so a change such as a new like must be written back through the matching setter.
     */
    private int commentNum;
    private int likes;
    private int liked;
    private String photo;
    private String itemName;
    private int showFlag;
    private int commentMode;
    private int provinceCode;
    private String provinceName;
    private int commentType;
    private String content;
    /**
     * The wildcard type lets callers read elements only as Object and add nothing but null. When
     * Gson fills it, JSON strings arrive as String, numbers as Double and objects as maps.
     */
    private List<?> photos;
    /**
     * Every element must be Serializable for the enclosing record to serialize, which is why
     * TagsBean implements the interface.
     */
    private List<TagsBean> tags;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getChildId() {
        return childId;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getOtype() {
        return otype;
    }

    public void setOtype(int otype) {
        this.otype = otype;
    }

    public long getOtime() {
        return otime;
    }

    public void setOtime(long otime) {
        this.otime = otime;
    }

    public String getReviewerId() {
        return reviewerId;
    }

    public void setReviewerId(String reviewerId) {
        this.reviewerId = reviewerId;
    }

    public int getReviewerType() {
        return reviewerType;
    }

    public void setReviewerType(int reviewerType) {
        this.reviewerType = reviewerType;
    }

    public String getReviewerName() {
        return reviewerName;
    }

    public void setReviewerName(String reviewerName) {
        this.reviewerName = reviewerName;
    }

    public int getReviewerNtype() {
        return reviewerNtype;
    }

    public void setReviewerNtype(int reviewerNtype) {
        this.reviewerNtype = reviewerNtype;
    }

    public String getReviewerPhone() {
        return reviewerPhone;
    }

    public void setReviewerPhone(String reviewerPhone) {
        this.reviewerPhone = reviewerPhone;
    }

    public int getReviewerTitleCode() {
        return reviewerTitleCode;
    }

    public void setReviewerTitleCode(int reviewerTitleCode) {
        this.reviewerTitleCode = reviewerTitleCode;
    }

    public String getReviewerLogo() {
        return reviewerLogo;
    }

    public void setReviewerLogo(String reviewerLogo) {
        this.reviewerLogo = reviewerLogo;
    }

    public String getReviewedTargetId() {
        return reviewedTargetId;
    }

    public void setReviewedTargetId(String reviewedTargetId) {
        this.reviewedTargetId = reviewedTargetId;
    }

    public int getReviewedTargetType() {
        return reviewedTargetType;
    }

    public void setReviewedTargetType(int reviewedTargetType) {
        this.reviewedTargetType = reviewedTargetType;
    }

    public String getReviewedTargetName() {
        return reviewedTargetName;
    }

    public void setReviewedTargetName(String reviewedTargetName) {
        this.reviewedTargetName = reviewedTargetName;
    }

    public int getReviewedTargetNtype() {
        return reviewedTargetNtype;
    }

    public void setReviewedTargetNtype(int reviewedTargetNtype) {
        this.reviewedTargetNtype = reviewedTargetNtype;
    }

    public int getReviewedTargetKind() {
        return reviewedTargetKind;
    }

    public void setReviewedTargetKind(int reviewedTargetKind) {
        this.reviewedTargetKind = reviewedTargetKind;
    }

    public String getReviewedTargetLogo() {
        return reviewedTargetLogo;
    }

    public void setReviewedTargetLogo(String reviewedTargetLogo) {
        this.reviewedTargetLogo = reviewedTargetLogo;
    }

    public String getReviewedTargetCompany() {
        return reviewedTargetCompany;
    }

    public void setReviewedTargetCompany(String reviewedTargetCompany) {
        this.reviewedTargetCompany = reviewedTargetCompany;
    }

    public int getReviewedTargetTitleCode() {
        return reviewedTargetTitleCode;
    }

    public void setReviewedTargetTitleCode(int reviewedTargetTitleCode) {
        this.reviewedTargetTitleCode = reviewedTargetTitleCode;
    }

    public String getReviewedTargetNtypeCnDesc() {
        return reviewedTargetNtypeCnDesc;
    }

    public void setReviewedTargetNtypeCnDesc(String reviewedTargetNtypeCnDesc) {
        this.reviewedTargetNtypeCnDesc = reviewedTargetNtypeCnDesc;
    }

    public String getReviewedTargetTitleCnDesc() {
        return reviewedTargetTitleCnDesc;
    }

    public void setReviewedTargetTitleCnDesc(String reviewedTargetTitleCnDesc) {
        this.reviewedTargetTitleCnDesc = reviewedTargetTitleCnDesc;
    }

    public String getReviewedTargetPhone() {
        return reviewedTargetPhone;
    }

    public void setReviewedTargetPhone(String reviewedTargetPhone) {
        this.reviewedTargetPhone = reviewedTargetPhone;
    }

    public String getAuditor() {
        return auditor;
    }

    public void setAuditor(String auditor) {
        this.auditor = auditor;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getAuthTime() {
        return authTime;
    }

    public void setAuthTime(long authTime) {
        this.authTime = authTime;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getReviewedOrgId() {
        return reviewedOrgId;
    }

    public void setReviewedOrgId(String reviewedOrgId) {
        this.reviewedOrgId = reviewedOrgId;
    }

    public String getReviewedOrgName() {
        return reviewedOrgName;
    }

    public void setReviewedOrgName(String reviewedOrgName) {
        this.reviewedOrgName = reviewedOrgName;
    }

    public int getReviewedOrgType() {
        return reviewedOrgType;
    }

    public void setReviewedOrgType(int reviewedOrgType) {
        this.reviewedOrgType = reviewedOrgType;
    }

    public int getCityCode() {
        return cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getScore1() {
        return score1;
    }

    public void setScore1(int score1) {
        this.score1 = score1;
    }

    public int getScore2() {
        return score2;
    }

    public void setScore2(int score2) {
        this.score2 = score2;
    }

    public int getScore3() {
        return score3;
    }

    public void setScore3(int score3) {
        this.score3 = score3;
    }

    public int getDeleteStatus() {
        return deleteStatus;
    }

    public void setDeleteStatus(int deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public long getUtime() {
        return utime;
    }

    public void setUtime(long utime) {
        this.utime = utime;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getLiked() {
        return liked;
    }

    public void setLiked(int liked) {
        this.liked = liked;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getShowFlag() {
        return showFlag;
    }

    public void setShowFlag(int showFlag) {
        this.showFlag = showFlag;
    }

    public int getCommentMode() {
        return commentMode;
    }

    public void setCommentMode(int commentMode) {
        this.commentMode = commentMode;
    }

    public int getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(int provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public int getCommentType() {
        return commentType;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the held list itself, not a copy, so changes made through it change this record.
     */
    public List<?> getPhotos() {
        return photos;
    }

    /**
     * Stores the caller's list reference; null is accepted and later returned unchanged by
     * getPhotos.
     */
    public void setPhotos(List<?> photos) {
        this.photos = photos;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    /**
     * Keeps the given list as is. Later edits to that list show through getTags, and null is
     * stored without complaint.
     */
    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    /**
     * Static, so it can be created without an enclosing CommentsModel, which reflection-based
     * readers need. Implementing Serializable is required because serializing the outer record
     * walks into every element of tags, and a non-serializable element would raise
     * NotSerializableException.
     */
    public static class TagsBean implements Serializable {

        /**
         * The JSON key code is read and written as this field. Renaming the field keeps the key;
         * removing the annotation would make Gson look for a key named codeX instead.
         */
        @SerializedName("code")
        private String codeX;
        private String name;
        private int kind;
        /**
         * These timestamps are long, as on the outer class.
         */
        private long ctime;
        private long utime;

        /**
         * Only name has an accessor in this class. It returns null when the key was absent from
         * the input.
         */
        public String getName() {
            return name;
        }
    }
}
