/*
 * Carries a service provider's profile on top of BasePersonModel: commission ratio, bank account,
 * rating and review counts, verification documents, recommended patients, balances and income.
 * Every field is read and written through plain getters and setters that store exactly what they
 * are given. There are no range checks, defaults or derived values, so any rule about a field
 * lives with whoever fills it. The class is Serializable, and toString prints every instance field
 * declared here but none of those inherited from BasePersonModel.
 */
package com.mivavio.app.model;

import java.io.Serializable;
import java.util.List;

public class HouseCompanyModel extends BasePersonModel implements Serializable {
	/**
	 * Fixed stream version for Java serialization; changing it makes instances serialized under
	 * the old value fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 6544041996695778421L;
	protected float bratio; // 服务商佣金比率
	protected BankModel bank; // 服务商银行账户信息
	protected int distance; // 服务商距离
	/**
	 * The 1-5 range is not checked anywhere here: setEval stores any int, and the field stays 0
	 * until it is set.
	 */
	protected int eval; // 平均评分(1-5)
	/**
	 * The 0-300 range is likewise unchecked, since setSgrade accepts any int, and 0 is also the
	 * unset value.
	 */
	protected int sgrade; // 服务分数(0-300)
	/**
	 * Held exactly as given, so a null list stays null and getIdcards returns it unchanged;
	 * callers must check it before iterating.
	 */
	protected List<IdCardModel> idcards; // 身份证信息
	/**
	 * Reuses IdCardModel, so each qualification entry carries the same nid, type and url fields as
	 * an identity card entry.
	 */
	protected List<IdCardModel> qualifications; // 资格证信息
	/**
	 * Same element type that HouseKeepOrderModel keeps in its own sps list.
	 */
	protected List<PsModel> sps; // 服务商推荐的就诊人

	protected float withdrawalBalance; // 可提现余额
	protected String company;
	protected String authRealName;
	protected String authHeadImg;
	protected String authIdcard;
	protected String authQualification;

	/**
	 * Both flags are kept as strings rather than booleans, so their allowed values are whatever
	 * the data source sends.
	 */
	protected String qualificationFlag;
	protected String insuranceFlag;

	protected String contactNum;
	protected String address;
	protected String url;
	protected int ntype;
	/**
	 * Private, unlike the protected fields above, so subclasses can reach it only through
	 * getNeedSetPwd and setNeedSetPwd.
	 */
	private String needSetPwd;
	/**
	 * The four comment counters and goodCommentRate are stored separately, and nothing here
	 * recomputes the rate from the counts, so setting one never updates the other.
	 */
	private int goodComments;
	private int mediumComments;
	private int badComments;
	private int picComments;
	private float goodCommentRate;
	private long latestOrderTime;
	private int level;
	private int points;
	protected float totalIncome;

	public String getAddress() {
		return address;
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

	public String getAuthRealName() {
		return authRealName;
	}

	public int getBadComments() {
		return badComments;
	}

	public BankModel getBank() {
		return bank;
	}

	public float getBratio() {
		return bratio;
	}

	public String getCompany() {
		return company;
	}

	public String getContactNum() {
		return contactNum;
	}

	public int getDistance() {
		return distance;
	}

	public int getEval() {
		return eval;
	}

	public float getGoodCommentRate() {
		return goodCommentRate;
	}

	public int getGoodComments() {
		return goodComments;
	}

	/**
	 * Returns the internal list itself, so changes made through it show up in this object.
	 */
	public List<IdCardModel> getIdcards() {
		return idcards;
	}

	public String getInsuranceFlag() {
		return insuranceFlag;
	}

	public long getLatestOrderTime() {
		return latestOrderTime;
	}

	public int getLevel() {
		return level;
	}

	public int getMediumComments() {
		return mediumComments;
	}

	public String getNeedSetPwd() {
		return needSetPwd;
	}

	public int getNtype() {
		return ntype;
	}

	public int getPicComments() {
		return picComments;
	}

	public int getPoints() {
		return points;
	}

	public String getQualificationFlag() {
		return qualificationFlag;
	}

	public List<IdCardModel> getQualifications() {
		return qualifications;
	}

	public int getSgrade() {
		return sgrade;
	}

	public List<PsModel> getSps() {
		return sps;
	}

	public float getTotalIncome() {
		return totalIncome;
	}

	public String getUrl() {
		return url;
	}

	public float getWithdrawalBalance() {
		return withdrawalBalance;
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

	public void setBadComments(int badComments) {
		this.badComments = badComments;
	}

	public void setBank(BankModel bank) {
		this.bank = bank;
	}

	public void setBratio(float bratio) {
		this.bratio = bratio;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setContactNum(String contactNum) {
		this.contactNum = contactNum;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public void setEval(int eval) {
		this.eval = eval;
	}

	public void setGoodCommentRate(float goodCommentRate) {
		this.goodCommentRate = goodCommentRate;
	}

	public void setGoodComments(int goodComments) {
		this.goodComments = goodComments;
	}

	/**
	 * Keeps the caller's list reference rather than a copy, so later edits to that list change
	 * this model too.
	 */
	public void setIdcards(List<IdCardModel> idcards) {
		this.idcards = idcards;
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

	public void setNeedSetPwd(String needSetPwd) {
		this.needSetPwd = needSetPwd;
	}

	public void setNtype(int ntype) {
		this.ntype = ntype;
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

	public void setQualifications(List<IdCardModel> qualifications) {
		this.qualifications = qualifications;
	}

	public void setSgrade(int sgrade) {
		this.sgrade = sgrade;
	}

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

	@Override
	public String toString() {
		// String fields are wrapped in single quotes, while nested objects and lists appear
		// through their own toString. A null field prints as null, and each IdCardModel in idcards
		// prints in full; needSetPwd comes last, out of declaration order.
		return "HouseCompanyModel{" + "bratio=" + bratio + ", bank=" + bank
				+ ", distance=" + distance + ", eval=" + eval + ", sgrade="
				+ sgrade + ", idcards=" + idcards + ", qualifications="
				+ qualifications + ", sps=" + sps + ", withdrawalBalance="
				+ withdrawalBalance + ", company='" + company + '\''
				+ ", authRealName='" + authRealName + '\'' + ", authHeadImg='"
				+ authHeadImg + '\'' + ", authIdcard='" + authIdcard + '\''
				+ ", authQualification='" + authQualification + '\''
				+ ", qualificationFlag='" + qualificationFlag + '\''
				+ ", insuranceFlag='" + insuranceFlag + '\'' + ", contactNum='"
				+ contactNum + '\'' + ", address='" + address + '\''
				+ ", url='" + url + '\'' + ", ntype=" + ntype
				+ ", goodComments=" + goodComments + ", mediumComments="
				+ mediumComments + ", badComments=" + badComments
				+ ", picComments=" + picComments + ", goodCommentRate="
				+ goodCommentRate + ", latestOrderTime=" + latestOrderTime
				+ ", level=" + level + ", points=" + points + ", totalIncome="
				+ totalIncome + ", needSetPwd='" + needSetPwd + '\'' + '}';
	}

}
