/*
 * One course hit from a search across all courses: type, lesson id and name, student count,
 * rating, price and picture address. Every field is a String, so a caller that needs a number must
 * parse it and handle text that is not numeric.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class SearchAllCourseEntity implements Serializable {
    private String type;
    private String lessonId;
    private String lessonName;
    private String studentnum;
    private String rate;
    private String price;
    private String pic;

    public String getType() {
        return type;
    }

    public String getLessonId() {
        return lessonId;
    }

    public String getLessonName() {
        return lessonName;
    }

    public String getStudentnum() {
        return studentnum;
    }

    public String getRate() {
        return rate;
    }

    public String getPrice() {
        return price;
    }

    public String getPic() {
        return pic;
    }

}
