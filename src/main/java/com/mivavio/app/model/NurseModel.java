/*
 * Holds the profile, earnings, rating and credential data of one service provider, a person or an
 * institution, on top of the fields it inherits from BasePersonModel. Nearly every field is a
 * plain value written through a setter and read through a getter, with no checks and no updates
 * across fields. Fields that describe the same thing, such as the comment counts and
 * goodCommentRate, or serviceCategoryId and serviceCategory, agree only if callers keep them in
 * step. getNtypeChinese and getTitleCodeChinese turn the numeric ntype and titleCode into Chinese
 * labels, and the nested SubjectType enum maps the same ntype numbers to names and labels.
 */
package com.mivavio.app.model;

import java.io.Serializable;
import java.util.List;

public class NurseModel extends BasePersonModel implements Serializable{
    /**
     * Keeping this number fixed lets data written by Java serialization be read back after the
     * class changes; altering it makes NurseModel data serialized before the change fail to
     * deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 2943121709282482440L;
    /**
     * bratio, ntype, distance, eval, idcards, qualifications and withdrawalTotal have getters but
     * no setters; being protected, they can be assigned only by subclasses, code in this package,
     * or reflection.
     */
    protected float bratio; // 分成比例
    /**
     * getNtypeChinese and SubjectType both translate these codes; any value not in this list,
     * including the int default 0, gets an empty string from getNtypeChinese.
     */
    protected int ntype; // 护工 1,护士 2,医生 3,家政人员 4,医疗机构 20,家政机构 30,养老机构 50
    protected BankModel bank; //银行卡信息
    protected int distance; // 距离
    protected int eval; // 评价
    protected int sgrade; // 服务等级
    /**
     * Both lists are null until assigned because they have no initializer; the getters return the
     * stored list object itself, so a caller's changes to it alter this model.
     */
    protected List<IdCardModel> idcards; // 身份证图片
    protected List<IdCardModel> qualifications; // 资格证图片
    protected List<PsModel> sps; // 服务项目

    protected float withdrawalBalance; // 可提现余额
    /**
     * Held as a string flag, not a boolean, so callers compare it with "0" or "1"; it stays null
     * until set.
     */
    protected String needSetPwd; // 是否需要设置支付密码 0不需要 1需要
    protected float withdrawalTotal; // 总提现金额

    protected String company; //公司名
    /**
     * The three org fields start as empty strings while most other String fields start null, so
     * these getters return "" until a setter stores something else, null included.
     */
    private String orgId = "";
    private String orgName = "";
    private String orgPhone = "";
    protected String authRealName;
    protected String authHeadImg;
    protected String authIdcard; //是否通过身份证认证 0 未认证 1 已认证
    protected String authQualification; //是否通过资格证认证 0 未认证 1 认证通过 2 认证失败 3正在认证
    protected String qualificationFlag; //1 理论通过 0 未通过
    protected String insuranceFlag; //1 学历证书 0 未通过
    protected String contactNum; //紧急联系人
    protected String address; //详细地址
    protected String url; //微信URL

    //护士新增属性
    private int badComments;// 1-2
    private int mediumComments; // 3-4
    private int goodComments; // 5
    private int picComments;
    /**
     * Stored as given: nothing in this class derives it from goodComments, mediumComments and
     * badComments, so it can disagree with those counts.
     */
    private float goodCommentRate; // 好评率
    private long latestOrderTime; // 最近服务

    /**
     * level and businessLevel are separate fields with separate accessors; setting one leaves the
     * other unchanged, and the explicit 0 on businessLevel equals the int default that level also
     * gets.
     */
    private int level; //业务等级
    private int points; //分数

    protected float totalIncome;//总收入

    private int businessLevel=0;//业务等级
    private int age=0;//年龄
    private float salary=0;//薪资
    private int experience=0;//工龄(年)
    /**
     * The codes step by 20, but setEducation accepts any int, so the default 0 or any other value
     * outside the four codes is kept as it is.
     */
    private int education=0;//学历[大专以下 20、大专40、本科60、本科以上80]

    /**
     * Each place level keeps a numeric code and a name side by side, defaulting to 0 and ""; the
     * setters change them independently, so a code and its name can disagree.
     */
    private long nativeProvinceCode=0;//籍贯 省
    private String nativeProvinceName = "";
    private long nativeCityCode=0;//籍贯 市
    private String nativeCityName = "";
    private long nativeDistrictCode=0;//籍贯 区
    private String nativeDistrictName = "";

    /**
     * serviceCategoryId and serviceCategory are set through separate setters; changing one does
     * not update the other.
     */
    private int serviceCategoryId;//招募类别ID
    private ServiceCategoryModel serviceCategory;//招募类别
    /**
     * Translated by getTitleCodeChinese, where the default 0 yields an empty label.
     */
    private int titleCode;//职称
    private int departmentCode;//科室
    private String appointmentSwitch; //全日制约开关

    public int getAge() {
        return age;
    }

    public float getBratio() {
        return bratio;
    }

    public int getNtype() {
        return ntype;
    }

    public BankModel getBank() {
        return bank;
    }

    public int getDistance() {
        return distance;
    }

    public int getEval() {
        return eval;
    }

    public int getSgrade() {
        return sgrade;
    }

    public List<IdCardModel> getIdcards() {
        return idcards;
    }

    public List<IdCardModel> getQualifications() {
        return qualifications;
    }

    public List<PsModel> getSps() {
        return sps;
    }

    public String getNeedSetPwd() {
        return needSetPwd;
    }

    public float getWithdrawalBalance() {
        return withdrawalBalance;
    }

    public float getWithdrawalTotal() {
        return withdrawalTotal;
    }

    public String getCompany() {
        return company;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOrgPhone() {
        return orgPhone;
    }

    public String getAuthRealName() {
        return authRealName;
    }

    public String getAuthHeadImg() {
        return authHeadImg;
    }

    public String getAuthIdcard() {
        return authIdcard;
    }

    public String getAuthQualification() {
        return authQualification;
    }

    public String getQualificationFlag() {
        return qualificationFlag;
    }

    public String getInsuranceFlag() {
        return insuranceFlag;
    }

    public String getContactNum() {
        return contactNum;
    }

    public String getAddress() {
        return address;
    }

    public String getUrl() {
        return url;
    }

    public int getBadComments() {
        return badComments;
    }

    public int getMediumComments() {
        return mediumComments;
    }

    public int getGoodComments() {
        return goodComments;
    }

    public float getGoodCommentRate() {
        return goodCommentRate;
    }

    public long getLatestOrderTime() {
        return latestOrderTime;
    }

    public int getLevel() {
        return level;
    }

    public int getPoints() {
        return points;
    }

    public float getTotalIncome() {
        return totalIncome;
    }

    public int getPicComments() {
        return picComments;
    }

    public int getBusinessLevel() {
        return businessLevel;
    }

    public float getSalary() {
        return salary;
    }

    public int getExperience() {
        return experience;
    }

    public int getEducation() {
        return education;
    }

    public long getNativeProvinceCode() {
        return nativeProvinceCode;
    }

    public String getNativeProvinceName() {
        return nativeProvinceName;
    }

    public long getNativeCityCode() {
        return nativeCityCode;
    }

    public String getNativeCityName() {
        return nativeCityName;
    }

    public long getNativeDistrictCode() {
        return nativeDistrictCode;
    }

    public String getNativeDistrictName() {
        return nativeDistrictName;
    }

    public int getServiceCategoryId() {
        return serviceCategoryId;
    }

    public ServiceCategoryModel getServiceCategory() {
        return serviceCategory;
    }

    public int getTitleCode() {
        return titleCode;
    }

    public int getDepartmentCode() {
        return departmentCode;
    }

    public String getAppointmentSwitch() {
        return appointmentSwitch;
    }

    /**
     * Maps ntype to a label with a switch; every listed code gets its label and anything else
     * reaches the default, so the result is never null despite the null start. Example: ntype 30
     * gives 家政机构, while ntype 0 gives "" even though SubjectType.getCnDesc(0) gives 未知.
     */
    public String getNtypeChinese(){
        String ntypeS = null;

        switch (ntype){
            case 20:
                ntypeS = "医疗机构";
                break;
            case 30:
                ntypeS = "家政机构";
                break;
            case 50:
                ntypeS = "养老机构";
                break;
            case 1:
                ntypeS = "护工";
                break;
            case 2:
                ntypeS = "护士";
                break;
            case 3:
                ntypeS = "医生";
                break;
            case 4:
                ntypeS = "家政人员";
                break;

            // Also covers negative and unlisted codes such as 5 or 40.
            default:
                ntypeS = "";
        }
        return ntypeS;
    }

    /**
     * Reads only titleCode, never ntype. The tens digit groups the ranks by role and matches the
     * ntype code of that role (1x 护工, 2x 护士, 3x 医生, 4x 家政人员), and the units digit counts up the
     * grade, so 23 gives 主管护师.
     */
    public String getTitleCodeChinese(){
        // This starting value is replaced on every path, since the default branch assigns the same
        // text.
        String ntypeS = "未知";

        switch (titleCode){
            case 11:
                ntypeS = "初级护工";
                break;
            case 12:
                ntypeS = "中级护工";
                break;
            case 13:
                ntypeS = "高级护工";
                break;
            case 21:
                ntypeS = "护士";
                break;
            case 22:
                ntypeS = "护师";
                break;
            case 23:
                ntypeS = "主管护师";
                break;
            case 24:
                ntypeS = "副主任护师";
                break;
            case 25:
                ntypeS = "主任护师";
                break;
            case 31:
                ntypeS = "医师";
                break;
            case 32:
                ntypeS = "主治医师";
                break;
            case 33:
                ntypeS = "副主任医师";
                break;
            case 34:
                ntypeS = "主任医师";
                break;
            case 41:
                ntypeS = "初级家政员";
                break;
            case 42:
                ntypeS = "中级家政员";
                break;
            case 43:
                ntypeS = "高级家政员";
                break;
            // 0, the int default of an unset titleCode, yields an empty string rather than 未知, so
            // an unset title shows nothing while an unlisted code such as 14 or 26 shows 未知.
            case 0:
                ntypeS = "";
                break;

            default:
                ntypeS = "未知";
        }
        return ntypeS;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAppointmentSwitch(String appointmentSwitch) {
        this.appointmentSwitch = appointmentSwitch;
    }

    public void setBadComments(int badComments) {
        this.badComments = badComments;
    }

    public void setBank(BankModel bank) {
        this.bank = bank;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setNeedSetPwd(String needSetPwd) {
        this.needSetPwd = needSetPwd;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAuthHeadImg(String authHeadImg) {
        this.authHeadImg = authHeadImg;
    }

    public void setAuthIdcard(String authIdcard) {
        this.authIdcard = authIdcard;
    }

    public void setAuthQualification(String authQualification) {
        this.authQualification = authQualification;
    }

    public void setAuthRealName(String authRealName) {
        this.authRealName = authRealName;
    }

    public void setBusinessLevel(int businessLevel) {
        this.businessLevel = businessLevel;
    }

    public void setContactNum(String contactNum) {
        this.contactNum = contactNum;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public void setGoodComments(int goodComments) {
        this.goodComments = goodComments;
    }

    public void setGoodCommentRate(float goodCommentRate) {
        this.goodCommentRate = goodCommentRate;
    }

    public void setInsuranceFlag(String insuranceFlag) {
        this.insuranceFlag = insuranceFlag;
    }

    public void setLatestOrderTime(long latestOrderTime) {
        this.latestOrderTime = latestOrderTime;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMediumComments(int mediumComments) {
        this.mediumComments = mediumComments;
    }

    public void setNativeCityCode(long nativeCityCode) {
        this.nativeCityCode = nativeCityCode;
    }

    public void setNativeCityName(String nativeCityName) {
        this.nativeCityName = nativeCityName;
    }

    public void setNativeDistrictCode(long nativeDistrictCode) {
        this.nativeDistrictCode = nativeDistrictCode;
    }

    public void setNativeDistrictName(String nativeDistrictName) {
        this.nativeDistrictName = nativeDistrictName;
    }

    public void setNativeProvinceCode(long nativeProvinceCode) {
        this.nativeProvinceCode = nativeProvinceCode;
    }

    public void setNativeProvinceName(String nativeProvinceName) {
        this.nativeProvinceName = nativeProvinceName;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setOrgPhone(String orgPhone) {
        this.orgPhone = orgPhone;
    }

    public void setPicComments(int picComments) {
        this.picComments = picComments;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setQualificationFlag(String qualificationFlag) {
        this.qualificationFlag = qualificationFlag;
    }

    public void setSalary(float salary) {
        this.salary = salary;
    }

    public void setSgrade(int sgrade) {
        this.sgrade = sgrade;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getSps.
     */
    public void setSps(List<PsModel> sps) {
        this.sps = sps;
    }

    public void setTotalIncome(float totalIncome) {
        this.totalIncome = totalIncome;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWithdrawalBalance(float withdrawalBalance) {
        this.withdrawalBalance = withdrawalBalance;
    }

    public void setServiceCategoryId(int serviceCategoryId) {
        this.serviceCategoryId = serviceCategoryId;
    }

    public void setServiceCategory(ServiceCategoryModel serviceCategory) {
        this.serviceCategory = serviceCategory;
    }

    public void setTitleCode(int titleCode) {
        this.titleCode = titleCode;
    }

    public void setDepartmentCode(int departmentCode) {
        this.departmentCode = departmentCode;
    }

    /**
     * Builds a one-line description from the inherited id, name, phone and logo plus most fields
     * of this class. age, experience, education, the native-place fields, the service category
     * fields, titleCode, departmentCode, appointmentSwitch, workTypeCode2, workTypeCode3 and code
     * are not printed. Lists and nested models print through their own toString, and null values
     * print as null.
     */
    @Override
    public String toString() {
        return "NurseModel{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", logo=" + logo +
                ", bratio=" + bratio +
                ", ntype=" + ntype +
                ", bank=" + bank +
                ", distance=" + distance +
                ", eval=" + eval +
                ", sgrade=" + sgrade +
                ", idcards=" + idcards +
                ", qualifications=" + qualifications +
                ", sps=" + sps +
                ", withdrawalBalance=" + withdrawalBalance +
                ", needSetPwd='" + needSetPwd + '\'' +
                ", withdrawalTotal=" + withdrawalTotal +

                ", company='" + company + '\'' +
                ", orgId='" + orgId + '\'' +
                ", orgName='" + orgName + '\'' +
                ", orgPhone='" + orgPhone + '\'' +
                ", authRealName='" + authRealName + '\'' +
                ", authHeadImg='" + authHeadImg + '\'' +
                ", authIdcard='" + authIdcard + '\'' +
                ", authQualification='" + authQualification + '\'' +

                ", qualificationFlag='" + qualificationFlag + '\'' +
                ", insuranceFlag='" + insuranceFlag + '\'' +
                ", contactNum='" + contactNum + '\'' +
                ", address='" + address + '\'' +
                ", url='" + url + '\'' +
                ", goodComments=" + goodComments +
                ", mediumComments=" + mediumComments +
                ", badComments=" + badComments +
                ", picComments=" + picComments +
                ", goodCommentRate=" + goodCommentRate +
                ", latestOrderTime=" + latestOrderTime +
                ", level=" + level +
                ", points=" + points +
                ", totalIncome=" + totalIncome +

                ", businessLevel=" + businessLevel +
                ", salary=" + salary +
                ", workTypeCode='" + workTypeCode + '\'' +
                '}';
    }

    /**
     * Pairs each ntype code with a constant name and a Chinese label. Both static lookups scan the
     * constants in declaration order and return the first match, so each code must stay unique.
     * Unlike getNtypeChinese, it has a constant for 0.
     */
    public enum SubjectType{
        UNKNOWN(0, "未知"),
        NURSING_ASSISTANT(1, "护工"),
        NURSE(2, "护士"),
        DOCTOR(3, "医生"),
        HOUSEKEEPING(4, "家政人员"),

        ORG_HOSPITAL(20, "医疗机构"),
        ORG_HOUSEKEEPING(30, "家政机构"),
        ORG_REST_HOMES(50, "养老机构");

        private int value = 0;
        private String cnDesc = "";
        private SubjectType(int value, String cnDesc) {
            this.value = value;
            this.cnDesc = cnDesc;
        }

        /**
         * Returns the constant's Java name for a code: 20 gives ORG_HOSPITAL and 0 gives UNKNOWN,
         * while an unmatched code such as 5 returns "".
         */
        public static String getEnName(int code) {
            for (SubjectType dt : SubjectType.values()) {
                if (dt.getValue() == code) {
                    return dt.name();
                }
            }
            return "";
        }

        public String getCnDesc() {
            return cnDesc;
        }

        public int getValue(){
            return value;
        }

        /**
         * Static overload of the instance getter that looks a label up by code, so 4 gives 家政人员.
         * An unmatched code returns "" rather than UNKNOWN's 未知, so 0 and 5 give different
         * results.
         */
        public static String getCnDesc(int value){
            for(SubjectType item : SubjectType.values()){
                if(item.getValue() == value){
                    return item.getCnDesc();
                }
            }
            return "";
        }
    }

    /**
     * Starts as ""; of the three work-type codes it is the only one that toString prints.
     */
    private String workTypeCode = "";//工作类别编码(\code\nurse\type\+run_1, run_2, ...), 比如：跑腿工作类型为：\code\nurse\type\run

    public String getWorkTypeCode() {
        return workTypeCode;
    }

    public void setWorkTypeCode(String workTypeCode) {
        this.workTypeCode = workTypeCode;
    }

    /**
     * Independent extra slots with the same empty default; nothing in this class relates them to
     * workTypeCode.
     */
    private String workTypeCode2 = "";
    private String workTypeCode3 = "";

    public String getWorkTypeCode2() {
        return workTypeCode2;
    }

    public void setWorkTypeCode2(String workTypeCode2) {
        this.workTypeCode2 = workTypeCode2;
    }

    public String getWorkTypeCode3() {
        return workTypeCode3;
    }

    public void setWorkTypeCode3(String workTypeCode3) {
        this.workTypeCode3 = workTypeCode3;
    }

    private String code = "";

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
