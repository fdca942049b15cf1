/*
 * Parcelable pair of a catalogue name and a list of LessonPart. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, name first and list second. Android
 * rebuilds instances through CREATOR.
 */
package com.dranemex.eduvideo.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LessonDirectory implements Parcelable {
    private String catalogue_name;
    private List<LessonPart> part_list;

    public String getCatalogue_name() {
        return catalogue_name;
    }

    public void setCatalogue_name(String catalogue_name) {
        this.catalogue_name = catalogue_name;
    }

    public List<LessonPart> getPart_list() {
        return part_list;
    }

    public void setPart_list(List<LessonPart> part_list) {
        this.part_list = part_list;
    }

    @Override
    public String toString() {
        // The label printed is WrappedLessonDirectory, not the class name, so logs show that text.
        return "WrappedLessonDirectory{" +
                "catalogue_name='" + catalogue_name + '\'' +
                ", part_list=" + part_list +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.catalogue_name);
        // A null list is written as a marker that createTypedArrayList reads back as null. Each
        // LessonPart is written by its own writeToParcel, which must match LessonPart.CREATOR.
        dest.writeTypedList(this.part_list);
    }

    public LessonDirectory() {
    }

    protected LessonDirectory(Parcel in) {
        this.catalogue_name = in.readString();
        this.part_list = in.createTypedArrayList(LessonPart.CREATOR);
    }

    public static final Parcelable.Creator<LessonDirectory> CREATOR = new Parcelable.Creator<LessonDirectory>() {
        @Override
        public LessonDirectory createFromParcel(Parcel source) {
            return new LessonDirectory(source);
        }

        @Override
        public LessonDirectory[] newArray(int size) {
            return new LessonDirectory[size];
        }
    };
}
