/*
 * Holds one review left on an order: who wrote it, whom it targets, the order it belongs to,
 * scores, text, pictures and tags. Every outer field is a String or a list, passed through plain
 * getters and setters with no parsing or checks, so callers must convert number-like fields such
 * as scores and times themselves. Tags are nested TagsBean objects whose JSON key code is mapped
 * to the field codeX by Gson's SerializedName annotation. Both classes are Serializable, and
 * toString prints every outer field.
 */
package com.mivavio.app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderCommentInfo implements Serializable {

    /**
     * cid: 评论ID
     * reviewerId: 评论人ID
     * reviewerType: 评论人类型(1=护士，2=护工，3=医生)
     * reviewedTargetId: 评论对象ID
     * reviewedTargetType: 评论对象类型(2=护士，3=护工，4=医院)
     * oid: 订单ID
     * otype: 订单类型
     * otime: 订单时间
     * itemName: 服务项目名称
     * score: 总体评分 1-5
     * score1: 专业度评分 1-5
     * score2: 客服度评分 1-5
     * score3: 守时评分 1-5
     * commentType: 评论类型(note=评论，comment=留言)
     * commentMode: 评论模式(text=纯文字，image=文字及图片)
     * content: 评论内容
     * photo: 评论图片地址
     * tag: 标签(encourage=鼓励，opinion=建议)
     * ctime: 创建时间
     * utime: 更新时间
     * photos: 照片列表
     * tags: 标签列表
     * reviewerName: 评论人姓名
     * reviewerLogo: 评论人logo
     * reviewedTargetName: 评论对象名称
     */

    private static final long serialVersionUID = -5839209674826902349L;
    private String cid;
    private String reviewerId;
    /**
     * The type codes are held as strings, so callers must parse them or compare them against
     * string forms such as "1".
     */
    private String reviewerType;
    private String reviewedTargetId;
    private String reviewedTargetType;
    private String oid;
    private String otype;
    private String otime;
    private String itemName;
    /**
     * The scores are strings although the documented range is 1-5; nothing here checks the range,
     * so "0", "6", an empty string or null can be stored.
     */
    private String score;
    private String score1;
    private String score2;
    private String score3;
    private String commentType;
    private String commentMode;
    private String content;
    /**
     * photo holds a single address and photos holds a list; they are separate fields, and setting
     * one does not touch the other.
     */
    private String photo;
    /**
     * tag is one tag string while tags holds full TagsBean objects; the two are not kept in step.
     */
    private String tag;
    /**
     * Creation and update times are strings here, whereas TagsBean keeps its times as long values.
     */
    private String ctime;
    private String utime;
    private String reviewerName;
    private String reviewerLogo;
    private String reviewedTargetName;
    /**
     * Both lists may be null when absent, and the getters and setters pass the list object itself,
     * not a copy.
     */
    private List<String> photos;
    private List<TagsBean> tags;

    public String getCid() {
        return cid;
    }

    public String getReviewerId() {
        return reviewerId;
    }

    public String getReviewerType() {
        return reviewerType;
    }

    public String getReviewedTargetId() {
        return reviewedTargetId;
    }

    public String getReviewedTargetType() {
        return reviewedTargetType;
    }

    public String getOid() {
        return oid;
    }

    public String getOtype() {
        return otype;
    }

    public String getOtime() {
        return otime;
    }

    public String getItemName() {
        return itemName;
    }

    public String getScore() {
        return score;
    }

    public String getScore1() {
        return score1;
    }

    public String getScore2() {
        return score2;
    }

    public String getScore3() {
        return score3;
    }

    public String getCommentType() {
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

    public String getCtime() {
        return ctime;
    }

    public String getUtime() {
        return utime;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public List<TagsBean> getTags() {
        return tags;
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

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setReviewerId(String reviewerId) {
        this.reviewerId = reviewerId;
    }

    public void setReviewerType(String reviewerType) {
        this.reviewerType = reviewerType;
    }

    public void setReviewedTargetId(String reviewedTargetId) {
        this.reviewedTargetId = reviewedTargetId;
    }

    public void setReviewedTargetType(String reviewedTargetType) {
        this.reviewedTargetType = reviewedTargetType;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setOtype(String otype) {
        this.otype = otype;
    }

    public void setOtime(String otime) {
        this.otime = otime;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setScore1(String score1) {
        this.score1 = score1;
    }

    public void setScore2(String score2) {
        this.score2 = score2;
    }

    public void setScore3(String score3) {
        this.score3 = score3;
    }

    public void setCommentType(String commentType) {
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

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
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

    /**
     * Has no accessors and no toString, so only reflection, as Gson uses, can read its fields, and
     * printing a tag gives the default class name and hash code form. The Java field is codeX, but
     * Gson reads and writes it under the JSON name code, so renaming codeX leaves the JSON
     * unchanged while removing the annotation would change it.
     */
    public static class TagsBean implements Serializable {
        /**
         * code : tag_code_D34wqiM5Y2NgiuImbPVFBtEkiWzn
         * name : 服务课程
         * kind : 40
         * ctime : 1487144389464
         * utime : 1487144389464
         */
        @SerializedName("code")
        private String codeX;
        private String name;
        private int kind;
        /**
         * These times stay 0 when the input omits them.
         */
        private long ctime;
        private long utime;
    }

    /**
     * Lists print through List.toString, so tags appear as default TagsBean object strings rather
     * than their codes, and a null list prints as null.
     */
    @Override
    public String toString() {
        return "OrderCommentInfo{" +
                "cid='" + cid + '\'' +
                ", reviewerId='" + reviewerId + '\'' +
                ", reviewerType='" + reviewerType + '\'' +
                ", reviewedTargetId='" + reviewedTargetId + '\'' +
                ", reviewedTargetType='" + reviewedTargetType + '\'' +
                ", oid='" + oid + '\'' +
                ", otype='" + otype + '\'' +
                ", otime='" + otime + '\'' +
                ", itemName='" + itemName + '\'' +
                ", score='" + score + '\'' +
                ", score1='" + score1 + '\'' +
                ", score2='" + score2 + '\'' +
                ", score3='" + score3 + '\'' +
                ", commentType='" + commentType + '\'' +
                ", commentMode='" + commentMode + '\'' +
                ", content='" + content + '\'' +
                ", photo='" + photo + '\'' +
                ", tag='" + tag + '\'' +
                ", ctime='" + ctime + '\'' +
                ", utime='" + utime + '\'' +
                ", photos=" + photos +
                ", tags=" + tags +
                ", reviewerName='" + reviewerName + '\'' +
                ", reviewerLogo='" + reviewerLogo + '\'' +
                ", reviewedTargetName='" + reviewedTargetName + '\'' +
                '}';
    }
}
