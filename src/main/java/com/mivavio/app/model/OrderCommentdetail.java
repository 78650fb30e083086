/*
 * Holds one order comment record as plain mutable data: identifiers and display fields for the
 * reviewer and the reviewed target, order fields, an item name, four integer scores, text, photo
 * and tag data in both single-string and list form, and long timestamps. Each outer field has a
 * getter and a setter that read or write it directly, with no checks or conversion, so any value,
 * including null or a negative number, is kept exactly as given. Nested TagsBean objects fill the
 * tags list, and toString renders every outer field by name.
 */
package com.mivavio.app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderCommentdetail implements Serializable{
    /**
     * Fixed stream version for Java serialization: keeping it unchanged lets instances written
     * earlier still be read after compatible field additions, while changing it makes reading
     * those older streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 598786937392738276L;

    /**
     * Int and long fields start at 0 and object fields at null until a setter runs, so a score or
     * time of 0 cannot be told apart from one that was never set.
     */
    private String cid;
    private String reviewerId;
    private int reviewerType;
    private String reviewerName;
    private String reviewerLogo;
    private String reviewedTargetName;
    private String reviewedTargetId;
    private int reviewedTargetType;
    private String oid;
    private int otype;
    private long otime;
    private String itemName;
    private int score;
    private int score1;
    private int score2;
    private int score3;
    private int commentType;
    private String commentMode;
    private String content;
    /**
     * photo and tag sit beside the photos and tags lists, and nothing in this class links the two
     * forms, so setting one leaves the other as it was.
     */
    private String photo;
    private String tag;
    private long ctime;
    private long utime;
    private int reviewerNtype;
    private int reviewerTitleCode;
    private int reviewedTargetKind;
    private String reviewedTargetLogo;
    /**
     * For the whole object to serialize, the list objects and their elements (String and TagsBean
     * here) must be serializable. A null list is allowed and is written as null.
     */
    private List<String> photos;
    private List<TagsBean> tags;

    public String getCid() {
        return cid;
    }

    public String getReviewerId() {
        return reviewerId;
    }

    public int getReviewerType() {
        return reviewerType;
    }

    public String getReviewerName() {
        return reviewerName;
    }

    public String getReviewerLogo() {
        return reviewerLogo;
    }

    public String getReviewedTargetName() {
        return reviewedTargetName;
    }

    public String getReviewedTargetId() {
        return reviewedTargetId;
    }

    public int getReviewedTargetType() {
        return reviewedTargetType;
    }

    public String getOid() {
        return oid;
    }

    public int getOtype() {
        return otype;
    }

    public long getOtime() {
        return otime;
    }

    public String getItemName() {
        return itemName;
    }

    public int getScore() {
        return score;
    }

    public int getScore1() {
        return score1;
    }

    public int getScore2() {
        return score2;
    }

    public int getScore3() {
        return score3;
    }

    public int getCommentType() {
        return commentType;
    }

    public String getCommentMode() {
        return commentMode;
    }

    public String getContent() {
        return content;
    }

    public String getPhoto() {
        return photo;
    }

    public String getTag() {
        return tag;
    }

    public long getCtime() {
        return ctime;
    }

    public long getUtime() {
        return utime;
    }

    public int getReviewerNtype() {
        return reviewerNtype;
    }

    public int getReviewerTitleCode() {
        return reviewerTitleCode;
    }

    public int getReviewedTargetKind() {
        return reviewedTargetKind;
    }

    public String getReviewedTargetLogo() {
        return reviewedTargetLogo;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that adds or removes entries
     * changes this object's contents.
     */
    public List<String> getPhotos() {
        return photos;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setReviewerId(String reviewerId) {
        this.reviewerId = reviewerId;
    }

    public void setReviewerType(int reviewerType) {
        this.reviewerType = reviewerType;
    }

    public void setReviewerName(String reviewerName) {
        this.reviewerName = reviewerName;
    }

    public void setReviewerLogo(String reviewerLogo) {
        this.reviewerLogo = reviewerLogo;
    }

    public void setReviewedTargetName(String reviewedTargetName) {
        this.reviewedTargetName = reviewedTargetName;
    }

    public void setReviewedTargetId(String reviewedTargetId) {
        this.reviewedTargetId = reviewedTargetId;
    }

    public void setReviewedTargetType(int reviewedTargetType) {
        this.reviewedTargetType = reviewedTargetType;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setOtype(int otype) {
        this.otype = otype;
    }

    public void setOtime(long otime) {
        this.otime = otime;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setScore1(int score1) {
        this.score1 = score1;
    }

    public void setScore2(int score2) {
        this.score2 = score2;
    }

    public void setScore3(int score3) {
        this.score3 = score3;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public void setCommentMode(String commentMode) {
        this.commentMode = commentMode;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setUtime(long utime) {
        this.utime = utime;
    }

    public void setReviewerNtype(int reviewerNtype) {
        this.reviewerNtype = reviewerNtype;
    }

    public void setReviewerTitleCode(int reviewerTitleCode) {
        this.reviewerTitleCode = reviewerTitleCode;
    }

    public void setReviewedTargetKind(int reviewedTargetKind) {
        this.reviewedTargetKind = reviewedTargetKind;
    }

    public void setReviewedTargetLogo(String reviewedTargetLogo) {
        this.reviewedTargetLogo = reviewedTargetLogo;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * through getPhotos.
     */
    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    @Override
    public String
    toString() {
        // Fields appear here in a different order from their declarations: photos and tags follow
        // utime, and the four reviewer and target fields come last. Lists print through their own
        // toString, and a null list prints as null.
        return "OrderCommentdetail{" +
                "cid='" + cid + '\'' +
                ", reviewerId='" + reviewerId + '\'' +
                ", reviewerType=" + reviewerType +
                ", reviewerName='" + reviewerName + '\'' +
                ", reviewerLogo='" + reviewerLogo + '\'' +
                ", reviewedTargetName='" + reviewedTargetName + '\'' +
                ", reviewedTargetId='" + reviewedTargetId + '\'' +
                ", reviewedTargetType=" + reviewedTargetType +
                ", oid='" + oid + '\'' +
                ", otype=" + otype +
                ", otime=" + otime +
                ", itemName='" + itemName + '\'' +
                ", score=" + score +
                ", score1=" + score1 +
                ", score2=" + score2 +
                ", score3=" + score3 +
                ", commentType=" + commentType +
                ", commentMode='" + commentMode + '\'' +
                ", content='" + content + '\'' +
                ", photo='" + photo + '\'' +
                ", tag='" + tag + '\'' +
                ", ctime=" + ctime +
                ", utime=" + utime +
                ", photos=" + photos +
                ", tags=" + tags +
                ", reviewerNtype=" + reviewerNtype +
                ", reviewerTitleCode=" + reviewerTitleCode +
                ", reviewedTargetKind=" + reviewedTargetKind +
                ", reviewedTargetLogo='" + reviewedTargetLogo + '\'' +
                '}';
    }

    /**
     * Only name is readable from outside; codeX, kind, ctime and utime have no accessors, so code
     * elsewhere can only get at them by reflection. TagsBean is Serializable, so an
     * OrderCommentdetail whose tags list holds entries can be serialized.
     */
    public static class TagsBean implements Serializable {
        /**
         * Returns null when no name was set, or when the parsed data had no name key.
         */
        public String getName() {
            return name;
        }

        private String name;
        /**
         * Gson reads and writes this field under the JSON key code rather than codeX. Renaming the
         * Java field keeps the JSON mapping, but changing the annotation value breaks it.
         */
        @SerializedName("code")
        private String codeX;
        /**
         * As a primitive, kind stays 0 when the source data has no kind key. There is no
         * constructor, so deserialization or reflection is the only way it gets another value.
         */
        private int kind;
        /**
         * These timestamps are long here, as on the outer class.
         */
        private long ctime;
        private long utime;

    }
}
