/*
 * Plain holder of a classification record: id, name, uid, dateline and count, each a String with a
 * getter and setter and no checks, so any field may be null until set.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class Classify implements Serializable {
    private String classid;
    private String classname;
    private String uid;
    private String dateline;
    /**
     * count is kept as text, so it must be parsed before any arithmetic or numeric sorting.
     */
    private String count;

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

}
