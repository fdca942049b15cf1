/*
 * Holds four text values for one QR-code scan (tid, socketid, pc_uid and a scan time) behind plain
 * getters and setters. Nothing is validated or parsed, so every field stays null until it is set.
 */
package com.dranemex.eduvideo.entity;

public class QRCodeScanEntity   {
    private String tid;
    private String socketid;
    private String pc_uid;
    private String qrcode_time;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getSocketid() {
        return socketid;
    }

    public void setSocketid(String socketid) {
        this.socketid = socketid;
    }

    public String getPc_uid() {
        return pc_uid;
    }

    public void setPc_uid(String pc_uid) {
        this.pc_uid = pc_uid;
    }

    /**
     * The accessor pair is named QRCodeTime while the field is qrcode_time, and toString labels it
     * time; all three refer to the same value.
     */
    public String getQRCodeTime() {
        return qrcode_time;
    }

    public void setQRCodeTime(String qrcode_time) {
        this.qrcode_time = qrcode_time;
    }

    @Override
    public String toString() {
        return "QRCodeScanEntity{" +
                "tid='" + tid + '\'' +
                ", socketid='" + socketid + '\'' +
                ", pc_uid='" + pc_uid + '\'' +
                ", time='" + qrcode_time + '\'' +
                '}';
    }
}
