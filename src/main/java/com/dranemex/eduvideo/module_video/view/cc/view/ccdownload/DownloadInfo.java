/*
 * Maps one download row for the xUtils database: each field with a Column annotation is stored
 * under the named column, and the getters and setters are what the ORM and the download code use
 * to fill and read it. The only logic is getStatusInfo, which turns the numeric status into the
 * label the download list shows. The exception field has no Column annotation, so it is never
 * written to the table.
 */
package com.dranemex.eduvideo.module_video.view.cc.view.ccdownload;

import com.bokecc.sdk.mobile.exception.HuodeException;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.util.Date;

/**
 * A lesson video downloaded (or being downloaded) for offline play, kept in the download database
 * (table "downloadinfo") and attached to its lesson part (WrappedLessonPart). primarykey is the
 * video id followed by the user id; string1 holds the lesson id, string2 the part id, string3 the
 * lesson picture and string4 the user id. status is a CC Downloader status (100 waiting ... 400
 * done), progress a percentage. The last failure is kept in memory only.
 */
@Table(name = "downloadinfo")
public class DownloadInfo {
    /**
     * The key is not generated by the database, so it must be set before the row is saved; because
     * it joins the video id and the user id, the same video downloaded under two user ids gives
     * two separate rows.
     */
    @Column(name = "primarykey", isId = true, autoGen = false)
    private String primarykey;
    @Column(name = "videoId")
    private String videoId;
    @Column(name = "title")
    private String title;
    @Column(name = "status")
    private int status;
    @Column(name = "progress")
    private int progress;
    @Column(name = "progressText")
    private String progressText;
    /**
     * A boxed Long, so it stays null until set, and a caller that unboxes it before the size is
     * known will throw.
     */
    @Column(name = "fileLength")
    private Long fileLength;
    @Column(name = "path")
    private String path;
    @Column(name = "createTime")
    private Date createTime;
    @Column(name = "definition")
    private int definition;
    @Column(name = "cc_key")
    private String cc_key;
    @Column(name = "cc_uid")
    private String cc_uid;
    @Column(name = "fromType")
    private String fromType;
    @Column(name = "partName")
    private String partName;
    @Column(name = "partId")
    private String partId;
    @Column(name = "playerName")
    private String playerName;
    @Column(name = "checkCode")
    private String checkCode;
    /**
     * The column names of the four generic fields start with a capital letter while the fields do
     * not, so a query by column must use "String1" to "String4".
     */
    @Column(name = "String1")
    private String string1;
    @Column(name = "String2")
    private String string2;
    @Column(name = "String3")
    private String string3;
    @Column(name = "String4")
    private String string4;
    /**
     * Lives only as long as this object; a record read back from the table always starts with no
     * exception.
     */
    private transient HuodeException exception;

    public String getPrimarykey() {
        return primarykey;
    }

    public void setPrimarykey(String primarykey) {
        this.primarykey = primarykey;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /** The status as the download list shows it. */
    public String getStatusInfo() {
        // A new object has status 0, which matches no case and so shows as failed until the
        // downloader sets a real status; any other code outside 100, 200, 300 and 400 also falls
        // to the failure label.
        switch (status) {
            case 100:
                return "等待中";
            case 200:
                return "下载中";
            case 300:
                return "已暂停";
            case 400:
                return "已完成";
            default:
                return "下载失败";
        }
    }

    public String getProgressText() {
        return progressText;
    }

    public void setProgressText(String progressText) {
        this.progressText = progressText;
    }

    public Long getFileLength() {
        return fileLength;
    }

    public void setFileLength(Long fileLength) {
        this.fileLength = fileLength;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public int getDefinition() {
        return definition;
    }

    public void setDefinition(int definition) {
        this.definition = definition;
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

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public String getPartName() {
        return partName;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    public String getPartId() {
        return partId;
    }

    public void setPartId(String partId) {
        this.partId = partId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public String getString1() {
        return string1;
    }

    public void setString1(String string1) {
        this.string1 = string1;
    }

    public String getString2() {
        return string2;
    }

    public void setString2(String string2) {
        this.string2 = string2;
    }

    public String getString3() {
        return string3;
    }

    public void setString3(String string3) {
        this.string3 = string3;
    }

    public String getString4() {
        return string4;
    }

    public void setString4(String string4) {
        this.string4 = string4;
    }

    public HuodeException getException() {
        return exception;
    }

    public void setException(HuodeException exception) {
        this.exception = exception;
    }
}
