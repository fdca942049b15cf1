/*
 * Holds everything a lesson's play screen reads in one object: the lesson's names and ids, its
 * video address and thumbnail, purchase, membership and free flags, sharing data, its questions
 * and discussion, and the part being played. The part holds a Playurl that carries the playback
 * address and its codes, so reaching the stream takes getPart().getPlayurl(). Discussion entries
 * hold their replies, and questions are PlayDetailQuestion objects with their own replies. Every
 * class in this graph implements Serializable, which Java serialization needs to write the whole
 * object; a nested type without it would make writing fail with NotSerializableException.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.ArrayList;
import java.util.List;

public class PlayDetail implements Serializable {
    private String lesson_name;
    private String activityName;
    private String url;
    private String thumb;
    private String lesson_id;
    private String from_type;
    private String share_url2;
    /**
     * Null unless it was filled by deserialization or by setPart, so check it before calling
     * getPlayurl; setPart lets code point this detail at another part without rebuilding it.
     */
    private PlayDetail.Part part;
    private String wk_id;
    private String is_buy;
    private String is_vip;
    private String is_free;
    private String tid;
    private String thread_id;
    /**
     * Each question is a full PlayDetailQuestion object with its own reply list, not a plain
     * string like the entries of list below.
     */
    private List<PlayDetailQuestion> question_list;
    private List<String> list;
    private String is_collect;
    /**
     * Held as one String rather than a list, so any structure inside it must be parsed by the
     * caller.
     */
    private String correlative_lessons;
    /**
     * Declared as ArrayList rather than List, so anything assigned here must be an ArrayList.
     */
    private ArrayList<PlayDetail.Comment> comment;
    private String startTime;
    private String endTime;
    /**
     * can_share, is_comment and drag are real booleans that default to false, while is_buy,
     * is_vip, is_free, is_collect and is_teacher are Strings, so the two kinds of flag are tested
     * differently.
     */
    private boolean can_share;
    private String realname;
    private String student_num;
    private String part_praxis;
    private String description;
    private String class_id;
    private String sort;
    private String student_id;
    /**
     * An int, so an unset value reads as 0 rather than null.
     */
    private int can_share_count;
    private boolean is_comment;
    private String share_url1;
    private String cc_uid;
    private String roomid;
    private boolean drag;
    private String type;
    private String is_teacher;

    public String getLesson_name() {
        return lesson_name;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getUrl() {
        return url;
    }

    public String getThumb() {
        return thumb;
    }

    public String getLesson_id() {
        return lesson_id;
    }

    public String getFrom_type() {
        return from_type;
    }

    public String getShare_url2() {
        return share_url2;
    }

    public PlayDetail.Part getPart() {
        return part;
    }

    public String getWk_id() {
        return wk_id;
    }

    public String getIs_buy() {
        return is_buy;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public String getIs_free() {
        return is_free;
    }

    public String getTid() {
        return tid;
    }

    public String getThread_id() {
        return thread_id;
    }

    public List<PlayDetailQuestion> getQuestion_list() {
        return question_list;
    }

    public List<String> getList() {
        return list;
    }

    public String getIs_collect() {
        return is_collect;
    }

    /**
     * Lets the collect state be changed in place on an existing detail, with no need to reload the
     * whole object.
     */
    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public String getCorrelative_lessons() {
        return correlative_lessons;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries changes this
     * detail.
     */
    public ArrayList<PlayDetail.Comment> getComment() {
        return comment;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public boolean getCan_share() {
        return can_share;
    }

    public String getRealname() {
        return realname;
    }

    public String getStudent_num() {
        return student_num;
    }

    public String getPart_praxis() {
        return part_praxis;
    }

    public String getDescription() {
        return description;
    }

    public String getClass_id() {
        return class_id;
    }

    public String getSort() {
        return sort;
    }

    public String getStudent_id() {
        return student_id;
    }

    public int getCan_share_count() {
        return can_share_count;
    }

    public boolean getIs_comment() {
        return is_comment;
    }

    public String getShare_url1() {
        return share_url1;
    }

    public String getCc_uid() {
        return cc_uid;
    }

    public String getRoomid() {
        return roomid;
    }

    public boolean isDrag() {
        return drag;
    }

    public String getType() {
        return type;
    }

    public String getIs_teacher() {
        return is_teacher;
    }
    /** A discussion entry of a lesson, with its replies (getcomment). */
    public static class Comment implements Serializable {
        private String pid;
        private String username;
        private String create_time;
        private String avatar;
        private String message;
        private ArrayList<getcomment> getcomment;

        public String getPid() {
            return pid;
        }

        public String getUsername() {
            return username;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getMessage() {
            return message;
        }

        /**
         * Returns the stored reply list itself, so adding a reply to it changes this entry.
         */
        public ArrayList<getcomment> getGetcomment() {
            return getcomment;
        }

        public void setGetcomment(ArrayList<getcomment> getcomment) {
            this.getcomment = getcomment;
        }
    }

    /**
     * One playable part of the lesson: its id, tid, cata, its name, and the Playurl needed to
     * start it. Only id and part_name have setters.
     */
    public static class Part implements Serializable {
        private String is_dome;
        /**
         * Nested rather than flattened, so the address sits two levels down, as in
         * getPart().getPlayurl().getPlay_url(), and each step can be null.
         */
        private PlayDetail.Playurl playurl;
        private String id;
        private String tid;
        private String cata;
        private String part_name;


        public String getIs_dome() {
            return is_dome;
        }

        public PlayDetail.Playurl getPlayurl() {
            return playurl;
        }

        public String getId() {
            return id;
        }

        public String getTid() {
            return tid;
        }

        public String getCata() {
            return cata;
        }

        public String getPart_name() {
            return part_name;
        }

        public void setPart_name(String part_name) {
            this.part_name = part_name;
        }


        /**
         * Together with setPart_name, lets code build or relabel a Part by hand; the other fields
         * keep their deserialized values or stay null.
         */
        public void setId(String id) {

            this.id = id;

        }


    }
    /**
     * Playback data for a part: the play address, a check code, the cc_id and cc_key pair, and ids
     * that tie it back to a lesson and a part. It has getters only.
     */
    public static class Playurl implements Serializable {
        private String play_url;
        private String check_code;
        private String cc_id;
        private String cc_key;
        /**
         * PlayDetail has its own cc_uid and lesson_id fields; nothing here copies one to the
         * other, so the two may differ.
         */
        private String cc_uid;
        private String lesson_id;
        private String part_id;
        private String payer_name;
        private String type;

        public String getPlay_url() {
            return play_url;
        }

        public String getCheck_code() {
            return check_code;
        }

        public String getCc_id() {
            return cc_id;
        }

        public String getCc_key() {
            return cc_key;
        }

        public String getCc_uid() {
            return cc_uid;
        }

        public String getLesson_id() {
            return lesson_id;
        }

        public String getPart_id() {
            return part_id;
        }

        public String getPayer_name() {
            return payer_name;
        }

        public String getType() {
            return type;
        }
    }
    /** A reply to a discussion entry. */
    public static class getcomment implements Serializable {
        private String pid;
        private String uid;
        private String username;
        private String sourcemessage;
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

        public String getSourcemessage() {
            return sourcemessage;
        }

        public void setSourcemessage(String sourcemessage) {
            this.sourcemessage = sourcemessage;
        }

        public String getIs_teacher() {
            return is_teacher;
        }

        public void setIs_teacher(String is_teacher) {
            this.is_teacher = is_teacher;
        }
    }

    /**
     * Together with setIs_collect and setPart, these are the only setters on PlayDetail itself; no
     * other field can be replaced except through deserialization or reflection.
     */
    public void setLesson_id(String lesson_id) {
        this.lesson_id = lesson_id;
    }

    public void setLesson_name(String lesson_name) {
        this.lesson_name = lesson_name;
    }

    public void setFrom_type(String from_type) {
        this.from_type = from_type;
    }

    public void setPart(PlayDetail.Part part) {
        this.part = part;
    }
}
