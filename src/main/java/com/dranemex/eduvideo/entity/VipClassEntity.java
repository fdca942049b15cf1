/*
 * Describes one lesson item with five string fields and makes it Parcelable, so it can travel in
 * Intents or Bundles. CREATOR rebuilds it from a parcel, and writeToParcel flattens it back.
 */
package com.dranemex.eduvideo.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class VipClassEntity implements Parcelable {
    public static final Creator<VipClassEntity> CREATOR = new Creator<VipClassEntity>() {
        @Override
        public VipClassEntity createFromParcel(Parcel source) {
            return new VipClassEntity(source);
        }

        @Override
        public VipClassEntity[] newArray(int size) {
            return new VipClassEntity[size];
        }
    };

    private String lesson_id;
    private String lesson_name;
    private String from_type;
    private String thumb;
    private String url;

    /**
     * Fields are read by position in the order lesson_id, lesson_name, from_type, thumb, url,
     * which matches writeToParcel exactly. A new field must go at the same position in both
     * methods, or every later value shifts into the wrong field.
     */
    protected VipClassEntity(Parcel in) {
        this.lesson_id = in.readString();
        this.lesson_name = in.readString();
        this.from_type = in.readString();
        this.thumb = in.readString();
        this.url = in.readString();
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

    public String getFrom_type() {
        return from_type;
    }

    public void setFrom_type(String from_type) {
        this.from_type = from_type;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // The output is tagged VipLesson rather than with the class name.
        return "VipLesson{" +
                "lesson_id='" + lesson_id + '\'' +
                ", lesson_name='" + lesson_name + '\'' +
                ", from_type='" + from_type + '\'' +
                ", thumb='" + thumb + '\'' +
                ", url='" + url + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel writes a null string as a null marker, so an unset field comes back as null after
        // the round trip.
        dest.writeString(this.lesson_id);
        dest.writeString(this.lesson_name);
        dest.writeString(this.from_type);
        dest.writeString(this.thumb);
        dest.writeString(this.url);
    }
}
