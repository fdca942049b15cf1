/*
 * Carries an image and link pair as a Parcelable, so Android can pass it between components and
 * rebuild it through CREATOR.
 */
package com.dranemex.eduvideo.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class VipADEntity implements Parcelable {
    public static final Creator<VipADEntity> CREATOR = new Creator<VipADEntity>() {
        @Override
        public VipADEntity createFromParcel(Parcel source) {
            return new VipADEntity(source);
        }

        @Override
        public VipADEntity[] newArray(int size) {
            return new VipADEntity[size];
        }
    };
    private String img;
    private String url;

    /**
     * Reads img then url, the same order writeToParcel writes them; swapping either side would
     * silently exchange the two values.
     */
    protected VipADEntity(Parcel in) {
        this.img = in.readString();
        this.url = in.readString();
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // The output is labelled VipLunbotu, not with the class name, so search logs for that tag.
        return "VipLunbotu{" +
                "img='" + img + '\'' +
                ", url='" + url + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.img);
        dest.writeString(this.url);
    }
}
