/*
 * Describes one VIP purchase option as a flat set of fields, with coupon choices and price lines
 * held as nested lists. It holds no logic: each of its 23 fields has a plain getter and setter. No
 * constructor sets defaults, so whatever the JSON or caller leaves out stays 0 for ints and null
 * for strings and lists.
 */
package com.dranemex.eduvideo.entity;

import java.util.List;

public class VipTypeEntity {


    /**
     * product_id is kept as text. coin, voucher, money and real_money are whole ints, and this
     * class states no unit or currency for them, so callers decide how to display them.
     */
    private String product_id;
    private int coin;
    /**
     * upgrade_type, vip_level, send_type and is_address are plain ints with no constants or range
     * check here. 0 is also what an absent value yields, so a caller cannot tell the two apart.
     */
    private int upgrade_type;
    private int voucher;
    private int vip_level;
    private int month;
    private String msg;
    private int money;
    private int edu_num;
    private int real_money;
    /**
     * href, icon and the message fields pass through untouched, and a null means the value was
     * never set.
     */
    private String href;
    private String month_msg;
    private String bz;
    private String right;
    private int year_voucher;
    private String sendmsg;
    private int send_type;
    private String giftmsg;
    private int send_voucher;
    private int is_address;
    private String icon;
    /**
     * Both lists stay null, not empty, when never set, so callers iterating them need a null check
     * first.
     */
    private List<VipCouponInfoBean> vip_coupon_info;
    private List<PriceInfoBean> price_info;

    /**
     * Accessors are not in field order, so find them by name rather than by position.
     */
    public int getReal_money() {
        return real_money;
    }

    public void setReal_money(int real_money) {
        this.real_money = real_money;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getUpgrade_type() {
        return upgrade_type;
    }

    public void setUpgrade_type(int upgrade_type) {
        this.upgrade_type = upgrade_type;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getSend_type() {
        return send_type;
    }

    public void setSend_type(int send_type) {
        this.send_type = send_type;
    }

    public int getVip_level() {
        return vip_level;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getVoucher() {
        return voucher;
    }

    public void setVoucher(int voucher) {
        this.voucher = voucher;
    }

    public int getEdu_num() {
        return edu_num;
    }

    public void setEdu_num(int edu_num) {
        this.edu_num = edu_num;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getMonth_msg() {
        return month_msg;
    }

    public void setMonth_msg(String month_msg) {
        this.month_msg = month_msg;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public String getSendmsg() {
        return sendmsg;
    }

    public void setSendmsg(String sendmsg) {
        this.sendmsg = sendmsg;
    }

    public int getYear_voucher() {
        return year_voucher;
    }

    public void setYear_voucher(int year_voucher) {
        this.year_voucher = year_voucher;
    }

    public String getGiftmsg() {
        return giftmsg;
    }

    public void setGiftmsg(String giftmsg) {
        this.giftmsg = giftmsg;
    }

    public int getSend_voucher() {
        return send_voucher;
    }

    public void setSend_voucher(int send_voucher) {
        this.send_voucher = send_voucher;
    }

    public int getIs_address() {
        return is_address;
    }

    public void setIs_address(int is_address) {
        this.is_address = is_address;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
    public List<VipCouponInfoBean> getVip_coupon_info() {
        return vip_coupon_info;
    }

    public void setVip_coupon_info(List<VipCouponInfoBean> vip_coupon_info) {
        this.vip_coupon_info = vip_coupon_info;
    }

    public List<PriceInfoBean> getPrice_info() {
        return price_info;
    }

    public void setPrice_info(List<PriceInfoBean> price_info) {
        this.price_info = price_info;
    }

    /**
     * Being a static nested class, it can be created without an enclosing VipTypeEntity instance.
     */
    public static class VipCouponInfoBean {

        private String vip_coupon_id;
        private String title;
        /**
         * price is an int like the parent's money fields, and nothing here compares it with them
         * or keeps it non-negative.
         */
        private int price;

        public String getVip_coupon_id() {
            return vip_coupon_id;
        }

        public void setVip_coupon_id(String vip_coupon_id) {
            this.vip_coupon_id = vip_coupon_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }
    }

     /**
      * Holds one title and value pair for a price line. value is a String, so any number in it
      * arrives as text and is not parsed here.
      */
     public static class PriceInfoBean {

        private String title;
        private String value;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
