/*
 * Carries a withdrawal request together with the applicant's name and phone, the payout channel
 * and a float fee, alongside the same kinds of balance, account, audit and settlement details as
 * TakeCashInfoModel. Every field has a getter and a setter that stores the value with no checks,
 * so status, channel and userType accept any int, not only the codes listed beside them. Fields
 * have no initializers, so strings start as null and numbers as 0. For status, 0 coincides with
 * the first listed code, while for channel and userType it matches no listed code.
 */
package com.mivavio.app.model;

import java.io.Serializable;

public class TakeCashResponModel implements Serializable {
    private static final long serialVersionUID = 7935225310141300899L;
    private String wid;//	主键Id
    /**
     * Stored as an int here, while TakeCashInfoModel holds a user type as the String utype, so
     * moving a value between the two classes needs a conversion.
     */
    private int userType;//	用户类型 1CEO 2 店长 3 保洁员 4 渠道经理 5 服务站长 6 服务站员工
    private String uid;//用户id
    private String name;//用户名称
    private String phone;//手机号
    /**
     * No method here relates lastBalance, currBalance and amount; each is set on its own.
     */
    private float lastBalance;//上次结算余额
    private float currBalance;//当前钱包余额
    private float amount;//本次申请金额
    private int status;//提现状态：0提现申请， 1审核驳回 2提现结算
    private int channel;//提现渠道：1银行卡，2微信，3支付宝
    private String accountName;//银行卡账户名
    private String accountNo;//银行卡号
    private String bankName;//银行
    private String auditor;//审核人
    /**
     * auditTime is a long here, like settlementTime, ctime and utime, while TakeCashInfoModel
     * keeps audit time as a String.
     */
    private long auditTime;//审核时间
    private String settlementClerk;//结算人
    private long settlementTime;//结算时间
    private String tradeNo;//交易流水
    private long ctime;//创建时间
    private long utime;//更新时间
    private String remark;//提现备注
    /**
     * The fee is a float here but an int in TakeCashInfoModel, so a fee such as 1.5 fits here but
     * not there without losing the .5.
     */
    private float handlingFee;//提现手续费

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public float getAmount() {
        return amount;
    }

    public long getAuditTime() {
        return auditTime;
    }

    public String getAuditor() {
        return auditor;
    }

    public String getBankName() {
        return bankName;
    }

    public int getChannel() {
        return channel;
    }

    public long getCtime() {
        return ctime;
    }

    public float getCurrBalance() {
        return currBalance;
    }

    public float getHandlingFee() {
        return handlingFee;
    }

    public float getLastBalance() {
        return lastBalance;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getRemark() {
        return remark;
    }

    public String getSettlementClerk() {
        return settlementClerk;
    }

    public long getSettlementTime() {
        return settlementTime;
    }

    public int getStatus() {
        return status;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getUid() {
        return uid;
    }

    public int getUserType() {
        return userType;
    }

    public long getUtime() {
        return utime;
    }

    public String getWid() {
        return wid;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setAuditTime(long auditTime) {
        this.auditTime = auditTime;
    }

    public void setAuditor(String auditor) {
        this.auditor = auditor;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * Like setStatus, this accepts any int; until it is called, channel holds the default 0, which
     * lies outside the listed channels 1 to 3.
     */
    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setCurrBalance(float currBalance) {
        this.currBalance = currBalance;
    }

    public void setHandlingFee(float handlingFee) {
        this.handlingFee = handlingFee;
    }

    public void setLastBalance(float lastBalance) {
        this.lastBalance = lastBalance;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSettlementClerk(String settlementClerk) {
        this.settlementClerk = settlementClerk;
    }

    public void setSettlementTime(long settlementTime) {
        this.settlementTime = settlementTime;
    }

    /**
     * Stores any int: a value such as 5 is kept and returned unchanged even though only 0, 1 and 2
     * are listed.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setUtime(long utime) {
        this.utime = utime;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    @Override
    public String toString() {
        // Prints all twenty-two fields in declaration order, with unset strings shown as null.
        return "TakeCashResponModel{" +
                "wid='" + wid + '\'' +
                ", userType=" + userType +
                ", uid='" + uid + '\'' +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", lastBalance=" + lastBalance +
                ", currBalance=" + currBalance +
                ", amount=" + amount +
                ", status=" + status +
                ", channel=" + channel +
                ", accountName='" + accountName + '\'' +
                ", accountNo='" + accountNo + '\'' +
                ", bankName='" + bankName + '\'' +
                ", auditor='" + auditor + '\'' +
                ", auditTime=" + auditTime +
                ", settlementClerk='" + settlementClerk + '\'' +
                ", settlementTime=" + settlementTime +
                ", tradeNo='" + tradeNo + '\'' +
                ", ctime=" + ctime +
                ", utime=" + utime +
                ", remark='" + remark + '\'' +
                ", handlingFee=" + handlingFee +
                '}';
    }
}
