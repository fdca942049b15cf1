/*
 * Carries one lesson part between Android components as both a Serializable and a Parcelable, with
 * its names, ids, URL and minutes stored as strings. The Parcelable side writes no fields one by
 * one: writeToParcel puts the whole object into the parcel as one serialized value, and CREATOR
 * reads it back and casts it, so the two must stay paired. Nothing in the class assigns a field,
 * so values come only from deserialization.
 */
package com.dranemex.eduvideo.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class LessonPart implements Serializable, Parcelable {
    private String id;
    private String part_name;
    private String part;
    private String payer_name;
    private String check_code;
    private String uu;
    private String vu;
    private String play_url;
    private String mins;
    private String is_dome;
    private String is_charge;
    private String cc_id;
    private String cc_key;
    private String cc_uid;
    private String letv_id;


    public String getId() {
        return id;
    }

    public String getPart_name() {
        return part_name;
    }

    public String getPart() {
        return part;
    }

    public String getPayer_name() {
        return payer_name;
    }

    public String getCheck_code() {
        return check_code;
    }

    public String getUu() {
        return uu;
    }

    public String getVu() {
        return vu;
    }

    public String getPlay_url() {
        return play_url;
    }

    public String getMins() {
        return mins;
    }

    public String getIs_dome() {
        return is_dome;
    }

    public String getIs_charge() {
        return is_charge;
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

    public String getLetv_id() {
        return letv_id;
    }


    public static final Creator<LessonPart> CREATOR = new Creator<LessonPart>() {
        @Override
        public LessonPart createFromParcel(Parcel in) {
            // Reads back the single serialized value that writeToParcel wrote; a different object
            // at this position in the parcel would make the cast throw ClassCastException.
            return (LessonPart) in.readSerializable();
        }

        @Override
        public LessonPart[] newArray(int size) {
            return new LessonPart[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors, which is true because only
        // serialized field data is written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field needs no parcel code, because Java serialization covers every non-transient
        // field; the flags argument is not used.
        dest.writeSerializable(this);
    }
}
