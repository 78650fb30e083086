/*
 * Records one cash withdrawal: who asked for it (wid, utype, uid), the balances, the amount and
 * fee, the status, the bank account paid to, and who audited and settled it and when. Apart from
 * handlingFee, the fields have only getters, so no method of this class can change them. Numbers
 * default to 0 and strings to null.
 */
package com.mivavio.app.model;

import java.io.Serializable;

public class TakeCashInfoModel implements Serializable {
    private static final long serialVersionUID = -8694177912131244754L;
    private String wid;
    /**
     * utype is a String here, while TakeCashResponModel keeps the user type as an int.
     */
    private String utype;
    private String uid;
    private float currBalance;//当前余额
    private float lastBalance;//上次余额
    private float amount;//交易金额
    /**
     * The fee is an int while the amount and balances are float, and TakeCashResponModel stores
     * its fee as a float.
     */
    private int handlingFee;//手续费
    private int status;//申请状态
    private String accountName;//银行卡账户名
    private String accountNo;//银行卡号
    private String bankName;//银行
    private String auditor;//审核人
    /**
     * Audit time is text here, but settlementTime, ctime and utime are long, and
     * TakeCashResponModel keeps auditTime as a long as well.
     */
    private String auditTime;//审核时间
    private String settlementClerk;//结算人
    private long settlementTime;//结算时间
    private String tradeNo;//交易号
    private long ctime;//创建时间
    private long utime;//更新时间
    private String remark;//备注

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public float getAmount() {
        return amount;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public String getAuditor() {
        return auditor;
    }

    public String getBankName() {
        return bankName;
    }

    public long getCtime() {
        return ctime;
    }

    public float getCurrBalance() {
        return currBalance;
    }

    public int getHandlingFee() {
        return handlingFee;
    }

    public float getLastBalance() {
        return lastBalance;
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

    public long getUtime() {
        return utime;
    }

    public String getUtype() {
        return utype;
    }

    public String getWid() {
        return wid;
    }

    /**
     * This is the only setter, so handlingFee is the one field this class lets callers change
     * after construction.
     */
    public void setHandlingFee(int handlingFee) {
        this.handlingFee = handlingFee;
    }

    @Override
    public String toString() {
        // Lists all nineteen fields in declaration order, printing unset strings as null.
        return "TakeCashInfoModel{" +
                "wid='" + wid + '\'' +
                ", utype='" + utype + '\'' +
                ", uid='" + uid + '\'' +
                ", currBalance=" + currBalance +
                ", lastBalance=" + lastBalance +
                ", amount=" + amount +
                ", handlingFee=" + handlingFee +
                ", status=" + status +
                ", accountName='" + accountName + '\'' +
                ", accountNo='" + accountNo + '\'' +
                ", bankName='" + bankName + '\'' +
                ", auditor='" + auditor + '\'' +
                ", auditTime='" + auditTime + '\'' +
                ", settlementClerk='" + settlementClerk + '\'' +
                ", settlementTime=" + settlementTime +
                ", tradeNo='" + tradeNo + '\'' +
                ", ctime=" + ctime +
                ", utime=" + utime +
                ", remark='" + remark + '\'' +
                '}';
    }
}
