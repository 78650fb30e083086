/*
 * Holds one refund record: the original charge split into several amounts, the refund amounts, the
 * proposer, and the audit and settlement details. It computes and checks nothing. Each field has
 * one getter and one setter that read or write it directly, and toString renders every field. The
 * fields are package-private, so other classes in this package can read or change them without
 * going through the accessors.
 */
package com.mivavio.app.response;

/**
 * 退款流水
 */

public class RefundModel {

    /**
     * String fields that are never set stay null, and nothing here supplies a default.
     */
    String id;
    String uid;
    String utype;
    String oid;
    String otype;
    String orgId;
    String orgName;
    /**
     * Service, audit and settlement times are kept as raw strings with no parsing or format check,
     * unlike ctime and utime, which are longs.
     */
    String serviceTime;
    /**
     * Money values are doubles, so sums built from them can carry binary rounding; for example 0.1
     * + 0.2 gives 0.30000000000000004. An amount that is never set reads as 0.0.
     */
    double cost;
    double favorableAmount;
    double govSubsidyAmount;
    double materialCost;
    /**
     * premium is an int, unlike the amounts around it, so it holds whole numbers only and defaults
     * to 0.
     */
    int premium;
    double actualCost;
    String proposerId;
    int proposerType;
    int range;
    double ratio;
    /**
     * The three refund amounts are stored as given. The class neither derives them from cost and
     * ratio nor checks that they stay within the original amounts.
     */
    double refundAmount;
    double refundGovSubsidyAmount;
    double refundActualCost;
    String reason;
    /**
     * Int codes such as status, range, proposerType and tradeType read 0 when never set, and this
     * class gives no meaning to any of their values.
     */
    int status;
    String auditor;
    String auditTime;
    String settlementClerk;
    String settlementTime;
    int tradeType;
    String tradeNo;
    String remark;
    /**
     * ctime and utime default to 0, and this class fixes no unit for them.
     */
    long ctime;
    long utime;

    /**
     * Each getter returns the stored field as is, with no copying, rounding or conversion.
     */
    public double getActualCost() {
        return actualCost;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public String getAuditor() {
        return auditor;
    }

    public double getCost() {
        return cost;
    }

    public long getCtime() {
        return ctime;
    }

    public double getFavorableAmount() {
        return favorableAmount;
    }

    public double getGovSubsidyAmount() {
        return govSubsidyAmount;
    }

    public String getId() {
        return id;
    }

    public double getMaterialCost() {
        return materialCost;
    }

    public String getOid() {
        return oid;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOtype() {
        return otype;
    }

    public int getPremium() {
        return premium;
    }

    public String getProposerId() {
        return proposerId;
    }

    public int getProposerType() {
        return proposerType;
    }

    public int getRange() {
        return range;
    }

    public double getRatio() {
        return ratio;
    }

    public String getReason() {
        return reason;
    }

    public double getRefundActualCost() {
        return refundActualCost;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public double getRefundGovSubsidyAmount() {
        return refundGovSubsidyAmount;
    }

    public String getRemark() {
        return remark;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public String getSettlementClerk() {
        return settlementClerk;
    }

    public String getSettlementTime() {
        return settlementTime;
    }

    public int getStatus() {
        return status;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public int getTradeType() {
        return tradeType;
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

    /**
     * Each setter accepts any value, including negatives, NaN or null, and overwrites the field
     * without validation or side effects.
     */
    public void setActualCost(double actualCost) {
        this.actualCost = actualCost;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public void setAuditor(String auditor) {
        this.auditor = auditor;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setFavorableAmount(double favorableAmount) {
        this.favorableAmount = favorableAmount;
    }

    public void setGovSubsidyAmount(double govSubsidyAmount) {
        this.govSubsidyAmount = govSubsidyAmount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMaterialCost(double materialCost) {
        this.materialCost = materialCost;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setOtype(String otype) {
        this.otype = otype;
    }

    public void setPremium(int premium) {
        this.premium = premium;
    }

    public void setProposerId(String proposerId) {
        this.proposerId = proposerId;
    }

    public void setProposerType(int proposerType) {
        this.proposerType = proposerType;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRefundActualCost(double refundActualCost) {
        this.refundActualCost = refundActualCost;
    }

    public void setRefundAmount(double refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setRefundGovSubsidyAmount(double refundGovSubsidyAmount) {
        this.refundGovSubsidyAmount = refundGovSubsidyAmount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public void setSettlementClerk(String settlementClerk) {
        this.settlementClerk = settlementClerk;
    }

    public void setSettlementTime(String settlementTime) {
        this.settlementTime = settlementTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUtime(long utime) {
        this.utime = utime;
    }

    public void setUtype(String utype) {
        this.utype = utype;
    }

    /**
     * No equals or hashCode is defined, so two records with identical fields still compare unequal
     * and hash by identity.
     */
    @Override
    public String toString() {
        // Lists every field in declaration order, with String fields in single quotes and numbers
        // bare, so a null String prints as 'null' in quotes. For example, id "r1" and cost 12.5
        // give RefundModel{id='r1', ..., cost=12.5, ...}.
        return "RefundModel{" +
                "id='" + id + '\'' +
                ", uid='" + uid + '\'' +
                ", utype='" + utype + '\'' +
                ", oid='" + oid + '\'' +
                ", otype='" + otype + '\'' +
                ", orgId='" + orgId + '\'' +
                ", orgName='" + orgName + '\'' +
                ", serviceTime='" + serviceTime + '\'' +
                ", cost=" + cost +
                ", favorableAmount=" + favorableAmount +
                ", govSubsidyAmount=" + govSubsidyAmount +
                ", materialCost=" + materialCost +
                ", premium=" + premium +
                ", actualCost=" + actualCost +
                ", proposerId='" + proposerId + '\'' +
                ", proposerType=" + proposerType +
                ", range=" + range +
                ", ratio=" + ratio +
                ", refundAmount=" + refundAmount +
                ", refundGovSubsidyAmount=" + refundGovSubsidyAmount +
                ", refundActualCost=" + refundActualCost +
                ", reason='" + reason + '\'' +
                ", status=" + status +
                ", auditor='" + auditor + '\'' +
                ", auditTime='" + auditTime + '\'' +
                ", settlementClerk='" + settlementClerk + '\'' +
                ", settlementTime='" + settlementTime + '\'' +
                ", tradeType=" + tradeType +
                ", tradeNo='" + tradeNo + '\'' +
                ", remark='" + remark + '\'' +
                ", ctime=" + ctime +
                ", utime=" + utime +
                '}';
    }
}
