/*
 * Response bean extending BaseBean whose result carries the values of one play response: a
 * play_url of open type, a numeric type, cc fields (id, uid, key, check code, payer name), and
 * part and lesson ids. Both classes only store and return values through plain accessors.
 */
package com.dranemex.eduvideo.network.bean.video;

import com.dranemex.eduvideo.network.bean.BaseBean;

import java.io.Serializable;

public class PlayPart extends BaseBean {
    /**
     * Null until setResult runs or the response is read into it.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        /**
         * Declared as Object, so it may hold any kind of value; callers must check its runtime
         * type with instanceof before casting.
         */
        private Object play_url;
        /**
         * type, part_id and lesson_id are boxed Integers, so they can be null, and unboxing an
         * absent one throws NullPointerException.
         */
        private Integer type;
        /**
         * The cc values are snake_case Strings, unlike the camelCase ccId, ccUid and ccKey of
         * CCVideoDownFileBean; nothing here copies between them.
         */
        private String cc_id;
        private String cc_uid;
        private String cc_key;
        private String check_code;
        private String payer_name;
        private Integer part_id;

        private Integer lesson_id;

        public Integer getLesson_id() {
            return lesson_id;
        }

        public void setLesson_id(Integer lesson_id) {
            this.lesson_id = lesson_id;
        }


        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public Object getPlay_url() {
            return play_url;
        }

        public void setPlay_url(Object play_url) {
            this.play_url = play_url;
        }

        public String getCc_id() {
            return cc_id;
        }

        public void setCc_id(String cc_id) {
            this.cc_id = cc_id;
        }

        public String getPayer_name() {
            return payer_name;
        }

        public void setPayer_name(String payer_name) {
            this.payer_name = payer_name;
        }

        public String getCheck_code() {
            return check_code;
        }

        public void setCheck_code(String check_code) {
            this.check_code = check_code;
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

        public Integer getPart_id() {
            return part_id;
        }

        public void setPart_id(Integer part_id) {
            this.part_id = part_id;
        }
    }
}
