/*
 * Holds one patient's profile as a serializable record: identity, sex, birth date, contact, health
 * details, region codes and names, an address list and a list of PsModel entries. Most members are
 * plain accessor pairs. getSexChinese turns the sex code into a label, and getPatientsReadable
 * joins the names in the PsModel list. Some fields have two accessor names backed by the same
 * storage, so a write through either name is seen through both.
 */
package com.mivavio.app.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PatientModel implements Serializable {


	/**
	 * If this value changes, previously serialized PatientModel data fails to deserialize.
	 */
	private static final long serialVersionUID = -8299084576384376594L;
	private int relationship;//0.自己1，配偶 2，子女 ,3，父母，4，其他
	/**
	 * Most String fields start as empty strings, so their getters return text rather than null
	 * unless a setter stores null.
	 */
	private String id = "";
	private String name = "";
	private String sex = "";//M,F
	private String biry = ""; // 1999-01-01
	private String remark = "";
	/**
	 * pss has no default and stays null until setPss is called, unlike addresses, which starts as
	 * an empty list.
	 */
	private List<PsModel> pss;
	private String idcard = "";
	private String flag="";
	private String provinceName = ""; // 省名称
	private String cityName = ""; // 市名称
	private String districtName = ""; // 区名称
	private String phone="";


    private int bloodType = 0; //血型
    private int height = 0; //身高
    private float weight = 0; //体重
    private String allergyHis = ""; //过敏史
    private long latestServiceTime = 0; //最近服务时间

    // 添加一个标示
    private String govObjectId = "";

    // 省市区
    private int provinceCode;// 省代码
    private int cityCode;// 市代码
    private int districtCode;// 区代码
    // 地址库
    private List<AddressModel> addresses = new ArrayList<AddressModel>();

	public String getGovObjectId() {
		return govObjectId;
	}

	public void setGovObjectId(String govObjectId) {
		this.govObjectId = govObjectId;
	}

	public String getIdcard() {
		return idcard;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public String getSexChinese() {
		// equalsIgnoreCase is used, so m and M both give 男, and the default empty sex gives 未知. It
		// is called on the field itself, so after setSex(null) this throws a NullPointerException.
		if (sex.equalsIgnoreCase("M")) {
			return "男";
		} else if (sex.equalsIgnoreCase("F")) {
			return "女";
		} else {
			return "未知";
		}

	}

    public int getBloodType() {
        return bloodType;
    }

    public void setBloodType(int bloodType) {
        this.bloodType = bloodType;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public String getAllergyHis() {
        return allergyHis;
    }

    public void setAllergyHis(String allergyHis) {
        this.allergyHis = allergyHis;
    }

    public long getLatestServiceTime() {
        return latestServiceTime;
    }

    public void setLatestServiceTime(long latestServiceTime) {
        this.latestServiceTime = latestServiceTime;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this patient's
     * addresses. setAddresses can replace the list, including with null.
     */
    public List<AddressModel> getAddresses() {
		return addresses;
	}

	public void setAddresses(List<AddressModel> addresses) {
		this.addresses = addresses;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public int getRelationship() {
		return relationship;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getSex() {
		return sex;
	}

	public String getBiry() {
		return biry;
	}

	public String getRemark() {
		return remark;
	}
	public int getCityCode() {
		return cityCode;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public String getCityName() {
		return cityName;
	}

	public String getDistrictName() {
		return districtName;
	}

    public int getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(int provinceCode) {
        this.provinceCode = provinceCode;
    }

    public int getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(int districtCode) {
        this.districtCode = districtCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

	public String getPatientsReadable() {
		// Uses the same comma joining as OrderModel: a comma is added only after the buffer holds
		// text, so names A and B give A,B. It reads pss through getPatients, so a null pss makes
		// the loop throw a NullPointerException, and an empty list returns an empty string.
		List<PsModel> sps = this.getPatients();
		StringBuffer stringBuffer = new StringBuffer();
		for (PsModel psModel : sps) {
			if(!TextUtils.isEmpty(stringBuffer.toString())){
				stringBuffer.append(",");
			}
			stringBuffer.append(psModel.getName());
		}
		return stringBuffer.toString();
	}


	/**
	 * getPatients and getPss both return the same pss field, and setPss is the only setter for it.
	 */
	public List<PsModel> getPatients() {
		return pss;
	}

	public List<PsModel> getPss() {
		return pss;
	}
	public void setPss(List<PsModel> pss) {
		this.pss = pss;
	}

	public void setRelationship(int relationship) {
		this.relationship = relationship;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setBiry(String biry) {
		this.biry = biry;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}


	/**
	 * getIdCard and setIdCard are aliases of getIdcard and setIdcard; both pairs read and write
	 * the single idcard field.
	 */
	public String getIdCard() {
		return idcard;
	}

	public void setIdCard(String idcard) {
		this.idcard = idcard;
	}


	@Override
	public String toString() {
		// Lists every field except addresses. pss is printed through the list's own toString.
		return "PatientModel{" +
				"relationship=" + relationship +
				", id='" + id + '\'' +
				", name='" + name + '\'' +
				", sex='" + sex + '\'' +
				", biry='" + biry + '\'' +
				", remark='" + remark + '\'' +
				", pss=" + pss +
				", idcard='" + idcard + '\'' +
				", flag='" + flag + '\'' +
				", phone='" + phone + '\'' +
				", bloodType=" + bloodType +
				", height=" + height +
				", weight=" + weight +
				", allergyHis='" + allergyHis + '\'' +
				", latestServiceTime=" + latestServiceTime +
				", govObjectId='" + govObjectId + '\'' +
				", provinceCode=" + provinceCode +
				", provinceName='" + provinceName + '\'' +
				", cityCode=" + cityCode +
				", cityName='" + cityName + '\'' +
				", districtCode=" + districtCode +
				", districtName='" + districtName + '\'' +
				'}';
	}
}
