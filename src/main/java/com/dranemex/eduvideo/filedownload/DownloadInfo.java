package com.dranemex.eduvideo.filedownload;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A downloaded (or downloading) material file, kept in the materials database (table
 * "file_download"): its address, where it is saved, its state and progress (percent), the task it
 * belongs to (tid, the address or post the file comes from; tname, the name shown), and, for an
 * unpacked archive, the folder it was unpacked to. createTime is in epoch seconds.
 */
@Table(name = "file_download")
public class DownloadInfo {
    @Column(name = "id", isId = true)
    private long id;
    // named apart from getState(): xUtils reads a column through its field's getter, and that one answers the enum
    @Column(name = "state")
    private int stateValue = DownloadState.WAITING.value();
    @Column(name = "url")
    private String url;
    @Column(name = "label")
    private String label;
    @Column(name = "fileSavePath")
    private String fileSavePath;
    @Column(name = "progress")
    private int progress;
    @Column(name = "fileLength")
    private long fileLength;
    @Column(name = "autoResume")
    private boolean autoResume;
    @Column(name = "autoRename")
    private boolean autoRename;
    @Column(name = "tid")
    private String tid;
    @Column(name = "tname")
    private String tname;
    @Column(name = "releasePath")
    private String releasePath;
    @Column(name = "createTime")
    private long createTime;
    @Column(name = "autocode")
    private String autocode;

    public long getId() {
        return id;
    }

    public DownloadState getState() {
        return DownloadState.valueOf(stateValue);
    }

    public void setState(DownloadState state) {
        this.stateValue = state.value();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getFileSavePath() {
        return fileSavePath;
    }

    public void setFileSavePath(String fileSavePath) {
        this.fileSavePath = fileSavePath;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getFileLength() {
        return fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public boolean isAutoResume() {
        return autoResume;
    }

    public void setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
    }

    public boolean isAutoRename() {
        return autoRename;
    }

    public void setAutoRename(boolean autoRename) {
        this.autoRename = autoRename;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTname() {
        return tname;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    public String getReleasePath() {
        return releasePath;
    }

    public void setReleasePath(String releasePath) {
        this.releasePath = releasePath;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getAutocode() {
        return autocode;
    }

    public void setAutocode(String autocode) {
        this.autocode = autocode;
    }
}
