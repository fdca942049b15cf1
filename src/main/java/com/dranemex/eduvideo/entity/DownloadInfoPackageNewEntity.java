/*
 * Maps rows of the xUtils table through its @Column fields, while currentNum, totalNum and state
 * carry no annotation and so are not part of the table. For passing between Android components it
 * implements Parcelable by writing itself whole as a Serializable, so the parcel carries every
 * field, the unannotated ones included, and reading it back goes through readSerializable.
 */
package com.dranemex.eduvideo.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A lesson with downloaded videos, per user (table "downloadpackage" of the download database):
 * primarykey is the lesson id followed by the uid, string1 the save time in epoch milliseconds.
 * The video counts are worked out for the offline list and not stored.
 */
@Table(name = "downloadpackage")
public class DownloadInfoPackageNewEntity implements Serializable, Parcelable {
    /**
     * autoGen is false, so primarykey must be set before saving; two entities with the same key
     * address the same row.
     */
    @Column(name = "primarykey", isId = true, autoGen = false)
    private String primarykey;
    @Column(name = "uid")
    private String uid;
    /**
     * The field is string1 but the column is String1; queries against the table must use the
     * column name.
     */
    @Column(name = "String1")
    private String string1;
    @Column(name = "lesson_id")
    private String lesson_id;
    @Column(name = "lesson_name")
    private String lesson_name;
    @Column(name = "imageurl")
    private String imageurl;
    @Column(name = "expiration_time")
    private String expiration_time;
    /**
     * currentNum, totalNum and state are held only in memory and in the serialized form.
     */
    private String currentNum;
    private String totalNum;
    private String state;

    /**
     * There is no getter for primarykey, so the key cannot be read back through this class once
     * set.
     */
    public void setPrimarykey(String primarykey) {
        this.primarykey = primarykey;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getString1() {
        return string1;
    }

    public void setString1(String string1) {
        this.string1 = string1;
    }

    public String getLesson_id() {
        return lesson_id;
    }

    public void setLesson_id(String lesson_id) {
        this.lesson_id = lesson_id;
    }

    public String getLesson_name() {
        return lesson_name;
    }

    public void setLesson_name(String lesson_name) {
        this.lesson_name = lesson_name;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getExpiration_time() {
        return expiration_time;
    }

    public void setExpiration_time(String expiration_time) {
        this.expiration_time = expiration_time;
    }

    public String getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(String currentNum) {
        this.currentNum = currentNum;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * createFromParcel casts whatever readSerializable returns, so the parcel must have been
     * written by writeToParcel or the cast throws ClassCastException.
     */
    public static final Creator<DownloadInfoPackageNewEntity> CREATOR = new Creator<DownloadInfoPackageNewEntity>() {
        @Override
        public DownloadInfoPackageNewEntity createFromParcel(Parcel in) {
            return (DownloadInfoPackageNewEntity) in.readSerializable();
        }

        @Override
        public DownloadInfoPackageNewEntity[] newArray(int size) {
            return new DownloadInfoPackageNewEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags are ignored and the whole object goes through Java serialization, so fields added
        // later travel without changes here.
        dest.writeSerializable(this);
    }
}
