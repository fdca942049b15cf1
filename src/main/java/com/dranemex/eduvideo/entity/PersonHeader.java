/*
 * Holds a user's profile header: identity, location, counts, VIP, gift, balance and contact
 * values, in one mutable Serializable object. Every field has a plain getter and setter that read
 * or write it directly without checks, so null, empty or malformed strings pass through unchanged.
 * Most counts and flags are strings that callers must parse or compare, while coin, is_sign,
 * coupon_num, mail_num and balance are ints that read 0 until set.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;
import java.util.List;

public class PersonHeader implements Serializable {
    private String avatar;
    private String city;
    /**
     * Counts such as fansnum, friendnum, idolnum, weibonum and threadnum are strings, so a caller
     * adding to one must parse it first; null means the value was never set.
     */
    private String fansnum;
    private String friendnum;
    private String gender;
    private String idolnum;
    /**
     * is_sina and is_tx are string flags; the class has no boolean helper for them, so callers
     * compare the text themselves.
     */
    private String is_sina;
    private String is_tx;
    private String province;
    private String sina_utime;
    private String specialty;
    /**
     * specialty_id, province_id and city_id are separate from the names specialty, province and
     * city, and no setter keeps a pair consistent, so update both together.
     */
    private String specialty_id;
    private String star;
    private String tag;
    private String uid;
    private String username;
    private String weibonum;
    /**
     * An int, so an absent value reads 0, which can't be told apart from a real zero.
     */
    private int coin;
    /**
     * An int flag, unlike is_vip just below, which is a string.
     */
    private int is_sign;
    private String is_vip;
    private String realName;
    private String vip_level;
    /**
     * The VIP start and end times, like e_end_time, are strings; comparing them with the current
     * time needs parsing, since nothing here converts them.
     */
    private String vip_start_time;
    private String vip_end_time;
    private String voucher;
    private String lessonTime;
    private String threadnum;
    private String is_avatar;
    /**
     * Uses the GiftsBean type nested in PersonHeaderTow; that type must be Serializable for this
     * object to serialize with a non-empty list.
     */
    private List<PersonHeaderTow.GiftsBean> gifts;
    private int coupon_num;
    private int mail_num;
    /**
     * An int that reads 0 until set; it holds only whole values within int range.
     */
    private int balance;
    private String grouptitle;
    private String credit;
    private String shequn_url;
    private String e_end_time;
    private String services_link;
    /**
     * A separate string from is_avatar with its own getter and setter; neither value is derived
     * from the other.
     */
    private String is_avatar1;
    /**
     * mobail and email are kept exactly as given, with no format check.
     */
    private String mobail;
    private String email;
    private String province_id;
    private String city_id;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getFansnum() {
        return fansnum;
    }

    public void setFansnum(String fansnum) {
        this.fansnum = fansnum;
    }

    public String getFriendnum() {
        return friendnum;
    }

    public void setFriendnum(String friendnum) {
        this.friendnum = friendnum;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIdolnum() {
        return idolnum;
    }

    public void setIdolnum(String idolnum) {
        this.idolnum = idolnum;
    }

    public String getIs_sina() {
        return is_sina;
    }

    public void setIs_sina(String is_sina) {
        this.is_sina = is_sina;
    }

    public String getIs_tx() {
        return is_tx;
    }

    public void setIs_tx(String is_tx) {
        this.is_tx = is_tx;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getSina_utime() {
        return sina_utime;
    }

    public void setSina_utime(String sina_utime) {
        this.sina_utime = sina_utime;
    }

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public String getSpecialty_id() {
        return specialty_id;
    }

    public void setSpecialty_id(String specialty_id) {
        this.specialty_id = specialty_id;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getWeibonum() {
        return weibonum;
    }

    public void setWeibonum(String weibonum) {
        this.weibonum = weibonum;
    }

    public int getCoin() {
        return coin;
    }

    /**
     * Replaces the value outright; adding coins means reading getCoin first and passing the sum.
     */
    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getIs_sign() {
        return is_sign;
    }

    /**
     * Accepts any int; nothing limits the flag to 0 and 1.
     */
    public void setIs_sign(int is_sign) {
        this.is_sign = is_sign;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getVip_level() {
        return vip_level;
    }

    public void setVip_level(String vip_level) {
        this.vip_level = vip_level;
    }

    public String getVip_start_time() {
        return vip_start_time;
    }

    public void setVip_start_time(String vip_start_time) {
        this.vip_start_time = vip_start_time;
    }

    public String getVip_end_time() {
        return vip_end_time;
    }

    public void setVip_end_time(String vip_end_time) {
        this.vip_end_time = vip_end_time;
    }

    public String getVoucher() {
        return voucher;
    }

    public void setVoucher(String voucher) {
        this.voucher = voucher;
    }

    public String getLessonTime() {
        return lessonTime;
    }

    public void setLessonTime(String lessonTime) {
        this.lessonTime = lessonTime;
    }

    public String getThreadnum() {
        return threadnum;
    }

    public void setThreadnum(String threadnum) {
        this.threadnum = threadnum;
    }

    public String getIs_avatar() {
        return is_avatar;
    }

    public void setIs_avatar(String is_avatar) {
        this.is_avatar = is_avatar;
    }

    public List<PersonHeaderTow.GiftsBean> getGifts() {
        return gifts;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up through
     * getGifts.
     */
    public void setGifts(List<PersonHeaderTow.GiftsBean> gifts) {
        this.gifts = gifts;
    }

    public int getCoupon_num() {
        return coupon_num;
    }

    public void setCoupon_num(int coupon_num) {
        this.coupon_num = coupon_num;
    }

    public int getMail_num() {
        return mail_num;
    }

    public void setMail_num(int mail_num) {
        this.mail_num = mail_num;
    }

    public int getBalance() {
        return balance;
    }

    /**
     * No range check is made, so negative values are stored as given.
     */
    public void setBalance(int balance) {
        this.balance = balance;
    }

    public String getGrouptitle() {
        return grouptitle;
    }

    public void setGrouptitle(String grouptitle) {
        this.grouptitle = grouptitle;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getShequn_url() {
        return shequn_url;
    }

    /**
     * Stores the string as given with no URL check, so callers must handle null or malformed
     * values before opening it.
     */
    public void setShequn_url(String shequn_url) {
        this.shequn_url = shequn_url;
    }

    public String getE_end_time() {
        return e_end_time;
    }

    public void setE_end_time(String e_end_time) {
        this.e_end_time = e_end_time;
    }

    public String getServices_link() {
        return services_link;
    }

    public void setServices_link(String services_link) {
        this.services_link = services_link;
    }

    public String getIs_avatar1() {
        return is_avatar1;
    }

    public void setIs_avatar1(String is_avatar1) {
        this.is_avatar1 = is_avatar1;
    }

    public String getMobail() {
        return mobail;
    }

    public void setMobail(String mobail) {
        this.mobail = mobail;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    /**
     * Changes only the id; call setCity as well so the shown name matches.
     */
    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }
}
