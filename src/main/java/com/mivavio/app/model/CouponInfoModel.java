/*
 * Carries a coupon's region, face value, threshold, issue window and validity settings, together
 * with group status and taken rate, and exposes them only through toString. The class declares no
 * constructor, getters or setters, so from ordinary Java code its private fields keep their
 * defaults (0 and null), and a value appears only if something fills the fields reflectively.
 */
package com.mivavio.app.model;

/**
 * It does not implement Serializable, unlike CouponDetailModel, so Java serialization of an
 * instance throws NotSerializableException.
 */
public class CouponInfoModel {

    /**
     * id is a long here but a String in CouponDetailModel and DiscountCouponModel, so ids from the
     * types cannot be compared without conversion.
     */
    private long id;
    private int provinceCode;
    private String provinceName;
    private int cityCode;
    private String cityName;
    private int districtCode;
    private String districtName;
    private String name;
    private String tip;
    private int type;
    private int serviceKind;
    private int serviceItemId;
    private int valuationMode;
    private float lowestLimit;
    private float amount;
    private int groupStatus;
    private int takenRate;
    private String storeId;
    private int storeType;
    private String storeName;
    private long issueStartTime;
    private long issueEndTime;
    private int effectiveMode;
    private int effectiveDays;
    private long effectiveStartTime;
    private long effectiveEndTime;

    @Override
    public String toString() {
        return "CouponInfoModel{" +
                "id=" + id +
                ", provinceCode=" + provinceCode +
                ", provinceName='" + provinceName + '\'' +
                ", cityCode=" + cityCode +
                ", cityName='" + cityName + '\'' +
                ", districtCode=" + districtCode +
                ", districtName='" + districtName + '\'' +
                ", name='" + name + '\'' +
                ", tip='" + tip + '\'' +
                ", type=" + type +
                ", serviceKind=" + serviceKind +
                ", serviceItemId=" + serviceItemId +
                ", valuationMode=" + valuationMode +
                ", lowestLimit=" + lowestLimit +
                ", amount=" + amount +
                ", groupStatus=" + groupStatus +
                ", takenRate=" + takenRate +
                ", storeId='" + storeId + '\'' +
                ", storeType=" + storeType +
                ", storeName='" + storeName + '\'' +
                ", issueStartTime=" + issueStartTime +
                ", issueEndTime=" + issueEndTime  +
                ", effectiveMode=" + effectiveMode +
                ", effectiveDays=" + effectiveDays +
                ", effectiveStartTime=" + effectiveStartTime +
                ", effectiveEndTime=" + effectiveEndTime +
                '}';
    }
}
