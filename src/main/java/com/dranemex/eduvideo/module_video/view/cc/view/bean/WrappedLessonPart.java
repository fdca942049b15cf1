/*
 * Describes one lesson part with ids, display text and UI and state flags. It implements
 * Parcelable by hand: writeToParcel and the Parcel constructor walk the same fields in the same
 * order, and CREATOR uses that constructor to rebuild instances. Beyond plain accessors there are
 * two pieces of logic. getCc_id trims its value. isUploadVideo works out its answer from the
 * cc_id, playUrl and letv_id fields rather than from its stored flag.
 */
package com.dranemex.eduvideo.module_video.view.cc.view.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dranemex.eduvideo.module_video.view.cc.view.ccdownload.DownloadInfo;

public class WrappedLessonPart implements Parcelable {
    private String id;
    private String partName;
    private String playUrl;
    private String payerName;
    private String checkCode;
    private String letv_id;
    private String uu;
    private String vu;
    private String time;
    private boolean isPlayNow;
    private String index;
    private boolean isAvailable;
    private int realIndexInAll;
    private String isDome;
    private String isCharge;
    private String lesson_id;
    private boolean isChecked;
    private boolean isDelete;
    /**
     * The 3 is set before the Parcel constructor body runs, which then replaces it with the
     * parceled level.
     */
    private int level = 3;
    private boolean isInList;
    private String cc_id;
    private String cc_key;
    private String cc_uid;
    /**
     * The only field writeToParcel skips, so an instance rebuilt from a Parcel has it null;
     * toString still prints it.
     */
    private DownloadInfo downloadInfo;
    /**
     * This stored flag is parceled and printed by toString, but isUploadVideo() does not read it.
     */
    private boolean isUploadVideo;

    public boolean isInList() {
        return isInList;
    }

    public void setInList(boolean inList) {
        isInList = inList;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPartName() {
        return partName;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getPayerName() {
        return payerName;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }


    public String getUu() {
        return uu;
    }

    public void setUu(String uu) {
        this.uu = uu;
    }

    public String getVu() {
        return vu;
    }

    public void setVu(String vu) {
        this.vu = vu;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isPlayNow() {
        return isPlayNow;
    }

    public void setPlayNow(boolean playNow) {
        isPlayNow = playNow;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    public int getRealIndexInAll() {
        return realIndexInAll;
    }

    public void setRealIndexInAll(int realIndexInAll) {
        this.realIndexInAll = realIndexInAll;
    }

    public String getIsDome() {
        return isDome;
    }

    public void setIsDome(String isDome) {
        this.isDome = isDome;
    }

    public String getIsCharge() {
        return isCharge;
    }

    public void setIsCharge(String isCharge) {
        this.isCharge = isCharge;
    }

    public String getLesson_id() {
        return lesson_id;
    }

    public void setLesson_id(String lesson_id) {
        this.lesson_id = lesson_id;
    }

    public String getCc_key() {
        return cc_key;
    }

    public void setCc_key(String cc_key) {
        this.cc_key = cc_key;
    }

    public String getCc_uid() {
        return cc_uid;
    }

    public void setCc_uid(String cc_uid) {
        this.cc_uid = cc_uid;
    }

    public String getCc_id() {
        // Trimming applies only on read: a stored " 88 " comes back as "88". toString,
        // writeToParcel and isUploadVideo all use the untrimmed field.
        return cc_id == null ? null : cc_id.trim();
    }

    public void setCc_id(String cc_id) {
        this.cc_id = cc_id;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public void setDownloadInfo(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public boolean isUploadVideo() {
        // True when cc_id or playUrl is non-empty, or letv_id is non-empty and not "0". With cc_id
        // and playUrl null, letv_id "0" gives false and letv_id "12" gives true. A cc_id of only
        // spaces gives true, because the raw field is tested.
        return !TextUtils.isEmpty(cc_id) || !TextUtils.isEmpty(playUrl) || (!TextUtils.isEmpty(letv_id) && !TextUtils.equals("0", letv_id));
    }

    public void setUploadVideo(boolean uploadVideo) {
        // Only the stored field changes; isUploadVideo() keeps deriving its result from the id and
        // URL fields.
        isUploadVideo = uploadVideo;
    }

    public String getLetv_id() {
        return letv_id;
    }

    public void setLetv_id(String letv_id) {
        this.letv_id = letv_id;
    }

    @Override
    public String toString() {
        // Prints the stored isUploadVideo flag and the raw cc_id, so the text can differ from
        // isUploadVideo() and getCc_id().
        return "WrappedLessonPart{" +
                "id='" + id + '\'' +
                ", partName='" + partName + '\'' +
                ", playUrl='" + playUrl + '\'' +
                ", payerName='" + payerName + '\'' +
                ", checkCode='" + checkCode + '\'' +
                ", letv_id='" + letv_id + '\'' +
                ", uu='" + uu + '\'' +
                ", vu='" + vu + '\'' +
                ", time='" + time + '\'' +
                ", isPlayNow=" + isPlayNow +
                ", index='" + index + '\'' +
                ", isAvailable=" + isAvailable +
                ", realIndexInAll=" + realIndexInAll +
                ", isDome='" + isDome + '\'' +
                ", isCharge='" + isCharge + '\'' +
                ", lesson_id='" + lesson_id + '\'' +
                ", isChecked=" + isChecked +
                ", isDelete=" + isDelete +
                ", level=" + level +
                ", isInList=" + isInList +
                ", cc_id='" + cc_id + '\'' +
                ", cc_key='" + cc_key + '\'' +
                ", cc_uid='" + cc_uid + '\'' +
                ", downloadInfo=" + downloadInfo +
                ", isUploadVideo=" + isUploadVideo +
                '}';
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side but not the other shifts every later read. Booleans come back from
     * single bytes, nonzero meaning true.
     */
    public WrappedLessonPart(Parcel in) {
        id = in.readString();
        partName = in.readString();
        playUrl = in.readString();
        payerName = in.readString();
        checkCode = in.readString();
        letv_id = in.readString();
        uu = in.readString();
        vu = in.readString();
        time = in.readString();
        isPlayNow = in.readByte() != 0;
        index = in.readString();
        isAvailable = in.readByte() != 0;
        realIndexInAll = in.readInt();
        isDome = in.readString();
        isCharge = in.readString();
        lesson_id = in.readString();
        isChecked = in.readByte() != 0;
        isDelete = in.readByte() != 0;
        level = in.readInt();
        isInList = in.readByte() != 0;
        cc_id = in.readString();
        cc_key = in.readString();
        cc_uid = in.readString();
        isUploadVideo = in.readByte() != 0;
    }

    /**
     * Writes every field except downloadInfo, booleans as byte 1 or 0. A null string is written as
     * null and reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(partName);
        dest.writeString(playUrl);
        dest.writeString(payerName);
        dest.writeString(checkCode);
        dest.writeString(letv_id);
        dest.writeString(uu);
        dest.writeString(vu);
        dest.writeString(time);
        dest.writeByte((byte) (isPlayNow ? 1 : 0));
        dest.writeString(index);
        dest.writeByte((byte) (isAvailable ? 1 : 0));
        dest.writeInt(realIndexInAll);
        dest.writeString(isDome);
        dest.writeString(isCharge);
        dest.writeString(lesson_id);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeByte((byte) (isDelete ? 1 : 0));
        dest.writeInt(level);
        dest.writeByte((byte) (isInList ? 1 : 0));
        dest.writeString(cc_id);
        dest.writeString(cc_key);
        dest.writeString(cc_uid);
        dest.writeByte((byte) (isUploadVideo ? 1 : 0));
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR. createFromParcel hands the Parcel to the
     * constructor above, and newArray returns an array of the requested size with every slot null.
     */
    public static final Creator<WrappedLessonPart> CREATOR = new Creator<WrappedLessonPart>() {
        @Override
        public WrappedLessonPart createFromParcel(Parcel in) {
            return new WrappedLessonPart(in);
        }

        @Override
        public WrappedLessonPart[] newArray(int size) {
            return new WrappedLessonPart[size];
        }
    };
}
