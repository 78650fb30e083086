/*
 * Serializable holder for one bank account record tied to a user: bank and holder names, account
 * number, a record id, integer codes for status, account type, user type and ID type, plus phone,
 * ID number and creation and update times. It only stores values through getters and setters and
 * prints them in toString; no code here checks or converts them.
 */
package com.mivavio.app.model;

import java.io.Serializable;

public class BankModel implements Serializable
{
    /**
     * A fixed serial version keeps stored copies readable across compatible changes; changing it
     * invalidates them.
     */
    private static final long serialVersionUID = -6540916130211779502L;

    private String uid;// 用户ID
    private String bankName;// 银行名称
    private String accountName;// 账号姓名
    /**
     * Account number is a String, so long digit sequences cannot overflow a numeric type and
     * leading zeros stay.
     */
    private String accountNo;// 账号ID
    private String id;
    /**
     * status, accountType, utype and idType are raw ints with no enum mapping in this class; an
     * unset one reads as 0.
     */
    private int status;// 状态
    /**
     * 账号类型
     */
    private int accountType;
    /**
     * 用户类型
     */
    private int utype;

    /**
     * Times are longs here, unlike the string times in AddressModel, and read 0 when never set.
     */
    private long ctime;

    private long utime;

    private String phone;

    /**
     * 证件类型
     */
    private int idType;

    /**
     * ID number is kept as a String, so leading zeros and non-digit characters are preserved.
     */
    private String idcard;

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public int getAccountType() {
        return accountType;
    }

    public String getBankName() {
        return bankName;
    }

    public long getCtime() {
        return ctime;
    }

    public String getId() {
        return id;
    }

    public int getIdType() {
        return idType;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getPhone() {
        return phone;
    }

    public int getStatus() {
        return status;
    }

    public String getUid() {
        return uid;
    }

    public long getUtime() {
        return utime;
    }

    public int getUtype() {
        return utype;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUtime(long utime) {
        this.utime = utime;
    }

    public void setUtype(int utype) {
        this.utype = utype;
    }

    @Override
    public String toString() {
        return "BankModel{" +
                "uid='" + uid + '\'' +
                ", bankName='" + bankName + '\'' +
                ", accountName='" + accountName + '\'' +
                ", accountNo='" + accountNo +
                id + '\'' +
                ", status=" + status +
                ", utype=" + utype +
                ", ctime=" + ctime +
                ", utime=" + utime +
                ", phone='" + phone + '\'' +
                ", idType=" + idType +
                ", idcard='" + idcard + '\'' +
                '}';
    }
}
