/*
 * Parcelable holding three text values and a list of LessonDirectory, exposed through plain
 * getters and setters. writeToParcel and the protected Parcel constructor form a pair that must
 * stay in step. Both handle the three strings in field order, then the typed list, which is read
 * back through LessonDirectory.CREATOR.
 */
package com.dranemex.eduvideo.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LessonPackageCatalogue implements Parcelable {
    /**
     * is_exist_catalogue, free_count and part_total are all text, even those named like counts.
     * Nothing here checks that they agree with the size of catalogue.
     */
    private String is_exist_catalogue;
    private String free_count;
    private String part_total;
    private List<LessonDirectory> catalogue;

    public String getIs_exist_catalogue() {
        return is_exist_catalogue;
    }

    public void setIs_exist_catalogue(String is_exist_catalogue) {
        this.is_exist_catalogue = is_exist_catalogue;
    }

    public String getFree_count() {
        return free_count;
    }

    public void setFree_count(String free_count) {
        this.free_count = free_count;
    }

    public String getPart_total() {
        return part_total;
    }

    public void setPart_total(String part_total) {
        this.part_total = part_total;
    }

    public List<LessonDirectory> getCatalogue() {
        return catalogue;
    }

    public void setCatalogue(List<LessonDirectory> catalogue) {
        this.catalogue = catalogue;
    }

    @Override
    public String toString() {
        return "LessonPackageCatalogue{" +
                "is_exist_catalogue='" + is_exist_catalogue + '\'' +
                ", free_count='" + free_count + '\'' +
                ", part_total='" + part_total + '\'' +
                ", catalogue=" + catalogue +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.is_exist_catalogue);
        dest.writeString(this.free_count);
        dest.writeString(this.part_total);
        // writeTypedList writes the list size, then each item's own writeToParcel output without
        // class names. This is why the reader supplies LessonDirectory.CREATOR rather than a class
        // loader.
        dest.writeTypedList(this.catalogue);
    }

    public LessonPackageCatalogue() {
    }

    protected LessonPackageCatalogue(Parcel in) {
        this.is_exist_catalogue = in.readString();
        this.free_count = in.readString();
        this.part_total = in.readString();
        this.catalogue = in.createTypedArrayList(LessonDirectory.CREATOR);
    }

    /**
     * Android finds this field by name when unparcelling, so it must stay public, static and named
     * CREATOR.
     */
    public static final Parcelable.Creator<LessonPackageCatalogue> CREATOR = new Parcelable.Creator<LessonPackageCatalogue>() {
        @Override
        public LessonPackageCatalogue createFromParcel(Parcel source) {
            return new LessonPackageCatalogue(source);
        }

        @Override
        public LessonPackageCatalogue[] newArray(int size) {
            return new LessonPackageCatalogue[size];
        }
    };
}
