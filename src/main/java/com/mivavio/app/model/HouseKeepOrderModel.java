/*
 * Describes one home-service order: its status code, prices, subsidy and insurance figures,
 * schedule, and address split into region codes and names. It also holds the customer, patient,
 * nurse and service company, the patients it covers, change and cancel records, and the coupon.
 * Almost every member is a plain getter and setter that stores its argument as is. Two methods
 * derive display text: getPatientsReadable joins the names in sps with commas, and
 * getStatusChinese turns the status field into a Chinese label using the ORDER_STATUS constants.
 * toString prints every instance field, including the boolean tag_myorder, which starts false.
 */
package com.mivavio.app.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class HouseKeepOrderModel implements Serializable {
    /**
     * Status codes are compile-time int constants, which lets getStatusChinese use them directly
     * as switch case labels; values are matched exactly, and no shown code relies on their numeric
     * order.
     */
    public static final int  ORDER_STATUS_CANCEL=-100;//已取消
    public static final int ORDER_STATUS_DELETE=-200;//已删除
    public static final int ORDER_STATUS_PAYING=450;//支付中
    public static final int ORDER_STATUS_ING=300;//待服务
    public static final int ORDER_STATUS_PAY=500;//已付款
    public static final int ORDER_STATUS_FINISH=600;//已完成
    public static final int ORDER_STATUS_NEW=100;//待响应
    public static final int ORDER_STATUS_NONPAY=400;//待支付
    /**
     * Fixed serialization version; changing it breaks reading instances serialized with the old
     * value.
     */
    private static final long serialVersionUID = 6656964610296638414L;
    private String oid;
    private String addr;
    private String time;
    /**
     * cost and actualCost are set independently, and nothing in this class derives actualCost from
     * cost, coupon, govSubsidyAmount or premium. Amounts are floats, so values such as 0.1 are
     * stored approximately.
     */
    private float cost; //订单原价
    private float actualCost;//订单实际价格
    private int tip;
    private int ttype;
    private String tno;
    private long ctime;
    private long utime;
    private String remark;
    /**
     * Expected to hold one of the ORDER_STATUS constants, but setStatus accepts any int; an
     * unknown value only shows up in getStatusChinese, which then returns an empty string.
     */
    private int status;
    private int grade;
    private String geo;
    private UserModel user;
    /**
     * A single patient is kept here alongside the sps list, and no setter keeps the two in
     * agreement.
     */
    private PatientModel patient;
    private NurseModel nurse;
    private HouseCompanyModel houseCompany;
    /**
     * Read by getPatientsReadable, which iterates it without a null check, so it must be non-null
     * before that call.
     */
    private List<PsModel> sps;
    /**
     * ochs is a list of change records while oc holds a single cancel record; both are stored as
     * given and may be null.
     */
    private List<OrderChangeModel> ochs;
    private OrderCancelModel oc;
    private CouponDetailModel coupon;
    private String houseNum;
    private int otype;
    private String flag;
    private String userCommentId;
    private String servicerCommentId;
    private float govSubsidyAmount;
    private String customSex;
    private String itemNames;//用药名称
    /**
     * The field name starts with a capital letter; setNr depends on this, because its parameter nr
     * differs in case and so does not shadow the field.
     */
    private String Nr;
    private int addressId;
    private String area;
    /**
     * Each region level is stored as an independent code and name pair, and no setter keeps a code
     * and its name in step, so callers must set both.
     */
    private int provinceCode;
    private String provinceName;
    private int cityCode;
    private String cityName;
    private int districtCode;
    private String districtName;
    private int streetCode;
    private String streetName;
    private String postcode;
    private String policyId;//保险policyid
    private int policyPurchaseType;//保险购买方式
    private float premium;
    private float materialCost;
    private int matchMode;
    private int test;
    private String nid;
    private int matchResult;
    public int getMatchResult() {
        return matchResult;
    }

    public void setMatchResult(int matchResult) {
        this.matchResult = matchResult;
    }

    public int getMatchMode() {
        return matchMode;
    }

    public void setMatchMode(int matchMode) {
        this.matchMode = matchMode;
    }

    public float getMaterialCost() {
		return materialCost;
	}

	public void setMaterialCost(float materialCost) {
		this.materialCost = materialCost;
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

	public int getAddressId() {
		return addressId;
	}

	public void setAddressId(int addressId) {
		this.addressId = addressId;
	}

	public int getProvinceCode() {
		return provinceCode;
	}

	public void setProvinceCode(int provinceCode) {
		this.provinceCode = provinceCode;
	}

	public int getCityCode() {
		return cityCode;
	}

	public void setCityCode(int cityCode) {
		this.cityCode = cityCode;
	}

	public int getDistrictCode() {
		return districtCode;
	}

	public void setDistrictCode(int districtCode) {
		this.districtCode = districtCode;
	}

	public int getStreetCode() {
		return streetCode;
	}

	public void setStreetCode(int streetCode) {
		this.streetCode = streetCode;
	}

	public String getCustomSex() {
        return customSex;
    }

    public void setCustomSex(String customSex) {
        this.customSex = customSex;
    }

    public int getOtype() {
        return otype;
    }
    public void setOtype(int otype) {
        this.otype = otype;
    }
    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public float getCost() {
        return cost;
    }

    public void setCost(float cost) {
        this.cost = cost;
    }

    public float getActualCost() {
		return actualCost;
	}

	public void setActualCost(float actualCost) {
		this.actualCost = actualCost;
	}

	public int getTip() {
        return tip;
    }

    public void setTip(int tip) {
        this.tip = tip;
    }

    public int getTtype() {
        return ttype;
    }

    public void setTtype(int ttype) {
        this.ttype = ttype;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getTno() {
        return tno;
    }

    public void setTno(String tno) {
        this.tno = tno;
    }

    public UserModel getUser() {
        return user;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    public PatientModel getPatient() {
        return patient;
    }

    public void setPatient(PatientModel patient) {
        this.patient = patient;
    }

    public NurseModel getNurse() {
        return nurse;
    }

    public void setNurse(NurseModel nurse) {
        this.nurse = nurse;
    }

    public List<PsModel> getSps() {
        return sps;
    }

    /**
     * Stores the caller's list itself, so later changes to it are seen by getPatientsReadable and
     * toString.
     */
    public void setSps(List<PsModel> sps) {
        this.sps = sps;
    }

    public HouseCompanyModel getHouseCompany() {
        return houseCompany;
    }

    public void setHouseCompany(HouseCompanyModel houseCompany) {
        this.houseCompany = houseCompany;
    }

    public String getGeo() {
        return geo;
    }

    public void setGeo(String geo) {
        this.geo = geo;
    }

    public List<OrderChangeModel> getOchs() {
        return ochs;
    }

    public void setOchs(List<OrderChangeModel> ochs) {
        this.ochs = ochs;
    }

    public OrderCancelModel getOc() {
        return oc;
    }

    public void setOc(OrderCancelModel oc) {
        this.oc = oc;
    }


    public CouponDetailModel getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponDetailModel coupon) {
        this.coupon = coupon;
    }

    public String getHouseNum() {
        return houseNum;
    }

    public void setHouseNum(String houseNum) {
        this.houseNum = houseNum;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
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

    public float getGovSubsidyAmount() {
        return govSubsidyAmount;
    }

    public void setGovSubsidyAmount(float govSubsidyAmount) {
        this.govSubsidyAmount = govSubsidyAmount;
    }
    
    public String getItemNames() {
        return itemNames;
    }
    public void setItemNames(String itemNames) {
        this.itemNames = itemNames;
    }
    public String getPostcode() {
		return postcode;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public String getNr() {
		return Nr;
	}
	public void setNr(String nr) {
		Nr= nr;
	}


    public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getDistrictName() {
		return districtName;
	}

	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	public String getStreetName() {
		return streetName;
	}

	public void setStreetName(String streetName) {
		this.streetName = streetName;
	}
	/**
	 * Declared next to its accessors rather than with the other fields. It starts false and, being
	 * an ordinary field, is serialized and printed by toString like the rest.
	 */
	private boolean tag_myorder=false;
	public boolean isTag_myorder() {
		return tag_myorder;
	}
	public void setTag_myorder(boolean tag_myorder) {
		this.tag_myorder = tag_myorder;
	}

	/**
	 * 将就诊人的名称拼接成为一个string
	 */
	public String getPatientsReadable() {
		// A for-each over a null list throws NullPointerException, so sps must be set first; an
		// empty list yields an empty string.
		List<PsModel> list = getSps();
		StringBuffer sb = new StringBuffer();
		for (PsModel psModel : list) {
			// A comma goes in only once the buffer has text, so the result never starts with one:
			// names A, B, C give "A,B,C". An empty first name leaves the buffer empty, so the next
			// name also gets no comma: "", "B" gives "B".
			if(!TextUtils.isEmpty(sb.toString())){
				sb.append(",");
			}
			sb.append(psModel.getName());
		}
		return sb.toString();
	}
	
	/**
	 * Picks the label through the switch below. Any value without a case, such as
	 * ORDER_STATUS_PAYING or an unknown code, leaves statusStr at its empty-string start value:
	 * status 300 gives 待服务, while 450 gives "".
	 */
	public String getStatusChinese() {
		int status = getStatus();
		String statusStr = "";
		switch (status) {
			case ORDER_STATUS_NEW:
				statusStr = "待响应";
				break;
			case ORDER_STATUS_NONPAY:
				statusStr = "待支付";
				break;
			case ORDER_STATUS_PAY:
				statusStr = "已完成";
				break;				
			case ORDER_STATUS_ING: //待服务
				statusStr = "待服务";
				break;
			case ORDER_STATUS_FINISH:
				statusStr = "已完成";
				break;
			case ORDER_STATUS_CANCEL:
				statusStr = "已取消";
				break;
			case ORDER_STATUS_DELETE:
				statusStr = "已删除";
				break;			
		}
		return statusStr;
	}

	

	@Override
	public String toString() {
		// Nested user, patient, nurse, houseCompany, lists and records print through their own
		// toString, so the text can be long. otype is printed in quotes like the string fields
		// even though it is an int.
		return "HouseKeepOrderModel{" +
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
				", houseCompany=" + houseCompany +
				", sps=" + sps +
				", ochs=" + ochs +
				", oc=" + oc +
				", coupon=" + coupon +
				", houseNum='" + houseNum + '\'' +
				", otype='" + otype + '\'' +
				", flag='" + flag + '\'' +
				", userCommentId='" + userCommentId + '\'' +
				", servicerCommentId='" + servicerCommentId + '\'' +
				", govSubsidyAmount=" + govSubsidyAmount +
				", customSex='" + customSex + '\'' +
				", Nr='" + Nr + '\'' +
				", addressId=" + addressId +
				", area='" + area + '\'' +
				", provinceCode=" + provinceCode +
				", provinceName='" + provinceName + '\'' +
				", cityCode=" + cityCode +
				", cityName='" + cityName + '\'' +
				", districtCode=" + districtCode +
				", districtName='" + districtName + '\'' +
				", streetCode=" + streetCode +
				", streetName='" + streetName + '\'' +
				", postcode='" + postcode + '\'' +
				", policyId='" + policyId + '\'' +
				", policyPurchaseType=" + policyPurchaseType +
				", premium=" + premium +
				", materialCost=" + materialCost +
				", test=" + test +
				", nid='" + nid + '\'' +
				", itemNames='" + itemNames + '\'' +
				", matchMode=" + matchMode +
				", matchResult=" + matchResult +
                ", tag_myorder=" + tag_myorder+
				'}';
	}
}
