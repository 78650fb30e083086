/*
 * Holds one stock-keeping variant of a service item: its codes, prices, stock and sale counts,
 * spec data and purchase limits, plus create and update times. It is a plain serializable bean
 * whose getters and setters read and write fields with no checks, so any range or consistency rule
 * among price, stock and counts is left to callers.
 */
package com.mivavio.app.model;

import java.io.Serializable;

public class ServiceItemSkuModel  implements Serializable {
    /**
     * The fixed serialVersionUID lets serialized copies stay readable after compatible field
     * changes; changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -291232496377948668L;
    /**
     * 无限库存
     */
    public static final int STOCK_INFINITE = -99;
    /**
     * String fields start empty rather than null, so their getters return non-null values until a
     * setter is passed null, which no setter rejects.
     */
    private long id = 0L;//服务项id
    private long serviceProjectId = 0L; //服务项目Id
    private String skuCode = "";//库存编码
    private String name = ""; //sku库存名称
    private float price = 0.0F;    //sku库存价格
    private float marketPrice = 0.0F;	//市场价
    /**
     * Starts at -1.0 while price and marketPrice start at 0, so an object whose promotion price
     * was never set can be told apart from one set to zero.
     */
    private float promotionPrice = -1.0F;//促销价
    private String unit = ""; //库存单位
    private int stock = 0;//库存数量
    private String imgUrl = "";//库存图片
    private int sale = 0;//已售数量
    /**
     * Kept as raw text; this class neither parses nor validates the JSON.
     */
    private String spData = ""; //库存规格数据，json
    private int minCount = 0;//最少服务数量
    private int maxCount = 0;//最多服务数量

    private long ctime = 0L;
    private long utime = 0L;
    public ServiceItemSkuModel() {
    }

    public long getCtime() {
        return ctime;
    }

    public long getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public float getMarketPrice() {
        return marketPrice;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getMinCount() {
        return minCount;
    }

    public String getName() {
        return name;
    }

    public float getPrice() {
        return price;
    }

    public float getPromotionPrice() {
        return promotionPrice;
    }

    public int getSale() {
        return sale;
    }

    public long getServiceProjectId() {
        return serviceProjectId;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public String getSpData() {
        return spData;
    }

    public int getStock() {
        return stock;
    }

    public String getUnit() {
        return unit;
    }

    public long getUtime() {
        return utime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMarketPrice(float marketPrice) {
        this.marketPrice = marketPrice;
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

    public void setPrice(float price) {
        this.price = price;
    }

    public void setPromotionPrice(float promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public void setSale(int sale) {
        this.sale = sale;
    }

    public void setServiceProjectId(long serviceProjectId) {
        this.serviceProjectId = serviceProjectId;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setSpData(String spData) {
        this.spData = spData;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUtime(long utime) {
        this.utime = utime;
    }

    @Override
    public String toString() {
        return "NavItemModel{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", serviceProjectId=" + serviceProjectId +
                ", skuCode='" + skuCode + '\'' +
                ", price=" + price +
                ", marketPrice=" + marketPrice +
                ", promotionPrice=" + promotionPrice +
                ", stock=" + stock +
                ", unit='" + unit + '\'' +
                ", spData='" + spData + '\'' +
                '}';
    }
}
