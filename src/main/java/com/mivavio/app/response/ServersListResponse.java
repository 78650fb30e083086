/*
 * Holds a response whose data is a list of DataBean records; each record is a flat, mutable set of
 * string, numeric and list fields plus one nested BankBean and one nested ServiceCategoryBean.
 * Every setter in these classes just stores its argument and every getter but one returns the
 * stored value or reference, with no validation, copying or cross-field checks. The one derived
 * value is getTitleCodeChinese, which turns the numeric titleCode into a Chinese title label on
 * each call. All four classes implement Serializable, so a DataBean serializes only if its nested
 * beans and list contents can too.
 */
package com.mivavio.app.response;

import java.io.Serializable;
import java.util.List;

/**
 * Extends BaseResponse, so whatever it declares sits beside data. No serialVersionUID is declared,
 * so Java serialization derives one from the class structure, and adding or changing a field makes
 * earlier serialized instances fail to load.
 */
public class ServersListResponse extends BaseResponse implements Serializable{

    /**
     * Null until setData runs or deserialization fills it, so callers must check for null before
     * iterating; an empty list and null are different states here.
     */
    private List<DataBean> data;

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this response.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference as is, so later changes the caller makes to that list show
     * up through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so it can be created on its own without an enclosing ServersListResponse instance.
     * Every field is independent: nothing here keeps related fields (a flag and its matching time,
     * a code and its name) in step.
     */
    public static class DataBean  implements Serializable {

        private String address;
        private String appointmentSwitch;
        private String area;
        /**
         * Each auth int is paired with a long of the same name plus Time
         * (authHeadImg/authHeadImgTime and so on). Their setters are separate, so updating one
         * never updates its partner.
         */
        private int authHeadImg;
        private long authHeadImgTime;
        private int authIdcard;
        private long authIdcardTime;
        private int authQualification;
        private long authQualificationTime;
        private int authRealName;
        private long authRealNameTime;
        private int badComments;
        /**
         * Null until setBank is called; getBank may return null and callers must check before
         * reading bank details.
         */
        private BankBean bank;
        private String biry;
        private double bratio;
        private int cancelCount;
        /**
         * cityCode and cityName, like provinceCode and provinceName below, are set separately, and
         * nothing checks that the code and name agree.
         */
        private int cityCode;
        private String cityName;
        private String cno;
        private int commentNum;
        private String company;
        private String contactNum;
        private double contribution;
        private int departmentCode;
        private int distance;
        private int favoriteCount;
        /**
         * The three consult fees are float while the income and balance fields are double. Mixing
         * them widens float to double and shows float rounding: 0.1f becomes 0.10000000149011612
         * as a double, so compare fee amounts with a tolerance.
         */
        private float furtherConsultFee;
        private int furtherConsultNum;
        private String geo;
        /**
         * A stored int, not computed from goodComments, mediumComments or badComments; changing
         * those counts leaves this value as it was.
         */
        private int goodCommentRate;
        private int goodComments;
        private String id;
        private String idcard;
        private float imageTxtConsultFee;
        private int imageTxtConsultNum;
        private int insuranceFlag;
        private int invitationCount;
        private double invitationIncome;
        private String inviterId;
        private int inviterType;
        /**
         * An int, unlike the long values held in ltime and the auth Time fields, so values taken
         * from those long fields must be narrowed to fit here.
         */
        private int latestOrderTime;
        private int level;
        private int likedNum;
        private int loginStatus;
        private String logo;
        private long ltime;
        private int mediumComments;
        private String mid;
        private String name;
        private int needSetPwd;
        private String nickname;
        private int ntype;
        private String orgId;
        private String orgName;
        private String ota;
        private int pageview;
        private String phone;
        private float phoneConsultFee;
        private int phoneConsultNum;
        private int picComments;
        private String platform;
        private int points;
        private String profile;
        private int provinceCode;
        private String provinceName;
        private String pswitch;
        private int qualificationFlag;
        private int roleFlag;
        private int scount;
        /**
         * Kept separately from serviceCategoryId on the next line; setServiceCategory does not
         * update serviceCategoryId, so the id and serviceCategory.getId() can differ.
         */
        private ServiceCategoryBean serviceCategory;
        private int serviceCategoryId;
        private int settlementMode;
        private int settlementPeriod;
        private String sex;
        private int sgrade;
        private int shareNum;
        private String signature;
        private int status;
        private String thirdWxId;
        /**
         * Primitive int, so a record whose titleCode was never set holds 0, and
         * getTitleCodeChinese then returns an empty string.
         */
        private int titleCode;
        private double totalIncome;
        private int type;
        private String upgradeId;
        private int upgradeStatus;
        private String url;
        private int uscore;
        private String ver;
        private double withdrawalBalance;
        private double withdrawalTotal;
        /**
         * Declared List<?>, so callers get elements as Object and must cast them. For Java
         * serialization to succeed, whatever objects these lists hold must themselves be
         * serializable.
         */
        private List<?> idcards;
        private List<?> qualifications;
        private List<?> sps;

        public String getAddress() {
            return address;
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

        public long getAuthHeadImgTime() {
            return authHeadImgTime;
        }

        public int getAuthIdcard() {
            return authIdcard;
        }

        public long getAuthIdcardTime() {
            return authIdcardTime;
        }

        public int getAuthQualification() {
            return authQualification;
        }

        public long getAuthQualificationTime() {
            return authQualificationTime;
        }

        public int getAuthRealName() {
            return authRealName;
        }

        public long getAuthRealNameTime() {
            return authRealNameTime;
        }

        public int getBadComments() {
            return badComments;
        }

        /**
         * Returns the stored BankBean reference, or null if none was set; changes made through it
         * alter this record.
         */
        public BankBean getBank() {
            return bank;
        }

        public String getBiry() {
            return biry;
        }

        public double getBratio() {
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

        public String getCno() {
            return cno;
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

        public double getContribution() {
            return contribution;
        }

        public int getDepartmentCode() {
            return departmentCode;
        }

        public int getDistance() {
            return distance;
        }

        public int getFavoriteCount() {
            return favoriteCount;
        }

        public float getFurtherConsultFee() {
            return furtherConsultFee;
        }

        public int getFurtherConsultNum() {
            return furtherConsultNum;
        }

        public String getGeo() {
            return geo;
        }

        public int getGoodCommentRate() {
            return goodCommentRate;
        }

        public int getGoodComments() {
            return goodComments;
        }

        public String getId() {
            return id;
        }

        public String getIdcard() {
            return idcard;
        }

        public float getImageTxtConsultFee() {
            return imageTxtConsultFee;
        }

        public int getImageTxtConsultNum() {
            return imageTxtConsultNum;
        }

        public int getInsuranceFlag() {
            return insuranceFlag;
        }

        public int getInvitationCount() {
            return invitationCount;
        }

        public double getInvitationIncome() {
            return invitationIncome;
        }

        public String getInviterId() {
            return inviterId;
        }

        public int getInviterType() {
            return inviterType;
        }

        public int getLatestOrderTime() {
            return latestOrderTime;
        }

        public int getLevel() {
            return level;
        }

        public int getLikedNum() {
            return likedNum;
        }

        public int getLoginStatus() {
            return loginStatus;
        }

        public String getLogo() {
            return logo;
        }

        public long getLtime() {
            return ltime;
        }

        public int getMediumComments() {
            return mediumComments;
        }

        public String getMid() {
            return mid;
        }

        public String getName() {
            return name;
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

        public String getOta() {
            return ota;
        }

        public int getPageview() {
            return pageview;
        }

        public String getPhone() {
            return phone;
        }

        public float getPhoneConsultFee() {
            return phoneConsultFee;
        }

        public int getPhoneConsultNum() {
            return phoneConsultNum;
        }

        public int getPicComments() {
            return picComments;
        }

        public String getPlatform() {
            return platform;
        }

        public int getPoints() {
            return points;
        }

        public String getProfile() {
            return profile;
        }

        public int getProvinceCode() {
            return provinceCode;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getPswitch() {
            return pswitch;
        }

        public int getQualificationFlag() {
            return qualificationFlag;
        }

        public int getRoleFlag() {
            return roleFlag;
        }

        public int getScount() {
            return scount;
        }

        /**
         * May return null; serviceCategoryId can still be nonzero when this is null, since the two
         * are set independently.
         */
        public ServiceCategoryBean getServiceCategory() {
            return serviceCategory;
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

        public String getSex() {
            return sex;
        }

        public int getSgrade() {
            return sgrade;
        }

        public int getShareNum() {
            return shareNum;
        }

        public String getSignature() {
            return signature;
        }

        public int getStatus() {
            return status;
        }

        public String getThirdWxId() {
            return thirdWxId;
        }

        public int getTitleCode() {
            return titleCode;
        }

        /**
         * Builds the label from titleCode on every call, with no cache, so setTitleCode takes
         * effect on the next call. Codes run in groups by tens: 11–13, 21–25, 31–34 and 41–43.
         * Code 0 yields "" and any other value yields "未知". For example, 32 fails the 11–25 and 31
         * tests and returns "主治医师". A new code needs its own branch before the final else, or it
         * falls through to "未知".
         */
        public String getTitleCodeChinese() {
            // Codes 11 to 13 map to the 护工 grades 初级, 中级 and 高级, in that order.
            if (titleCode == 11) {
                return "初级护工";
            } else if (titleCode == 12) {
                return "中级护工";
            } else if (titleCode == 13) {
                return "高级护工";
            } else if (titleCode == 21) {
                return "护士";
            } else if (titleCode == 22) {
                return "护师";
            } else if (titleCode == 23) {
                return "主管护师";
            } else if (titleCode == 24) {
                return "副主任护师";
            } else if (titleCode == 25) {
                return "主任护师";
            } else if (titleCode == 31) {
                return "医师";
            } else if (titleCode == 32) {
                return "主治医师";
            } else if (titleCode == 33) {
                return "副主任医师";
            } else if (titleCode == 34) {
                return "主任医师";
            } else if (titleCode == 41) {
                return "初级家政员";
            } else if (titleCode == 42) {
                return "中级家政员";
            } else if (titleCode == 43) {
                return "高级家政员";
            } else if (titleCode == 0) {
                return "";
            } else {
                return "未知";
            }
        }

        public double getTotalIncome() {
            return totalIncome;
        }

        public int getType() {
            return type;
        }

        public String getUpgradeId() {
            return upgradeId;
        }

        public int getUpgradeStatus() {
            return upgradeStatus;
        }

        public String getUrl() {
            return url;
        }

        public int getUscore() {
            return uscore;
        }

        public String getVer() {
            return ver;
        }

        public double getWithdrawalBalance() {
            return withdrawalBalance;
        }

        public double getWithdrawalTotal() {
            return withdrawalTotal;
        }

        /**
         * Returns the stored list or null. Because it is List<?>, callers cannot add elements
         * other than null without a cast, though they can still remove them.
         */
        public List<?> getIdcards() {
            return idcards;
        }

        public List<?> getQualifications() {
            return qualifications;
        }

        public List<?> getSps() {
            return sps;
        }

        public void setAddress(String address) {
            this.address = address;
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

        public void setAuthHeadImgTime(long authHeadImgTime) {
            this.authHeadImgTime = authHeadImgTime;
        }

        public void setAuthIdcard(int authIdcard) {
            this.authIdcard = authIdcard;
        }

        public void setAuthIdcardTime(long authIdcardTime) {
            this.authIdcardTime = authIdcardTime;
        }

        public void setAuthQualification(int authQualification) {
            this.authQualification = authQualification;
        }

        public void setAuthQualificationTime(long authQualificationTime) {
            this.authQualificationTime = authQualificationTime;
        }

        public void setAuthRealName(int authRealName) {
            this.authRealName = authRealName;
        }

        public void setAuthRealNameTime(long authRealNameTime) {
            this.authRealNameTime = authRealNameTime;
        }

        public void setBadComments(int badComments) {
            this.badComments = badComments;
        }

        /**
         * Stores the given BankBean reference without copying, so later changes to that object
         * show through getBank; passing null clears it.
         */
        public void setBank(BankBean bank) {
            this.bank = bank;
        }

        public void setBiry(String biry) {
            this.biry = biry;
        }

        public void setBratio(double bratio) {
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

        public void setCno(String cno) {
            this.cno = cno;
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

        public void setContribution(double contribution) {
            this.contribution = contribution;
        }

        public void setDepartmentCode(int departmentCode) {
            this.departmentCode = departmentCode;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public void setFavoriteCount(int favoriteCount) {
            this.favoriteCount = favoriteCount;
        }

        public void setFurtherConsultFee(float furtherConsultFee) {
            this.furtherConsultFee = furtherConsultFee;
        }

        public void setFurtherConsultNum(int furtherConsultNum) {
            this.furtherConsultNum = furtherConsultNum;
        }

        public void setGeo(String geo) {
            this.geo = geo;
        }

        public void setGoodCommentRate(int goodCommentRate) {
            this.goodCommentRate = goodCommentRate;
        }

        public void setGoodComments(int goodComments) {
            this.goodComments = goodComments;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public void setImageTxtConsultFee(float imageTxtConsultFee) {
            this.imageTxtConsultFee = imageTxtConsultFee;
        }

        public void setImageTxtConsultNum(int imageTxtConsultNum) {
            this.imageTxtConsultNum = imageTxtConsultNum;
        }

        public void setInsuranceFlag(int insuranceFlag) {
            this.insuranceFlag = insuranceFlag;
        }

        public void setInvitationCount(int invitationCount) {
            this.invitationCount = invitationCount;
        }

        public void setInvitationIncome(double invitationIncome) {
            this.invitationIncome = invitationIncome;
        }

        public void setInviterId(String inviterId) {
            this.inviterId = inviterId;
        }

        public void setInviterType(int inviterType) {
            this.inviterType = inviterType;
        }

        public void setLatestOrderTime(int latestOrderTime) {
            this.latestOrderTime = latestOrderTime;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setLikedNum(int likedNum) {
            this.likedNum = likedNum;
        }

        public void setLoginStatus(int loginStatus) {
            this.loginStatus = loginStatus;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setLtime(long ltime) {
            this.ltime = ltime;
        }

        public void setMediumComments(int mediumComments) {
            this.mediumComments = mediumComments;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public void setName(String name) {
            this.name = name;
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

        public void setOta(String ota) {
            this.ota = ota;
        }

        public void setPageview(int pageview) {
            this.pageview = pageview;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPhoneConsultFee(float phoneConsultFee) {
            this.phoneConsultFee = phoneConsultFee;
        }

        public void setPhoneConsultNum(int phoneConsultNum) {
            this.phoneConsultNum = phoneConsultNum;
        }

        public void setPicComments(int picComments) {
            this.picComments = picComments;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public void setProfile(String profile) {
            this.profile = profile;
        }

        public void setProvinceCode(int provinceCode) {
            this.provinceCode = provinceCode;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public void setPswitch(String pswitch) {
            this.pswitch = pswitch;
        }

        public void setQualificationFlag(int qualificationFlag) {
            this.qualificationFlag = qualificationFlag;
        }

        public void setRoleFlag(int roleFlag) {
            this.roleFlag = roleFlag;
        }

        public void setScount(int scount) {
            this.scount = scount;
        }

        public void setServiceCategory(ServiceCategoryBean serviceCategory) {
            this.serviceCategory = serviceCategory;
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

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setSgrade(int sgrade) {
            this.sgrade = sgrade;
        }

        public void setShareNum(int shareNum) {
            this.shareNum = shareNum;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setThirdWxId(String thirdWxId) {
            this.thirdWxId = thirdWxId;
        }

        /**
         * Accepts any int with no range check; values outside the mapped codes simply make
         * getTitleCodeChinese return "未知".
         */
        public void setTitleCode(int titleCode) {
            this.titleCode = titleCode;
        }

        public void setTotalIncome(double totalIncome) {
            this.totalIncome = totalIncome;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUpgradeId(String upgradeId) {
            this.upgradeId = upgradeId;
        }

        public void setUpgradeStatus(int upgradeStatus) {
            this.upgradeStatus = upgradeStatus;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUscore(int uscore) {
            this.uscore = uscore;
        }

        public void setVer(String ver) {
            this.ver = ver;
        }

        public void setWithdrawalBalance(double withdrawalBalance) {
            this.withdrawalBalance = withdrawalBalance;
        }

        public void setWithdrawalTotal(double withdrawalTotal) {
            this.withdrawalTotal = withdrawalTotal;
        }

        /**
         * Accepts a list of any element type and any implementation, with no copy; the same
         * applies to setQualifications and setSps below.
         */
        public void setIdcards(List<?> idcards) {
            this.idcards = idcards;
        }

        public void setQualifications(List<?> qualifications) {
            this.qualifications = qualifications;
        }

        public void setSps(List<?> sps) {
            this.sps = sps;
        }

        /**
         * Must stay Serializable because DataBean holds it in a non-transient field; otherwise
         * serializing a DataBean with a bank set would throw NotSerializableException.
         */
        public static class BankBean implements Serializable {

            private String bank;
            private String card;
            /**
             * ctime and utime are int here but long in ServiceCategoryBean, so code moving these
             * values between the two beans must widen or narrow them; both default to 0 when
             * unset.
             */
            private int ctime;
            private String name;
            private String nid;
            private int utime;

            public String getBank() {
                return bank;
            }

            public String getCard() {
                return card;
            }

            public int getCtime() {
                return ctime;
            }

            public String getName() {
                return name;
            }

            public String getNid() {
                return nid;
            }

            public int getUtime() {
                return utime;
            }

            public void setBank(String bank) {
                this.bank = bank;
            }

            public void setCard(String card) {
                this.card = card;
            }

            public void setCtime(int ctime) {
                this.ctime = ctime;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNid(String nid) {
                this.nid = nid;
            }

            public void setUtime(int utime) {
                this.utime = utime;
            }
        }

        /**
         * Must stay Serializable for the same reason as BankBean, since DataBean holds it in a
         * serviceCategory field.
         */
        public static class ServiceCategoryBean implements Serializable {

            /**
             * Kept as a raw string; nothing in this class splits or parses it.
             */
            private String codes;
            private long ctime;
            /**
             * An int, while DataBean.id is a String, so the two ids cannot be compared directly
             * without conversion.
             */
            private int id;
            private String name;
            private String remark;
            private int status;
            private long utime;

            public String getCodes() {
                return codes;
            }

            public long getCtime() {
                return ctime;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getRemark() {
                return remark;
            }

            public int getStatus() {
                return status;
            }

            public long getUtime() {
                return utime;
            }

            public void setCodes(String codes) {
                this.codes = codes;
            }

            public void setCtime(long ctime) {
                this.ctime = ctime;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setUtime(long utime) {
                this.utime = utime;
            }
        }
    }
}
