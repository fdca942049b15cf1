/*
 * Holds a list of posts under result.a_list. Each post carries ids (id, lesson_id, section_id),
 * the poster's username and avatar, a title, content and create_time, and a reply_list of answers.
 * Each reply carries an is_teacher flag, a username and content. Everything is kept as text read
 * from same-named JSON keys.
 */
package com.dranemex.eduvideo.network.bean.video;

import com.dranemex.eduvideo.network.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class VideoQaListBean extends BaseBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private List<AListBean> a_list;

        public List<AListBean> getA_list() {
            return a_list;
        }

        public void setA_list(List<AListBean> a_list) {
            this.a_list = a_list;
        }

        public static class AListBean implements Serializable {
            private String id;
            private String lesson_id;
            private String section_id;
            private String username;
            private String avatar;
            private String title;
            private String content;
            /**
             * create_time is text in whatever format the server sends, and it is not parsed here.
             * Sorting by it must parse it first, or rely on the format ordering correctly as plain
             * text.
             */
            private String create_time;
            /**
             * Null when a post has no reply_list key; a post without replies may instead arrive as
             * an empty list, so callers check for both.
             */
            private List<ReplyListBean> reply_list;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getLesson_id() {
                return lesson_id;
            }

            public void setLesson_id(String lesson_id) {
                this.lesson_id = lesson_id;
            }

            public String getSection_id() {
                return section_id;
            }

            public void setSection_id(String section_id) {
                this.section_id = section_id;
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

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public List<ReplyListBean> getReply_list() {
                return reply_list;
            }

            public void setReply_list(List<ReplyListBean> reply_list) {
                this.reply_list = reply_list;
            }

            /**
             * Only is_teacher has a setter. Gson writes fields directly by reflection, so username
             * and content are still filled from JSON, but other code can only read them.
             */
            public static class ReplyListBean implements Serializable {
                /**
                 * is_teacher is text, so picking out a teacher's reply means comparing it with
                 * equals; a missing key leaves it null.
                 */
                private String is_teacher;
                private String username;
                private String content;

                public String getUsername() {
                    return username;
                }

                public String getContent() {
                    return content;
                }

                public String getIs_teacher() {
                    return is_teacher;
                }

                public void setIs_teacher(String is_teacher) {
                    this.is_teacher = is_teacher;
                }
            }
        }
    }
}
