/*
 * Describes one image folder: its path, display name, image count kept as text, and the path of
 * its first image. It implements Android's Parcelable, and writeToParcel and the Parcel
 * constructor handle the four strings in the same order. Nothing is computed; each getter returns
 * what its setter or the parcel supplied.
 */
package com.dranemex.eduvideo.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoDirEntity implements Parcelable {


    private String imageDirPath;
    private String imageDirName;
    /**
     * Capitalised field name; because the setter parameter is imageDirNums, the assignment there
     * needs no this prefix to reach it.
     */
    private String ImageDirNums;
    private String fristImagePath;
    public PhotoDirEntity() {
    }

    public java.lang.String getImageDirPath() {
        return imageDirPath;
    }

    public void setImageDirPath(java.lang.String imageDirPath) {
        this.imageDirPath = imageDirPath;
    }

    public java.lang.String getImageDirName() {
        return imageDirName;
    }

    public void setImageDirName(java.lang.String imageDirName) {
        this.imageDirName = imageDirName;
    }

    public java.lang.String getImageDirNums() {
        return ImageDirNums;
    }

    public void setImageDirNums(java.lang.String imageDirNums) {
        ImageDirNums = imageDirNums;
    }

    public java.lang.String getFristImagePath() {
        return fristImagePath;
    }

    public void setFristImagePath(java.lang.String fristImagePath) {
        this.fristImagePath = fristImagePath;
    }

    /**
     * Reads imageDirPath, imageDirName, ImageDirNums, fristImagePath in the order writeToParcel
     * writes them; changing one order without the other puts strings into the wrong fields.
     */
    protected PhotoDirEntity(Parcel in) {
        imageDirPath = in.readString();
        imageDirName = in.readString();
        ImageDirNums = in.readString();
        fristImagePath = in.readString();
    }

    @Override
    public String toString() {
        // Leaves out fristImagePath, so logs show only path, name and count.
        return "PhotoDirEntity{" +
                "imageDirPath='" + imageDirPath + '\'' +
                ", imageDirName='" + imageDirName + '\'' +
                ", ImageDirNums='" + ImageDirNums + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageDirPath);
        dest.writeString(imageDirName);
        dest.writeString(ImageDirNums);
        dest.writeString(fristImagePath);
    }

    /**
     * Android looks up this exact public static final name to rebuild instances; createFromParcel
     * delegates to the protected constructor.
     */
    public static final Creator<PhotoDirEntity> CREATOR = new Creator<PhotoDirEntity>() {
        @Override
        public PhotoDirEntity createFromParcel(Parcel source) {
            return new PhotoDirEntity(source);
        }

        @Override
        public PhotoDirEntity[] newArray(int size) {
            return new PhotoDirEntity[size];
        }
    };
}
