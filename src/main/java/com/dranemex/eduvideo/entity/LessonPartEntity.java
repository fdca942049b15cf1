/*
 * Describes one part of a lesson, with its ids, names, sizes, times and URLs kept mostly as
 * strings, and is handed between Android screens as a Parcelable. Parceling is done by Java
 * serialization of the whole object, so every non-transient field travels together in one value.
 * The DownloaderWrapper is transient and is lost on that trip, so a receiver must attach a new one
 * with setDownloaderWrapper. Only mins_hund, is_over and the download helper can be changed after
 * creation; the two string flags are read through IsDome and liveIsFree.
 */
package com.dranemex.eduvideo.entity;

import com.dranemex.eduvideo.ccvideo.ccdownload.DownloaderWrapper;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class LessonPartEntity implements Serializable, Parcelable {
    private String id;
    private String live_id;
    /**
     * Int fields such as this one, data_type and is_over read 0 when the source had no value.
     */
    private int mins_hund;
    private int data_type;
    private String wk_id;
    /**
     * Transient, so serialization skips it: after writeToParcel and createFromParcel the copy
     * holds null here, and DownloaderWrapper itself need not be Serializable.
     */
    private transient DownloaderWrapper downloaderWrapper;
    private String part_name;
    private String live_name;
    private String high_byte;
    private String playback;
    private String zuoyeUrl;
    private String jiaocaiUrl;
    private String jiaocaiName;
    private String jiaocaiFileSize;
    private String ziliaoUrl;
    private String da_id;
    private String survey_day;
    private int is_over;
    /**
     * A boolean with no setter; it reads false when the source had no value.
     */
    private boolean existCCId;
    private String part;
    private String sub_part_name;
    private String true_rate;
    private String ziliaoName;
    private String ziliaoSize;
    private String jiaocaiSize;
    private String zuoyeName;
    private String zuoyeCloseTime;
    private String startTime;
    private String endTime;
    private String ccvideo_size;
    private String mins;
    /** "1" when the part can be watched without buying the lesson. */
    private String is_dome;
    /** "1" when the live part is open to everyone. */
    private String is_free;

    public String getId() {
        return id;
    }

    public String getLive_id() {
        return live_id;
    }

    public int getMins_hund() {
        return mins_hund;
    }

    /**
     * Changes only this object; a copy already parceled to another screen keeps the old value,
     * since parceling serializes a snapshot.
     */
    public void setMins_hund(int mins_hund) {
        this.mins_hund = mins_hund;
    }

    public int getData_type() {
        return data_type;
    }

    public String getWk_id() {
        return wk_id;
    }

    public DownloaderWrapper getDownloaderWrapper() {
        return downloaderWrapper;
    }

    public void setDownloaderWrapper(DownloaderWrapper downloaderWrapper) {
        this.downloaderWrapper = downloaderWrapper;
    }

    public String getPart_name() {
        return part_name;
    }

    public String getLive_name() {
        return live_name;
    }

    public String getHigh_byte() {
        return high_byte;
    }

    public String getPlayback() {
        return playback;
    }

    public String getZuoyeUrl() {
        return zuoyeUrl;
    }

    public String getJiaocaiUrl() {
        return jiaocaiUrl;
    }

    public String getJiaocaiName() {
        return jiaocaiName;
    }

    public String getJiaocaiFileSize() {
        return jiaocaiFileSize;
    }

    public String getZiliaoUrl() {
        return ziliaoUrl;
    }

    public String getDa_id() {
        return da_id;
    }

    public String getSurvey_day() {
        return survey_day;
    }

    public int getIs_over() {
        return is_over;
    }

    /**
     * Same as setMins_hund: the change is not seen by copies made earlier through the parcel.
     */
    public void setIs_over(int is_over) {
        this.is_over = is_over;
    }

    public boolean isExistCCId() {
        return existCCId;
    }

    public String getPart() {
        return part;
    }

    public String getSub_part_name() {
        return sub_part_name;
    }

    public String getTrue_rate() {
        return true_rate;
    }

    public String getZiliaoName() {
        return ziliaoName;
    }

    public String getZiliaoSize() {
        return ziliaoSize;
    }

    public String getJiaocaiSize() {
        return jiaocaiSize;
    }

    public String getZuoyeName() {
        return zuoyeName;
    }

    public String getZuoyeCloseTime() {
        return zuoyeCloseTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getCcvideo_size() {
        return ccvideo_size;
    }

    public String getMins() {
        return mins;
    }
    /** Passed between screens whole, as its serialized form. */
    /** True when the part can be watched without buying the lesson. */
    public boolean IsDome() {
        // Null, "0" or any string other than exactly "1" gives false; the constant is the receiver
        // of equals, so a null field does not throw.
        return "1".equals(is_dome);
    }

    /** True when the live part is open to everyone. */
    public boolean liveIsFree() {
        // Same rule as IsDome: only the exact string "1" counts, and a null is_free gives false.
        return "1".equals(is_free);
    }

    public static final Creator<LessonPartEntity> CREATOR = new Creator<LessonPartEntity>() {
        @Override
        public LessonPartEntity createFromParcel(Parcel in) {
            // Deserialization builds a new object rather than reusing the sender's, so changes
            // made on either side afterwards are not shared.
            return (LessonPartEntity) in.readSerializable();
        }

        @Override
        public LessonPartEntity[] newArray(int size) {
            return new LessonPartEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the whole object, including any later-added field unless it is marked transient.
        dest.writeSerializable(this);
    }

}
