/*
 * Parcelable record of a lesson's name, id and one LessonPackageCatalogue, which in turn holds a
 * list of LessonDirectory, so parcelling one package writes the whole nested tree.
 */
package com.dranemex.eduvideo.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LessonPackage implements Parcelable {
    private String lesson_name;
    private String lesson_id;
    private LessonPackageCatalogue catalogue;

    public String getLesson_name() {
        return lesson_name;
    }

    public void setLesson_name(String lesson_name) {
        this.lesson_name = lesson_name;
    }

    public String getLesson_id() {
        return lesson_id;
    }

    public void setLesson_id(String lesson_id) {
        this.lesson_id = lesson_id;
    }

    public LessonPackageCatalogue getCatalogue() {
        return catalogue;
    }

    public void setCatalogue(LessonPackageCatalogue catalogue) {
        this.catalogue = catalogue;
    }

    @Override
    public String toString() {
        return "LessonPackage{" +
                "lesson_name='" + lesson_name + '\'' +
                ", lesson_id='" + lesson_id + '\'' +
                ", catalogue=" + catalogue +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.lesson_name);
        dest.writeString(this.lesson_id);
        // writeParcelable also records the nested object's class name, so the reading side must
        // pass a class loader that can find LessonPackageCatalogue; a null catalogue reads back as
        // null.
        dest.writeParcelable(this.catalogue, flags);
    }

    public LessonPackage() {
    }

    /**
     * Reads in the exact write order of name, id, then catalogue; reordering either side shifts
     * every later value.
     */
    protected LessonPackage(Parcel in) {
        this.lesson_name = in.readString();
        this.lesson_id = in.readString();
        this.catalogue = in.readParcelable(LessonPackageCatalogue.class.getClassLoader());
    }

    public static final Parcelable.Creator<LessonPackage> CREATOR = new Parcelable.Creator<LessonPackage>() {
        @Override
        public LessonPackage createFromParcel(Parcel source) {
            return new LessonPackage(source);
        }

        @Override
        public LessonPackage[] newArray(int size) {
            return new LessonPackage[size];
        }
    };
}
