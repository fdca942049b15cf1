/*
 * Carries one coupon or stored-value card entry as a plain bean. Most values are kept as strings
 * exactly as they are set, including amounts and times. The ints is_expire, from_type and
 * is_select are read as numbers, and is_select is the one value meant to change on the client as
 * an item is picked. No method here derives one field from another; each getter returns what its
 * setter stored, or null or 0 if it was never set. toString builds a one-line dump for logging.
 */
package com.dranemex.eduvideo.entity;

public class MyCouponEntity {


	private String id;
	private String pid;
	private String c_id;
	private String status;
	private String num;
	private String uid;
	private String username;
	private String is_share;
	private String create_time;
	/**
	 * Face value is held as text; any sum or comparison with usemoney has to parse both first, for
	 * example "10" against "100".
	 */
	private String money;
	private String usemoney;//满多少可用
	private String lesson_id;
	private String class_id;
	private String end_time;
	private String t_name;
	private String lesson_name;
	private String end_date;
	/**
	 * Ints default to 0 when never set, so an entry built without setIs_expire reads as 0 rather
	 * than as missing.
	 */
	private int is_expire;
	private int from_type;
	private String share_url;
	private String lesson_img;
	/**
	 * The only selection state on the entry; toggling it with setIs_select changes this object in
	 * place, so every list that holds the same instance sees the change.
	 */
	private int is_select;//是否已被选中状态（0—没有被选中，1—以被选中）
	private String lesson_type;

	public String getInteger() {
		return integer;
	}

	public void setInteger(String integer) {
		this.integer = integer;
	}

	/**
	 * Kept as a String, so checks against it must compare text such as "1", not ints.
	 */
	private String integer;//是否为会员券

	public String getVip_coupon_id() {
		return vip_coupon_id;
	}

	public void setVip_coupon_id(String vip_coupon_id) {
		this.vip_coupon_id = vip_coupon_id;
	}

	/**
	 * Per the existing comment the flag is "0" or "1" as text; setting it to anything else is
	 * stored unchanged.
	 */
	private String vip_coupon_id;//是否是可用vip优惠券 0不可用，1 可用

	public String getLesson_type() {
		return lesson_type;
	}

	public void setLesson_type(String lesson_type) {
		this.lesson_type = lesson_type;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getC_id() {
		return c_id;
	}

	public void setC_id(String c_id) {
		this.c_id = c_id;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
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

	public String getIs_share() {
		return is_share;
	}

	public void setIs_share(String is_share) {
		this.is_share = is_share;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getUsemoney() {
		return usemoney;
	}

	public String getLesson_id() {
		return lesson_id;
	}

	public void setLesson_id(String lesson_id) {
		this.lesson_id = lesson_id;
	}

	public String getClass_id() {
		return class_id;
	}

	public void setClass_id(String class_id) {
		this.class_id = class_id;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getT_name() {
		return t_name;
	}

	public void setT_name(String t_name) {
		this.t_name = t_name;
	}

	public String getLesson_name() {
		return lesson_name;
	}

	public void setLesson_name(String lesson_name) {
		this.lesson_name = lesson_name;
	}

	public String getEnd_date() {
		return end_date;
	}

	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}

	public int getIs_expire() {
		return is_expire;
	}

	public void setIs_expire(int is_expire) {
		this.is_expire = is_expire;
	}

	public int getFrom_type() {
		return from_type;
	}

	public void setFrom_type(int from_type) {
		this.from_type = from_type;
	}

	public String getShare_url() {
		return share_url;
	}

	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}

	public String getLesson_img() {
		return lesson_img;
	}

	public void setLesson_img(String lesson_img) {
		this.lesson_img = lesson_img;
	}

	public int getIs_select() {
		return is_select;
	}

	public void setIs_select(int is_select) {
		this.is_select = is_select;
	}

	public String getD_id() {
		return d_id;
	}

	public void setD_id(String d_id) {
		this.d_id = d_id;
	}

	/**
	 * The card id is kept apart from id and c_id; nothing here links them.
	 */
	private String d_id;


	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	/**
	 * Price and dis_price are both raw strings; no discount is computed in this class.
	 */
	private	String price;

	public String getDis_price() {
		return dis_price;
	}

	public void setDis_price(String dis_price) {
		this.dis_price = dis_price;
	}

	private	String dis_price;

	/**
	 * A second form of the end time stored separately; setting end_time does not update it, and
	 * setting this does not update end_time.
	 */
	private String end_time_fmt;

	public String getEnd_time_fmt() {
		return end_time_fmt;
	}

	public void setEnd_time_fmt(String end_time_fmt) {
		this.end_time_fmt = end_time_fmt;
	}

	@Override
	public String toString() {
		// Prints the fields roughly in declaration order, but usemoney and integer are left out,
		// so those two never show up in a log line built from this.
		return "MyCouponEntity{" +
				"id='" + id + '\'' +
				", pid='" + pid + '\'' +
				", c_id='" + c_id + '\'' +
				", status='" + status + '\'' +
				", num='" + num + '\'' +
				", uid='" + uid + '\'' +
				", username='" + username + '\'' +
				", is_share='" + is_share + '\'' +
				", create_time='" + create_time + '\'' +
				", money='" + money + '\'' +
				", lesson_id='" + lesson_id + '\'' +
				", class_id='" + class_id + '\'' +
				", end_time='" + end_time + '\'' +
				", t_name='" + t_name + '\'' +
				", lesson_name='" + lesson_name + '\'' +
				", end_date='" + end_date + '\'' +
				", is_expire=" + is_expire +
				", from_type=" + from_type +
				", share_url='" + share_url + '\'' +
				", lesson_img='" + lesson_img + '\'' +
				", is_select=" + is_select +
				", d_id='" + d_id + '\'' +
				", price='" + price + '\'' +
				", dis_price='" + dis_price + '\'' +
				", end_time_fmt='" + end_time_fmt + '\'' +
				", lesson_type='" + lesson_type + '\'' +
				", vip_coupon_id='" + vip_coupon_id + '\'' +
				'}';
	}
}
