/*
 * Holds one item's catalogue data as a mutable, serializable bean: its identity, name and text,
 * several float prices and costs, stock and count limits, category codes, organisation details,
 * image paths and a list of ServiceItemAttrModel attributes. Every field is private and is reached
 * through a getter and setter that read or store the value with no check, conversion or side
 * effect. The nested interfaces only declare int constants. The tag field's comment points to
 * spTag, but nothing here checks that a stored int matches any constant. toString builds a
 * one-line dump of most fields, including the attribute list.
 */
package com.mivavio.app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No constructor is declared, so the field initializers below are the only defaults a new instance
 * gets; fields without one start at 0 or null.
 */
public class PsModel implements Serializable {

    /**
     * Fixed stream version for Java serialization. Keeping it unchanged lets data written earlier
     * still be read after compatible field additions; changing it makes older serialized instances
     * fail with InvalidClassException.
     */
    private static final long serialVersionUID = 5337255746408867209L;

    /** 推荐小标签 */
    public interface spTag {

        /**
         * The codes are not contiguous (0 and 1, then 11 to 14). Treat them as plain values
         * compared with ==, not as array indexes or bit flags, since for example 11 and 12 share
         * bits.
         */
        int ALL = 0; // "未知"
        int NORMAL = 1; // "普通物品"
        int HOT = 11; // "热销"
        int NEW_ARRIVAL = 12; // "新上架"
        int RECOMMEND = 13; // "店长推荐"
        int FAVORABLE = 14; // "特惠"
    }

    /** 补贴属性 */
    public interface RuleBit {

        /** 未知 */
        int UNKNOWN = 0;
        /**
         * BIT0 and BIT1 occupy separate bits, so one int can carry both: 3 (0x01 | 0x02) has each
         * set, and (value & BIT1) != 0 tests the second.
         */
        int BIT0 = 0x01;
        int BIT1 = 0x02;
    }

    /**
     * 各种标记的位
     */
    public interface FlagBit {

        /** 未知 */
        int UNKNOWN = 0;
        /** 政府补贴 */
        int GOVERNMENT_SUBSIDY = 0x01;
    }

    /**
     * Each constant below is a distinct power of two, from 1 (HOME) up to 64 (GOODS_VIRTUAL).
     * Several can be OR-ed into one int and tested with AND: HOME | STORE gives 3, and all seven
     * together give 127.
     */
    public interface ServiceWay {

        /**
         * Zero has no bits, so an AND test can never detect it; check for it with == instead.
         */
        int UNKONW = 0;
        int HOME = 0x01;
        int STORE = 0x01 << 1;
        int CONSULT = 0x01 << 2;
        int PRICE = 0x01 << 3;
        int APPOINTMENT = 0x01 << 4;
        int GOODS_REAL = 0x01 << 5;
        int GOODS_VIRTUAL = 0x01 << 6;
    }

    /** 物品ID */
    private int id = 0;
    /** 物品名称 */
    private String name = "";
    /** 价格 */
    private float price = 0;
    /** 单位 */
    private String unit = "";
    /** 描述 */
    private String desc = "";
    /**销量**/
    private int quantity = 0;
    /** 物品分类 */
    private int kind = 0;
    /** 物品类型 */
    private int type = 0;
    /** 网页URL */
    private String url = "";
    /** 补贴规则 **/
    private int rule;
    /** 各种标记 **/
    private int flag;
    /** 更新时间*/
    private long utime = 0L;
    /** 材料成本*/
    private float materialCost = 0;
    /** 溢价*/
    private float premium = 0;
    /** 产品标签，取值见 spTag */
    private int tag;
    /** 产品服务数量(子项) */
    private int serviceCount;
    /** 服务分组id*/
    private int serviceGroupId;
    /** 服务分组名称*/
    private String serviceGroupName = "";
    /** 所属组别*/
    private String groupName;
    /** 图片路径*/
    private String imgUrl = "";
    /** 图标路径*/
    private String icoUrl = "";
    /** 产品大类目*/
    private int categoryCodeOne = 0;
    /** 产品二级类目 */
    private int categoryCodeTwo = 0;
    /** 产品三级类目 */
    private int categoryCodeThree = 0;
    /** 副标题*/
    private String subTitle = "";
    /** SN码*/
    private String sn = "";
    /** 组织ID */
    private String orgId = "";
    /** 组织名称 */
    private String orgName = "";
    /** 组织电话 */
    private String orgPhone = "";
    /** 服务相关的属性 */
    private List<ServiceItemAttrModel> specInfos = new ArrayList<ServiceItemAttrModel>();
    /** 市场价*/
    private float marketPrice = 0;
    /** 优惠价*/
    private float promotionPrice = -1;
    /** 库存 */
    private int stock = 0;
    /** 最小数量 */
    private int minCount = 0;
    /** 最大数量 */
    private int maxCount = 0;
    /** service way */
    private int serviceWay = 0;
    /** 排序顺序*/
    private int seq;
    /** 关注度 */
    private int pageview;
    /** 类型 */
    private int fieldType;

    /**
     * Declared long, unlike the int id, so it can hold values beyond the int range; it starts at 0
     * like id.
     */
    private long skuId = 0;
    /** sku code */
    private String skuCode = "";

    /**
     * The three category codes are independent ints that start at 0; no accessor ties a second- or
     * third-level code to the first.
     */
    public int getCategoryCodeOne() {
        return categoryCodeOne;
    }

    public int getCategoryCodeThree() {
        return categoryCodeThree;
    }

    public int getCategoryCodeTwo() {
        return categoryCodeTwo;
    }

    public String getDesc() {
        return desc;
    }

    public int getFieldType() {
        return fieldType;
    }

    public int getFlag() {
        return flag;
    }

    /**
     * Can return null even on a fresh instance, because groupName is the only String field here
     * without an empty-string initializer.
     */
    public String getGroupName() {
        return groupName;
    }

    public String getIcoUrl() {
        return icoUrl;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getKind() {
        return kind;
    }

    public float getMarketPrice() {
        return marketPrice;
    }

    public float getMaterialCost() {
        return materialCost;
    }

    public int getMaxCount() {
        return maxCount;
    }

    /**
     * minCount and maxCount both start at 0 and are stored independently; no setter checks that
     * minCount stays at or below maxCount or stock.
     */
    public int getMinCount() {
        return minCount;
    }

    public String getName() {
        return name;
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

    public int getPageview() {
        return pageview;
    }

    public float getPremium() {
        return premium;
    }

    public float getPrice() {
        return price;
    }

    /**
     * A fresh instance returns -1 here, while price, marketPrice, materialCost and premium start
     * at 0. The value comes back exactly as stored and is never compared with price.
     */
    public float getPromotionPrice() {
        return promotionPrice;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getRule() {
        return rule;
    }

    public int getSeq() {
        return seq;
    }

    public int getServiceCount() {
        return serviceCount;
    }

    public int getServiceGroupId() {
        return serviceGroupId;
    }

    public String getServiceGroupName() {
        return serviceGroupName;
    }

    public int getServiceWay() {
        return serviceWay;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public long getSkuId() {
        return skuId;
    }

    public String getSn() {
        return sn;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing it changes this model.
     * On a fresh instance it is an empty ArrayList, never null, until setSpecInfos stores null.
     */
    public List<ServiceItemAttrModel> getSpecInfos() {
        return specInfos;
    }

    public int getStock() {
        return stock;
    }

    public String getSubTitle() {
        return subTitle;
    }

    /**
     * Returns the code exactly as set; a fresh instance gives 0, which equals spTag.ALL.
     */
    public int getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }

    public String getUnit() {
        return unit;
    }

    public String getUrl() {
        return url;
    }

    public long getUtime() {
        return utime;
    }

    public void setCategoryCodeOne(int categoryCodeOne) {
        this.categoryCodeOne = categoryCodeOne;
    }

    public void setCategoryCodeThree(int categoryCodeThree) {
        this.categoryCodeThree = categoryCodeThree;
    }

    public void setCategoryCodeTwo(int categoryCodeTwo) {
        this.categoryCodeTwo = categoryCodeTwo;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFieldType(int fieldType) {
        this.fieldType = fieldType;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setIcoUrl(String icoUrl) {
        this.icoUrl = icoUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setMarketPrice(float marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setMaterialCost(float materialCost) {
        this.materialCost = materialCost;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public void setName(String name) {
        this.name = name;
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

    public void setPageview(int pageview) {
        this.pageview = pageview;
    }

    public void setPremium(float premium) {
        this.premium = premium;
    }

    /**
     * Stores the float as given, so negative values are accepted; no other price field is updated
     * alongside it.
     */
    public void setPrice(float price) {
        this.price = price;
    }

    public void setPromotionPrice(float promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setRule(int rule) {
        this.rule = rule;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setServiceCount(int serviceCount) {
        this.serviceCount = serviceCount;
    }

    public void setServiceGroupId(int serviceGroupId) {
        this.serviceGroupId = serviceGroupId;
    }

    public void setServiceGroupName(String serviceGroupName) {
        this.serviceGroupName = serviceGroupName;
    }

    public void setServiceWay(int serviceWay) {
        this.serviceWay = serviceWay;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * Stores the given reference as is, so later edits the caller makes to that list show up here.
     * Passing null makes getSpecInfos return null and toString print specInfos=null.
     */
    public void setSpecInfos(List<ServiceItemAttrModel> specInfos) {
        this.specInfos = specInfos;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUtime(long utime) {
        this.utime = utime;
    }

    /**
     * Premium, rule, minCount, maxCount, subTitle, sn, icoUrl, orgName and fieldType are left out
     * of the output.
     */
    @Override
    public String toString() {
        // Quantity, seq, serviceGroupId and pageview are ints but are printed inside single
        // quotes. With the default ArrayList, specInfos prints through each ServiceItemAttrModel's
        // toString, so every entry shows as NavItemModel{...}.
        return "PsModel{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", price=" + price +
                ", marketPrice=" + marketPrice +
                ", promotionPrice=" + promotionPrice +
                ", unit='" + unit + '\'' +
                ", desc='" + desc + '\'' +
                ", quantity='" + quantity + '\'' +
                ", seq='" + seq + '\'' +
                ", kind=" + kind +
                ", type=" + type +
                ", url='" + url + '\'' +
                ", flag=" + flag +
                ", utime=" + utime +
                ", materialCost=" + materialCost +
                ", tag=" + tag +
                ", serviceCount=" + serviceCount +
                ", serviceGroupId='" + serviceGroupId + '\'' +
                ", serviceGroupName='" + serviceGroupName + '\'' +
                ", groupName=" + groupName  +
                ", imgUrl='" + imgUrl + '\'' +
                ", pageview='" + pageview + '\'' +
                ", orgId='" + orgId + '\'' +
                ", orgPhone='" + orgPhone + '\'' +
                ", stock=" + stock +
                ", serviceWay=" + serviceWay +
                ", categoryCodeOne=" + categoryCodeOne +
                ", categoryCodeTwo=" + categoryCodeTwo +
                ", categoryCodeThree=" + categoryCodeThree +
                ", skuId=" + skuId +
                ", skuCode='" + skuCode + '\'' +
                ", specInfos=" + specInfos +
                '}';
    }
}
