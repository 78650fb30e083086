/*
 * Serializable record of one area entry that joins province, city and district codes and names
 * with ranking, status, contact and timestamp data. Each field has a plain getter and setter that
 * stores the value unchanged, and nothing checks that the three levels of codes belong together.
 * toString prints all seventeen fields.
 */
package com.mivavio.app.model;

import java.io.Serializable;

public class CityModel implements Serializable {

    /**
     * Fixed so that CityModel instances serialized earlier still deserialize after compatible
     * field changes.
     */
    private static final long serialVersionUID = -1709392595976283182L;
    // 主键
    private String id;
    // 省代码
    private int provinceCode;
    // 省名称
    private String provinceName;
    // 市代码
    private int cityCode;
    // 市名称
    private String cityName;
    // 区代码
    private int districtCode;
    // 区名称
    private String districtName;

    // 市等级
    private int level;
    // 热门
    private int hot;
    // 字母代码
    private String letterCode;
    // 对应的服务套餐ID
    private int serviceSuitId;
    // 状态标记
    private int status;
    // 备注
    private String remark;
    // 创建时间
    private long ctime;
    // 修改时间
    private long utime;
    // 电话
    private String phone;
    // 中心点坐标
    private String centreGeo;

    /**
     * The centre point is kept as one string; no parsing into coordinates happens here.
     */
    public String getCentreGeo() {
        return centreGeo;
    }

    /**
     * Codes are ints, so an unset code reads as 0 and cannot be told apart from a stored 0. A code
     * parsed from text such as "010" keeps no leading zero.
     */
    public int getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    /**
     * ctime and utime are plain longs; nothing here converts them or checks that utime is not
     * earlier than ctime.
     */
    public long getCtime() {
        return ctime;
    }

    public int getDistrictCode() {
        return districtCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public int getHot() {
        return hot;
    }

    public String getId() {
        return id;
    }

    public String getLetterCode() {
        return letterCode;
    }

    public int getLevel() {
        return level;
    }

    public String getPhone() {
        return phone;
    }

    public int getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Reads 0 when never set, as every int field in this class does.
     */
    public int getServiceSuitId() {
        return serviceSuitId;
    }

    public int getStatus() {
        return status;
    }

    public long getUtime() {
        return utime;
    }

    public void setCentreGeo(final String centreGeo) {
        this.centreGeo = centreGeo;
    }

    public void setCityCode(final int cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(final String cityName) {
        this.cityName = cityName;
    }

    public void setCtime(final long ctime) {
        this.ctime = ctime;
    }

    public void setDistrictCode(final int districtCode) {
        this.districtCode = districtCode;
    }

    public void setDistrictName(final String districtName) {
        this.districtName = districtName;
    }

    public void setHot(final int hot) {
        this.hot = hot;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setLetterCode(final String letterCode) {
        this.letterCode = letterCode;
    }

    public void setLevel(final int level) {
        this.level = level;
    }

    public void setPhone(final String phone) {
        this.phone = phone;
    }

    public void setProvinceCode(final int provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setProvinceName(final String provinceName) {
        this.provinceName = provinceName;
    }

    public void setRemark(final String remark) {
        this.remark = remark;
    }

    public void setServiceSuitId(final int serviceSuitId) {
        this.serviceSuitId = serviceSuitId;
    }

    public void setStatus(final int status) {
        this.status = status;
    }

    public void setUtime(final long utime) {
        this.utime = utime;
    }

    /**
     * String fields are wrapped in quotes even when null, so an unset cityName prints as
     * cityName='null', the same as a stored text "null".
     */
    @Override
    public String toString() {
        return "CityModel{"
                + "id='" + id + '\''
                + ", provinceCode=" + provinceCode
                + ", provinceName='" + provinceName + '\''
                + ", cityCode=" + cityCode
                + ", cityName='" + cityName + '\''
                + ", districtCode=" + districtCode
                + ", districtName='" + districtName + '\''
                + ", level=" + level
                + ", hot=" + hot
                + ", letterCode='" + letterCode + '\''
                + ", serviceSuitId=" + serviceSuitId
                + ", status=" + status
                + ", remark='" + remark + '\''
                + ", ctime=" + ctime
                + ", utime=" + utime
                + ", phone='" + phone + '\''
                + ", centreGeo='" + centreGeo + '\''
                + '}';
    }
}
