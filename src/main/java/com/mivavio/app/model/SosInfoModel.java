/*
 * Carries one SOS posting for display: a title, geo string and address, and a province, city,
 * district and street, each held as a numeric code beside its name. It also holds a creation time,
 * a view count, distance text, the posting user and the attached pictures. Fields have no initial
 * values, so unset strings, the user and the picture list read as null and numbers read as 0. Only
 * accessors and toString are defined, and nothing ties a code to its name, so callers must set
 * both together.
 */
package com.mivavio.app.model;

import java.io.Serializable;
import java.util.ArrayList;

public class SosInfoModel implements Serializable {
    /**
     * An explicit serialVersionUID keeps Java serialization compatible across compatible edits;
     * altering it breaks reading earlier serialized instances.
     */
    private static final long serialVersionUID = -8961957724621124950L;
    private String sid;
    private String title;
    /**
     * The geo value is kept as one string, and this class does no parsing of it.
     */
    private String geo;
    private int provinceCode;
    private String provinceName;
    private int cityCode;
    private String cityName;
    private int districtCode;
    private String districtName;
    private long ctime;
    private int pageview;
    /**
     * Distance is text here, whereas SosModel keeps distance as an int.
     */
    private String distance;
    private int streetCode;
    private String streetName;
    private String addr;

    /**
     * Held as UserModel, whereas SosModel keeps its poster as BasePersonModel.
     */
    private UserModel user;
    /**
     * Declared as ArrayList rather than List, so setAttrs accepts only that class; the setter
     * stores the caller's reference, so later changes to that list show through getAttrs.
     */
    private ArrayList<SosPictureModel> attrs;

    public String getAddr() {
        return addr;
    }

    public ArrayList<SosPictureModel> getAttrs() {
        return attrs;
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

    public String getDistance() {
        return distance;
    }

    public int getDistrictCode() {
        return districtCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getGeo() {
        return geo;
    }

    public int getPageview() {
        return pageview;
    }

    public int getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getSid() {
        return sid;
    }

    public int getStreetCode() {
        return streetCode;
    }

    public String getStreetName() {
        return streetName;
    }

    public String getTitle() {
        return title;
    }

    public UserModel getUser() {
        return user;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setAttrs(ArrayList<SosPictureModel> attrs) {
        this.attrs = attrs;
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

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDistrictCode(int districtCode) {
        this.districtCode = districtCode;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setGeo(String geo) {
        this.geo = geo;
    }

    public void setPageview(int pageview) {
        this.pageview = pageview;
    }

    public void setProvinceCode(int provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setStreetCode(int streetCode) {
        this.streetCode = streetCode;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    @Override
    public String toString() {
        // Concatenation prints null members as "null", and user and attrs are rendered through
        // their own toString, so each picture appears via SosPictureModel.toString; addr is not
        // part of the output.
        return "SosInfoModel{" +
                "sid='" + sid + '\'' +
                ", title='" + title + '\'' +
                ", geo='" + geo + '\'' +
                ", provinceCode=" + provinceCode +
                ", provinceName='" + provinceName + '\'' +
                ", cityCode=" + cityCode +
                ", cityName='" + cityName + '\'' +
                ", districtCode=" + districtCode +
                ", districtName='" + districtName + '\'' +
                ", ctime=" + ctime +
                ", user=" + user +
                ", pageview=" + pageview +
                ", streetCode=" + streetCode +
                ", streetName='" + streetName + '\'' +
                ", distance='" + distance + '\'' +
                ", attrs=" + attrs +
                '}';
    }
}
