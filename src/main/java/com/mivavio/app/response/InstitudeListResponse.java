/*
 * Carries a list of account records taken from the data member of a response and extends the
 * shared BaseResponse. Each DataBean is a flat holder of profile, verification, rating,
 * consultation, money and location values, plus two nested holders: BankBean for one bank binding
 * and ServiceCategoryBean for one service category. Every member is a plain getter or setter over
 * its own field, and nothing is derived, validated or kept in step. Related values such as counts
 * and rates, codes and names, or an id and its nested object agree only if whoever fills them
 * makes them agree. Unset numeric fields read as zero and unset references read as null.
 */
package com.mivavio.app.response;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape.
 * Adding, removing or retyping a member changes that value and stops instances serialized earlier
 * from loading.
 */
public class InstitudeListResponse extends BaseResponse implements Serializable {

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * response; it is null until setData or some other assignment fills the field.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list as is, without copying or checking it; null clears the records, and
     * later edits to the passed list stay visible through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Holds one DataBean per account record, in whatever order the list was given.
     */
    private List<DataBean> data;

    /**
     * One account record.
     */
    public static class DataBean implements Serializable {

        private String thirdWxId;
        private String phone;
        /**
         * pswitch and appointmentSwitch are held as text rather than boolean, so any test on them
         * must compare string content with equals, and an unset switch is null rather than false.
         */
        private String pswitch;
        /**
         * When never set, status reads 0, and the class cannot tell that apart from a status
         * explicitly set to 0.
         */
        private int status;
        private String address;
        /**
         * Each auth flag is paired with a long time field, but the setters touch only their own
         * field. Updating a flag does not update its time, so the two must be set together to stay
         * consistent.
         */
        private int authRealName;
        private long authRealNameTime;
        /**
         * The money fields are double, so amounts carry binary rounding error: adding 0.1 and 0.2
         * gives 0.30000000000000004, and totals built from these values may need rounding before
         * display or comparison.
         */
        private double withdrawalBalance;
        private double withdrawalTotal;
        /**
         * idcard is a single string kept apart from the idcards list; nothing here keeps one in
         * step with the other.
         */
        private String idcard;
        private int authIdcard;
        private long authIdcardTime;
        /**
         * authQualification, qualificationFlag and the qualifications list are three independent
         * fields, and none is derived from another here.
         */
        private int authQualification;
        private long authQualificationTime;
        private int authHeadImg;
        private long authHeadImgTime;
        private String nickname;
        /**
         * id and mid are free text with no format check; nothing links either one to orgId,
         * inviterId or the ids inside the nested holders.
         */
        private String id;
        private String mid;
        /**
         * invitationIncome is not computed from invitationCount; each holds only what was last
         * set.
         */
        private int invitationCount;
        private double invitationIncome;
        private int shareNum;
        private int pageview;
        /**
         * level and sgrade are separate ints, and this class maps neither onto the other.
         */
        private int level;
        /**
         * Null until set; getBank hands back this same object, so edits made through it change the
         * record.
         */
        private BankBean bank;
        /**
         * The comment counts and goodCommentRate are independent ints. With 19 good comments out
         * of 20, nothing here produces a rate; goodCommentRate keeps whatever value was last set.
         */
        private int goodComments;
        private int mediumComments;
        private int badComments;
        private int picComments;
        private int goodCommentRate;
        private int commentNum; //评论的数量
        private int likedNum;
        private int cancelCount; //接单后取消数量
        private int sgrade; //用户等级
        private String area;
        /**
         * When never set, type reads 0, which is neither of the two values listed beside it, so
         * code branching on those values needs a case for 0.
         */
        private int type; //护士2 个人用户1
        /**
         * Likewise, roleFlag reads 0 when unset, which lies outside the three listed roles.
         */
        private int roleFlag;//机构角色(非表字段) 单位（机构）用户  2，个人用户1,测试角色3
        /**
         * Held as int, so it can carry at most 2147483647, unlike the long ltime below.
         */
        private int latestOrderTime; //最后一次订单的时间
        /**
         * ver, platform, upgradeId and ota are free text that is never parsed here. Comparing
         * versions therefore means comparing strings, where "10" sorts before "9".
         */
        private String ver;
        private String cno;//办证机构
        private String logo;
        /**
         * Province and city are each stored as a code and a name in separate fields with no lookup
         * between them, so changing a code leaves its name untouched.
         */
        private int provinceCode;
        private String provinceName;
        private int cityCode;
        private String cityName;
        private String appointmentSwitch;
        /**
         * biry is kept as raw text and never parsed here, so any format check falls to whoever
         * reads it.
         */
        private String biry; //出生日期
        private String geo; //历史地址
        /**
         * distance is an int, so it carries whole units only.
         */
        private int distance;
        private String name;
        private String sex;
        /**
         * serviceCategoryId is stored apart from serviceCategory, which has its own int id, and
         * nothing here keeps the two equal. serviceCategory can stay null while this id is
         * nonzero.
         */
        private int serviceCategoryId;
        private ServiceCategoryBean serviceCategory;
        private int settlementMode;
        //结算周期 2周 4周
        private int settlementPeriod;
        /**
         * ltime changes only when setLtime is called; setting any other field leaves it as it was.
         */
        private long ltime;//上次更新时间
        private int inviterType;
        private String inviterId;
        private String company;
        private int departmentCode;//科室编码
        /**
         * totalIncome is its own double, not a sum of withdrawalTotal, invitationIncome or the
         * consultation fees.
         */
        private double totalIncome;
        private int titleCode;
        private int needSetPwd;
        /**
         * Each consultation kind has a count and a fee in separate fields; no total or per-kind
         * income is computed from them here.
         */
        private int furtherConsultNum; //面对面的咨询
        private int imageTxtConsultNum; //图文的咨询
        private int phoneConsultNum; //附加的电话的咨询
        private double furtherConsultFee;/*面对面的费用*/
        private double imageTxtConsultFee ;/*图文的费用*/
        private double phoneConsultFee;
        /**
         * An unset qualificationFlag reads 0, the value its comment gives for having no
         * qualification, so an absent value and an explicit 0 look alike.
         */
        private int qualificationFlag;//是否有专业资格 1：有 0：无（非表字段）
        /**
         * bratio is stored as given; nothing here applies it to totalIncome or to any fee.
         */
        private double bratio;/*统计佣金百分比*/
        private double contribution;//也是另外一个咨询的加成
        private String signature;
        /**
         * contactNum and phone are separate text fields, with no check that either one holds a
         * valid number.
         */
        private String contactNum;
        private String url;
        /**
         * orgId and orgName are set separately, so changing one leaves the other as it was.
         */
        private String orgName;
        private String orgId;

        private int insuranceFlag;//是否续费过
        private String platform;
        private String upgradeId;
        private String ota;
        /**
         * An unset loginStatus reads 0, the first of the three listed states, so a record that
         * lacks this value looks like one in that state.
         */
        private int loginStatus;//登陆状态0:审核中  1:审核通过 2:未通过
        private int ntype;

        private int uscore; /*积分*/
        private int scount;/*服务次数*/
        private int upgradeStatus;//更新状态
        private int favoriteCount;//关注数
        /**
         * The List<?> fields accept a list of any element type. Readers get elements only as
         * Object, and no non-null element can be added through the wildcard type.
         */
        private List<?> idcards;

        private List<?> qualifications;
        private List<?> sps;
        private String profile;
        /**
         * points and uscore are separate ints with no link between them in this class.
         */
        private int points;
        public String getPswitch() {
            return pswitch;
        }
        public void setPswitch(String pswitch) {
            this.pswitch = pswitch;
        }
        public int getStatus() {
            return status;
        }
        public void setStatus(int status) {
            this.status = status;
        }
        public String getAddress() {
            return address;
        }
        public void setAddress(String address) {
            this.address = address;
        }
        public String getIdcard() {
            return idcard;
        }
        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }
        public String getNickname() {
            return nickname;
        }
        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
        public String getThirdWxId() {
            return thirdWxId;
        }
        public void setThirdWxId(String thirdWxId) {
            this.thirdWxId = thirdWxId;
        }
        public int getAuthRealName() {
            return authRealName;
        }
        public void setAuthRealName(int authRealName) {
            this.authRealName = authRealName;
        }
        public long getAuthRealNameTime() {
            return authRealNameTime;
        }
        public void setAuthRealNameTime(long authRealNameTime) {
            this.authRealNameTime = authRealNameTime;
        }
        public int getAuthIdcard() {
            return authIdcard;
        }
        public void setAuthIdcard(int authIdcard) {
            this.authIdcard = authIdcard;
        }
        public long getAuthIdcardTime() {
            return authIdcardTime;
        }
        public void setAuthIdcardTime(long authIdcardTime) {
            this.authIdcardTime = authIdcardTime;
        }
        public int getAuthQualification() {
            return authQualification;
        }
        public void setAuthQualification(int authQualification) {
            this.authQualification = authQualification;
        }
        public long getAuthQualificationTime() {
            return authQualificationTime;
        }
        public void setAuthQualificationTime(long authQualificationTime) {
            this.authQualificationTime = authQualificationTime;
        }
        public int getAuthHeadImg() {
            return authHeadImg;
        }
        public void setAuthHeadImg(int authHeadImg) {
            this.authHeadImg = authHeadImg;
        }
        public long getAuthHeadImgTime() {
            return authHeadImgTime;
        }
        public void setAuthHeadImgTime(long authHeadImgTime) {
            this.authHeadImgTime = authHeadImgTime;
        }
        public String getMid() {
            return mid;
        }
        public void setMid(String mid) {
            this.mid = mid;
        }
        public int getShareNum() {
            return shareNum;
        }
        public void setShareNum(int shareNum) {
            this.shareNum = shareNum;
        }
        public int getPageview() {
            return pageview;
        }
        public void setPageview(int pageview) {
            this.pageview = pageview;
        }
        public int getLevel() {
            return level;
        }
        public void setLevel(int level) {
            this.level = level;
        }
        public BankBean getBank() {
            return bank;
        }
        /**
         * Stores the given BankBean by reference, so it stays shared with the caller; null removes
         * the binding.
         */
        public void setBank(BankBean bank) {
            this.bank = bank;
        }

        public int getBadComments() {
            return badComments;
        }
        public void setBadComments(int badComments) {
            this.badComments = badComments;
        }
        public int getCommentNum() {
            return commentNum;
        }
        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public int getGoodComments() {
            return goodComments;
        }
        public void setGoodComments(int goodComments) {
            this.goodComments = goodComments;
        }
        public int getMediumComments() {
            return mediumComments;
        }
        public void setMediumComments(int mediumComments) {
            this.mediumComments = mediumComments;
        }

        public int getSgrade() {
            return sgrade;
        }
        public void setSgrade(int sgrade) {
            this.sgrade = sgrade;
        }
        public int getDistance() {
            return distance;
        }
        public void setDistance(int distance) {
            this.distance = distance;
        }
        public String getArea() {
            return area;
        }
        public void setArea(String area) {
            this.area = area;
        }
        public int getRoleFlag() {
            return roleFlag;
        }

        public void setRoleFlag(int roleFlag) {
            this.roleFlag = roleFlag;
        }
        public String getCno() {
            return cno;
        }
        public void setCno(String cno) {
            this.cno = cno;
        }
        public long getLtime() {
            return ltime;
        }
        public void setLtime(long ltime) {
            this.ltime = ltime;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
        public int getCityCode() {
            return cityCode;
        }
        public void setCityCode(int cityCode) {
            this.cityCode = cityCode;
        }
        public String getCityName() {
            return cityName;
        }
        public void setCityName(String cityName) {
            this.cityName = cityName;
        }
        public int getType() {
            return type;
        }
        public void setType(int type) {
            this.type = type;
        }

        public String getAppointmentSwitch() {
            return appointmentSwitch;
        }
        public void setAppointmentSwitch(String appointmentSwitch) {
            this.appointmentSwitch = appointmentSwitch;
        }

        public String getVer() {
            return ver;
        }
        public void setVer(String ver) {
            this.ver = ver;
        }




        public double getWithdrawalBalance() {
            return withdrawalBalance;
        }
        public void setWithdrawalBalance(double withdrawalBalance) {
            this.withdrawalBalance = withdrawalBalance;
        }
        public double getWithdrawalTotal() {
            return withdrawalTotal;
        }

        public void setWithdrawalTotal(double withdrawalTotal) {
            this.withdrawalTotal = withdrawalTotal;
        }


        public int getInvitationCount() {
            return invitationCount;
        }

        public void setInvitationCount(int invitationCount) {
            this.invitationCount = invitationCount;
        }


        public double getInvitationIncome() {
            return invitationIncome;
        }

        public void setInvitationIncome(double invitationIncome) {
            this.invitationIncome = invitationIncome;
        }

        public String getBiry() {
            return biry;
        }

        public void setBiry(String biry) {
            this.biry = biry;
        }

        public String getGeo() {
            return geo;
        }

        public void setGeo(String geo) {
            this.geo = geo;
        }

        /**
         * Returns the stored list itself; null means the field was never filled.
         */
        public List<?> getQualifications() {
            return qualifications;
        }

        public void setQualifications(List<?> qualifications) {
            this.qualifications = qualifications;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }



        public int getLatestOrderTime() {
            return latestOrderTime;
        }



        /**
         * Takes an int, so a long time value must be narrowed with an explicit cast before it can
         * be stored, and any bits above the int range are lost.
         */
        public void setLatestOrderTime(int latestOrderTime) {
            this.latestOrderTime = latestOrderTime;
        }

        public List<?> getSps() {
            return sps;
        }

        public void setSps(List<?> sps) {
            this.sps = sps;
        }



        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getProfile() {
            return profile;
        }

        public void setProfile(String profile) {
            this.profile = profile;
        }

        public int getTitleCode() {
            return titleCode;
        }

        public void setTitleCode(int titleCode) {
            this.titleCode = titleCode;
        }


        public String getOta() {
            return ota;
        }

        public void setOta(String ota) {
            this.ota = ota;
        }

        public int getUpgradeStatus() {
            return upgradeStatus;
        }

        public void setUpgradeStatus(int upgradeStatus) {
            this.upgradeStatus = upgradeStatus;
        }

        public double getBratio() {
            return bratio;
        }

        public void setBratio(double bratio) {
            this.bratio = bratio;
        }

        public int getCancelCount() {
            return cancelCount;
        }

        public void setCancelCount(int cancelCount) {
            this.cancelCount = cancelCount;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getContactNum() {
            return contactNum;
        }

        public void setContactNum(String contactNum) {
            this.contactNum = contactNum;
        }

        public double getContribution() {
            return contribution;
        }

        public void setContribution(double contribution) {
            this.contribution = contribution;
        }

        public int getDepartmentCode() {
            return departmentCode;
        }

        public void setDepartmentCode(int departmentCode) {
            this.departmentCode = departmentCode;
        }

        public int getFavoriteCount() {
            return favoriteCount;
        }

        public void setFavoriteCount(int favoriteCount) {
            this.favoriteCount = favoriteCount;
        }

        public double getFurtherConsultFee() {
            return furtherConsultFee;
        }

        public void setFurtherConsultFee(double furtherConsultFee) {
            this.furtherConsultFee = furtherConsultFee;
        }

        public int getFurtherConsultNum() {
            return furtherConsultNum;
        }

        public void setFurtherConsultNum(int furtherConsultNum) {
            this.furtherConsultNum = furtherConsultNum;
        }

        public int getGoodCommentRate() {
            return goodCommentRate;
        }

        public void setGoodCommentRate(int goodCommentRate) {
            this.goodCommentRate = goodCommentRate;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<?> getIdcards() {
            return idcards;
        }

        public void setIdcards(List<?> idcards) {
            this.idcards = idcards;
        }

        public double getImageTxtConsultFee() {
            return imageTxtConsultFee;
        }

        public void setImageTxtConsultFee(double imageTxtConsultFee) {
            this.imageTxtConsultFee = imageTxtConsultFee;
        }

        public int getImageTxtConsultNum() {
            return imageTxtConsultNum;
        }

        public void setImageTxtConsultNum(int imageTxtConsultNum) {
            this.imageTxtConsultNum = imageTxtConsultNum;
        }

        public int getInsuranceFlag() {
            return insuranceFlag;
        }

        public void setInsuranceFlag(int insuranceFlag) {
            this.insuranceFlag = insuranceFlag;
        }

        public String getInviterId() {
            return inviterId;
        }

        public void setInviterId(String inviterId) {
            this.inviterId = inviterId;
        }

        public int getInviterType() {
            return inviterType;
        }

        public void setInviterType(int inviterType) {
            this.inviterType = inviterType;
        }

        public int getLikedNum() {
            return likedNum;
        }

        public void setLikedNum(int likedNum) {
            this.likedNum = likedNum;
        }

        public int getLoginStatus() {
            return loginStatus;
        }

        public void setLoginStatus(int loginStatus) {
            this.loginStatus = loginStatus;
        }

        public int getNeedSetPwd() {
            return needSetPwd;
        }

        public void setNeedSetPwd(int needSetPwd) {
            this.needSetPwd = needSetPwd;
        }

        public int getNtype() {
            return ntype;
        }

        public void setNtype(int ntype) {
            this.ntype = ntype;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public double getPhoneConsultFee() {
            return phoneConsultFee;
        }

        public void setPhoneConsultFee(double phoneConsultFee) {
            this.phoneConsultFee = phoneConsultFee;
        }

        public int getPhoneConsultNum() {
            return phoneConsultNum;
        }

        public void setPhoneConsultNum(int phoneConsultNum) {
            this.phoneConsultNum = phoneConsultNum;
        }

        public int getPicComments() {
            return picComments;
        }

        public void setPicComments(int picComments) {
            this.picComments = picComments;
        }

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public int getProvinceCode() {
            return provinceCode;
        }

        public void setProvinceCode(int provinceCode) {
            this.provinceCode = provinceCode;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public int getQualificationFlag() {
            return qualificationFlag;
        }

        public void setQualificationFlag(int qualificationFlag) {
            this.qualificationFlag = qualificationFlag;
        }

        public int getScount() {
            return scount;
        }

        public void setScount(int scount) {
            this.scount = scount;
        }

        public ServiceCategoryBean getServiceCategory() {
            return serviceCategory;
        }

        /**
         * Stores the object without comparing it to serviceCategoryId; when the category changes,
         * set both values.
         */
        public void setServiceCategory(ServiceCategoryBean serviceCategory) {
            this.serviceCategory = serviceCategory;
        }

        public int getServiceCategoryId() {
            return serviceCategoryId;
        }

        public void setServiceCategoryId(int serviceCategoryId) {
            this.serviceCategoryId = serviceCategoryId;
        }

        public int getSettlementMode() {
            return settlementMode;
        }

        public void setSettlementMode(int settlementMode) {
            this.settlementMode = settlementMode;
        }

        public int getSettlementPeriod() {
            return settlementPeriod;
        }

        public void setSettlementPeriod(int settlementPeriod) {
            this.settlementPeriod = settlementPeriod;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public double getTotalIncome() {
            return totalIncome;
        }

        public void setTotalIncome(double totalIncome) {
            this.totalIncome = totalIncome;
        }

        public String getUpgradeId() {
            return upgradeId;
        }

        public void setUpgradeId(String upgradeId) {
            this.upgradeId = upgradeId;
        }

        public int getUscore() {
            return uscore;
        }

        public void setUscore(int uscore) {
            this.uscore = uscore;
        }
        /**
         * Holds one bank binding as plain fields; the only behaviour is reading and writing them.
         */
        public static class BankBean {
            /**
             * bank::平安银行
             * name::姓名
             * card::卡号
             * ctime::创建时间
             * utime::修改时间
             * nid::银行绑定Id
             */
            private String bank;
            private String name;
            /**
             * card is kept as text, so leading zeros and digit runs longer than a long can hold
             * stay intact.
             */
            private String card;
            /**
             * ctime and utime are int here, so they reach only 2147483647, while
             * ServiceCategoryBean keeps its times as long.
             */
            private int ctime;
            private int utime;
            private String nid;

            /**
             * Returns the bank name as text; DataBean has a method of the same name that returns
             * the whole BankBean instead.
             */
            public String getBank() {
                return bank;
            }

            public void setBank(String bank) {
                this.bank = bank;
            }

            /**
             * Holder name of this binding, kept apart from DataBean's own name field.
             */
            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCard() {
                return card;
            }

            public void setCard(String card) {
                this.card = card;
            }

            public int getCtime() {
                return ctime;
            }

            public void setCtime(int ctime) {
                this.ctime = ctime;
            }

            public int getUtime() {
                return utime;
            }

            public void setUtime(int utime) {
                this.utime = utime;
            }

            public String getNid() {
                return nid;
            }

            public void setNid(String nid) {
                this.nid = nid;
            }
        }


        /**
         * Holds one service category. Its times are long, so values past 2147483647, such as
         * 1501051161972, fit in ctime and utime.
         */
        public static class ServiceCategoryBean{
            private String codes;
            private String name;
            private String remark;
            private int id;
            private long ctime;
            private long utime;
            private int status;

            public String getCodes() {
                return codes;
            }

            public void setCodes(String codes) {
                this.codes = codes;
            }

            /**
             * Category name, separate from the name of the DataBean that holds this category.
             */
            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public long getCtime() {
                return ctime;
            }

            public void setCtime(long ctime) {
                this.ctime = ctime;
            }

            public long getUtime() {
                return utime;
            }

            public void setUtime(long utime) {
                this.utime = utime;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
