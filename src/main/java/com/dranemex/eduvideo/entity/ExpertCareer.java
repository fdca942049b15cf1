/*
 * Holds one career or education item (school name, type name, major, time, item name, position and
 * city name), each with a getter and setter. It is Parcelable by writing itself as one
 * Serializable, so all fields travel together and the receiver gets a new object built by
 * deserialization.
 */
package com.dranemex.eduvideo.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ExpertCareer implements Serializable, Parcelable {
    private String school_name;
    private String typeName;
    private String major;
    private String time;
    private String item_name;
    private String position;
    private String cityName;

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /** Passed between screens whole, as its serialized form. */
    public static final Creator<ExpertCareer> CREATOR = new Creator<ExpertCareer>() {
        @Override
        public ExpertCareer createFromParcel(Parcel in) {
            // The cast assumes the parcel was written by writeToParcel; other content throws
            // ClassCastException.
            return (ExpertCareer) in.readSerializable();
        }

        @Override
        public ExpertCareer[] newArray(int size) {
            return new ExpertCareer[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 since no file descriptors are included.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags are unused; all state goes through Java serialization, so later fields need no
        // change here as long as they are Serializable.
        dest.writeSerializable(this);
    }

}
