/*
 * Groups the data for one VIP page: a list of banner ads, a list of lessons, and a live block
 * holding a count and a list of live entries. Gson fills it from JSON, and the SerializedName
 * annotations map the keys lunbotu and lesson onto the two lists. The Parcelable methods let those
 * two lists travel between components.
 */
package com.dranemex.eduvideo.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VipEntity implements Parcelable {
    public static final Creator<VipEntity> CREATOR = new Creator<VipEntity>() {
        @Override
        public VipEntity createFromParcel(Parcel source) {
            return new VipEntity(source);
        }

        @Override
        public VipEntity[] newArray(int size) {
            return new VipEntity[size];
        }
    };

    @SerializedName("lunbotu")
    private List<VipADEntity> adEntities;
    @SerializedName("lesson")
    private List<VipClassEntity> classEntities;
    private VipLive live;

    protected VipEntity(Parcel in) {
        // Each list is rebuilt with its element's CREATOR, in the same order writeToParcel writes
        // them. live is not part of the parcel, so it is null on an instance built here.
        this.adEntities = in.createTypedArrayList(VipADEntity.CREATOR);
        this.classEntities = in.createTypedArrayList(VipClassEntity.CREATOR);
    }

    public VipLive getLive() {
        return live;
    }

    public void setLive(VipLive live) {
        this.live = live;
    }

    public List<VipADEntity> getAdEntities() {
        return adEntities;
    }

    public void setAdEntities(List<VipADEntity> adEntities) {
        this.adEntities = adEntities;
    }

    public List<VipClassEntity> getClassEntities() {
        return classEntities;
    }

    public void setClassEntities(List<VipClassEntity> classEntities) {
        this.classEntities = classEntities;
    }

    @Override
    public String toString() {
        return "VipEntity{" +
                "adEntities=" + adEntities +
                ", classEntities=" + classEntities +
                ", live=" + live +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList accepts a null list, and createTypedArrayList then returns null, so an
        // absent list survives the round trip as null rather than empty.
        dest.writeTypedList(this.adEntities);
        dest.writeTypedList(this.classEntities);
    }

    public class VipLive {

        /**
         * count is kept separately from the size of live, and nothing here keeps the two equal.
         */
        private int count;
        private List<VipLiveEntity> live;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<VipLiveEntity> getLive() {
            return live;
        }

        public void setLive(List<VipLiveEntity> live) {
            this.live = live;
        }

        @Override
        public String toString() {
            return "VipLive{" +
                    "count=" + count +
                    ", live=" + live +
                    '}';
        }

        public class Live {

        }
    }

}
