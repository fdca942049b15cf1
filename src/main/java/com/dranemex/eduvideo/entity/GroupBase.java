/*
 * Plain Serializable holder for the common group record, which Group extends with an avatar. Each
 * field is a private String with a matching getter and setter that store and return the value
 * unchanged, with no checks. Since no field has an initializer, every getter returns null until
 * its setter has run.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

/**
 * The fields every group record carries (a group of the user's list, a group's header page).
 * private1 holds the answer's "private" key.
 */
public class GroupBase implements Serializable {
    /**
     * Every field is a String, even counts such as member_num and thread_num and flags such as
     * is_vip. A caller that needs a number or a boolean must parse the text itself and handle null
     * or non-numeric values.
     */
    private String apply_word;
    /**
     * One of five balance fields, with day_balance, mon_balance, post_balance and thread_balance;
     * each is set and read on its own, and none is derived from another here.
     */
    private String balance_num;
    /**
     * Kept as the received text; this class applies no date parsing or format.
     */
    private String create_time;
    private String credit_num;
    private String day_balance;
    /**
     * fid and fup are opaque strings here; the class neither parses nor checks them.
     */
    private String fid;
    private String founder_name;
    /**
     * founder_uid and founder_name are separate fields, so setting one does not update the other.
     */
    private String founder_uid;
    private String fup;
    /**
     * gid is also carried, as a String, by GroupDetailEntity.Group and GroupListNewEntity, so ids
     * are compared with equals, not ==.
     */
    private String gid;
    private String group_hot;
    private String group_name;
    private String introduce;
    /**
     * is_auth, is_authority, is_specialty, is_verification and is_vip hold flag text exactly as
     * received, with no boolean view. A test must compare the string itself and allow for null,
     * which fails any equals check made on the constant's side.
     */
    private String is_auth;
    private String is_authority;
    private String is_specialty;
    private String is_verification;
    private String is_vip;
    private String level;
    /**
     * Counts such as member_num, thread_num, day_thread_num and thread_hot_num are text.
     * Integer.parseInt throws on null or an empty string, so parse them defensively.
     */
    private String member_num;
    private String mon_balance;
    /**
     * phone and qq are kept as plain text with no format check.
     */
    private String phone;
    private String post_balance;
    /**
     * Named private1 because private is a Java keyword and cannot be used as a field name.
     */
    private String private1;
    private String qq;
    private String status;
    /**
     * A single tag string; any splitting into several tags is left to the caller.
     */
    private String tag;
    private String thread_balance;
    private String thread_num;
    private String day_thread_num;
    private String spe_name;
    private String thread_hot_num;

    public String getApply_word() {
        return apply_word;
    }

    public void setApply_word(String apply_word) {
        this.apply_word = apply_word;
    }

    public String getBalance_num() {
        return balance_num;
    }

    public void setBalance_num(String balance_num) {
        this.balance_num = balance_num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCredit_num() {
        return credit_num;
    }

    public void setCredit_num(String credit_num) {
        this.credit_num = credit_num;
    }

    public String getDay_balance() {
        return day_balance;
    }

    public void setDay_balance(String day_balance) {
        this.day_balance = day_balance;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getFounder_name() {
        return founder_name;
    }

    public void setFounder_name(String founder_name) {
        this.founder_name = founder_name;
    }

    public String getFounder_uid() {
        return founder_uid;
    }

    public void setFounder_uid(String founder_uid) {
        this.founder_uid = founder_uid;
    }

    public String getFup() {
        return fup;
    }

    public void setFup(String fup) {
        this.fup = fup;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getGroup_hot() {
        return group_hot;
    }

    public void setGroup_hot(String group_hot) {
        this.group_hot = group_hot;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(String is_auth) {
        this.is_auth = is_auth;
    }

    public String getIs_authority() {
        return is_authority;
    }

    public void setIs_authority(String is_authority) {
        this.is_authority = is_authority;
    }

    public String getIs_specialty() {
        return is_specialty;
    }

    public void setIs_specialty(String is_specialty) {
        this.is_specialty = is_specialty;
    }

    public String getIs_verification() {
        return is_verification;
    }

    public void setIs_verification(String is_verification) {
        this.is_verification = is_verification;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getMember_num() {
        return member_num;
    }

    public void setMember_num(String member_num) {
        this.member_num = member_num;
    }

    public String getMon_balance() {
        return mon_balance;
    }

    public void setMon_balance(String mon_balance) {
        this.mon_balance = mon_balance;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPost_balance() {
        return post_balance;
    }

    public void setPost_balance(String post_balance) {
        this.post_balance = post_balance;
    }

    public String getPrivate1() {
        return private1;
    }

    public void setPrivate1(String private1) {
        this.private1 = private1;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getThread_balance() {
        return thread_balance;
    }

    public void setThread_balance(String thread_balance) {
        this.thread_balance = thread_balance;
    }

    public String getThread_num() {
        return thread_num;
    }

    public void setThread_num(String thread_num) {
        this.thread_num = thread_num;
    }

    public String getDay_thread_num() {
        return day_thread_num;
    }

    public void setDay_thread_num(String day_thread_num) {
        this.day_thread_num = day_thread_num;
    }

    public String getSpe_name() {
        return spe_name;
    }

    public void setSpe_name(String spe_name) {
        this.spe_name = spe_name;
    }

    public String getThread_hot_num() {
        return thread_hot_num;
    }

    public void setThread_hot_num(String thread_hot_num) {
        this.thread_hot_num = thread_hot_num;
    }
}
