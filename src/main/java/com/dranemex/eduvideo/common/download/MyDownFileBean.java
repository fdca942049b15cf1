package com.dranemex.eduvideo.common.download;

import java.io.Serializable;

/**
 * One course material the user downloads: where it comes from and where it is saved, its type
 * (and, once unzipped, the folder and the type it had before), and the download state. Kept as
 * JSON in MMKV and shown by the download list binding.
 */
public class MyDownFileBean implements Serializable {
    private String id;
    private String url;
    private String fileName;
    private String fileType;
    /**
     * The file type from before it was unzipped; the type is then the folder's.
     */
    private String fileTypeZipBefore;
    private String path;
    private String unZipPath;
    private String other;
    private int seq;
    /**
     * Download state: 4 means finished; MyDataActivity decides by it what a tap does.
     */
    private int status;
    private int progress;
    private String totalSize;
    private String alreadyDownloadSize;
    private String speed;
    private boolean compressed;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFileTypeZipBefore() {
        return fileTypeZipBefore;
    }

    public void setFileTypeZipBefore(String fileTypeZipBefore) {
        this.fileTypeZipBefore = fileTypeZipBefore;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUnZipPath() {
        return unZipPath;
    }

    public void setUnZipPath(String unZipPath) {
        this.unZipPath = unZipPath;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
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

    public String getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }

    public String getAlreadyDownloadSize() {
        return alreadyDownloadSize;
    }

    public void setAlreadyDownloadSize(String alreadyDownloadSize) {
        this.alreadyDownloadSize = alreadyDownloadSize;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }
}
