/*
 * Carries a response whose result describes a lesson and its live session: names, detail and
 * description text, a thumbnail, a score, several string flags, links, an auth string, a nested
 * user and room id pair, and a list of gifts. Every value is a string, so flags such as is_collect
 * and is_banned are compared as text, and numbers such as score or gift_price must be parsed
 * before use. Nested objects and the gift list stay null until set, so each level needs a check
 * before going deeper.
 */
package com.dranemex.eduvideo.network.bean.live;

import com.dranemex.eduvideo.network.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class LiveInfoBean extends BaseBean {
    /**
     * Null until set; live_info and gift_list are reached only through it, so a null here must be
     * checked first.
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
         * The lesson and live ids are separate strings; nothing here ties one to the other.
         */
        private String lesson_id;
        private String lesson_name;
        private String lesson_detail;
        private String live_id;
        private String live_name;
        private String thumb;
        /**
         * Text, not a number: "4.5" becomes 4.5 only after Double.parseDouble, which throws on
         * null or non-numeric text.
         */
        private String score;
        /**
         * A flag kept as text, so it is checked by string comparison, not read as a boolean;
         * is_banned below works the same way.
         */
        private String is_collect;
        private String mobile_view;
        private String share;
        private String description;
        private String is_banned;
        /**
         * A link string; nothing here checks its format.
         */
        private String satisfaction_url;
        /**
         * Kept as an opaque string; nothing in this bean reads or checks it.
         */
        private String auth;
        /**
         * Nested object holding userid and roomid; null when not set, so
         * getLive_info().getRoomid() throws if it is absent.
         */
        private LiveInfo live_info;
        /**
         * May be null or empty; each gift carries its own id, name, price, thumbnail and type.
         */
        private List<GiftListBean> gift_list;

        public String getLesson_id() {
            return lesson_id;
        }

        public void setLesson_id(String lesson_id) {
            this.lesson_id = lesson_id;
        }

        public String getLesson_name() {
            return lesson_name;
        }

        public void setLesson_name(String lesson_name) {
            this.lesson_name = lesson_name;
        }

        public String getLesson_detail() {
            return lesson_detail;
        }

        public void setLesson_detail(String lesson_detail) {
            this.lesson_detail = lesson_detail;
        }

        public String getLive_id() {
            return live_id;
        }

        public void setLive_id(String live_id) {
            this.live_id = live_id;
        }

        public String getLive_name() {
            return live_name;
        }

        public void setLive_name(String live_name) {
            this.live_name = live_name;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }

        public String getMobile_view() {
            return mobile_view;
        }

        public void setMobile_view(String mobile_view) {
            this.mobile_view = mobile_view;
        }

        public String getShare() {
            return share;
        }

        public void setShare(String share) {
            this.share = share;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getIs_banned() {
            return is_banned;
        }

        public void setIs_banned(String is_banned) {
            this.is_banned = is_banned;
        }

        public String getSatisfaction_url() {
            return satisfaction_url;
        }

        public void setSatisfaction_url(String satisfaction_url) {
            this.satisfaction_url = satisfaction_url;
        }

        public String getAuth() {
            return auth;
        }

        public void setAuth(String auth) {
            this.auth = auth;
        }

        public LiveInfo getLive_info() {
            return live_info;
        }

        public void setLive_info(LiveInfo live_info) {
            this.live_info = live_info;
        }

        public List<GiftListBean> getGift_list() {
            return gift_list;
        }

        public void setGift_list(List<GiftListBean> gift_list) {
            this.gift_list = gift_list;
        }

        /**
         * Only two string ids, both null until set.
         */
        public static class LiveInfo implements Serializable {
            private String userid;
            private String roomid;

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public String getRoomid() {
                return roomid;
            }

            public void setRoomid(String roomid) {
                this.roomid = roomid;
            }
        }

        /**
         * One gift entry; every field, the price included, is a string.
         */
        public static class GiftListBean implements Serializable {
            private String id;
            private String gift_name;
            /**
             * A string, so "10" must be parsed, Integer.parseInt giving 10, before any sum; a
             * decimal such as "9.9" makes parseInt throw, so the parser has to match the data.
             */
            private String gift_price;
            private String gift_thumb;
            /**
             * Kept as text; gift kinds are told apart by comparing this string.
             */
            private String gift_type;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getGift_name() {
                return gift_name;
            }

            public void setGift_name(String gift_name) {
                this.gift_name = gift_name;
            }

            public String getGift_price() {
                return gift_price;
            }

            public void setGift_price(String gift_price) {
                this.gift_price = gift_price;
            }

            public String getGift_thumb() {
                return gift_thumb;
            }

            public void setGift_thumb(String gift_thumb) {
                this.gift_thumb = gift_thumb;
            }

            public String getGift_type() {
                return gift_type;
            }

            public void setGift_type(String gift_type) {
                this.gift_type = gift_type;
            }
        }
    }
}
