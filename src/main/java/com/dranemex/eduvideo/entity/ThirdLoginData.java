/*
 * Holds the result of a third-party sign-in and carries it between Android components as a
 * Parcelable. The type is fixed by the constructor, and the other fields are set one by one
 * afterwards.
 */
package com.dranemex.eduvideo.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a third-party sign-in (ILogin type) brought back: its tokens and ids. The screens it is handed
 * to read it as a Parcelable extra ("thirdData").
 */
public class ThirdLoginData implements Parcelable {
    private String refreshToken;
    private String unionid;
    private String openid;
    private int type;
    private String token;

    public ThirdLoginData(int type) {
        this.type = type;
    }
    /**
     * Kept as a long, so a value set through setUtime passes through the parcel unchanged.
     */
    private long utime;

    public String getOpenid() {
        return openid;
    }

    public int getType() {
        return type;
    }

    public String getToken() {
        return token;
    }

    public long getUtime() {
        return utime;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUtime(long utime) {
        this.utime = utime;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Fields are written in a fixed order: type, openid, token, refreshToken, unionid, utime.
        // createFromParcel reads them back in this same order. Adding or moving a field means
        // changing both methods together, or the values land in the wrong fields.
        out.writeInt(type);
        out.writeString(openid);
        out.writeString(token);
        out.writeString(refreshToken);
        out.writeString(unionid);
        out.writeLong(utime);
    }

    public static final Creator<ThirdLoginData> CREATOR = new Creator<ThirdLoginData>() {
        @Override
        public ThirdLoginData createFromParcel(Parcel in) {
            // type is read first because the constructor needs it. The rest are assigned straight
            // to the fields, which also fills refreshToken and unionid, since those have no
            // getters.
            ThirdLoginData data = new ThirdLoginData(in.readInt());
            data.openid = in.readString();
            data.token = in.readString();
            data.refreshToken = in.readString();
            data.unionid = in.readString();
            data.utime = in.readLong();
            return data;
        }

        @Override
        public ThirdLoginData[] newArray(int size) {
            return new ThirdLoginData[size];
        }
    };
}
