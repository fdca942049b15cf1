/*
 * Carries a response whose result holds a list of entries, each with a creator id, user name,
 * avatar URL, content, content type, creation time and a banned value, all strings. The inherited
 * error number and message sit beside result, which is null until set, and the list inside may
 * also be null or empty.
 */
package com.dranemex.eduvideo.network.bean.live;

import com.dranemex.eduvideo.network.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class LiveDanMuBean extends BaseBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        /**
         * Iterating this list while it is null throws NullPointerException, so a missing list has
         * to be handled before looping.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {
            private String create_uid;
            private String username;
            private String avatar_url;
            private String content;
            /**
             * Kept as a string, so telling content kinds apart means comparing text.
             */
            private String content_type;
            /**
             * A string, not a parsed date or number, so sorting by it compares characters: "9"
             * sorts after "10".
             */
            private String create_time;
            /**
             * A string rather than a boolean, so checking it means comparing text.
             */
            private String banned;

            public String getCreate_uid() {
                return create_uid;
            }

            public void setCreate_uid(String create_uid) {
                this.create_uid = create_uid;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getAvatar_url() {
                return avatar_url;
            }

            public void setAvatar_url(String avatar_url) {
                this.avatar_url = avatar_url;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getContent_type() {
                return content_type;
            }

            public void setContent_type(String content_type) {
                this.content_type = content_type;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getBanned() {
                return banned;
            }

            public void setBanned(String banned) {
                this.banned = banned;
            }
        }
    }
}
