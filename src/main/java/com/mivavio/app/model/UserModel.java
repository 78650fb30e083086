/*
 * A serializable data holder for a user's profile as exchanged with a server: identity and contact
 * strings, verification flags and times, comment and consultation counters, region codes, income
 * and withdrawal figures, and nested lists of addresses, patients and coupons plus a bank record.
 * Every getter returns its field as it stands and every setter overwrites it, with no checks,
 * conversion or copying, so the object holds exactly what was last set or parsed. The nested
 * static classes describe JSON-shaped records, and their Gson SerializedName annotations tie JSON
 * keys to fields whose Java names differ from those keys.
 */
package com.mivavio.app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;


/**
 * Extends BasePersonModel, so an instance also carries whatever state that parent holds. Fields
 * left unset keep Java defaults, zero for numbers and null for strings, lists and the bank, and
 * callers must handle both.
 */
public class UserModel extends BasePersonModel implements Serializable {

    /**
     * The single address string and the addresses list are separate fields, and no method here
     * copies or reconciles one into the other.
     */
    private String address;
    private List<AddressesBean> addresses;
    private String appointmentSwitch;
    private String area;
    /**
     * Each verification area has a status field and a time field. Only authHeadImgTime is a long;
     * the other three times are ints, and their setters take int values to match.
     */
    private int authHeadImg;
    private long authHeadImgTime;
    private int authIdcard;
    private int authIdcardTime;
    private int authQualification;
    private int authQualificationTime;
    private int authRealName;
    private int authRealNameTime;
    /**
     * The bad, medium and good comment counts, commentNum and goodCommentRate are all stored as
     * given; the class never derives the rate or the total from the counts.
     */
    private int badComments;
    private int bratio;
    private int cancelCount;
    private int cityCode;
    private String cityName;
    private int commentNum;
    private String company;
    private String contactNum;
    /**
     * The wildcard element type fixes no element class, so code that reads a coupon must check or
     * cast each element before use.
     */
    private List<?> coupons;
    private int departmentCode;
    private int favoriteCount;
    private int furtherConsultNum;
    private int goodCommentRate;
    private int goodComments;
    private int imageTxtConsultNum;
    private int insuranceFlag;
    /**
     * Invitation income, total income and withdrawal balance are floats, while withdrawalTotal
     * further down is an int.
     */
    private float invitationIncome;
    private String inviterId;
    private int inviterType;
    private long latestOrderTime;
    private int level;
    private int likedNum;
    private int mediumComments;
    private int needSetPwd;
    private String nickname;
    private int ntype;
    private String orgId;
    private String orgName;
    private int pageview;
    /**
     * The declared element type is PatientModel, not the nested PatientsBean defined at the end of
     * this class.
     */
    private List<PatientModel> patients;
    private int phoneConsultNum;
    private int picComments;
    private int points;
    private int provinceCode;
    private String provinceName;
    private int qualificationFlag;
    private int serviceCategoryId;
    private int settlementMode;
    private int settlementPeriod;
    private int sgrade;
    private int shareNum;
    private String thirdWxId;
    private int titleCode;
    private float totalIncome;
    private String url;
    private int uscore;  //护士的积分
    private float withdrawalBalance;  //提现余额
    private int withdrawalTotal;   //累积提现
    /**
     * Protected rather than private, so subclasses and classes in this package can read or replace
     * the bank record without the accessors.
     */
    protected BankModel bank;

    public String getAddress() {
        return address;
    }

    /**
     * Returns the list object itself, not a copy, so adding to or removing from the result changes
     * this model. It is null until a list is set.
     */
    public List<AddressesBean> getAddresses() {
        return addresses;
    }

    public String getAppointmentSwitch() {
        return appointmentSwitch;
    }

    public String getArea() {
        return area;
    }

    public int getAuthHeadImg() {
        return authHeadImg;
    }

    /**
     * Returns a long, so a caller that assigns the result to an int must cast explicitly.
     */
    public long getAuthHeadImgTime() {
        return authHeadImgTime;
    }

    public int getAuthIdcard() {
        return authIdcard;
    }

    public int getAuthIdcardTime() {
        return authIdcardTime;
    }

    public int getAuthQualification() {
        return authQualification;
    }

    public int getAuthQualificationTime() {
        return authQualificationTime;
    }


    public int getAuthRealName() {
        return authRealName;
    }

    public int getAuthRealNameTime() {
        return authRealNameTime;
    }

    public int getBadComments() {
        return badComments;
    }

    public BankModel getBank() {
        return bank;
    }

    public int getBratio() {
        return bratio;
    }

    public int getCancelCount() {
        return cancelCount;
    }

    public int getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getCompany() {
        return company;
    }

    public String getContactNum() {
        return contactNum;
    }

    /**
     * Returns the stored wildcard list, or null if none was set; its elements can only be read as
     * Object.
     */
    public List<?> getCoupons() {
        return coupons;
    }

    public int getDepartmentCode() {
        return departmentCode;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public int getFurtherConsultNum() {
        return furtherConsultNum;
    }

    public int getGoodCommentRate() {
        return goodCommentRate;
    }

    public int getGoodComments() {
        return goodComments;
    }

    public int getImageTxtConsultNum() {
        return imageTxtConsultNum;
    }

    public int getInsuranceFlag() {
        return insuranceFlag;
    }

    public float getInvitationIncome() {
        return invitationIncome;
    }

    public String getInviterId() {
        return inviterId;
    }

    public int getInviterType() {
        return inviterType;
    }

    public long getLatestOrderTime() {
        return latestOrderTime;
    }

    public int getLevel() {
        return level;
    }

    public int getLikedNum() {
        return likedNum;
    }

    public int getMediumComments() {
        return mediumComments;
    }

    public int getNeedSetPwd() {
        return needSetPwd;
    }

    public String getNickname() {
        return nickname;
    }

    public int getNtype() {
        return ntype;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public int getPageview() {
        return pageview;
    }

    /**
     * Returns the same PatientModel list that was stored, or null if none was set, so a loop over
     * the result needs a null check first.
     */
    public List<PatientModel> getPatients() {
        return patients;
    }

    public int getPhoneConsultNum() {
        return phoneConsultNum;
    }



    public int getPicComments() {
        return picComments;
    }

    public int getPoints() {
        return points;
    }

    public int getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public int getQualificationFlag() {
        return qualificationFlag;
    }

    public int getServiceCategoryId() {
        return serviceCategoryId;
    }

    public int getSettlementMode() {
        return settlementMode;
    }

    public int getSettlementPeriod() {
        return settlementPeriod;
    }

    public int getSgrade() {
        return sgrade;
    }

    public int getShareNum() {
        return shareNum;
    }

    public String getThirdWxId() {
        return thirdWxId;
    }

    public int getTitleCode() {
        return titleCode;
    }

    public float getTotalIncome() {
        return totalIncome;
    }

    public String getUrl() {
        return url;
    }

    public int getUscore() {
        return uscore;
    }

    public float getWithdrawalBalance() {
        return withdrawalBalance;
    }

    public int getWithdrawalTotal() {
        return withdrawalTotal;
    }


    /**
     * Setters from here on store their argument unchanged, accept null for object types and never
     * update any other field.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Keeps a reference to the caller's list, so later changes the caller makes to that list show
     * up through getAddresses.
     */
    public void setAddresses(List<AddressesBean> addresses) {
        this.addresses = addresses;
    }

    public void setAppointmentSwitch(String appointmentSwitch) {
        this.appointmentSwitch = appointmentSwitch;
    }

    public void setArea(String area) {
        this.area = area;
    }


    public void setAuthHeadImg(int authHeadImg) {
        this.authHeadImg = authHeadImg;
    }

    /**
     * Takes a long, unlike the int setters for the other three verification times.
     */
    public void setAuthHeadImgTime(long authHeadImgTime) {
        this.authHeadImgTime = authHeadImgTime;
    }

    public void setAuthIdcard(int authIdcard) {
        this.authIdcard = authIdcard;
    }

    public void setAuthIdcardTime(int authIdcardTime) {
        this.authIdcardTime = authIdcardTime;
    }

    public void setAuthQualification(int authQualification) {
        this.authQualification = authQualification;
    }

    public void setAuthQualificationTime(int authQualificationTime) {
        this.authQualificationTime = authQualificationTime;
    }

    public void setAuthRealName(int authRealName) {
        this.authRealName = authRealName;
    }

    public void setAuthRealNameTime(int authRealNameTime) {
        this.authRealNameTime = authRealNameTime;
    }

    public void setBadComments(int badComments) {
        this.badComments = badComments;
    }

    /**
     * Replaces the bank record by reference; passing null clears it.
     */
    public void setBank(BankModel bank) {
        this.bank = bank;
    }

    public void setBratio(int bratio) {
        this.bratio = bratio;
    }

    public void setCancelCount(int cancelCount) {
        this.cancelCount = cancelCount;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setContactNum(String contactNum) {
        this.contactNum = contactNum;
    }

    /**
     * Any list is accepted because of the wildcard type; the list object itself is stored.
     */
    public void setCoupons(List<?> coupons) {
        this.coupons = coupons;
    }

    public void setDepartmentCode(int departmentCode) {
        this.departmentCode = departmentCode;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public void setFurtherConsultNum(int furtherConsultNum) {
        this.furtherConsultNum = furtherConsultNum;
    }

    public void setGoodCommentRate(int goodCommentRate) {
        this.goodCommentRate = goodCommentRate;
    }

    public void setGoodComments(int goodComments) {
        this.goodComments = goodComments;
    }

    public void setImageTxtConsultNum(int imageTxtConsultNum) {
        this.imageTxtConsultNum = imageTxtConsultNum;
    }

    public void setInsuranceFlag(int insuranceFlag) {
        this.insuranceFlag = insuranceFlag;
    }

    public void setInvitationIncome(float invitationIncome) {
        this.invitationIncome = invitationIncome;
    }

    public void setInviterId(String inviterId) {
        this.inviterId = inviterId;
    }

    public void setInviterType(int inviterType) {
        this.inviterType = inviterType;
    }

    public void setLatestOrderTime(long latestOrderTime) {
        this.latestOrderTime = latestOrderTime;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLikedNum(int likedNum) {
        this.likedNum = likedNum;
    }



    public void setMediumComments(int mediumComments) {
        this.mediumComments = mediumComments;
    }

    public void setNeedSetPwd(int needSetPwd) {
        this.needSetPwd = needSetPwd;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNtype(int ntype) {
        this.ntype = ntype;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setPageview(int pageview) {
        this.pageview = pageview;
    }

    /**
     * Stores the caller's list itself, so this model and the caller share later changes to it.
     */
    public void setPatients(List<PatientModel> patients) {
        this.patients = patients;
    }

    public void setPhoneConsultNum(int phoneConsultNum) {
        this.phoneConsultNum = phoneConsultNum;
    }

    public void setPicComments(int picComments) {
        this.picComments = picComments;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setProvinceCode(int provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setQualificationFlag(int qualificationFlag) {
        this.qualificationFlag = qualificationFlag;
    }

    public void setServiceCategoryId(int serviceCategoryId) {
        this.serviceCategoryId = serviceCategoryId;
    }

    public void setSettlementMode(int settlementMode) {
        this.settlementMode = settlementMode;
    }

    public void setSettlementPeriod(int settlementPeriod) {
        this.settlementPeriod = settlementPeriod;
    }

    public void setSgrade(int sgrade) {
        this.sgrade = sgrade;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public void setThirdWxId(String thirdWxId) {
        this.thirdWxId = thirdWxId;
    }

    public void setTitleCode(int titleCode) {
        this.titleCode = titleCode;
    }

    public void setTotalIncome(float totalIncome) {
        this.totalIncome = totalIncome;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUscore(int uscore) {
        this.uscore = uscore;
    }

    /**
     * A float keeps about seven significant digits, so a larger balance passed here loses its
     * low-order digits.
     */
    public void setWithdrawalBalance(float withdrawalBalance) {
        this.withdrawalBalance = withdrawalBalance;
    }

    public void setWithdrawalTotal(int withdrawalTotal) {
        this.withdrawalTotal = withdrawalTotal;
    }


    /**
     * A static nested class, so it can be created and parsed without an enclosing UserModel. Its
     * fields are private with no accessors in this class.
     */
    public static class AddressesBean {

        private String addr;
        private int areaStatus;
        private int cityCode;
        private String cityName;
        private long communityCode;
        private String communityName;
        private long ctime;
        private int districtCode;
        private String districtName;
        /**
         * Gson reads the JSON key geo into geoX, and the id key just below into idX; renaming
         * these fields leaves the JSON keys unchanged, while removing an annotation would make
         * Gson look for the Java field name instead.
         */
        @SerializedName("geo")
        private String geoX;

        //地址id
        @SerializedName("id")
        private int idX;
        private String nr;
        private String postcode;
        private int provinceCode;
        private String provinceName;
        /**
         * Binds the JSON key status to statusX, so the record's status is read from the plain key.
         */
        @SerializedName("status")
        private int statusX;
        private int streetCode;
        private String streetName;
        private String uid;
        private long utime;
        private int utype;
    }

    /**
     * A separate static record shape for a patient with its own addresses, pss list and status.
     * Its private fields carry no accessors in this class, and the nested PssBean describes the
     * entries of pss.
     */
    public static class PatientsBean {
        private List<?> addresses;
        /**
         * Binds the JSON key biry to biryX. Each annotated field in this class maps its plain JSON
         * key to a Java name ending in X.
         */
        @SerializedName("biry")
        private String biryX;
        private long ctime;
        private int flag;
        private String govObjectId;

        //患者id
        @SerializedName("id")
        private int idX;

        //身份证号
        @SerializedName("idcard")
        private String idcardX;

        // 姓名
        @SerializedName("name")
        private String nameX;

        //联系电话
        @SerializedName("phone")
        private String phoneX;
        /**
         * Each entry is a PssBean carrying only an id and a name, parsed from the objects in the
         * pss array.
         */
        private List<PssBean> pss;
        private int relationship;
        private String remark;

        //历史累计服务次数
        @SerializedName("scount")
        private int scountX;

        //性别
        @SerializedName("sex")
        private String sexX;
        private String sids;

        /**
         * Binds the JSON key status to statusX for the patient record.
         */
        @SerializedName("status")
        private int statusX;
        private String uid;
        private long utime;


        /**
         * Nested one level deeper and static, so its instances do not depend on a PatientsBean or
         * UserModel instance.
         */
        public static class PssBean {

            /**
             * Binds the JSON key id to idX, and the name key just below to nameX, in the same
             * pattern as the outer beans.
             */
            @SerializedName("id")
            private int idX;

            //    名称
            @SerializedName("name")
            private String nameX;

        }
    }
}
