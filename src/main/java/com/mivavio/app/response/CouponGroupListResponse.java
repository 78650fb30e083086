/*
 * Holds a list of coupon group records as plain mutable beans, one DataBean per group, each field
 * reached through a matching getter and setter pair. Nothing is computed or checked: every getter
 * returns its field as stored, and every setter overwrites it. The list and each bean start with
 * null references and zero numbers until setters or field population fill them, so callers should
 * allow for a null list and default values.
 */
package com.mivavio.app.response;

import java.util.List;

public class CouponGroupListResponse extends BaseResponse
{
    /**
     * Null until setData is called or the field is filled some other way; an empty list and a null
     * list are separate states that callers must tell apart.
     */
    private List<DataBean> data;

    /**
     * Returns the stored list reference itself, not a copy, so changes a caller makes to the list
     * show up in this response.
     */
    public List<DataBean> getData()
    {
        return data;
    }

    /**
     * Replaces the list reference without copying or checking it; passing null clears it.
     */
    public void setData(List<DataBean> data)
    {
        this.data = data;
    }

    /**
     * One coupon group record; being static, it can be created without an enclosing response
     * instance.
     */
    public static class DataBean
    {
        /**
         * Amounts are double, so arithmetic on them can carry binary rounding error; for example
         * 0.1 plus 0.2 gives 0.30000000000000004.
         */
        private double amount;
        private int cityCode;
        private String cityName;
        private int districtCode;
        private String districtName;
        private int effectiveDays;
        /**
         * Stored as long by both overloads of setEffectiveEndTime, while effectiveStartTime,
         * issueStartTime and issueEndTime each have only a long setter.
         */
        private long effectiveEndTime;
        private int effectiveMode;
        private long effectiveStartTime;
        private int groupStatus;
        private int id;
        private long issueEndTime;
        private long issueStartTime;
        private double lowestLimit;
        private String name;
        private int provinceCode;
        private String provinceName;
        private int serviceItemId;
        private int serviceKind;
        /**
         * Declared as Object, so its runtime type depends on what was stored; callers must check
         * it before casting, and it may be null.
         */
        private Object serviceKindName;
        /**
         * storeId is text while the other identifiers here, id and serviceItemId, are int, so
         * compare it with equals rather than ==.
         */
        private String storeId;
        private String storeName;
        private int storeType;
        private int takenRate;
        private String tip;
        private int type;
        private int valuationMode;

        public double getAmount()
        {
            return amount;
        }

        public int getCityCode()
        {
            return cityCode;
        }

        public String getCityName()
        {
            return cityName;
        }

        public int getDistrictCode()
        {
            return districtCode;
        }

        public String getDistrictName()
        {
            return districtName;
        }

        public int getEffectiveDays()
        {
            return effectiveDays;
        }

        public long getEffectiveEndTime()
        {
            return effectiveEndTime;
        }

        public int getEffectiveMode()
        {
            return effectiveMode;
        }

        public long getEffectiveStartTime()
        {
            return effectiveStartTime;
        }

        public int getGroupStatus()
        {
            return groupStatus;
        }

        public int getId()
        {
            return id;
        }

        public long getIssueEndTime()
        {
            return issueEndTime;
        }

        public long getIssueStartTime()
        {
            return issueStartTime;
        }

        public double getLowestLimit()
        {
            return lowestLimit;
        }

        public String getName()
        {
            return name;
        }

        public int getProvinceCode()
        {
            return provinceCode;
        }

        public String getProvinceName()
        {
            return provinceName;
        }

        public int getServiceItemId()
        {
            return serviceItemId;
        }

        public int getServiceKind()
        {
            return serviceKind;
        }

        /**
         * Returns the raw Object; no conversion to String happens here.
         */
        public Object getServiceKindName()
        {
            return serviceKindName;
        }

        public String getStoreId()
        {
            return storeId;
        }

        public String getStoreName()
        {
            return storeName;
        }

        public int getStoreType()
        {
            return storeType;
        }

        public int getTakenRate()
        {
            return takenRate;
        }

        public String getTip()
        {
            return tip;
        }

        public int getType()
        {
            return type;
        }

        public int getValuationMode()
        {
            return valuationMode;
        }

        public void setAmount(double amount)
        {
            this.amount = amount;
        }

        public void setCityCode(int cityCode)
        {
            this.cityCode = cityCode;
        }

        public void setCityName(String cityName)
        {
            this.cityName = cityName;
        }

        public void setDistrictCode(int districtCode)
        {
            this.districtCode = districtCode;
        }

        public void setDistrictName(String districtName)
        {
            this.districtName = districtName;
        }

        public void setEffectiveDays(int effectiveDays)
        {
            this.effectiveDays = effectiveDays;
        }

        /**
         * The int overload widens its argument into the long field, so 1000 is stored as 1000L; a
         * call with an int argument binds here, a call with a long argument binds to the overload
         * at the end of the class, and both store the same value.
         */
        public void setEffectiveEndTime(int effectiveEndTime)
        {
            this.effectiveEndTime = effectiveEndTime;
        }

        public void setEffectiveMode(int effectiveMode)
        {
            this.effectiveMode = effectiveMode;
        }

        public void setEffectiveStartTime(long effectiveStartTime)
        {
            this.effectiveStartTime = effectiveStartTime;
        }

        public void setGroupStatus(int groupStatus)
        {
            this.groupStatus = groupStatus;
        }

        public void setId(int id)
        {
            this.id = id;
        }

        public void setIssueEndTime(long issueEndTime)
        {
            this.issueEndTime = issueEndTime;
        }

        public void setIssueStartTime(long issueStartTime)
        {
            this.issueStartTime = issueStartTime;
        }

        public void setLowestLimit(double lowestLimit)
        {
            this.lowestLimit = lowestLimit;
        }

        public void setName(String name)
        {
            this.name = name;
        }

        public void setProvinceCode(int provinceCode)
        {
            this.provinceCode = provinceCode;
        }

        public void setProvinceName(String provinceName)
        {
            this.provinceName = provinceName;
        }

        public void setServiceItemId(int serviceItemId)
        {
            this.serviceItemId = serviceItemId;
        }

        public void setServiceKind(int serviceKind)
        {
            this.serviceKind = serviceKind;
        }

        public void setServiceKindName(Object serviceKindName)
        {
            this.serviceKindName = serviceKindName;
        }

        public void setStoreId(String storeId)
        {
            this.storeId = storeId;
        }

        public void setStoreName(String storeName)
        {
            this.storeName = storeName;
        }

        public void setStoreType(int storeType)
        {
            this.storeType = storeType;
        }

        public void setTakenRate(int takenRate)
        {
            this.takenRate = takenRate;
        }

        public void setTip(String tip)
        {
            this.tip = tip;
        }

        public void setType(int type)
        {
            this.type = type;
        }

        public void setValuationMode(int valuationMode)
        {
            this.valuationMode = valuationMode;
        }

        /**
         * Long overload of setEffectiveEndTime; the value is stored unchanged, so values above
         * Integer.MAX_VALUE, 2147483647, can only be set through this overload.
         */
        public void setEffectiveEndTime(long effectiveEndTime)
        {
            this.effectiveEndTime = effectiveEndTime;
        }
    }
}
