/*
 * Turns member-list JSON into Member objects. fillManager1 gathers the arrays stored under the
 * keys "1", "2" and "3" of "result" and hands each non-empty one to fillManager2, which maps one
 * entry at a time. fillUser maps a flat "result" array and forces every member's type to 4.
 */
package com.dranemex.eduvideo.json;

import com.dranemex.eduvideo.entity.Member;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MemberJson {
    /**
     * Returns an empty list, never null, when "result" is missing. Members keep the order of key
     * "1", then "2", then "3"; e.g. 2, 0 and 1 entries give 3 members.
     */
    public static List<Member> fillManager1(JSONObject object) {
        List<Member> lists = new ArrayList<Member>();
        JSONObject object1 = object.optJSONObject("result");
        if (object1 != null) {
            // fillManager2 returns null for an empty array
            JSONArray obj2 = object1.optJSONArray("1");
            if (obj2 != null && obj2.length() > 0) {
                lists.addAll(fillManager2(obj2));
            }
            JSONArray obj3 = object1.optJSONArray("2");
            if (obj3 != null && obj3.length() > 0) {
                lists.addAll(fillManager2(obj3));
            }
            JSONArray obj4 = object1.optJSONArray("3");
            if (obj4 != null && obj4.length() > 0) {
                lists.addAll(fillManager2(obj4));
            }
        }
        return lists;
    }

    /**
     * Maps entries in array order; type and online are read as ints that default to 0 when
     * missing, and the other fields as strings that default to empty.
     */
    public static List<Member> fillManager2(JSONArray obj) {
        List<Member> list = null;
        int length = obj.length();
        if (length > 0) {
            list = new ArrayList<Member>();
            for (int i = 0; i < length; i++) {
                Member member = new Member();
                JSONObject object = obj.optJSONObject(i);
                member.setAvatar(object.optString("avatar"));
                member.setFid(object.optString("fid"));
                member.setManage_integral(object.optString("manage_integral"));
                member.setType(object.optInt("type"));
                member.setUid(object.optString("uid"));
                member.setUsername(object.optString("username"));
                member.setOnline(object.optInt("online"));
                member.setProvince(object.optString("province"));
                member.setCity(object.optString("city"));
                member.setSpecialty(object.optString("specialty"));
                list.add(member);
            }
        }
        return list;
    }

    /**
     * Returns null, not an empty list, when "result" is missing or empty.
     */
    public static List<Member> fillUser(JSONObject object) {
        List<Member> list = null;
        JSONArray jsonArray = object.optJSONArray("result");
        if (jsonArray != null && jsonArray.length() > 0) {
            list = new ArrayList<Member>();
            for (int i = 0; i < jsonArray.length(); i++) {
                Member member = new Member();
                // Every member from this source gets type 4 whatever the JSON holds. It reads gid
                // and user_hot where fillManager2 reads fid and manage_integral.
                member.setType(4);
                JSONObject jsonObject = jsonArray.optJSONObject(i);

                member.setAvatar(jsonObject.optString("avatar"));
                member.setGid(jsonObject.optString("gid"));
                member.setUid(jsonObject.optString("uid"));
                member.setUser_hot(jsonObject.optString("user_hot"));
                member.setUsername(jsonObject.optString("username"));
                member.setOnline(jsonObject.optInt("online"));
                member.setProvince(jsonObject.optString("province"));
                member.setCity(jsonObject.optString("city"));
                member.setSpecialty(jsonObject.optString("specialty"));
                list.add(member);
            }
        }

        return list;
    }
}
