/*
 * One VIP live session: lesson and live ids, a live-now flag, source type, activity name, teacher
 * photo and start time, all behind getters only.
 */
package com.dranemex.eduvideo.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Implements both Serializable and Parcelable. The Parcelable form is built on the Serializable
 * one rather than on field-by-field writes.
 */
public class VipLiveEntity implements Serializable, Parcelable {
    private String lesson_id;
    private String live_id;
    private boolean living;
    private String from_type;
    private String activityName;
    private String teacher_photo;
    private String startTime;

    public String getLesson_id() {
        return lesson_id;
    }

    public String getLive_id() {
        return live_id;
    }

    public boolean isLiving() {
        return living;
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

    /** Passed between screens whole, as its serialized form. */
    public static final Creator<VipLiveEntity> CREATOR = new Creator<VipLiveEntity>() {
        @Override
        public VipLiveEntity createFromParcel(Parcel in) {
            // Reads back the whole object written by writeToParcel and casts it. This only works
            // while both methods use writeSerializable and readSerializable as a pair.
            return (VipLiveEntity) in.readSerializable();
        }

        @Override
        public VipLiveEntity[] newArray(int size) {
            return new VipLiveEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the entire object through Java serialization. A new field is carried
        // automatically, but every field must itself be serializable.
        dest.writeSerializable(this);
    }

}
