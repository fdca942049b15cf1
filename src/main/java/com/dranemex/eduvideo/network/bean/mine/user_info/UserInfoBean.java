/*
 * Carries a user profile in result: identity strings (uid, username, avatar, mobile), counters
 * such as score, honour_score, thread and hours, membership through is_vip and vip_level,
 * category_id and specialty, two link strings, and a list of GiftsBean entries. Every scalar is
 * kept as a string, so numeric fields must be parsed before any arithmetic. The class adds no
 * logic; it only stores what Gson reads from keys matching the field names.
 */
package com.dranemex.eduvideo.network.bean.mine.user_info;

import com.dranemex.eduvideo.network.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class UserInfoBean extends BaseBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private String uid;
        private String username;
        private String avatar;
        /**
         * score and honour_score are separate text counters. Integer.parseInt on either throws
         * NumberFormatException for a non-number or a null.
         */
        private String score;
        private String honour_score;
        private String grouptitle;
        private String thread;
        private String hours;
        /**
         * is_vip is text, so a membership check compares it with equals rather than reading it as
         * a boolean; null means the key was absent.
         */
        private String is_vip;
        private String vip_level;
        private String mobile;
        private String category_id;
        private String specialty;
        /**
         * buyVipUrl and giftUrl are stored as received; nothing here checks their form.
         */
        private String buyVipUrl;
        private String giftUrl;
        /**
         * Keeps the gift entries in the order of the JSON array; null if the key is absent.
         */
        private List<GiftsBean> gift;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getHonour_score() {
            return honour_score;
        }

        public void setHonour_score(String honour_score) {
            this.honour_score = honour_score;
        }

        public String getGrouptitle() {
            return grouptitle;
        }

        public void setGrouptitle(String grouptitle) {
            this.grouptitle = grouptitle;
        }

        public String getThread() {
            return thread;
        }

        public void setThread(String thread) {
            this.thread = thread;
        }

        public String getHours() {
            return hours;
        }

        public void setHours(String hours) {
            this.hours = hours;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

        public String getVip_level() {
            return vip_level;
        }

        public void setVip_level(String vip_level) {
            this.vip_level = vip_level;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getSpecialty() {
            return specialty;
        }

        public void setSpecialty(String specialty) {
            this.specialty = specialty;
        }

        public String getBuyVipUrl() {
            return buyVipUrl;
        }

        public void setBuyVipUrl(String buyVipUrl) {
            this.buyVipUrl = buyVipUrl;
        }

        public String getGiftUrl() {
            return giftUrl;
        }

        public void setGiftUrl(String giftUrl) {
            this.giftUrl = giftUrl;
        }

        public List<GiftsBean> getGift() {
            return gift;
        }

        public void setGift(List<GiftsBean> gift) {
            this.gift = gift;
        }
    }
}
