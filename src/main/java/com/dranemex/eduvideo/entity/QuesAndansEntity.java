/*
 * Wraps a list of question summaries under one result field; each entry gives a question's id,
 * title, author and avatar, essence and hot flags, counts, time and picture, all Strings with
 * getters only.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;
import java.util.List;

public class QuesAndansEntity implements Serializable {
    /**
     * Returns the stored list itself; a null result means nothing was set.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private String tid;
        private String is_essence;
        private String title;
        private String username;
        /**
         * hot and is_essence are text flags, so tests on them compare strings, not booleans.
         */
        private String hot;
        private String view_num;
        private String reply_num;
        private String create_time;
        private String avatar;
        private String pic;

        public String getTid() {
            return tid;
        }

        public String getIs_essence() {
            return is_essence;
        }

        public String getTitle() {
            return title;
        }

        public String getUsername() {
            return username;
        }

        public String getHot() {
            return hot;
        }

        public String getView_num() {
            return view_num;
        }

        public String getReply_num() {
            return reply_num;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getPic() {
            return pic;
        }
    }
}
