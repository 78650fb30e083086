/*
 * Holds one epidemiological questionnaire: region, the respondent's identity and contact details,
 * the related order, how it was filled in, a set of coded risk answers, an investigator remark,
 * and creation and update times. Every field starts at a non-null default, strings at the empty
 * string and numbers at 0 except format at -1, so most coded answers of a new instance read as not
 * filled. Getters return fields as stored and setters overwrite them with no checks, so coded
 * answers, age bands and identity links stay consistent only if callers keep them so.
 */
package com.mivavio.app.model;

import java.io.Serializable;

/**
 * 流行病学调查表
 */
public class EpidemiologyModel implements Serializable {

    /**
     * Kept fixed so serialized questionnaires stay readable while field changes remain compatible;
     * changing it makes earlier serialized instances fail to load.
     */
    private static final long serialVersionUID = 5186008119048553823L;

    /**
     * 主键
     */
    private String id = "";

    /**
     * 省
     */
    private long provinceCode = 0;

    /**
     * 省
     */
    private String provinceName = "";

    /**
     * 市
     */
    private long cityCode = 0;

    /**
     * 市
     */
    private String cityName = "";

    /**
     * 区县
     */
    private long districtCode = 0;

    /**
     * 区县
     */
    private String districtName = "";

    /**
     * 用户ID
     */
    private String uid = "";

    /**
     * 被调查者身份类型： 0--老人，1--职工
     */
    private int respondentType = 0;

    /**
     * 被调查者身份唯一ID（老人为订单ID，职工为uid）
     */
    private String respondentId = "";

    /**
     * 姓名
     */
    private String name = "";

    /**
     * 身份证号码
     */
    private String idCard = "";

    /**
     * 性别
     */
    private String sex = "";

    /**
     * 年龄
     */
    private int age = 0;

    /**
     * 年龄分级： 0---[0,18]岁， 1---(18,45]岁，2---(45-70]岁，3---70岁以上
     */
    private int ageLevel = 0;

    /**
     * 手机号码
     */
    private String phone = "";

    /**
     * 订单ID
     */
    private String orderId = "";

    /**
     * 问卷填写格式： -1 = 未填写问卷，0-小程序云端填写,1-网页版云端填写,2-导入Excel
     */

    private int format = -1;

    /**
     * 居住地有无高风险地区：0-未填写,1-无，2-有
     */
    private int highRiskArea = 0;

    /**
     * 近期核酸检测：0-未填写,1-无，2-有
     */
    private int nucleicAcid = 0;

    /**
     * 居住地有无两例及以上核酸检测异常患者
     * 0-未填写,1-无，2-有
     */
    private int nucleicAcidCount = 0;

    /**
     * 高风险社区现有病例
     * 0-未填写,1-无，2-有
     */
    private int communityPatients = 0;

    /**
     * 近期疫苗接种情况：0-未填写，1-未接种，2-至少接种2针
     */
    private int coronaVirus = 0;

    /**
     * 有无聚集性疫情：：0-未填写,1-无，2-有
     */
    private int clustersOnset = 0;

    /**
     * 生冷食品加工企业负责人（冷链）
     */
    private int coldChain = 0;

    /**
     * 健康码颜色：：0-未填写,1-无红码，2-有红码
     */
    private int healthRedCode = 0;

    /**
     * 调查人员备注
     */
    private String remark = "";

    /**
     * 问卷创建时间
     */
    private long ctime = 0;

    /**
     * 问卷最后更新时间
     */
    private long utime = 0;

    public int getAge() {
        return age;
    }

    public int getAgeLevel() {
        return ageLevel;
    }

    public long getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public int getClustersOnset() {
        return clustersOnset;
    }

    public int getColdChain() {
        return coldChain;
    }

    public int getCommunityPatients() {
        return communityPatients;
    }

    public int getCoronaVirus() {
        return coronaVirus;
    }

    public long getCtime() {
        return ctime;
    }

    public long getDistrictCode() {
        return districtCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    /**
     * -1 is the only value format holds without a setter call, so getFormat() == -1 separates a
     * questionnaire never submitted from one filled in through channel 0.
     */
    public int getFormat() {
        return format;
    }

    public int getHealthRedCode() {
        return healthRedCode;
    }

    public int getHighRiskArea() {
        return highRiskArea;
    }

    public String getId() {
        return id;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getName() {
        return name;
    }

    public int getNucleicAcid() {
        return nucleicAcid;
    }

    public int getNucleicAcidCount() {
        return nucleicAcidCount;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPhone() {
        return phone;
    }

    public long getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getRemark() {
        return remark;
    }

    public String getRespondentId() {
        return respondentId;
    }

    public int getRespondentType() {
        return respondentType;
    }

    public String getSex() {
        return sex;
    }

    public String getUid() {
        return uid;
    }

    public long getUtime() {
        return utime;
    }

    /**
     * Does not touch ageLevel: after setAge(50) the band stays 0 until setAgeLevel(2) is called,
     * since 50 falls in the (45,70] band.
     */
    public void setAge(int age) {
        this.age = age;
    }

    /**
     * Any int is stored, including values outside the four documented bands, and nothing ties it
     * to age.
     */
    public void setAgeLevel(int ageLevel) {
        this.ageLevel = ageLevel;
    }

    public void setCityCode(long cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setClustersOnset(int clustersOnset) {
        this.clustersOnset = clustersOnset;
    }

    public void setColdChain(int coldChain) {
        this.coldChain = coldChain;
    }

    public void setCommunityPatients(int communityPatients) {
        this.communityPatients = communityPatients;
    }

    public void setCoronaVirus(int coronaVirus) {
        this.coronaVirus = coronaVirus;
    }

    /**
     * ctime and utime are never set automatically; a setter call that changes an answer leaves
     * utime as it was, so whoever edits the record must also call setUtime.
     */
    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setDistrictCode(long districtCode) {
        this.districtCode = districtCode;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public void setHealthRedCode(int healthRedCode) {
        this.healthRedCode = healthRedCode;
    }

    public void setHighRiskArea(int highRiskArea) {
        this.highRiskArea = highRiskArea;
    }

    /**
     * String setters accept null, which replaces the empty-string default, so getters return null
     * only after such a call.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Risk answers accept any int; a 3 is stored even though the field comments list only 0 to 2.
     */
    public void setNucleicAcid(int nucleicAcid) {
        this.nucleicAcid = nucleicAcid;
    }

    public void setNucleicAcidCount(int nucleicAcidCount) {
        this.nucleicAcidCount = nucleicAcidCount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Region codes are long here but int in the coupon and news models, so passing one of these
     * into those types' setters needs a narrowing cast.
     */
    public void setProvinceCode(long provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Which id belongs here depends on respondentType, and the two are set independently:
     * switching respondentType from 0 to 1 leaves an order id in respondentId until this is called
     * with the uid.
     */
    public void setRespondentId(String respondentId) {
        this.respondentId = respondentId;
    }

    public void setRespondentType(int respondentType) {
        this.respondentType = respondentType;
    }

    /**
     * sex is free text, unlike the coded int answers, so no set of values is enforced.
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUtime(long utime) {
        this.utime = utime;
    }
}
