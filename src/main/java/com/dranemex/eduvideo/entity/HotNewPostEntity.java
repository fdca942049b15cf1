/*
 * Wraps a post feed answer in which result holds two lists: posts under list and groups under
 * mygroups, each entry a read-only nested bean. Access goes from getResult to getList or
 * getMygroups, so a caller must check each step for null before reading entries. All values are
 * text, counts and flags included.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;
import java.util.List;

public class HotNewPostEntity implements Serializable {
    /**
     * Null until assigned; getResult does not create an empty ResultBean.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private List<ListBean> list;

        private List<MygroupsBean> mygroups;
        public static class ListBean implements Serializable {
            private String tid;
            /**
             * is_essence and hot stay as text and are not parsed here.
             */
            private String is_essence;
            private String title;
            private String username;
            private String hot;
            /**
             * view_num and reply_num are text, so sorting by them needs parsing first; a string
             * comparison puts "10" before "9".
             */
            private String view_num;
            private String reply_num;
            private String create_time;
            private String user_img;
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

            public String getUser_img() {
                return user_img;
            }

            public String getPic() {
                return pic;
            }
        }
        /**
         * These gid, group_name and logo fields match the fields of the same names in
         * GroupDetailEntity.Group and GroupListNewEntity.
         */
        public static class MygroupsBean implements Serializable {
            private String gid;
            private String group_name;
            private String logo;

            public String getGid() {
                return gid;
            }

            public String getGroup_name() {
                return group_name;
            }

            public String getLogo() {
                return logo;
            }
        }


        /**
         * Returns the stored list itself, or null when no list was assigned; getMygroups behaves
         * the same way.
         */
        public List<ListBean> getList() {

            return list;

        }


        public List<MygroupsBean> getMygroups() {

            return mygroups;

        }


    }
}
