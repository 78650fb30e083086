/*
 * Holds one invitation record whose string fields start as empty strings, so the getters return ""
 * rather than null until those fields are replaced. Unlike the other models here, it is not
 * Serializable.
 */
package com.mivavio.app.model;

/**
 * 用户邀请记录
 *
 */
public class InviteRecordModel {
    /**
     * id
     */
    private String id = "";
    /**
     * 受邀人手机号码
     */
    private String inviteePhone = "";
    /**
     * 奖励名称
     */
    private String rewardName = "";

    /**
     * 注册时间
     */
    private long regTime;

    /**
     * Only three getters exist; id has no accessor and appears only in toString, and regTime stays
     * 0 until filled.
     */
    public String getInviteePhone() {
        return inviteePhone;
    }

    public long getRegTime() {
        return regTime;
    }

    public String getRewardName() {
        return rewardName;
    }

    @Override
    public String toString() {
        return "InviteRecordModel{" +
                "id='" + id + '\'' +
                ", inviteePhone='" + inviteePhone + '\'' +
                ", rewardName='" + rewardName + '\'' +
                ", regTime=" + regTime +
                '}';
    }
}
