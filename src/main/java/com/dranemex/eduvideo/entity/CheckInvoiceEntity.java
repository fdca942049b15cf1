/*
 * Holds an invoice check response: an invoice address string plus a nested postal address record,
 * all read through getters.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

/**
 * The outer class has no fields; only its nested ResultBean carries data.
 */
public class CheckInvoiceEntity implements Serializable {
    public static class ResultBean implements Serializable {
        private String invoice_url;
        private AddressBean address;

        public String getInvoice_url() {
            return invoice_url;
        }

        /**
         * Returns null when no address was filled in.
         */
        public AddressBean getAddress() {
            return address;
        }
        public static class AddressBean implements Serializable {
            private String receiver;
            private String mobile;
            private String detail_address;
            /**
             * Region ids are strings and are kept as delivered.
             */
            private String province_id;
            private String city_id;

            public String getReceiver() {
                return receiver;
            }

            public String getMobile() {
                return mobile;
            }

            public String getDetail_address() {
                return detail_address;
            }

            public String getProvince_id() {
                return province_id;
            }

            public String getCity_id() {
                return city_id;
            }
        }
    }
}
