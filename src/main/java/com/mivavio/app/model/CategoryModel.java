/*
 * Serializable node of a category tree. Each node carries its own descriptive fields, a pid and a
 * level, child CategoryModel nodes in nodeDatas and PsModel entries in itemDatas. Every String
 * field starts as "" and both lists start empty, so a fresh node holds no nulls until a setter is
 * given one. The getters hand out the stored lists themselves, so adding to a returned list
 * changes the node.
 */
package com.mivavio.app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CategoryModel implements Serializable{

	private static final long serialVersionUID = 6303002181865834438L;
	private long id = 0;		//id
	private int kind = 0;		//种类
	private int code = 0;		//类型代码
	private String name = "";	//名称
	private String unit = "";	//单位
	private float price = 0.0f; //单价
	private String url = "";	//类型URL
	private String imgUrl = "";	//类型图片URL
	private String icoUrl = "";	//类型图标URL
	private String remark = "";	//备注
	private long pid = 0;		//父ID

	private int level = 0;		//当前分类级别
	private int actionType = 0; //行为类型

	private String actionData = "";		//行为关联数据

	/**
	 * setNodeDatas replaces this reference with the caller's list without copying it; passing null
	 * makes getNodeDatas return null.
	 */
	private List<CategoryModel> nodeDatas = new ArrayList<>(); //下级分类

	private List<PsModel> itemDatas = new ArrayList<>();			//关联条目

	public String getActionData() {
		return actionData;
	}

	public int getActionType() {
		return actionType;
	}

	public int getCode() {
		return code;
	}

	public String getIcoUrl() {
		return icoUrl;
	}

	public long getId() {
		return id;
	}

	/**
	 * @return the imgUrl
	 */
	public String getImgUrl() {
		return imgUrl;
	}

	public List<PsModel> getItemDatas() {
		return itemDatas;
	}

	public int getKind() {
		return kind;
	}

	public int getLevel() {
		return level;
	}

	public String getName() {
		return name;
	}

	public List<CategoryModel> getNodeDatas() {
		return nodeDatas;
	}


	public long getPid() {
		return pid;
	}

	public float getPrice() {
		return price;
	}

	public String getRemark() {
		return remark;
	}

	public String getUnit() {
		return unit;
	}

	public String getUrl() {
		return url;
	}

	public void setActionData(final String actionData) {
		this.actionData = actionData;
	}

	public void setActionType(final int actionType) {
		this.actionType = actionType;
	}

	public void setCode(final int code) {
		this.code = code;
	}

	public void setIcoUrl(final String icoUrl) {
		this.icoUrl = icoUrl;
	}

	public void setId(final long id) {
		this.id = id;
	}

	public void setImgUrl(final String imgUrl) {
		this.imgUrl = imgUrl;
	}

	/**
	 * Stores the caller's list as is, like setNodeDatas, so later changes to that list show up in
	 * this node.
	 */
	public void setItemDatas(final List<PsModel> itemDatas) {
		this.itemDatas = itemDatas;
	}

	public void setKind(final int kind) {
		this.kind = kind;
	}

	public void setLevel(final int level) {
		this.level = level;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public void setNodeDatas(final List<CategoryModel> datas) {
		this.nodeDatas = datas;
	}

	public void setPid(final long pid) {
		this.pid = pid;
	}

	public void setPrice(final float price) {
		this.price = price;
	}

	public void setRemark(final String remark) {
		this.remark = remark;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setUrl(final String url) {
		this.url = url;
	}

	/**
	 * Recurses into every child in nodeDatas and every item in itemDatas, so the output covers the
	 * whole subtree. If a node appears among its own descendants, the call never finishes. unit,
	 * price, url, imgUrl, pid and level are left out.
	 */
	@Override
	public String toString() {
		return "CategoryModel{"
				+ "id=" + id +
				", kind=" + kind +
				", code=" + code +
				", name='" + name + '\'' +
				", icoUrl='" + icoUrl + '\'' +
				", remark=" + remark +
				", actionType=" + actionType +
				", actionData='" + actionData + '\'' +
				", nodeDatas=" + nodeDatas +
				", itemDatas=" + itemDatas +
				'}';
	}
}
