/*
 * Holds a response of post summaries: a result with a gid and a list of posts. Each post's fields
 * are kept as strings and exposed through getters only.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;
import java.util.List;

public class AllanswersPostEntity implements Serializable {
    /**
     * Stays null unless filled from outside, since nothing here assigns it; check it before using
     * getResult.
     */
    private AllanswersPostEntity.ResultBean result;

    public AllanswersPostEntity.ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private String gid;

        private List<AllanswersPostEntity.ResultBean.ListBean> list;
        public static class ListBean implements Serializable {
            private String tid;
            private String username;
            /**
             * reply_num is text, so counting or comparing it needs parsing first.
             */
            private String reply_num;
            private String title;
            private String content;
            private String avatar;
            private String pic;

            public String getTid() {
                return tid;
            }

            public String getUsername() {
                return username;
            }

            public String getReply_num() {
                return reply_num;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getPic() {
                return pic;
            }
        }


        public String getGid() {

            return gid;

        }


        /**
         * Returns the field itself, not a copy, and may be null.
         */
        public List<AllanswersPostEntity.ResultBean.ListBean> getList() {

            return list;

        }


    }
}
