package com.dranemex.eduvideo.entity;

import java.io.Serializable;

/**
 * The signed-in user's header with the extra figures of the personal centre (gifts, coins,
 * coupons, mail).
 */
public class PersonHeaderTow extends PersonHeader implements Serializable {
    public static class GiftsBean implements Serializable {
        private String img;
        private String id;

        public String getImg() {
            return img;
        }

        public String getId() {
            return id;
        }
    }
}
