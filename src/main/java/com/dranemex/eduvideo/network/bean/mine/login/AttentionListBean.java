/*
 * Carries a response whose result holds a list of user entries, each with uid, username, avatar,
 * from, fans_num and is_follow, all strings. Result and the list start out null, so both need a
 * check before iterating.
 */
package com.dranemex.eduvideo.network.bean.mine.login;

import com.dranemex.eduvideo.network.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class AttentionListBean extends BaseBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        /**
         * Null when unset and possibly empty when set, and both cases reach whoever reads it.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {
            private String uid;
            private String username;
            private String avatar;
            private String from;
            /**
             * Text, not a number: "12" becomes 12 only after Integer.parseInt, which throws
             * NumberFormatException on null or non-numeric text.
             */
            private String fans_num;
            /**
             * Kept as a string, so checking it means comparing text.
             */
            private String is_follow;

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

            public String getFrom() {
                return from;
            }

            public void setFrom(String from) {
                this.from = from;
            }

            public String getFans_num() {
                return fans_num;
            }

            public void setFans_num(String fans_num) {
                this.fans_num = fans_num;
            }

            public String getIs_follow() {
                return is_follow;
            }

            public void setIs_follow(String is_follow) {
                this.is_follow = is_follow;
            }
        }
    }
}
