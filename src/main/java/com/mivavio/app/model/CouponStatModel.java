/*
 * Holds four int tallies of coupons by state and prints them in toString; getters exist for
 * unused, used and expired, so locked is readable only through the string form.
 */
package com.mivavio.app.model;

public class CouponStatModel {
    private int unused;
    private int used;
    private int expired;
    private int locked;//锁定状态，未使用或者已过期的优惠券，被锁定

    public int getExpired() {
        return expired;
    }

    public int getUnused() {
        return unused;
    }

    public int getUsed() {
        return used;
    }

    @Override
    public String toString() {
        return "CouponStatModel{" +
                "unused=" + unused +
                ", used=" + used +
                ", expired=" + expired +
                ", locked=" + locked +
                '}';
    }
}
