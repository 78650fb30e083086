/*
 * Describes one home-page navigation entry: the area it belongs to, a position code, a name, an
 * icon url, an action type with its data, extra data, a sort number, a remark and timestamps. It
 * is a serializable bean with a getter and setter for every field and no logic of its own. Several
 * fields carry non-null defaults, so a freshly built instance already returns empty strings and
 * zeros for them.
 */
package com.mivavio.app.model;

import java.io.Serializable;

public class NavItemModel implements Serializable {

    /**
     * Fixed serialization version; changing it makes instances serialized under the old value fail
     * to deserialize.
     */
    private static final long serialVersionUID = -442493123146759364L;
    /**
     * id
     */
    private long id;
    /**
     * 首页模块区域id
     */
    private long frontNavAreaId;
    /**
     * 位置code
     */
    private String posCode;
    /**
     * 名称
     */
    private String name;
    /**
     * 图片url
     */
    private String icoUrl="";
    /**
     * 动作类型
     */
    private int actionType=0;
    /**
     * 动作数据
     */
    private String actionData="";
    /**
     * 扩展数据
     */
    private String extData="";
    /**
     * 排序号
     */
    private int sort=0;
    /**
     * 备注
     */
    private String remark="";
    /**
     * 创建时间
     */
    private long ctime=0;
    /**
     * 更新时间
     */
    private long utime=0;
    
    

    public String getActionData() {
        return actionData;
    }

    /**
     * Defaults to 0, and no constants for its values are defined in this class, so 0 also serves
     * as the unset value.
     */
    public int getActionType() {
        return actionType;
    }

    public long getCtime() {
        return ctime;
    }

    public String getExtData() {
        return extData;
    }

    public long getFrontNavAreaId() {
        return frontNavAreaId;
    }

    /**
     * Starts as an empty string, so it returns "" rather than null until set; actionData, extData
     * and remark follow the same rule, while posCode and name start as null.
     */
    public String getIcoUrl() {
        return icoUrl;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPosCode() {
        return posCode;
    }

    public String getRemark() {
        return remark;
    }

    public int getSort() {
        return sort;
    }

    public long getUtime() {
        return utime;
    }


    public void setActionData(String actionData) {
        this.actionData = actionData;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    
    public void setExtData(String extData) {
        this.extData = extData;
    }

    public void setFrontNavAreaId(long frontNavAreaId) {
        this.frontNavAreaId = frontNavAreaId;
    }

    /**
     * Stores the argument as given, so passing null replaces the empty-string default with null.
     */
    public void setIcoUrl(String icoUrl) {
        this.icoUrl = icoUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosCode(String posCode) {
        this.posCode = posCode;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setUtime(long utime) {
        this.utime = utime;
    }

    @Override
    public String toString() {
        // frontNavAreaId is printed inside quotes even though it is a long. remark is printed
        // without quotes, so a null remark and the text null look the same in the output.
        return "NavItemModel{" +
                "id=" + id +
                ", frontNavAreaId='" + frontNavAreaId + '\'' +
                ", posCode='" + posCode + '\'' +
                ", name='" + name + '\'' +
                ", icoUrl='" + icoUrl + '\'' +
                ", actionType=" + actionType +
                ", actionData='" + actionData + '\'' +
                ", extData='" + extData + '\'' +
                ", sort=" + sort +
                ", remark=" + remark +
                ", ctime=" + ctime +
                ", utime=" + utime +
                '}';
    }
}
