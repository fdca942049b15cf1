/*
 * Read-only live session shown in a list: cover image, lesson and live ids, from_type, name,
 * teacher photo, start time and an int live flag. is_liveing reads 0 when absent; the other fields
 * read null.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class LivingEntity implements Serializable {
    private String coverImgUrl;
    private String lesson_id;
    private int is_liveing;
    private String live_id;
    private String from_type;
    private String activityName;
    private String teacher_photo;
    private String startTime;

    public String getLesson_id() {
        return lesson_id;
    }

    public int getIs_liveing() {
        return is_liveing;
    }

    public String getLive_id() {
        return live_id;
    }

    public String getFrom_type() {
        return from_type;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getTeacher_photo() {
        return teacher_photo;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }
}
