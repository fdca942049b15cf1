/*
 * Describes one live-session entry with seven string fields, all reachable through getters and
 * setters. It implements Android's Parcelable, so an instance can travel in an Intent or Bundle.
 * writeToParcel writes the fields in one fixed order, and the protected Parcel constructor, called
 * through CREATOR, reads them back in that same order. Nothing else is derived or checked.
 */
package com.dranemex.eduvideo.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MyLiveEntity implements Parcelable {



    private String id;
    private String wk_id;
    private String coverImgUrl;
    private String activityName;
    private String startTime;
    private String endTime;
    private String is_study;
    /**
     * Empty constructor for building an entry field by field through the setters; every field
     * starts as null.
     */
    public MyLiveEntity() {
    }

    public java.lang.String getWk_id() {
        return wk_id;
    }

    public void setWk_id(java.lang.String wk_id) {
        this.wk_id = wk_id;
    }

    public java.lang.String getCoverImgUrl() {
        return coverImgUrl;
    }

    public void setCoverImgUrl(java.lang.String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public java.lang.String getActivityName() {
        return activityName;
    }

    public void setActivityName(java.lang.String activityName) {
        this.activityName = activityName;
    }

    public java.lang.String getStartTime() {
        return startTime;
    }

    public void setStartTime(java.lang.String startTime) {
        this.startTime = startTime;
    }

    public java.lang.String getEndTime() {
        return endTime;
    }

    public void setEndTime(java.lang.String endTime) {
        this.endTime = endTime;
    }

    public java.lang.String getIs_study() {
        return is_study;
    }

    public void setIs_study(java.lang.String is_study) {
        this.is_study = is_study;
    }

    public java.lang.String getId() {
        return id;
    }

    public void setId(java.lang.String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written and no file descriptors are held.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is id, wk_id, coverImgUrl, activityName, startTime, endTime, is_study; the
        // Parcel constructor must read them in exactly this sequence, or values land in the wrong
        // fields.
        dest.writeString(this.id);
        dest.writeString(this.wk_id);
        dest.writeString(this.coverImgUrl);
        dest.writeString(this.activityName);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.is_study);
    }

    /**
     * Mirrors writeToParcel one read per write. Adding a field means adding both the write and the
     * read at the same position, or every later field shifts by one.
     */
    protected MyLiveEntity(Parcel in) {
        this.id = in.readString();
        this.wk_id = in.readString();
        this.coverImgUrl = in.readString();
        this.activityName = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.is_study = in.readString();
    }

    /**
     * Android finds this by its exact name, public static final CREATOR, when unparcelling;
     * newArray just allocates an empty array of the requested size.
     */
    public static final Creator<MyLiveEntity> CREATOR = new Creator<MyLiveEntity>() {
        @Override
        public MyLiveEntity createFromParcel(Parcel source) {
            return new MyLiveEntity(source);
        }

        @Override
        public MyLiveEntity[] newArray(int size) {
            return new MyLiveEntity[size];
        }
    };
}
