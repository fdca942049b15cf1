/*
 * Groups three lists of MyCouponEntity: ordinary coupons, stored-value cards and VIP coupons. Each
 * getter returns the list reference it was given, or null if its setter was never called.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;
import java.util.List;

public class MyCouponEntityList implements Serializable {

    private List<MyCouponEntity> coupons;
    private List<MyCouponEntity> depositList;
    private List<MyCouponEntity> vipcoupons;
    /**
     * Callers should check for null before iterating, since no list is created by default.
     */
    public List<MyCouponEntity> getVipcoupons() {
        return vipcoupons;
    }

    public void setVipcoupons(List<MyCouponEntity> vipcoupons) {
        this.vipcoupons = vipcoupons;
    }



    public List<MyCouponEntity> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<MyCouponEntity> coupons) {
        this.coupons = coupons;
    }

    public List<MyCouponEntity> getDepositList() {
        return depositList;
    }

    public void setDepositList(List<MyCouponEntity> depositList) {
        this.depositList = depositList;
    }
}
