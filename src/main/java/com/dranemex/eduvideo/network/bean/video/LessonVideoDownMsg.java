/*
 * Holds a reply result of six strings, cc_id, cc_uid, cc_key, check_code, payer_name and wk_id,
 * set from same-named JSON keys or through the setters.
 */
package com.dranemex.eduvideo.network.bean.video;

import com.dranemex.eduvideo.network.bean.BaseBean;

import java.io.Serializable;

public class LessonVideoDownMsg extends BaseBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Implements Serializable itself, so this result object can be written out apart from the
     * enclosing reply.
     */
    public static class ResultBean implements Serializable {
        private String cc_id;
        private String cc_uid;
        private String cc_key;
        private String check_code;
        private String payer_name;
        /**
         * Unlike the other five fields, this one stays null after parsing until code calls
         * setWk_id.
         */
        private String wk_id;

        public String getCc_id() {
            return cc_id;
        }

        public void setCc_id(String cc_id) {
            this.cc_id = cc_id;
        }

        public String getCc_uid() {
            return cc_uid;
        }

        public void setCc_uid(String cc_uid) {
            this.cc_uid = cc_uid;
        }

        public String getCc_key() {
            return cc_key;
        }

        public void setCc_key(String cc_key) {
            this.cc_key = cc_key;
        }

        public String getCheck_code() {
            return check_code;
        }

        public void setCheck_code(String check_code) {
            this.check_code = check_code;
        }

        public String getPayer_name() {
            return payer_name;
        }

        public void setPayer_name(String payer_name) {
            this.payer_name = payer_name;
        }

        /** The video the request asked for; the answer doesn't carry it, the request sets it. */
        public String getWk_id() {
            return wk_id;
        }

        public void setWk_id(String wk_id) {
            this.wk_id = wk_id;
        }
    }
}
