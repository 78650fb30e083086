/*
 * Holds one discount coupon whose stored amount is scaled on read according to limitType,
 * alongside plain fields for its owner, name, scope, condition, expiry and status. The static ints
 * give values for type, status and limitType; of these, only limitType is consulted by code here,
 * inside getAmount. Every other accessor passes its field through unchanged.
 */
package com.mivavio.app.model;

import java.io.Serializable;

public class DiscountCouponModel implements Serializable {

    private static final long serialVersionUID = 5156758101909878365L;

    /**
     * The class itself never compares type or status against these values; setType and setStatus
     * accept any int.
     */
    public static int TYPE_REGISTER_COUPON = 0;//注册券
    public static int TYPE_ORDER_COUPON = 1;//订单后返劵

    public static int STATUS_UNUSED = 0;
    public static int STATUS_LOCK = 1;
    public static int STATUS_USED = 2;

    /**
     * limitType 0 makes getAmount divide the stored amount by 100 and 1 makes it divide by 10;
     * since limitType defaults to 0, a coupon whose limitType is never set is read with the
     * divide-by-100 rule.
     */
    public static int LIMITTYPE_QUOTA_COUPON = 0; //定额券
    public static int LIMITTYPE_DISCOUNT_COUPON = 1;//限额券

    /**
     * id : string
     * uid : string
     * cid: int//项目的cid
     * type: int //优惠券类型
     * name: string //优惠券名字
     * scope : string//优惠券使用范围
     * oid : string//来源id
     * amount: float// 优惠券面额
     * condition: string//使用条件
     * duetime: long//到期时间
     * expiry: int// 有效期
     * expiring ：string//还有多少天过期
     *  ctime ：long// 优惠券发放时间
     *   status ：int// 优惠券状态
     */

    private String id;
    private String uid;
    private int cid;
    private int type;
    private String name;
    private String scope;
    private String oid;
    private float amount;
    private String condition;
    private long duetime;
    private int expiry;
    private String expiring;
    private long ctime;
    private int status;
    private String is_goverment_assist;//是否优先政府补贴券
    private int limitType;

    /**
     * Scaling is applied on every read and never stored: amount 500 with limitType 0 returns 5.0,
     * amount 85 with limitType 1 returns 8.5, and any other limitType returns 500.0 unchanged.
     * Because the division happens at each call, the order of setAmount and setLimitType does not
     * matter.
     */
    public float getAmount() {
        if(limitType == LIMITTYPE_QUOTA_COUPON){
            return amount/100;
        }else if(limitType == LIMITTYPE_DISCOUNT_COUPON){
            return amount/10;
        }

        return amount;
    }

    public int getCid() {
        return cid;
    }

    public String getCondition() {
        return condition;
    }

    public long getCtime() {
        return ctime;
    }

    public long getDuetime() {
        return duetime;
    }

    public String getExpiring() {
        return expiring;
    }

    public int getExpiry() {
        return expiry;
    }

    public String getId() {
        return id;
    }

    public String getIs_goverment_assist() {
        return is_goverment_assist;
    }

    public int getLimitType() {
        return limitType;
    }

    public String getName() {
        return name;
    }

    public String getOid() {
        return oid;
    }

    public String getScope() {
        return scope;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Stores the raw value, so setAmount(5) followed by getAmount() returns 0.05 while limitType
     * is 0; a caller passing an already-scaled figure gets it scaled again.
     */
    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setDuetime(long duetime) {
        this.duetime = duetime;
    }

    public void setExpiring(String expiring) {
        this.expiring = expiring;
    }

    public void setExpiry(int expiry) {
        this.expiry = expiry;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_goverment_assist(String is_goverment_assist) {
        this.is_goverment_assist = is_goverment_assist;
    }

    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }


}
