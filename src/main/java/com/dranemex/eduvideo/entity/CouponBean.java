package com.dranemex.eduvideo.entity;

import java.io.Serializable;

/**
 * A coupon the user can use for a VIP purchase.
 */
public class CouponBean implements Serializable {
}
