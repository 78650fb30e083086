/*
 * Holds the data for one registration as a serializable bean. Most fields are Strings covering
 * phone, verification code, password, personal details, image paths, user type, address and
 * website, plus a list of PsModel entries. Every accessor stores or returns its value unchanged.
 * No field has an initializer, so all start as null. toString prints every field except imb and
 * itype.
 */
package com.mivavio.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * 注册
 */
public class RegisterModel implements Serializable {
    /**
     * Serializing an instance also writes the sidModels list, each PsModel in it and their
     * ServiceItemAttrModel lists. All three classes implement Serializable, but the list object
     * itself must also be of a serializable class such as ArrayList.
     */
    private static final long serialVersionUID = 6898674562155489736L;
    /** 手机号*/
    private String mb;
    private String scd;
    /** 当前时间*/
    private String t;
    /** 签名*/
    private String sign;
    /** 手机验证码*/
    private String icd;
    /** 登录密码*/
    private String pwd;
    /** 性别 */
    private String sex;
    /** 公司*/
    private String co;
    /** 生日*/
    private String bir;
    /** 姓名 */
    private String name;

    /** 头像图片路径*/
    private String avatarPath;
    /** 资质照片路径*/
    private String qualificationPath;
    /** 身份证正面路径*/
    private String idPath;
    /** 身份证反面路径*/
    private String idOppositePath;
    /**
     * Stored and serializable but not included in toString output.
     */
    private String imb;
    /** 用户类型*/
    private String utype;
    private String mk;
    /** 地址*/
    private String address;
    /** 网站*/
    private String website;
    /** 服务列表*/
    private List<PsModel> sidModels;
    /**
     * Like imb, this is left out of toString output.
     */
    private String itype;
    /** 类型*/
    private String type;

    public String getAddress() {
        return address;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public String getBir() {
        return bir;
    }

    public String getCo() {
        return co;
    }

    public String getIcd() {
        return icd;
    }

    public String getIdOppositePath() {
        return idOppositePath;
    }

    public String getIdPath() {
        return idPath;
    }

    public String getImb() {
        return imb;
    }

    public String getItype() {
        return itype;
    }

    public String getMb() {
        return mb;
    }

    public String getMk() {
        return mk;
    }

    public String getName() {
        return name;
    }

    public String getPwd() {
        return pwd;
    }

    public String getQualificationPath() {
        return qualificationPath;
    }

    public String getScd() {
        return scd;
    }

    public String getSex() {
        return sex;
    }

    /**
     * Returns null until setSidModels is called, unlike PsModel.getSpecInfos, which starts with an
     * empty list, so callers that iterate it must check for null.
     */
    public List<PsModel> getSidModels() {
        return sidModels;
    }

    /**
     * Returned exactly as set; no signature is computed or verified in this class.
     */
    public String getSign() {
        return sign;
    }

    /**
     * The current-time value is held as text; this class neither fills it in nor checks it.
     */
    public String getT() {
        return t;
    }

    public String getType() {
        return type;
    }

    public String getUtype() {
        return utype;
    }

    public String getWebsite() {
        return website;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public void setBir(String bir) {
        this.bir = bir;
    }

    public void setCo(String co) {
        this.co = co;
    }

    public void setIcd(String icd) {
        this.icd = icd;
    }

    public void setIdOppositePath(String idOppositePath) {
        this.idOppositePath = idOppositePath;
    }

    public void setIdPath(String idPath) {
        this.idPath = idPath;
    }

    public void setImb(String imb) {
        this.imb = imb;
    }

    public void setItype(String itype) {
        this.itype = itype;
    }

    public void setMb(String mb) {
        this.mb = mb;
    }

    public void setMk(String mk) {
        this.mk = mk;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setQualificationPath(String qualificationPath) {
        this.qualificationPath = qualificationPath;
    }

    public void setScd(String scd) {
        this.scd = scd;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Stores the caller's list reference without copying, so later edits to that list are visible
     * through getSidModels.
     */
    public void setSidModels(List<PsModel> sidModels) {
        this.sidModels = sidModels;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setT(String t) {
        this.t = t;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUtype(String utype) {
        this.utype = utype;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    @Override
    public String toString() {
        // sidModels is printed through the list's toString, so each PsModel appears in full,
        // including its own nested attribute list.
        return "RegisterModel{" +
                "mb='" + mb + '\'' +
                ", scd='" + scd + '\'' +
                ", t='" + t + '\'' +
                ", sign='" + sign + '\'' +
                ", icd='" + icd + '\'' +
                ", pwd='" + pwd + '\'' +
                ", sex='" + sex + '\'' +
                ", co='" + co + '\'' +
                ", bir='" + bir + '\'' +
                ", name='" + name + '\'' +
                ", avatarPath='" + avatarPath + '\'' +
                ", qualificationPath='" + qualificationPath + '\'' +
                ", idPath='" + idPath + '\'' +
                ", idOppositePath='" + idOppositePath + '\'' +
                ", utype='" + utype + '\'' +
                ", mk='" + mk + '\'' +
                ", address='" + address + '\'' +
                ", website='" + website + '\'' +
                ", sidModels=" + sidModels +
                ", type='" + type + '\'' +
                '}';
    }
}
