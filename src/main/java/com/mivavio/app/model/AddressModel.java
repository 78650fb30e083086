/*
 * Serializable holder for one address record with getters and setters only; no method checks or
 * derives values. The region hierarchy is kept three ways per level, as a RegionModel, a numeric
 * code and a name, for province, city, district and street, and nothing keeps the three in step,
 * so a caller changing one must update the others itself. Community is kept only as code and name.
 * The nested AddressStatus enum gives the integer values that the status field holds.
 */
package com.mivavio.app.model;

import java.io.Serializable;

/**
 * 数据对象Model
 */
public class AddressModel implements Serializable

{

    /**
     * A fixed serial version keeps previously serialized instances readable after compatible field
     * changes; changing the number makes Java reject old streams with InvalidClassException.
     */
    private static final long serialVersionUID = -4416302467805965650L;
    private int id;
    private String uid;
    private String addr;
    private String nr;
    /**
     * Plain int; the AddressStatus enum below maps its names to 0, 1 and 2, and converting needs
     * getValue() because nothing here stores the enum itself.
     */
    private int status;

    /**
     * Creation and update times are kept as strings here and never parsed.
     */
    private String ctime;
    private String utime;
    /**
     * Region models are serialized along with this object, so RegionModel must itself be
     * Serializable, or the field null, for serialization to succeed.
     */
    private RegionModel provinModel;
    private String area;
    private String postcode;

    private RegionModel cityModel;

    private RegionModel districtModel;

    private RegionModel streetModel;

    private int provinceCode;

    private String provinceName;

    private int cityCode;

    private String cityName;

    private int districtCode;

    private String districtName;

    private int streetCode;

    private String streetName;

    private String geo;

    /**
     * A separate int status with no enum mapping in this class.
     */
    private int areaStatus;

    /**
     * Community code is a long, unlike the int codes of the other levels, so it can hold values
     * beyond the int range.
     */
    private long communityCode;
    private String communityName;

    private int utype;

    public String getAddr() {
        return addr;
    }

    public String getArea() {
        return area;
    }

    public int getAreaStatus() {
        return areaStatus;
    }

    public int getCityCode() {
        return cityCode;
    }

    public RegionModel getCityModel() {
        return cityModel;
    }

    public String getCityName() {
        return cityName;
    }

    public long getCommunityCode() {
        return communityCode;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getCtime() {
        return ctime;
    }

    public int getDistrictCode() {
        return districtCode;
    }

    public RegionModel getDistrictModel() {
        return districtModel;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getGeo() {
        return geo;
    }

    public int getId() {
        return id;
    }

    public String getNr() {
        return nr;
    }

    public String getPostcode() {
        return postcode;
    }

    public RegionModel getProvinModel() {
        return provinModel;
    }

    public int getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public int getStatus() {
        return status;
    }

    public int getStreetCode() {
        return streetCode;
    }

    public RegionModel getStreetModel() {
        return streetModel;
    }

    public String getStreetName() {
        return streetName;
    }

    public String getUid() {
        return uid;
    }

    public String getUtime() {
        return utime;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAreaStatus(int areaStatus) {
        this.areaStatus = areaStatus;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityModel(RegionModel cityModel) {
        this.cityModel = cityModel;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCommunityCode(long communityCode) {
        this.communityCode = communityCode;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setDistrictCode(int districtCode) {
        this.districtCode = districtCode;
    }

    public void setDistrictModel(RegionModel districtModel) {
        this.districtModel = districtModel;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setGeo(String geo) {
        this.geo = geo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNr(String nr) {
        this.nr = nr;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setProvinModel(RegionModel provinModel) {
        this.provinModel = provinModel;
    }

    public void setProvinceCode(int provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStreetCode(int streetCode) {
        this.streetCode = streetCode;
    }

    public void setStreetModel(RegionModel streetModel) {
        this.streetModel = streetModel;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    @Override
    public String toString() {
        // Each String value is wrapped in single quotes, and the RegionModel fields print via
        // their own toString, so a null model prints as null.
        return "AddressModel{" +
                "id=" + id +
                ", uid='" + uid + '\'' +
                ", addr='" + addr + nr + geo+'\'' +
                ", status='" + status + '\'' +
                ", ctime='" + ctime + '\'' +
                ", utime='" + utime + '\'' +
                ", provinModel=" + provinModel +
                ", area='" + area + '\'' +
                ", postcode='" + postcode + '\'' +
                ", cityModel=" + cityModel +
                ", districtModel=" + districtModel +
                ", streetModel=" + streetModel +
                ", provinceCode=" + provinceCode +
                ", provinceName='" + provinceName + '\'' +
                ", cityCode=" + cityCode +
                ", cityName='" + cityName + '\'' +
                ", districtCode=" + districtCode +
                ", districtName='" + districtName + '\'' +
                ", streetCode=" + streetCode +
                ", streetName='" + streetName + '\'' +
                ", areaStatus=" + areaStatus +
                '}';
    }
  /**
   * Maps each address state to the integer the status field holds: 0 unknown, 1 normal, 2 default.
   */
  public enum AddressStatus{

    UNKNOWN(0),//未知
    NORMAL(1),//正常
    DEFAULT(2);//默认
    private int value;

    AddressStatus(int value) {
      this.value = value;
    }

    /**
     * Returns the integer for this constant; there is no reverse lookup, so turning a stored int
     * back into a constant means scanning values().
     */
    public int getValue() {
      return value;
    }
  }

}
