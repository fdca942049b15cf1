/*
 * Parcelable holder of up to three image URLs for one picture at different qualities: original,
 * medium and thumbnail. Any of them may be null, since the no-argument constructor sets none and
 * the one-argument constructor sets only original.
 */
package com.dranemex.eduvideo.mvp.adapter;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用于预览图片
 */

public class PhotoViewItem implements Parcelable {

    //原始图片
    private String original;
    // 中等质量图片
    private String bmiddle;
    // 缩略图
    private String thumbnail;

    public PhotoViewItem() {

    }

    public PhotoViewItem(String original) {
        this.original = original;
    }

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public String getBmiddle() {
        return bmiddle;
    }

    public void setBmiddle(String bmiddle) {
        this.bmiddle = bmiddle;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public String toString() {
        return "PhotoViewItem{" +
                "original='" + original + '\'' +
                ", bmiddle='" + bmiddle + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                '}';
    }

    /**
     * Reads the strings in the same order writeToParcel writes them: original, bmiddle, thumbnail.
     * Changing one order without the other would shift values into the wrong fields.
     */
    protected PhotoViewItem(Parcel in) {
        this.original = in.readString();
        this.bmiddle = in.readString();
        this.thumbnail = in.readString();
    }

    public static final Creator<PhotoViewItem> CREATOR = new Creator<PhotoViewItem>() {
        @Override
        public PhotoViewItem createFromParcel(Parcel source) {
            return new PhotoViewItem(source);
        }

        @Override
        public PhotoViewItem[] newArray(int size) {
            return new PhotoViewItem[size];
        }
    };

    @Override
    public int describeContents() {
        // Nothing written holds a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.original);
        dest.writeString(this.bmiddle);
        dest.writeString(this.thumbnail);
    }
}
