package com.dranemex.eduvideo.module_video.view.cc.view.live.view;

/**
 * One gift shown in a Giftitem: which gift, who sent it, how many and when.
 */
public class GiftModel {
    private String giftId;
    private String giftName;
    private String sendUserName;
    private String sendUserId;
    private int giftCuont;
    private String avatar;
    private long sendGiftTime;
    private String gift_thumb;

    public GiftModel() {
    }

    public GiftModel(String giftId, String giftName, String sendUserName, String sendUserId, int giftCuont, String avatar, long sendGiftTime) {
        this.giftId = giftId;
        this.giftName = giftName;
        this.sendUserName = sendUserName;
        this.sendUserId = sendUserId;
        this.giftCuont = giftCuont;
        this.avatar = avatar;
        this.sendGiftTime = sendGiftTime;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public int getGiftCuont() {
        return giftCuont;
    }

    public void setGiftCuont(int giftCuont) {
        this.giftCuont = giftCuont;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getSendGiftTime() {
        return sendGiftTime;
    }

    public void setSendGiftTime(long sendGiftTime) {
        this.sendGiftTime = sendGiftTime;
    }

    public String getGift_thumb() {
        return gift_thumb;
    }

    public void setGift_thumb(String gift_thumb) {
        this.gift_thumb = gift_thumb;
    }
}
