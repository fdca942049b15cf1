/*
 * Converts live-room JSON into lists of avatar URLs, DanmakuEntity items and GiftModel items.
 * getDanmuList turns every array entry into a DanmakuEntity. getGiftList reads the same keys but
 * keeps only entries whose is_live_like is 2.
 */
package com.dranemex.eduvideo.json;

import android.text.TextUtils;

import com.dranemex.eduvideo.live.danmu.model.DanmakuEntity;
import com.dranemex.eduvideo.live.gift.model.GiftModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveInfoJson {
    /**
     * Reads the "live_uidimage" array of the given object, in array order; a missing key yields an
     * empty list rather than null.
     */
    public static List<String> getAvatarList(JSONObject object) {
        List<String> avatars = new ArrayList<>();
        JSONArray livejsonArray = object.optJSONArray("live_uidimage");
        if (livejsonArray == null) {
            return avatars;
        }
        for (int i = 0; i < livejsonArray.length(); i++) {
            JSONObject jsonObject = livejsonArray.optJSONObject(i);
            // optString returns an empty string for a missing key, so entries without an image are
            // dropped; e.g. three entries with one blank image give two URLs.
            if (!TextUtils.isEmpty(jsonObject.optString("image"))) {
                avatars.add(jsonObject.optString("image"));
            }
        }

        return avatars;
    }

    /**
     * Applies the same image filtering as getAvatarList but takes the array directly; a null array
     * gives an empty list.
     */
    public static List<String> getAvatarData(JSONArray object) {
        List<String> avatars = new ArrayList<>();
        JSONArray livejsonArray = object;
        if (livejsonArray == null) {
            return avatars;
        }
        for (int i = 0; i < livejsonArray.length(); i++) {
            JSONObject jsonObject = livejsonArray.optJSONObject(i);
            if (!TextUtils.isEmpty(jsonObject.optString("image"))) {
                avatars.add(jsonObject.optString("image"));
            }
        }

        return avatars;
    }

    /**
     * 返回所有的弹幕
     */
    public static List<DanmakuEntity> getDanmuList(JSONArray object) {
        List<DanmakuEntity> list = new ArrayList<>();
        JSONArray array = object;
        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonObject = array.optJSONObject(i);
            DanmakuEntity danmuBean = new DanmakuEntity();
            danmuBean.setId(jsonObject.optString("id"));
            danmuBean.setUserId(jsonObject.optString("userid"));
            danmuBean.setUsername(jsonObject.optString("username"));
            danmuBean.setAvatar(jsonObject.optString("userimg"));
            danmuBean.setContent(jsonObject.optString("content"));
            // Any nonzero is_live_like marks the entry as liked, while the raw number is kept as
            // the danmaku type; e.g. 2 gives like true and type 2, and a missing key reads as 0.
            danmuBean.setLike(jsonObject.optInt("is_live_like") == 0 ? false : true);
            danmuBean.setDanmutype(jsonObject.optInt("is_live_like"));
            list.add(danmuBean);

        }

        return list;
    }

    /**
     * 返回所有的礼物
     */
    public static List<GiftModel> getGiftList(JSONArray object) {
        List<GiftModel> list = new ArrayList<>();
        JSONArray array = object;
        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonObject = array.optJSONObject(i);


            // Only entries whose is_live_like is 2 become gifts; every other entry is skipped.
            if (jsonObject.optInt("is_live_like") == 2) {
                GiftModel model = new GiftModel();

                try {
                    model.setGiftId(jsonObject.optString("gift_id"));
                    model.setSendUserName(jsonObject.optString("username"));
                    model.setSendUserId(jsonObject.optString("userid"));
                    model.setAvatar(jsonObject.optString("userimg"));
                    // The count is parsed from the string form, so "3" gives 3; a missing or
                    // non-numeric value throws, the catch below logs it and this gift is left out
                    // of the list.
                    model.setGiftCuont(Integer.parseInt(jsonObject.optString("number")));
                    // The send time is the moment of parsing, not a value taken from the JSON.
                    model.setSendGiftTime(System.currentTimeMillis());
                    list.add(model);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        return list;
    }
}
