/*
 * Carries a response whose result holds open_time, a start image URL, a link address and a
 * button_type, all strings, beside the inherited error number and message.
 */
package com.dranemex.eduvideo.network.bean.main;

import com.dranemex.eduvideo.network.bean.BaseBean;

import java.io.Serializable;

public class SplahAdBean extends BaseBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        /**
         * Kept as text, so turning it into a number needs parsing, which throws on null or
         * non-numeric text.
         */
        private String open_time;
        private String start_img;
        private String link_address;
        /**
         * A type kept as text, compared as a string rather than an enum.
         */
        private String button_type;

        public String getOpen_time() {
            return open_time;
        }

        public void setOpen_time(String open_time) {
            this.open_time = open_time;
        }

        public String getStart_img() {
            return start_img;
        }

        public void setStart_img(String start_img) {
            this.start_img = start_img;
        }

        public String getLink_address() {
            return link_address;
        }

        public void setLink_address(String link_address) {
            this.link_address = link_address;
        }

        public String getButton_type() {
            return button_type;
        }

        public void setButton_type(String button_type) {
            this.button_type = button_type;
        }
    }
}
