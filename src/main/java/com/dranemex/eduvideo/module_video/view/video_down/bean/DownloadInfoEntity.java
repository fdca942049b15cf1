/*
 * Holds the details of one lesson part to download in a serializable bean, so it can travel
 * through an Intent or Bundle extra. It stores the lesson and part ids, the download URL, the file
 * name and save path, the payer and check code, the initial size, a rate label, cc_* values and
 * uu, vu and imageurl. Every field is a String and has no default, so unset values stay null.
 */
package com.dranemex.eduvideo.module_video.view.video_down.bean;

import java.io.Serializable;

public class DownloadInfoEntity implements Serializable {
    private String lession_id;
    private String partid;
    private String partName;
    private String formType;
    private String downloadUrl;
    private String fileName;
    private String fileSavePath;
    private String payerName;
    private String checkCode;
    /**
     * The size is kept as text, and nothing in this class parses or checks it as a number.
     */
    private String initial_size;
    /**
     * The three cc_* values are only stored and returned here; their format is not checked.
     */
    private String cc_id;
    private String cc_key;
    private String cc_uid;
    private String rateText;
    /**
     * uu, vu and imageurl can be set but have no getter in this class, so other code can only read
     * them through serialization or reflection.
     */
    private String uu;
    private String vu;
    private String imageurl;

    public String getLession_id() {
        return lession_id;
    }

    public void setLession_id(String lession_id) {
        this.lession_id = lession_id;
    }

    public String getPartid() {
        return partid;
    }

    public void setPartid(String partid) {
        this.partid = partid;
    }

    public String getRateText() {
        return rateText;
    }

    public void setRateText(String rateText) {
        this.rateText = rateText;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileSavePath() {
        return fileSavePath;
    }

    public void setFileSavePath(String fileSavePath) {
        this.fileSavePath = fileSavePath;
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

    public String getInitial_size() {
        return initial_size;
    }

    public void setInitial_size(String initial_size) {
        this.initial_size = initial_size;
    }

    public String getCc_id() {
        return cc_id;
    }

    public void setCc_id(String cc_id) {
        this.cc_id = cc_id;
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

    public String getFormType() {
        return formType;
    }

    public void setFormType(String formType) {
        this.formType = formType;
    }

    public String getPartName() {
        return partName;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    public void setUu(String uu) {
        this.uu = uu;
    }

    public void setVu(String vu) {
        this.vu = vu;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }
}
