package cn.solvodor.glasssync.services;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a module sends through ISyncService (send, sendCMD, sendOnChannel): its payload bytes,
 * written to and read from the parcel as one byte array (null stays null).
 */
public class SyncData implements Parcelable {
    private final byte[] data;

    protected SyncData(Parcel in) {
        data = in.createByteArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SyncData> CREATOR = new Creator<SyncData>() {
        @Override
        public SyncData createFromParcel(Parcel in) {
            return new SyncData(in);
        }

        @Override
        public SyncData[] newArray(int size) {
            return new SyncData[size];
        }
    };
}
