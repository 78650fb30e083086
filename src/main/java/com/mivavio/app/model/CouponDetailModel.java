/*
 * Holds one coupon record as mutable fields: its region by name and by code, owner and source
 * identifiers, face value and spending threshold, the store it belongs to, its validity settings
 * and its lifecycle times. Each getter returns its field as stored and each setter overwrites it
 * with no checks, so no field is derived from another and callers must keep related fields
 * consistent themselves. The class implements Serializable, and toString renders every field.
 */
package com.mivavio.app.model;

import java.io.Serializable;

/**
 * Fields start at Java defaults, so an instance that is built but never filled reports null
 * strings and zero numbers, and a zero time or amount cannot be told apart from one deliberately
 * set to zero.
 */
public class CouponDetailModel implements Serializable {
    /**
     * Fixed stream version for Java serialization: keeping it unchanged lets stored instances
     * still be read after compatible field additions, while changing it makes every previously
     * serialized CouponDetailModel fail with InvalidClassException on read.
     */
    private static final long serialVersionUID = 9159326099830211043L;

    /**
     * provinceId : 省id
     * provinceName : 省名称
     * cityName : 市名称
     * uid : 用户id
     * utype : 用户类型
     * oid : 来源id
     * otype : 来源类型
     * groupId : 来源组
     * name : 优惠券名称
     * tip : 提示
     * type : 优惠券类型
     * serviceKind : 评估项目类型
     * serviceItemId : 评估项目Id
     * valuationMode : 优惠券使用方式
     * lowestLimit : 满减条件
     * amount : 优惠券金额
     * redeemCode : 兑换码
     * issueMode : 发放方式
     * status : 状态
     * storeId : 门店id
     * storeType : 门店类型
     * storeName : 门店名称
     * takenTime : 领取时间
     * effectiveStartTime : 有效期开始时间
     * effectiveEndTime : 有效期结束时间
     * useTime : 使用时间
     * remark : 备注
     * ctime : 创建时间
     * utime : 修改时间
     * effectiveMode : 有效期类型
     * effectiveDays : 有效天数
     * districtName : 县/区名称
     */

    private String id;
    /**
     * The province is held twice, as this string and as the int provinceCode below; no setter
     * updates the other, so a caller that changes one must change both.
     */
    private String provinceId;
    private String provinceName;
    private String cityName;
    private String uid;
    private int utype;
    private String oid;
    private String otype;
    private String groupId;
    private String name;
    private String tip;
    /**
     * type, serviceKind, issueMode, status and storeType are bare ints with no named constants in
     * this class, so their meanings come from whoever fills them.
     */
    private int type;
    private int serviceKind;
    private String serviceItemId;
    /**
     * valuationMode and serviceItemId are strings here but ints in CouponInfoModel, so moving
     * values between the two types needs an explicit parse or format.
     */
    private String valuationMode;
    private int issueMode;
    /**
     * lowestLimit and amount are floats, so a value like 0.1 is stored as the nearest float rather
     * than exactly, and comparing an order total with lowestLimit can be off in the last digit.
     */
    private float lowestLimit;
    private float amount;
    /**
     * Plain string copied in and out; no format or uniqueness is enforced here.
     */
    private String redeemCode;
    private int status;
    private String storeId;
    private int storeType;
    private String storeName;
    /**
     * Time fields are plain longs with no unit conversion in this class; an unset time reads as 0.
     */
    private long takenTime;
    private long effectiveStartTime;
    private long effectiveEndTime;
    private long useTime;
    private String remark;
    private long ctime;
    private long utime;
    /**
     * effectiveMode and effectiveDays sit beside the explicit start and end times, and nothing
     * here computes one from the others: setting effectiveDays to 30 leaves effectiveEndTime as it
     * was.
     */
    private int effectiveMode;
    private int effectiveDays;
    private int provinceCode;
    private int cityCode;
    private int districtCode;
    private String districtName;

    /**
     * Returns amount exactly as stored, with no scaling: a stored 5.0 reads back as 5.0, unlike
     * DiscountCouponModel.getAmount, which divides by 100 or 10 depending on limitType.
     */
    public float getAmount() {
        return amount;
    }

    public int getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public long getCtime() {
        return ctime;
    }

    public int getDistrictCode() {
        return districtCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public int getEffectiveDays() {
        return effectiveDays;
    }

    public long getEffectiveEndTime() {
        return effectiveEndTime;
    }

    public int getEffectiveMode() {
        return effectiveMode;
    }

    public long getEffectiveStartTime() {
        return effectiveStartTime;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getId() {
        return id;
    }

    public int getIssueMode() {
        return issueMode;
    }

    public float getLowestLimit() {
        return lowestLimit;
    }

    public String getName() {
        return name;
    }

    public String getOid() {
        return oid;
    }

    public String getOtype() {
        return otype;
    }

    public int getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getRedeemCode() {
        return redeemCode;
    }

    public String getRemark() {
        return remark;
    }

    public String getServiceItemId() {
        return serviceItemId;
    }

    public int getServiceKind() {
        return serviceKind;
    }

    public int getStatus() {
        return status;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public int getStoreType() {
        return storeType;
    }

    public long getTakenTime() {
        return takenTime;
    }

    public String getTip() {
        return tip;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public long getUseTime() {
        return useTime;
    }

    public long getUtime() {
        return utime;
    }

    public int getUtype() {
        return utype;
    }

    public String getValuationMode() {
        return valuationMode;
    }

    /**
     * Stores the value as given with no range check, so a negative amount is accepted.
     */
    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setDistrictCode(int districtCode) {
        this.districtCode = districtCode;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setEffectiveDays(int effectiveDays) {
        this.effectiveDays = effectiveDays;
    }

    /**
     * No check that the end falls after effectiveStartTime, so a window whose end precedes its
     * start can be stored.
     */
    public void setEffectiveEndTime(long effectiveEndTime) {
        this.effectiveEndTime = effectiveEndTime;
    }

    public void setEffectiveMode(int effectiveMode) {
        this.effectiveMode = effectiveMode;
    }

    public void setEffectiveStartTime(long effectiveStartTime) {
        this.effectiveStartTime = effectiveStartTime;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIssueMode(int issueMode) {
        this.issueMode = issueMode;
    }

    public void setLowestLimit(float lowestLimit) {
        this.lowestLimit = lowestLimit;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setOtype(String otype) {
        this.otype = otype;
    }

    public void setProvinceCode(int provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setRedeemCode(String redeemCode) {
        this.redeemCode = redeemCode;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setServiceItemId(String serviceItemId) {
        this.serviceItemId = serviceItemId;
    }

    public void setServiceKind(int serviceKind) {
        this.serviceKind = serviceKind;
    }

    /**
     * Any int is accepted; this class defines no status values to check against.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    public void setTakenTime(long takenTime) {
        this.takenTime = takenTime;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    public void setUtime(long utime) {
        this.utime = utime;
    }

    public void setUtype(int utype) {
        this.utype = utype;
    }

    public void setValuationMode(String valuationMode) {
        this.valuationMode = valuationMode;
    }

    /**
     * String fields are wrapped in single quotes and numbers are not, so an unset name prints as
     * name='null' while an unset amount prints as amount=0.0; fields appear in this listing's
     * order, which differs from declaration order (issueMode follows type here).
     */
    @Override
    public String toString() {
        return "CouponDetailModel{" +
                "id='" + id + '\'' +
                ", provinceId='" + provinceId + '\'' +
                ", provinceName='" + provinceName + '\'' +
                ", cityName='" + cityName + '\'' +
                ", uid='" + uid + '\'' +
                ", utype=" + utype +
                ", oid='" + oid + '\'' +
                ", otype='" + otype + '\'' +
                ", groupId='" + groupId + '\'' +
                ", name='" + name + '\'' +
                ", tip='" + tip + '\'' +
                ", type=" + type +
                ", issueMode=" + issueMode +
                ", serviceKind=" + serviceKind +
                ", serviceItemId='" + serviceItemId + '\'' +
                ", valuationMode='" + valuationMode + '\'' +
                ", lowestLimit=" + lowestLimit +
                ", amount=" + amount +
                ", redeemCode='" + redeemCode + '\'' +
                ", status=" + status +
                ", storeId='" + storeId + '\'' +
                ", storeType=" + storeType +
                ", storeName='" + storeName + '\'' +
                ", takenTime=" + takenTime +
                ", effectiveStartTime=" + effectiveStartTime +
                ", effectiveEndTime=" + effectiveEndTime +
                ", useTime=" + useTime +
                ", remark='" + remark + '\'' +
                ", ctime=" + ctime +
                ", utime=" + utime +
                ", effectiveMode=" + effectiveMode +
                ", effectiveDays=" + effectiveDays +
                ", provinceCode=" + provinceCode +
                ", cityCode=" + cityCode +
                ", districtCode=" + districtCode +
                ", districtName='" + districtName + '\'' +
                '}';
    }
}
