/*
 * A serializable bean for one gift. The three-argument constructor fills id, name and giftPic. The
 * seven-argument constructor fills the id, name, sender, count, avatar and send time.
 * getDrawableid maps the id to a drawable resource through GiftUtils.
 */
package com.dranemex.eduvideo.live.gift.model;

import com.dranemex.eduvideo.live.gift.utils.GiftUtils;

import java.io.Serializable;

/**
 * A gift of a live class: which gift (id, name, price in coins, picture address), who sent it,
 * how many and when.
 */
public class GiftModel implements Serializable {
    private String giftId;
    private String giftPic;
    private String giftName;
    /**
     * Number sent at once. It stays 0 unless the seven-argument constructor or the setter supplies
     * it.
     */
    private int giftCuont;
    /**
     * giftPic and giftName have no setters, so only the constructors give them values.
     */
    private String sendUserName;
    private String sendUserId;
    private String avatar;
    /**
     * Stored exactly as the caller passes it; this class does no unit conversion.
     */
    private long sendGiftTime;
    /**
     * Filled only through setGift_thumb, because neither constructor sets it.
     */
    private String gift_thumb;

    public GiftModel() {
    }

    /** A gift of the gift panel: its id, name and price. */
    public GiftModel(String giftId, String giftName, String giftPic) {
        this.giftId = giftId;
        this.giftName = giftName;
        this.giftPic = giftPic;
    }

    /**
     * Leaves giftPic and gift_thumb null.
     */
    public GiftModel(String giftId, String giftName, String sendUserName, String sendUserId, int giftCuont,
                     String avatar, long sendGiftTime) {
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

    /** The price, in coins. */
    public String getGiftPic() {
        return giftPic;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftCuont() {
        return giftCuont;
    }

    public void setGiftCuont(int giftCuont) {
        this.giftCuont = giftCuont;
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

    /** The picture of the gift, by its id. */
    public int getDrawableid() {
        // Resolved on every call, so a later setGiftId changes the result. Ids other than "1" and
        // "2", and a null id, give the generic gift box drawable.
        return GiftUtils.getGiftPic(giftId);
    }
}
