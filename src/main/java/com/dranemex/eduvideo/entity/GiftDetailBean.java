/*
 * Groups a gift's details into three nested parts: Info with id, image, float price and name; a
 * list of ListBean entries, each an id with num, sale_num and specs; and an Address with id,
 * receiver, mobile and detail_address. Only getters exist, and any part may be null when unfilled.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;
import java.util.List;

public class GiftDetailBean implements Serializable {
    private Info info;
    private List<ListBean> list;
    /**
     * address may be null, so check it before reading receiver or mobile.
     */
    private Address address;

    public Info getInfo() {
        return info;
    }

    public List<ListBean> getList() {
        return list;
    }

    public Address getAddress() {
        return address;
    }

    /**
     * num and sale_num are Strings, so comparing them requires parsing both first.
     */
    public static class ListBean implements Serializable {
        private String id;

        public String getId() {
            return id;
        }

        private String num;

        private String sale_num;

        private String specs;


        public String getNum() {

            return num;

        }


        public String getSale_num() {

            return sale_num;

        }


        public String getSpecs() {

            return specs;

        }
    }
    public static class Info implements Serializable {
        private String id;
        private String img;
        /**
         * price is a float, so values such as 0.1 are not exact; format it for display rather than
         * testing equality.
         */
        private float price;
        private String gift_name;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public float getPrice() {
            return price;
        }

        public String getGift_name() {
            return gift_name;
        }
    }
    public static class Address implements Serializable {
        private String id;
        private String receiver;
        private String mobile;
        private String detail_address;

        public String getId() {
            return id;
        }

        public String getReceiver() {
            return receiver;
        }

        public String getMobile() {
            return mobile;
        }

        public String getDetail_address() {
            return detail_address;
        }
    }
}
