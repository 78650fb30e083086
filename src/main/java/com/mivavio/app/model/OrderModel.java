/*
 * Holds one service order as a serializable record: identifiers, pricing, timing, address parts,
 * the people involved (user, patient, nurse), assignment and insurance data, and optional
 * consultation details. Nearly every member is a plain accessor pair, so values go in through
 * setters and come out unchanged through getters. Only three methods derive anything:
 * getStatusChinese and getAssignStatusChinese map numeric codes to Chinese labels, and
 * getPatientsReadable joins the names in sps. Integer codes such as status, assignStatus, otype
 * and issueMode are meant to be compared against the constants and nested interfaces declared in
 * this class.
 */
package com.mivavio.app.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class OrderModel implements Serializable {

    /**
     * Fixes the serialization stream version. If this value changes, instances serialized under
     * the old value fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = -3526325397511714603L;
    private String oid;
    private String addr;
    private String time;
    /**
     * cost and actualCost start at 0 rather than unset, so their getters return 0 until a setter
     * runs.
     */
    private float cost = 0;
    private float actualCost = 0;
    private int tip;//0普通,1昂贵,2疑难
    private int ttype;//0预约,1即刻
    private String tno;
    /**
     * ctime and utime default to 0, and getCtime and getUtime return that 0 until they are set, so
     * an unset time reads the same as a zero timestamp.
     */
    private long ctime = 0;
    private long utime = 0;
    /**
     * remark defaults to an empty string. Most other String fields here have no initializer and
     * stay null until set.
     */
    private String remark = "";
    private int status;
    private int grade;
    private String geo;
    private UserModel user;
    private PatientModel patient;
    private NurseModel nurse;
    /**
     * sps has no default list. It stays null until setSps is called, and getPatientsReadable
     * iterates it directly.
     */
    private List<PsModel> sps;
    private List<OrderChangeModel> ochs;
    private CouponDetailModel coupon;
    private String nr;//护理要求 
    /**
     * This is stored as a primitive float, so it defaults to 0 and getGovSubsidyAmount always
     * returns a non-null boxed value.
     */
    private float govSubsidyAmount;
    private String customSex;
    private OrderCancelModel oc;
    private String houseNum;
    private int otype;//订单类型,0未知,1，护士，2，家政的订单
    private String flag = "";//版本类型

    private String userCommentId;//自营订单
    private String servicerCommentId;//自营订单

    /**
     * area, addr, addressId and the code and name pairs below are independent fields. Setting one
     * never updates the others, so callers must keep them consistent themselves.
     */
    private String area;//地址

      private int addressId;
      private int provinceCode;// 省代码
      private String provinceName;// 省名字
      private int cityCode;// 市代码
      private String cityName;// 市名字
      private int districtCode;// 区代码
      private String districtName;// 区名字
      private int streetCode;// 街道代码
      private String streetName;// 街道名字
      private String postcode;//邮政编码

    /**
     * Defaults to false and changes only through setTag_myorder.
     */
    private boolean tag_myorder = false;//本地标记, true表示这个订单是我的订单(在列表中完成项取消掉)

    private String  policyId;//保单编号
    private int policyPurchaseType;//投保方式
    private float premium;//保险费/意外险保费
    private float materialCost;//材料费(护理贴)

    private int test;//是否免费试单
    private String nid = "";//服务编号

    private String itemNames = "";//服务项目

    private int matchMode;//分配模式 1:自动分配，2:系统平均分配，3:系统抢单

    private int matchResult;//分配结果
    private long communityCode;//社区编号
    private String communityName;//社区名称
    private int pageview;
    private String assignerId;//操作人员编号
    private String assignerName;//操作人员名称
    private int assignerType;//操作人员分配结果
    /**
     * Only the four ASSIGN_STATUS_* values get a label in getAssignStatusChinese. Any other value,
     * including the default 0, maps to an empty string.
     */
    private int assignStatus;//见 ASSIGN_STATUS_* 常量
    private double payReqTime;

    // 供订单补贴费用
    public void setGovSubsidyAmount(Float govSubsidyAmount) {
        // The Float argument is auto-unboxed into the primitive field, so passing null throws a
        // NullPointerException here instead of storing null.
        this.govSubsidyAmount = govSubsidyAmount;
    }

    /**
     * This is the primitive overload. A float argument selects it, while a Float argument selects
     * the boxed overload above.
     */
    public void setGovSubsidyAmount(float govSubsidyAmount) {
        this.govSubsidyAmount = govSubsidyAmount;
    }

    /**
     * These are the order status codes held in status. getStatusChinese matches the same numbers
     * as literals rather than through these names, so any change to a value here must be mirrored
     * there.
     */
    public static final int ORDER_STATUS_NEW = 100;
    public static final int ORDER_STATUS_ING = 300;
    public static final int ORDER_STATUS_FINISH = 600;
    public static final int ORDER_STATUS_PAY = 500;
    public static final int ORDER_STATUS_CANCEL = -100;
    public static final int ORDER_STATUS_DELETE = -200;
    public static final int ORDER_STATUS_NONPAY = 50;
    public static final int ORDER_STATUS_ON_ASSIGN = 250;

    /**
     * These codes are kept in assignStatus and read by getAssignStatusChinese. ON_ASSIGN produces
     * the same label text as ORDER_STATUS_ON_ASSIGN does in getStatusChinese.
     */
    public static final int ASSIGN_STATUS_ON_ASSIGN =10;//待指派
    public static final int ASSIGN_STATUS_ON_CONFIRM =20;//已确认指派
    public static final int ASSIGN_STATUS_REFUSED =21;//已拒绝指派
    public static final int ASSIGN_STATUS_SUCCESS =30;//指派成功

    public String getAddr() {
        return addr;
    }

    public String getUserCommentId() {
        return userCommentId;
    }

    public void setUserCommentId(String userCommentId) {
        this.userCommentId = userCommentId;
    }

    public String getServicerCommentId() {
        return servicerCommentId;
    }

    public void setServicerCommentId(String servicerCommentId) {
        this.servicerCommentId = servicerCommentId;
    }

    public int getAssignStatus() {
        return assignStatus;
    }

    public String getAssignStatusChinese() {
        // retVal starts empty, so any code outside the four constants falls through the switch and
        // returns an empty string. For example, 21 matches ASSIGN_STATUS_REFUSED and returns
        // 指派被拒绝, while 0 returns an empty string.
        String retVal = "";
        int assignStatus = getAssignStatus();
        switch (assignStatus) {
            case ASSIGN_STATUS_ON_ASSIGN:
                retVal = "待指派";
                break;
            case ASSIGN_STATUS_ON_CONFIRM:
                retVal = "已指派";
                break;
            case ASSIGN_STATUS_SUCCESS:
                retVal = "指派成功";
                break;
            case ASSIGN_STATUS_REFUSED:
                retVal = "指派被拒绝";
                break;
        }

        return retVal;
    }

    public void setAssignStatus(int assignStatus) {
        this.assignStatus = assignStatus;
    }


    /**
     * This interface only holds constants. Interface fields are implicitly public static final, so
     * these are compile-time int codes. The values are not contiguous (NURSE is 1, NURSE_HOME is
     * 10, AGED_SERVICE is 50), so comparisons should use the names rather than ranges.
     */
    public static interface OrderType {
        int UNKNOWN = 0;
        int NURSE_HOME = 10; //护士上门
        int HOUSEKEEPING = 2; //家政保洁
        int HOUSEKEEPING_HOME = 20; //家政上门
        int NURSE = 1; //护士服务
        int BABY = 21; //宝宝护理
        int CARER = 15; //护理员
        int REHABILITATION = 12; //康复
        int DOCTOR_FAMILY = 11; //家庭医生签约
        int AGED_SERVICE=50;//养老服务
        int CONSULT_SERVICE=60;//健康咨询服务
    }

    /**
     * 下单分配模式
     */
    public static interface IssueMode {
        int UNKNOWN = 0; //未知
        int USER_ISSUE_NORMAL = 10; //普通分配 用户下单
        int USER_ISSUE_FAST = 20; //优先分配 用户下单
        int ORG_ISSUE = 21; //普通分配 机构下单
        int PLATFORM_ISSUE = 30; //优先分配 平台下单
    }

    /**
     * Defaults to IssueMode.UNKNOWN, which is 0. setIssueMode stores any int without checking that
     * it is one of the IssueMode constants.
     */
    private int issueMode = IssueMode.UNKNOWN;
    private String refId = ""; // 对应机构或平台ID

    private String orgId = ""; // 护理组织ID
    private String orgName = ""; // 护理组织名称

    /**
     * Defaults to an empty string. toString does not print it.
     */
    private String epidemiologyId="";//疾控ID

    public String getEpidemiologyId() {
        return epidemiologyId;
    }

    public void setEpidemiologyId(String epidemiologyId) {
        this.epidemiologyId = epidemiologyId;
    }

    public int getIssueMode() {
        return issueMode;
    }

    public void setIssueMode(int issueMode) {
        this.issueMode = issueMode;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    /**
     * 咨询模块下单
     */
    public static class consultInfo implements Serializable{
        /**
         * The fields are public and also have accessor pairs, so they can be read or written
         * either way. The class implements Serializable so that an OrderModel holding a non-null
         * consultInfo can itself be serialized. With no serialVersionUID declared, the JVM
         * computes one from the class's shape.
         */
        public String oid;//	String(50)	订单号
        public String subjectId;//	int	医学咨询领域ID，0代表不限制
        public String subjectName;
        public String roomId;//	String(50)	网络咨询的问诊室id
        public String illness;//	String	病情描述
        public String medicine;//	String	目前用药
        public String auxiliaryAlbumId;//	String	辅助资料相册id，无则忽略
        public String question;//	String	问诊问题
        /**
         * ctime and utime are held as Strings, so any numeric handling of these timestamps is up
         * to the caller.
         */
        public String ctime;//	int	开始时间。unix 时间戳
        public String utime;//	int	结束时间。unix 时间戳
        public String remark;

        public String getOid() {
            return oid;
        }

        public void setOid(String oid) {
            this.oid = oid;
        }

        public String getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getIllness() {
            return illness;
        }

        public void setIllness(String illness) {
            this.illness = illness;
        }

        public String getMedicine() {
            return medicine;
        }

        public void setMedicine(String medicine) {
            this.medicine = medicine;
        }

        public String getAuxiliaryAlbumId() {
            return auxiliaryAlbumId;
        }

        public void setAuxiliaryAlbumId(String auxiliaryAlbumId) {
            this.auxiliaryAlbumId = auxiliaryAlbumId;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getUtime() {
            return utime;
        }

        public void setUtime(String utime) {
            this.utime = utime;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /**
     * This public field has the same name as its type. Where a simple name could mean either, Java
     * resolves it to the field, so consultInfo.oid inside OrderModel reads this instance's field,
     * not a type member.
     */
    public consultInfo consultInfo;

    public ConsultRoomInfo getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(ConsultRoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    /**
     * No initializer, so it stays null until setRoomInfo is called.
     */
    private ConsultRoomInfo roomInfo;

    public consultInfo getConsultInfo() {
        return consultInfo;
    }

    public void setConsultInfo(consultInfo consultInfo) {
        this.consultInfo = consultInfo;
    }

    /**
     * 订单状态的中文描述,未知状态返回空串
     * @return
     */
    public String getStatusChinese(){
        // The cases use the literal values of the ORDER_STATUS_* constants. 500 (PAY) and 600
        // (FINISH) fall through to the same label, and anything else, such as the default 0,
        // returns an empty string. For example, status 250 returns 待指派.
        String retVal = "";
        int status = getStatus();
        switch (status){
            case -200:
                retVal= "已删除";
                break;
            case -100:
                retVal= "已取消";
                break;
            case 50:
                retVal= "待支付";
                break;
            case 100:
                retVal = "待响应";
                break;
            case 250:
                retVal = "待指派";
                break;
            case 300:
                retVal= "待服务";
                break;
            case 500:
            case 600:
                retVal= "已完成";
                break;

        }
        return retVal;

    }

    public OrderCancelModel getOc() {
        return oc;
    }

    public void setOc(OrderCancelModel oc) {
        this.oc = oc;
    }

    /**
     * The no-argument constructor sets nothing itself, so all state comes from field initializers
     * and later setter calls.
     */
    public OrderModel() {
    }


    public PatientModel getPatient() {
        return patient;
    }

    public CouponDetailModel getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponDetailModel coupon) {
        this.coupon = coupon;
    }

    public List<PsModel> getSps() {
        return sps;
    }


    public String getPatientsReadable() {
        List<PsModel> sps = this.getSps();
        // Names are joined with commas, and a comma is added only once the buffer already holds
        // text. Trace: names A then B give A,B. An empty first name leaves the buffer empty, so
        // the next name gets no leading comma: an empty name then B gives B.
        StringBuffer stringBuffer = new StringBuffer();
        // The loop iterates the result of getSps directly, so if setSps was never called it throws
        // a NullPointerException. An empty list returns an empty string.
        for (PsModel psModel : sps) {
            if (!TextUtils.isEmpty(stringBuffer.toString())) {
                stringBuffer.append(",");
            }
            // StringBuffer.append(String) writes the four letters null when a name is null. That
            // text then counts as content for the comma check on the next pass.
            stringBuffer.append(psModel.getName());
        }
        return stringBuffer.toString();
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getAddressId() {
        return addressId;
    }


    public int getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public int getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public int getDistrictCode() {
        return districtCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public int getStreetCode() {
        return streetCode;
    }

    public String getStreetName() {
        return streetName;
    }

    public String getPostcode() {
        return postcode;
    }

    public List<OrderChangeModel> getOchs() {
        return ochs;
    }

    public String getOid() {
        return oid;
    }

    public float getCost() {
        return cost;
    }

    public float getActualCost() {
        return actualCost;
    }

    public int getTip() {
        return tip;
    }

    public int getTtype() {
        return ttype;
    }

    public String getTno() {
        return tno;
    }

    public long getCtime() {
        return ctime;
    }

    public long getUtime() {
        return utime;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public int getGrade() {
        return grade;
    }

    public String getGeo() {
        return geo;
    }

    public UserModel getUser() {
        return user;
    }

    public NurseModel getNurse() {
        return nurse;
    }


    public String getTime() {
        return time;
    }


    public void setActualCost(float actualCost) {
        this.actualCost = actualCost;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setCost(float cost) {
        this.cost = cost;
    }

    public void setTip(int tip) {
        this.tip = tip;
    }

    public void setTtype(int ttype) {
        this.ttype = ttype;
    }

    public void setTno(String tno) {
        this.tno = tno;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setUtime(long utime) {
        this.utime = utime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setGeo(String geo) {
        this.geo = geo;
    }


    public void setUser(UserModel user) {
        this.user = user;
    }


    public void setPatient(PatientModel patient) {
        this.patient = patient;
    }

    public void setNurse(NurseModel nurse) {
        this.nurse = nurse;
    }

    public void setSps(List<PsModel> sps) {
        this.sps = sps;
    }

    public void setOchs(List<OrderChangeModel> ochs) {
        this.ochs = ochs;
    }

    public String getNr() {
        return nr;
    }

    public String getCustomSex() {
        return customSex;
    }

    public void setCustomSex(String customSex) {
        this.customSex = customSex;
    }

    /**
     * This boxes the primitive field, so the result is never null.
     */
    public Float getGovSubsidyAmount() {
        return govSubsidyAmount;
    }

    public void setNr(String nr) {
        this.nr = nr;
    }

    public String getHouseNum() {
        return houseNum;
    }

    public void setHouseNum(String houseNum) {
        this.houseNum = houseNum;
    }

    public int getOtype() {
        return otype;
    }

    public void setOtype(int otype) {
        this.otype = otype;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public float getMaterialCost() {
        return materialCost;
    }

    public void setMaterialCost(float materialCost) {
        this.materialCost = materialCost;
    }

    public boolean isTag_myorder() {
        return tag_myorder;
    }

    public void setTag_myorder(boolean tag_myorder) {
        this.tag_myorder = tag_myorder;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public void setProvinceCode(int provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDistrictCode(int districtCode) {
        this.districtCode = districtCode;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setStreetCode(int streetCode) {
        this.streetCode = streetCode;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public float getPremium() {
        return premium;
    }

    public void setPremium(float premium) {
        this.premium = premium;
    }

    public String getPolicyId() {
        return policyId;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    public int getPolicyPurchaseType() {
        return policyPurchaseType;
    }

    public void setPolicyPurchaseType(int policyPurchaseType) {
        this.policyPurchaseType = policyPurchaseType;
    }

    public int getTest() {
        return test;
    }

    public void setTest(int test) {
        this.test = test;
    }

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getItemNames() {
        return itemNames;
    }

    public void setItemNames(String itemNames) {
        this.itemNames = itemNames;
    }

    public int getMatchMode() {
        return matchMode;
    }

    public void setMatchMode(int matchMode) {
        this.matchMode = matchMode;
    }

    public int getMatchResult() {
        return matchResult;
    }

    public void setMatchResult(int matchResult) {
        this.matchResult = matchResult;
    }

    public long getCommunityCode() {
        return communityCode;
    }

    public void setCommunityCode(long communityCode) {
        this.communityCode = communityCode;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public int getPageview() {
        return pageview;
    }

    public void setPageview(int pageview) {
        this.pageview = pageview;
    }

    public String getAssignerId() {
        return assignerId;
    }

    public void setAssignerId(String assignerId) {
        this.assignerId = assignerId;
    }

    public String getAssignerName() {
        return assignerName;
    }

    public void setAssignerName(String assignerName) {
        this.assignerName = assignerName;
    }

    public int getAssignerType() {
        return assignerType;
    }

    public void setAssignerType(int assignerType) {
        this.assignerType = assignerType;
    }

    public double getPayReqTime() {
        return payReqTime;
    }

    public void setPayReqTime(double payReqTime) {
        this.payReqTime = payReqTime;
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

    @Override
    public String toString() {
        // Builds a debug string covering most fields and includes the nested models through their
        // own toString, so PatientModel's output appears inside it. orgId, orgName,
        // epidemiologyId, consultInfo and roomInfo are not listed, and refId is printed without
        // the quotes used for the other strings. A field added to the class appears here only if
        // it is appended by hand.
        return "OrderModel{" +
                "oid='" + oid + '\'' +
                ", addr='" + addr + '\'' +
                ", time='" + time + '\'' +
                ", cost=" + cost +
                ", actualCost=" + actualCost +
                ", tip=" + tip +
                ", ttype=" + ttype +
                ", tno='" + tno + '\'' +
                ", ctime=" + ctime +
                ", utime=" + utime +
                ", remark='" + remark + '\'' +
                ", status=" + status +
                ", grade=" + grade +
                ", geo='" + geo + '\'' +
                ", user=" + user +
                ", patient=" + patient +
                ", nurse=" + nurse +
                ", sps=" + sps +
                ", ochs=" + ochs +
                ", coupon=" + coupon +
                ", nr='" + nr + '\'' +
                ", govSubsidyAmount=" + govSubsidyAmount +
                ", customSex='" + customSex + '\'' +
                ", oc=" + oc +
                ", houseNum='" + houseNum + '\'' +
                ", otype=" + otype +
                ", flag='" + flag + '\'' +
                ", userCommentId='" + userCommentId + '\'' +
                ", servicerCommentId='" + servicerCommentId + '\'' +
                ", area='" + area + '\'' +
                ", addressId=" + addressId +
                ", provinceCode=" + provinceCode +
                ", provinceName='" + provinceName + '\'' +
                ", cityCode=" + cityCode +
                ", cityName='" + cityName + '\'' +
                ", districtCode=" + districtCode +
                ", districtName='" + districtName + '\'' +
                ", streetCode=" + streetCode +
                ", streetName='" + streetName + '\'' +
                ", postcode='" + postcode + '\'' +
                ", tag_myorder=" + tag_myorder +
                ", policyId='" + policyId + '\'' +
                ", policyPurchaseType=" + policyPurchaseType +
                ", premium=" + premium +
                ", materialCost=" + materialCost +
                ", test=" + test +
                ", nid='" + nid + '\'' +
                ", itemNames='" + itemNames + '\'' +
                ", matchMode=" + matchMode +
                ", matchResult=" + matchResult +
                ", communityCode=" + communityCode +
                ", communityName='" + communityName + '\'' +
                ", pageview=" + pageview +
                ", assignerId='" + assignerId + '\'' +
                ", assignerName='" + assignerName + '\'' +
                ", assignerType=" + assignerType +
                ", assignStatus=" + assignStatus +
                ", payReqTime=" + payReqTime +
                ", issueMode=" + issueMode +
                ", refId=" + refId +
                '}';
    }
}
