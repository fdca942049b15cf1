/*
 * Carries a response whose result holds a status string, an image URL and a link address, beside
 * the inherited error number and message.
 */
package com.dranemex.eduvideo.network.bean.main;

import com.dranemex.eduvideo.network.bean.BaseBean;

import java.io.Serializable;

public class AdBean extends BaseBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        /**
         * A status kept as text, so any decision on it compares strings.
         */
        private String status;
        private String phone_img;
        /**
         * A link string stored as given; nothing here checks it.
         */
        private String link_address;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPhone_img() {
            return phone_img;
        }

        public void setPhone_img(String phone_img) {
            this.phone_img = phone_img;
        }

        public String getLink_address() {
            return link_address;
        }

        public void setLink_address(String link_address) {
            this.link_address = link_address;
        }
    }
}
