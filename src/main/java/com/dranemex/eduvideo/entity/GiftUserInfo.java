/*
 * Carries the user's gift-exchange state, a point balance plus two flags, as a plain Serializable
 * holder in which every field has a getter and a setter.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class GiftUserInfo implements Serializable {
    /**
     * The balance is 0 and both flags are false until their setters run.
     */
    private int balance;
    private boolean allow;
    private boolean vip;

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public boolean isAllow() {
        return allow;
    }

    public void setAllow(boolean allow) {
        this.allow = allow;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

}
