/*
 * Serializable record of one saved favourite. It holds who saved it (uid, utype), what was saved
 * (favObjectId, favObjectType, favObjectImg) and the text shown for it, with a creation time. All
 * fields pass through their getters and setters unchanged.
 */
package com.mivavio.app.model;

import java.io.Serializable;

public class CollectInfoModel implements Serializable {

	private static final long serialVersionUID = -7400011493668259095L;
	/*
	 * 用户收藏
	 * id         : 收藏ID
	 * uid        : 用户UID
	 * type       : 收藏类型
	 * favObjectId: 收藏对象 ID
	 * favObjectType: 被收藏对象所属类型
	 * favObjectImg: 被收藏对象展示图片
	 * keyword      : 关键字
	 * title        : 标题部分
	 * brief        : 简要说明
	 * ctime        : 创建时间
	 */
	private String id;
	private String uid;
	/**
	 * Independent of type below: each is set and read on its own, and nothing ties one to the
	 * other.
	 */
	private int utype;
	private int type;
	private String favObjectId;
	/**
	 * Like the other int fields, favObjectType reads 0 until set, so an unset value and a stored 0
	 * look the same.
	 */
	private int favObjectType;
	private String favObjectImg;
	private String keyword;
	private String title;
	private String brief;
	/**
	 * A plain long, stored and returned without any conversion.
	 */
	private long ctime;
	
	public String getBrief() {
		return brief;
	}
	
	public long getCtime() {
		return ctime;
	}
	
	public String getFavObjectId() {
		return favObjectId;
	}

	public String getFavObjectImg() {
		return favObjectImg;
	}

	public int getFavObjectType() {
		return favObjectType;
	}

	public String getId() {
		return id;
	}
	public String getKeyword() {
		return keyword;
	}
	public String getTitle() {
		return title;
	}
	public int getType() {
		return type;
	}
	public String getUid() {
		return uid;
	}
	
	public int getUtype() {
		return utype;
	}
	
	public void setBrief(String brief) {
		this.brief = brief;
	}

	public void setCtime(long ctime) {
		this.ctime = ctime;
	}

	public void setFavObjectId(String favObjectId) {
		this.favObjectId = favObjectId;
	}

	public void setFavObjectImg(String favObjectImg) {
		this.favObjectImg = favObjectImg;
	}

	public void setFavObjectType(int favObjectType) {
		this.favObjectType = favObjectType;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUtype(int utype) {
		this.utype = utype;
	}

	/**
	 * Prints every field; String fields appear quoted, so an unset title shows as title='null'.
	 */
	@Override
	public String toString() {
		return "CollectInfoModel{" +
				"id='" + id + '\'' +
				", uid='" + uid + '\'' +
				", utype=" + utype +
				", type=" + type +
				", favObjectId='" + favObjectId + '\'' +
				", favObjectType=" + favObjectType +
				", favObjectImg='" + favObjectImg + '\'' +
				", keyword='" + keyword + '\'' +
				", title='" + title + '\'' +
				", brief='" + brief + '\'' +
				", ctime=" + ctime +
				'}';
	}
}
