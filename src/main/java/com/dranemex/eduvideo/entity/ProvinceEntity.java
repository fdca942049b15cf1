/*
 * Holds a province with its id, name and city list, and lets it pass through an Android Parcel by
 * writing the whole object with Java serialization. writeToParcel and CREATOR work as a pair: one
 * writes the object as a single Serializable, the other reads it back and casts it, so the two
 * must stay in step.
 */
package com.dranemex.eduvideo.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class ProvinceEntity implements Serializable, Parcelable {
    private List<CitysBean> citys;
    private String name;
    private String id;

    public List<CitysBean> getCitys() {
        return citys;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public static class CitysBean implements Serializable {

        private String name;

        /**
         * The only field with a setter, so a city's selected state can be changed in place.
         */
        private boolean select;

        private String id;


        public String getName() {

            return name;

        }


        public boolean isSelect() {

            return select;

        }


        public void setSelect(boolean select) {

            this.select = select;

        }


        public String getId() {

            return id;

        }


    }

    public static final Creator<ProvinceEntity> CREATOR = new Creator<ProvinceEntity>() {
        @Override
        public ProvinceEntity createFromParcel(Parcel in) {
            // Returns a newly deserialized copy, not the original instance; the cast throws
            // ClassCastException if the parcel holds a different type.
            return (ProvinceEntity) in.readSerializable();
        }

        @Override
        public ProvinceEntity[] newArray(int size) {
            return new ProvinceEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }
}
