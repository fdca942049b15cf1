/*
 * Holds one question tied to a lesson: who asked it, their avatar, its title and text, the time,
 * and the list of replies. A PlayDetail carries these in its question list, and the only setter on
 * the question itself replaces that reply list.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;
import java.util.List;

public class PlayDetailQuestion implements Serializable {
    private String tid;
    private String username;
    private String avatar;
    private String title;
    private String content;
    private String create_time;
    /**
     * Replies use this class's own Comment type, which differs from PlayDetail.Comment, so the two
     * are not interchangeable.
     */
    private List<PlayDetailQuestion.Comment> comment;

    public String getTid() {
        return tid;
    }

    public String getUsername() {
        return username;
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

    public String getCreate_time() {
        return create_time;
    }

    public List<PlayDetailQuestion.Comment> getComment() {
        return comment;
    }
    /** A reply to a question. */
    public static class Comment implements Serializable {
        private String pid;
        private String uid;
        private String username;
        /**
         * The reply text is called messagetext here but sourcemessage in PlayDetail.getcomment, so
         * code that shows both kinds must read different getters.
         */
        private String messagetext;
        private String is_teacher;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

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

        public String getMessagetext() {
            return messagetext;
        }

        public void setMessagetext(String messagetext) {
            this.messagetext = messagetext;
        }

        public String getIs_teacher() {
            return is_teacher;
        }

        public void setIs_teacher(String is_teacher) {
            this.is_teacher = is_teacher;
        }
    }


    /**
     * Replaces the whole reply list; getComment returns the stored list itself, not a copy.
     */
    public void setComment(List<PlayDetailQuestion.Comment> comment) {
        this.comment = comment;
    }
}
