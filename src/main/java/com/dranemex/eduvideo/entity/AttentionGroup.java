/*
 * Mutable record of one group: 45 string fields and two int fields. Each field has a getter that
 * returns it and a setter that stores the argument unchanged. No setter checks or converts its
 * input, so null, empty or badly formed text passes straight through to later reads.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping a field breaks reading copies serialized before the change.
 */
public class AttentionGroup implements Serializable {
    /**
     * Held as a String, so two ids must be compared with equals, not ==.
     */
    private String gid;
    private String group_name;
    private String fup;
    /**
     * fup and fid are text as well; comparing them as numbers needs parsing first.
     */
    private String fid;
    private String private1;
    private String founder_uid;
    private String founder_name;
    /**
     * introduce and apply_word hold free text and are null when never set.
     */
    private String introduce;
    private String apply_word;
    /**
     * tag is one plain string; nothing here splits it into separate tags.
     */
    private String tag;
    /**
     * create_time is text with no format enforced here, so sorting it as a string orders correctly
     * only if every value has the same layout.
     */
    private String create_time;
    /**
     * The balance and credit fields through mon_credit are all strings; arithmetic on them needs
     * Integer.parseInt or similar, which throws NumberFormatException on null or non-numeric text.
     */
    private String thread_balance;
    private String post_balance;
    private String day_balance;
    private String day_credit;
    private String mon_balance;
    private String mon_credit;
    /**
     * The is_ flags are strings, not booleans, so a check compares text and must handle null when
     * the flag was never set.
     */
    private String is_specialty;
    /**
     * level is also text, so "10" sorts before "9" when the values are compared as strings.
     */
    private String level;
    private String is_authority;
    private String is_verification;
    private String is_vip;
    private String is_auth;
    /**
     * phone and qq are kept as text, which preserves any leading zeros that a number type would
     * drop.
     */
    private String phone;
    private String qq;
    /**
     * status is a string, and no set of allowed values is defined here.
     */
    private String status;
    /**
     * The three assessor fields are independent strings; setting one leaves the others unchanged.
     */
    private String assessor_uid;
    private String assessor_name;
    private String assessor_ip;
    private String is_vip_download;
    private String is_strangeradd;
    /**
     * The hot, count and new-item fields through sum_hot are strings. For example, joining
     * member_num "12" and thread_num "3" with + gives "123", not 15, unless both are parsed first.
     */
    private String group_hot;
    private String member_num;
    private String thread_num;
    private String post_num;
    private String balance_num;
    private String credit_num;
    private String new_member;
    private String new_apply;
    private String month_hot;
    private String sum_hot;
    /**
     * logo is kept as a plain string; nothing here checks that it is a usable address.
     */
    private String logo;
    private String title;
    private String brief;
    private String code;
    /**
     * relation and follow are ints, so each reads 0 until set; a stored 0 and a never-set field
     * look the same.
     */
    private int relation;
    private int follow;

    /**
     * Returns null until setGid is called.
     */
    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getFup() {
        return fup;
    }

    public void setFup(String fup) {
        this.fup = fup;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getPrivate1() {
        return private1;
    }

    public void setPrivate1(String private1) {
        this.private1 = private1;
    }

    public String getFounder_uid() {
        return founder_uid;
    }

    public void setFounder_uid(String founder_uid) {
        this.founder_uid = founder_uid;
    }

    public String getFounder_name() {
        return founder_name;
    }

    public void setFounder_name(String founder_name) {
        this.founder_name = founder_name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getApply_word() {
        return apply_word;
    }

    public void setApply_word(String apply_word) {
        this.apply_word = apply_word;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Stores the argument as is; null is accepted.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getThread_balance() {
        return thread_balance;
    }

    public void setThread_balance(String thread_balance) {
        this.thread_balance = thread_balance;
    }

    public String getPost_balance() {
        return post_balance;
    }

    public void setPost_balance(String post_balance) {
        this.post_balance = post_balance;
    }

    public String getDay_balance() {
        return day_balance;
    }

    public void setDay_balance(String day_balance) {
        this.day_balance = day_balance;
    }

    public String getDay_credit() {
        return day_credit;
    }

    public void setDay_credit(String day_credit) {
        this.day_credit = day_credit;
    }

    public String getMon_balance() {
        return mon_balance;
    }

    public void setMon_balance(String mon_balance) {
        this.mon_balance = mon_balance;
    }

    public String getMon_credit() {
        return mon_credit;
    }

    public void setMon_credit(String mon_credit) {
        this.mon_credit = mon_credit;
    }

    public String getIs_specialty() {
        return is_specialty;
    }

    public void setIs_specialty(String is_specialty) {
        this.is_specialty = is_specialty;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getIs_authority() {
        return is_authority;
    }

    public void setIs_authority(String is_authority) {
        this.is_authority = is_authority;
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

    public String getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(String is_auth) {
        this.is_auth = is_auth;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public String getAssessor_uid() {
        return assessor_uid;
    }

    public void setAssessor_uid(String assessor_uid) {
        this.assessor_uid = assessor_uid;
    }

    public String getAssessor_name() {
        return assessor_name;
    }

    public void setAssessor_name(String assessor_name) {
        this.assessor_name = assessor_name;
    }

    public String getAssessor_ip() {
        return assessor_ip;
    }

    public void setAssessor_ip(String assessor_ip) {
        this.assessor_ip = assessor_ip;
    }

    public String getIs_vip_download() {
        return is_vip_download;
    }

    public void setIs_vip_download(String is_vip_download) {
        this.is_vip_download = is_vip_download;
    }

    public String getIs_strangeradd() {
        return is_strangeradd;
    }

    public void setIs_strangeradd(String is_strangeradd) {
        this.is_strangeradd = is_strangeradd;
    }

    public String getGroup_hot() {
        return group_hot;
    }

    public void setGroup_hot(String group_hot) {
        this.group_hot = group_hot;
    }

    public String getMember_num() {
        return member_num;
    }

    public void setMember_num(String member_num) {
        this.member_num = member_num;
    }

    public String getThread_num() {
        return thread_num;
    }

    public void setThread_num(String thread_num) {
        this.thread_num = thread_num;
    }

    public String getPost_num() {
        return post_num;
    }

    public void setPost_num(String post_num) {
        this.post_num = post_num;
    }

    public String getBalance_num() {
        return balance_num;
    }

    public void setBalance_num(String balance_num) {
        this.balance_num = balance_num;
    }

    public String getCredit_num() {
        return credit_num;
    }

    public void setCredit_num(String credit_num) {
        this.credit_num = credit_num;
    }

    public String getNew_member() {
        return new_member;
    }

    public void setNew_member(String new_member) {
        this.new_member = new_member;
    }

    public String getNew_apply() {
        return new_apply;
    }

    public void setNew_apply(String new_apply) {
        this.new_apply = new_apply;
    }

    public String getMonth_hot() {
        return month_hot;
    }

    public void setMonth_hot(String month_hot) {
        this.month_hot = month_hot;
    }

    public String getSum_hot() {
        return sum_hot;
    }

    public void setSum_hot(String sum_hot) {
        this.sum_hot = sum_hot;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Reads 0 on a fresh instance.
     */
    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public int getFollow() {
        return follow;
    }

    /**
     * Any int is accepted; no range is checked.
     */
    public void setFollow(int follow) {
        this.follow = follow;
    }

}
