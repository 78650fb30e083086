/*
 * Serializable data holder for one person's profile and session state, with a getter and setter
 * per field. Most accessors pass values through unchanged, but a few convert them. pswitch can be
 * set from a boolean as "T"/"F" and is read back through isPswitchOn. biry is normalized so
 * getBiry never returns null. getSex turns the stored code into a display label, while
 * getOriginSex returns the raw code. The protected fields can be read directly by a subclass,
 * which bypasses those conversions.
 */
package com.mivavio.app.model;

import java.io.Serializable;

public class BasePersonModel implements Serializable {

	/**
	 * Fixed so that instances serialized earlier still deserialize after compatible field changes;
	 * changing the value makes them fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -9095969735730862417L;

	/**
	 * Values meant for the type field; setType accepts any int and nothing here checks that the
	 * value is one of these three.
	 */
	public static final int TYPE_NORMAL = 1;
	public static final int TYPE_NURSE = 2;
	public static final int TYPE_INSTITUTION = 4;

	protected String id;
	protected String sex;
	protected String name;
	protected String logo;
	protected String phone;
	protected String biry;
	protected String geo;
	protected String mid;
	protected String platform;
	protected String ver;
	protected String cno;
	protected long ltime;
	protected String ota;
	protected int status;
	protected String pswitch;
	protected float contribution;
	protected String scount;
	protected String idcard;
	protected String profile;
	protected String signature;

	/**
	 * type starts at TYPE_NORMAL (1) rather than the int default 0, so an instance whose type was
	 * never set reports the normal type.
	 */
	protected int type = TYPE_NORMAL;
	protected int invitationCount = 0;

	//登录状态
	private int loginStatus;

	//需要更新信息的ID
	private String upgradeId;
	//更新状态
	private int upgradeStatus;

	/**
	 * 权限标记
	 */
	private int roleFlag;

	public void setRoleFlag(int roleFlag) {
		this.roleFlag = roleFlag;
	}

	public int getRoleFlag() {
		return roleFlag;
	}

	public int getUpgradeStatus() {
		return upgradeStatus;
	}

	/**
	 * Writes upgradeStatus only; despite the parameter name, the separate status field is
	 * untouched and is set through setStatus.
	 */
	public void setUpgradeStatus(int status) {
		this.upgradeStatus = status;
	}

	public String getUpgradeId() {
		return upgradeId;
	}

	/**
	 * Writes upgradeId, not id; the two identifiers are independent fields.
	 */
	public void setUpgradeId(String id) {
		this.upgradeId = id;
	}

	public String getIdcard() {
		return idcard;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public String getProfile() {
		return profile;
	}

	public void setProfile(String profile) {
		this.profile = profile;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void setContribution(float contribution) {
		this.contribution = contribution;
	}

	public float getContribution() {
		return contribution;
	}

	public int getLoginStatus() {
		return loginStatus;
	}

	public void setLoginStatus(int status) {
		this.loginStatus = status;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getPswitch() {
		return pswitch;
	}

	public void setPswitch(String pswitch) {
		this.pswitch = pswitch;
	}

	/**
	 * Boolean overload of the String setter: true stores "T" and false stores "F", so isPswitchOn
	 * reads back exactly what was passed here.
	 */
	public void setPswitch(boolean press) {
		if (press) {
			pswitch = "T";
		} else {
			pswitch = "F";
		}
	}

	/**
	 * Only the exact string "T" counts as on; null, "F", lowercase "t" or text such as "true"
	 * passed to the String setter all yield false.
	 */
	public boolean isPswitchOn() {
		if ("T".equals(getPswitch())) {
			return true;
		}

		return false;
	}

	public String getOta() {
		return ota;
	}

	public void setOta(String ota) {
		this.ota = ota;
	}

	public String getVer() {
		return ver;
	}

	public void setVer(String ver) {
		this.ver = ver;
	}

	public String getCno() {
		return cno;
	}

	public void setCno(String cno) {
		this.cno = cno;
	}

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getGeo() {
		return geo;
	}

	public void setGeo(String geo) {
		this.geo = geo;
	}

	/**
	 * Reading also rewrites the field: null or the literal text "null" is replaced by "" and
	 * stored, which covers values assigned to the protected field without going through setBiry.
	 */
	public String getBiry() {
		if (biry==null || "null".equals(biry)) {
			this.biry = "";
		}

		return biry;
	}

	/**
	 * Same normalization on write, e.g. setBiry(null) and setBiry("null") both store "".
	 */
	public void setBiry(String biry) {
		if (biry==null || "null".equals(biry)) {
			this.biry = "";
		}else {
			this.biry = biry;
		}
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOriginSex() {
		return sex;
	}

	/**
	 * Maps the stored code to a label: "M" gives 男, "F" gives 女, and anything else, including null
	 * or lowercase "m", gives 未知.
	 */
	public String getSex() {
		if ("M".equals(sex)) {
			return "男";
		} else if ("F".equals(sex)) {
			return "女";
		}

		return "未知";
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getScount() {
		return scount;
	}

	public void setScount(String scount) {
		this.scount = scount;
	}

	public long getLtime() {
		return ltime;
	}

	public void setLtime(long ltime) {
		this.ltime = ltime;
	}

	public int getInvitationCount() {
		return invitationCount;
	}

	public void setInvitationCount(int count) {
		this.invitationCount = count;
	}

	/**
	 * Prints the raw sex code and biry as stored rather than through their getters;
	 * invitationCount is not included.
	 */
	@Override
	public String toString() {
		return "BasePersonModel{" +
				"id='" + id + '\'' +
				", type=" + type +
				", sex='" + sex + '\'' +
				", name='" + name + '\'' +
				", logo='" + logo + '\'' +
				", phone='" + phone + '\'' +
				", biry='" + biry + '\'' +
				", geo='" + geo + '\'' +
				", mid='" + mid + '\'' +
				", platform='" + platform + '\'' +
				", ver='" + ver + '\'' +
				", cno='" + cno + '\'' +
				", ltime=" + ltime +
				", ota='" + ota + '\'' +
				", status=" + status +
				", pswitch='" + pswitch + '\'' +
				", contribution=" + contribution +
				", scount='" + scount + '\'' +
				", idcard='" + idcard + '\'' +
				", profile='" + profile + '\'' +
				", signature='" + signature + '\'' +
				", loginStatus=" + loginStatus +
				", upgradeId='" + upgradeId + '\'' +
				", upgradeStatus=" + upgradeStatus +
				", roleFlag=" + roleFlag +
				'}';
	}
}
