/*
 * Holds a deserialized list of address records, each with receiver, mobile, region, detail
 * address, province and city ids, a default flag, and num, specs and sale_num. Every value is a
 * String and there are no setters, so fields stay null unless a deserializer fills them.
 */
package com.dranemex.eduvideo.mvp.fragment.expressage.bean;

import java.io.Serializable;
import java.util.List;

public class ExpressLocationBean implements Serializable {
    private List<ListBean> list;
    /**
     * Must be Serializable as well, because the outer bean's list holds these objects when the
     * bean is serialized.
     */
    public static class ListBean implements Serializable {
        private String num;
        private String specs;
        private String sale_num;
        private String city_id;
        private String province_id;
        /**
         * is_default is a String, so callers compare it as text rather than as a boolean.
         */
        private String is_default;
        private String receiver;
        private String id;
        private String mobile;
        private String region;
        private String detail_address;

        public String getReceiver() {
            return receiver;
        }

        public String getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getRegion() {
            return region;
        }

        public String getDetail_address() {
            return detail_address;
        }

        public String getNum() {
            return num;
        }

        public String getSpecs() {
            return specs;
        }

        public String getSale_num() {
            return sale_num;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getProvince_id() {
            return province_id;
        }

        public String getIs_default() {
            return is_default;
        }

    }

    public List<ListBean> getList() {
        return list;
    }
}
