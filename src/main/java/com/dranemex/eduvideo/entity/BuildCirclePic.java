/*
 * Carries an image's two address strings and passes through a Parcel by writing the whole object
 * as a Serializable and reading it back.
 */
package com.dranemex.eduvideo.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class BuildCirclePic implements Serializable, Parcelable {
    private String bmiddle;
    private String original;

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    /** Passed between screens whole, as its serialized form. */
    public static final Creator<BuildCirclePic> CREATOR = new Creator<BuildCirclePic>() {
        @Override
        public BuildCirclePic createFromParcel(Parcel in) {
            // readSerializable rebuilds the object that writeToParcel wrote, so the cast holds.
            return (BuildCirclePic) in.readSerializable();
        }

        @Override
        public BuildCirclePic[] newArray(int size) {
            return new BuildCirclePic[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the object carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public String getBmiddle() {
        return bmiddle;
    }
}
