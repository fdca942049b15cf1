/*
 * Models a payment or checkout response. PayInfo holds the order, user, lesson, coupon list,
 * stored-value cards and delivery address, each in its own nested class or list. The nested
 * classes are non-static inner classes, so each instance is tied to an enclosing PayInfo. Almost
 * all values are stored raw; the only logic is in PayOrder, where isECount and isVipCount turn int
 * flags into booleans. toString summarises the top-level parts for logging.
 */
package com.dranemex.eduvideo.entity;

import java.util.List;

public class PayInfo {
    /**
     * Null until setOrder is called; getOrder returns it unchanged.
     */
    private PayOrder order;
    private DetailsAddressInfo detail_address;

    @Override
    public String toString() {
        // detail_address is not printed, and PayOrder, UserInfo and LessonInfo have no toString of
        // their own, so they appear as class name plus hash; only the deposit entries print their
        // fields.
        return "PayInfo{" +
                "order=" + order +
                ", userinfo=" + userinfo +
                ", lessoninfo=" + lessoninfo +
                ", couponlist=" + couponlist +
                ", depositinfo=" + depositinfo +
                '}';
    }

    public DetailsAddressInfo getDetail_address() {
        return detail_address;
    }

    public void setDetail_address(DetailsAddressInfo detail_address) {
        this.detail_address = detail_address;
    }

    /**
     * Being a non-static inner class, it can be built in code only as payInfo.new PayOrder(),
     * never with plain new PayOrder() outside PayInfo.
     */
    public class PayOrder {
        private String money;
        private String nomoney;
        //Vip 计算过之后的优惠金额，E卡计算过之后的优惠金额
        private String vip_money,e_money,vip_total_money,e_total_money,vip_price_money;
        /**
         * Read only through isECount, which is true for exactly 1; 0, -1 or 2 all read as false.
         */
        private int is_e_count;
        private int is_vip_count;

        public int getIs_lesson_vip() {
            return is_lesson_vip;
        }

        public void setIs_lesson_vip(int is_lesson_vip) {
            this.is_lesson_vip = is_lesson_vip;
        }

        private int is_lesson_vip;//是否是Vip课程，0-不是，1-是
        //Vip用户的优惠折扣，E卡用户的优惠折扣，
        private String vip_discount,e_discount,vip_count_money,e_count_money;
        /**
         * Kept as a String, so checks against it compare text, not numbers.
         */
        private String can_use_coupon;
        /**
         * Lesson price as text; nothing in this class parses it or relates it to money.
         */
        private String lprice;
        private String groupbuy_money;

        public String getGroupbuy_money() {
            return groupbuy_money;
        }

        public void setGroupbuy_money(String groupbuy_money) {
            this.groupbuy_money = groupbuy_money;
        }

        public String getGroupbuy_discount() {
            return groupbuy_discount;
        }

        public void setGroupbuy_discount(String groupbuy_discount) {
            this.groupbuy_discount = groupbuy_discount;
        }

        private String groupbuy_discount;


        public String getNomoney() {
            return nomoney;
        }

        public void setNomoney(String nomoney) {
            this.nomoney = nomoney;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getCan_use_coupon() {
            return can_use_coupon;
        }

        public void setCan_use_coupon(String can_use_coupon) {
            this.can_use_coupon = can_use_coupon;
        }

        public String getLprice() {
            return lprice;
        }

        public void setLprice(String lprice) {
            this.lprice = lprice;
        }

        /**
         * The vip and e amount fields from here down are read-only from outside: they have getters
         * but no setters, so callers cannot change them after they are filled.
         */
        public String getVip_count_money() {
            return vip_count_money;
        }

        public String getE_count_money() {
            return e_count_money;
        }

        public String getVip_discount() {
            return vip_discount;
        }

        public String getE_discount() {
            return e_discount;
        }

        public String getVip_money() {
            return vip_money;
        }

        public String getE_money() {
            return e_money;
        }

        public String getVip_total_money() {
            return vip_total_money;
        }

        public String getE_total_money() {
            return e_total_money;
        }

        public String getVip_price_money() {
            return vip_price_money;
        }
        /*是否e卡*/

        public boolean isECount() {
            // Example: is_e_count 1 gives true; the int default 0, when never filled, gives false.
            return is_e_count == 1;
        }
        /*是否vip用户*/

        public boolean isVipCount() {
            // Same rule as isECount, but for is_vip_count: true only when it equals 1.
            return is_vip_count == 1;
        }
        //免费商品剩余个数

        private int user_count;
        /**
         * The int defaults to 0 when it is never filled, so "none left" and "not sent" read the
         * same.
         */
        public int getUser_count() {
            return user_count;
        }

        public void setUser_count(int user_count) {
            this.user_count = user_count;
        }

        private int is_coupon;//是否有优惠券

        public int getIs_coupon() {
            return is_coupon;
        }

        public void setIs_coupon(int is_coupon) {
            this.is_coupon = is_coupon;
        }

        public int getIs_buy_vip() {
            return is_buy_vip;
        }

        public void setIs_buy_vip(int is_buy_vip) {
            this.is_buy_vip = is_buy_vip;
        }

        /**
         * Has three states per its comment and no boolean helper, so callers must compare against
         * 1 themselves; a test like != 0 would wrongly count -1 as VIP.
         */
        private int is_buy_vip;//-1 未登录 or not vip, 1 是vip，0 不是vip
        /**
         * Each Price is a title and value text pair.
         */
        private List<Price> priceInfo;

        public List<Price> getPriceInfo() {
            return priceInfo;
        }

        public void setPriceInfo(List<Price> priceInfo) {
            this.priceInfo = priceInfo;
        }

        /**
         * Element type is MyCouponEntity, while the top-level couponlist uses CouponBean, so the
         * two coupon lists are not interchangeable.
         */
        private List<MyCouponEntity> couponInfo;

        public List<MyCouponEntity> getCouponInfo() {
            return couponInfo;
        }

        public void setCouponInfo(List<MyCouponEntity> couponInfo) {
            this.couponInfo = couponInfo;
        }
    }

    /**
     * A plain label and value pair of strings; nothing here formats or parses the value.
     */
    public class Price{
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

    /**
     * Has getters only, with no setters, so values come from however the instance is filled; when
     * unset, is_vip is 0, which per its comment means not VIP.
     */
    public class UserInfo {
        private int is_vip;//1为Vip,0不是
        private int vip_level;//vip类型

        public int getIs_vip() {
            return is_vip;
        }

        public int getVip_level() {
            return vip_level;
        }
    }

    /**
     * Has setters and getters for name, type and price, all kept as raw text, plus the is_show int
     * flag.
     */
    public class LessonInfo {
        private String lesson_name;
        private String course_type;
        private String price;

        public void setLesson_name(String lesson_name) {
            this.lesson_name = lesson_name;
        }

        public void setCourse_type(String course_type) {
            this.course_type = course_type;
        }

        public void setPrice(String price) {
            this.price = price;
        }
        //是否显示Vip按钮，0-没有，1-有
        private int is_show;

        public int getIs_show() {
            return is_show;
        }

        public void setIs_show(int is_show) {
            this.is_show = is_show;
        }

        public String getCourse_type() {
            return course_type;
        }

        public String getLesson_name() {
            return lesson_name;
        }

        public String getPrice() {
            return price;
        }
    }

    /**
     * Like the other top-level parts, these start null and are returned as stored.
     */
    private UserInfo userinfo;
    private LessonInfo lessoninfo;
    //优惠券列表
    private List<CouponBean> couponlist;

    public void setUserinfo(UserInfo userinfo) {
        this.userinfo = userinfo;
    }

    public void setLessoninfo(LessonInfo lessoninfo) {
        this.lessoninfo = lessoninfo;
    }

    /**
     * Stored-value card entries attached to this payment; getDepositinfo returns the list as
     * stored, or null.
     */
    private List<DepositinfoEntity> depositinfo;

    public List<DepositinfoEntity> getDepositinfo() {
        return depositinfo;
    }

    public void setDepositinfo(List<DepositinfoEntity> depositinfo) {
        this.depositinfo = depositinfo;
    }

    /**
     * Its fields share names with d_id, price, dis_price and end_time in MyCouponEntity, but the
     * two classes are separate, and nothing here converts one into the other.
     */
    public class DepositinfoEntity {
        /**
         * id : 主键Id
         * d_id : 储值卡Id
         * price : 储值卡价格
         * dis_price : 折扣价格
         * end_time : 储值卡截止时间
         */

        private String id;
        private String d_id;
        private String price;
        private String dis_price;
        private String end_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getD_id() {
            return d_id;
        }

        public void setD_id(String d_id) {
            this.d_id = d_id;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDis_price() {
            return dis_price;
        }

        public void setDis_price(String dis_price) {
            this.dis_price = dis_price;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        @Override
        public String toString() {
            // Prints every field of the entry, which is why deposit cards are readable in
            // PayInfo.toString.
            return "DepositinfoEntity{" +
                    "id='" + id + '\'' +
                    ", d_id='" + d_id + '\'' +
                    ", price='" + price + '\'' +
                    ", dis_price='" + dis_price + '\'' +
                    ", end_time='" + end_time + '\'' +
                    '}';
        }
    }


    public UserInfo getUserinfo() {
        return userinfo;
    }

    public LessonInfo getLessoninfo() {
        return lessoninfo;
    }
    public PayOrder getOrder() {
        return order;
    }

    public void setOrder(PayOrder order) {
        this.order = order;
    }
    public List<CouponBean> getCouponlist() {
        return couponlist;
    }

    public void setCouponlist(List<CouponBean> couponlist) {
        this.couponlist = couponlist;
    }
    /**
     * Its String field detail_address hides the outer PayInfo.detail_address, so inside this class
     * the name refers to the address text, not the enclosing object.
     */
    public class DetailsAddressInfo {
        /**
         * An int id reads as 0 when never set, which cannot be told apart from a real id of 0.
         */
        private int id;
        private String receiver;
        private String mobile;
        private String detail_address;
        private String province_id;
        private String city_id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getDetail_address() {
            return detail_address;
        }

        public void setDetail_address(String detail_address) {
            this.detail_address = detail_address;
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

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }
    }

}
