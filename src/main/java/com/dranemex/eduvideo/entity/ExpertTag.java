/*
 * Holds a tag as three strings (id, type, name) and moves it between Android components through
 * Parcel. writeToParcel and the protected Parcel constructor use the same fixed order, and CREATOR
 * connects the two when unparceling. The public no-arg constructor lets code build a tag directly
 * and fill it through setters.
 */
package com.dranemex.eduvideo.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ExpertTag implements Parcelable {

    private String tag_id;
    private String tag_type;
    private String tag_name;

    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public String getTag_type() {
        return tag_type;
    }

    public void setTag_type(String tag_type) {
        this.tag_type = tag_type;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(tag_id);
        parcel.writeString(tag_type);
        parcel.writeString(tag_name);
    }

    /**
     * Leaves all three fields null until the setters run.
     */
    public ExpertTag() {
    }

    /**
     * Reads the three strings back in the same order writeToParcel wrote them.
     */
    protected ExpertTag(Parcel in) {
        tag_id = in.readString();
        tag_type = in.readString();
        tag_name = in.readString();
    }

    /**
     * Required public static CREATOR that Android uses to rebuild ExpertTag instances and arrays
     * from a Parcel.
     */
    public static final Creator<ExpertTag> CREATOR = new Creator<ExpertTag>() {
        @Override
        public ExpertTag createFromParcel(Parcel in) {
            return new ExpertTag(in);
        }

        @Override
        public ExpertTag[] newArray(int size) {
            return new ExpertTag[size];
        }
    };
}
