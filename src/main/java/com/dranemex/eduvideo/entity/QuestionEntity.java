/*
 * Wraps one result object that holds a gid, a list of question entries and a list of expert users.
 * Unlike QuesAndansEntity, the result here is a single object, so callers reach questions through
 * getResult().getList() and experts through getResult().getExpert(). Every field has only a
 * getter.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;
import java.util.List;

public class QuestionEntity implements Serializable {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private String gid;

        private List<ListBean> list;

        /**
         * Expert entries carry only a username and an avatar, with no id, so they can be shown but
         * not matched to other records by id.
         */
        private List<ExpertBean> expert;


        public String getGid() {

            return gid;

        }


        public List<ListBean> getList() {

            return list;

        }


        public List<ExpertBean> getExpert() {

            return expert;

        }
        public static class ExpertBean implements Serializable {
            private String username;
            private String avatar;

            public String getUsername() {
                return username;
            }

            public String getAvatar() {
                return avatar;
            }
        }
        public static class ListBean implements Serializable {
            private String pic;
            private String avatar;
            private String title;
            /**
             * content is carried alongside title here, while QuesAndansEntity.ResultBean has no
             * content field.
             */
            private String content;
            private String username;
            private String view_num;
            private String reply_num;
            /**
             * A long here, while the other entities keep create_time as a String. An unset value
             * reads as 0, and code that moves between the two kinds must convert.
             */
            private long create_time;
            private String is_essence;
            private String hot;
            private String tid;

            public String getPic() {
                return pic;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getUsername() {
                return username;
            }

            public String getView_num() {
                return view_num;
            }

            public String getReply_num() {
                return reply_num;
            }

            public long getCreate_time() {
                return create_time;
            }

            public String getIs_essence() {
                return is_essence;
            }

            public String getHot() {
                return hot;
            }

            public String getTid() {
                return tid;
            }
        }
    }
}
