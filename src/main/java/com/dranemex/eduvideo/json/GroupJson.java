/*
 * Converts server responses into group entities: fillGroup and fillMyGroup read a "result" array
 * into a list of Group or GroupMy, and fillGroupHeader reads a "result" object with "group" and
 * "user" sub-objects into one GroupHeader. The three static methods share no state and copy fields
 * one at a time, mostly as strings through optString, so a missing key becomes an empty string.
 * Each returns null rather than an empty value when its "result" node is absent (or, for the
 * lists, empty), and each dereferences its argument without a null check.
 */
package com.dranemex.eduvideo.json;

import com.dranemex.eduvideo.entity.Group;
import com.dranemex.eduvideo.entity.GroupHeader;
import com.dranemex.eduvideo.entity.GroupMy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupJson {
    /**
     * Walks result in order and builds one Group per element, so a two-element array gives a
     * two-element list with matching positions.
     */
    public static List<Group> fillGroup(JSONObject jsonObject) {
        List<Group> groups=null;
        JSONArray result = jsonObject.optJSONArray("result");
        // Both a missing and an empty array leave groups null, so {"result":[]} and {} each return
        // null.
        if (result != null && result.length()> 0) {
            groups = new ArrayList<>();
            for (int i = 0; i < result.length(); i++) {
                Group group = new Group();
                // Each element must be a JSON object; optJSONObject returns null otherwise and the
                // setter calls below would throw NullPointerException.
                JSONObject jsonObject1 = result.optJSONObject(i);
                group.setApply_word(jsonObject1.optString("apply_word"));
                // avatar is read only here; fillMyGroup does not read avatar but reads logo.
                group.setAvatar(jsonObject1.optString("avatar"));
                group.setBalance_num(jsonObject1.optString("balance_num"));
                group.setCreate_time(jsonObject1.optString("create_time"));
                group.setCredit_num(jsonObject1.optString("credit_num"));
                group.setDay_balance(jsonObject1.optString("day_balance"));
                group.setFid(jsonObject1.optString("fid"));
                group.setFounder_name(jsonObject1.optString("founder_name"));
                group.setFounder_uid(jsonObject1.optString("founder_uid"));
                group.setFup(jsonObject1.optString("fup"));
                group.setGid(jsonObject1.optString("gid"));
                group.setGroup_hot(jsonObject1.optString("group_hot"));
                group.setGroup_name(jsonObject1.optString("group_name"));
                group.setIntroduce(jsonObject1.optString("introduce"));
                group.setIs_auth(jsonObject1.optString("is_auth"));
                group.setIs_authority(jsonObject1.optString("is_authority"));
                group.setIs_specialty(jsonObject1.optString("is_specialty"));
                group.setIs_verification(jsonObject1.optString("is_verification"));
                group.setIs_vip(jsonObject1.optString("is_vip"));
                group.setLevel(jsonObject1.optString("level"));
                group.setMember_num(jsonObject1.optString("member_num"));
                group.setMon_balance(jsonObject1.optString("mon_balance"));
                group.setPhone(jsonObject1.optString("phone"));
                group.setPost_balance(jsonObject1.optString("post_balance"));
                // The JSON key is "private" and the setter is setPrivate1; all three methods use
                // this pairing, so a rename must touch each.
                group.setPrivate1(jsonObject1.optString("private"));
                group.setQq(jsonObject1.optString("qq"));
                group.setStatus(jsonObject1.optString("status"));
                group.setTag(jsonObject1.optString("tag"));
                group.setThread_balance(jsonObject1.optString("thread_balance"));
                group.setThread_num(jsonObject1.optString("thread_num"));
                group.setDay_thread_num(jsonObject1.optString("day_thread_num"));
                groups.add(group);
            }
        }

        return groups;
    }

    /**
     * Same traversal and null rules as fillGroup but into GroupMy, which skips avatar and
     * additionally reads logo, relation, join_time, code, new_member and new_apply.
     */
    public static List<GroupMy> fillMyGroup(JSONObject jsonObject) {
        List<GroupMy> groupMies = null;
        JSONArray result = jsonObject.optJSONArray("result");
        if (result != null && result.length() > 0) {
            groupMies = new ArrayList<>();
            for (int i = 0; i < result.length(); i++) {
                GroupMy groupMy = new GroupMy();
                // As in fillGroup, a non-object element makes optJSONObject return null and the
                // next setter throws NullPointerException.
                JSONObject jsonObject1 = result.optJSONObject(i);
                groupMy.setApply_word(jsonObject1.optString("apply_word"));
                groupMy.setBalance_num(jsonObject1.optString("balance_num"));
                groupMy.setCreate_time(jsonObject1.optString("create_time"));
                groupMy.setCredit_num(jsonObject1.optString("credit_num"));
                groupMy.setDay_balance(jsonObject1.optString("day_balance"));
                groupMy.setFid(jsonObject1.optString("fid"));
                groupMy.setFounder_name(jsonObject1.optString("founder_name"));
                groupMy.setFounder_uid(jsonObject1.optString("founder_uid"));
                groupMy.setFup(jsonObject1.optString("fup"));
                groupMy.setGid(jsonObject1.optString("gid"));
                groupMy.setGroup_hot(jsonObject1.optString("group_hot"));
                groupMy.setGroup_name(jsonObject1.optString("group_name"));
                groupMy.setIntroduce(jsonObject1.optString("introduce"));
                groupMy.setIs_auth(jsonObject1.optString("is_auth"));
                groupMy.setIs_authority(jsonObject1.optString("is_authority"));
                groupMy.setIs_specialty(jsonObject1.optString("is_specialty"));
                groupMy.setIs_verification(jsonObject1.optString("is_verification"));
                groupMy.setIs_vip(jsonObject1.optString("is_vip"));
                groupMy.setLevel(jsonObject1.optString("level"));
                groupMy.setMember_num(jsonObject1.optString("member_num"));
                groupMy.setMon_balance(jsonObject1.optString("mon_balance"));
                groupMy.setPhone(jsonObject1.optString("phone"));
                groupMy.setPost_balance(jsonObject1.optString("post_balance"));
                groupMy.setPrivate1(jsonObject1.optString("private"));
                groupMy.setQq(jsonObject1.optString("qq"));
                groupMy.setStatus(jsonObject1.optString("status"));
                groupMy.setTag(jsonObject1.optString("tag"));
                groupMy.setThread_balance(jsonObject1.optString("thread_balance"));
                groupMy.setThread_num(jsonObject1.optString("thread_num"));
                groupMy.setLogo(jsonObject1.optString("logo"));
                // relation is kept as a string here, whereas AttentionGroupJson reads the same key
                // with optInt.
                groupMy.setRelation(jsonObject1.optString("relation"));
                groupMy.setJoin_time(jsonObject1.optString("join_time"));
                // code is the one boolean field: optBoolean gives true for JSON true or the string
                // "true" in any case, and false otherwise, including a missing key or the number
                // 1.
                groupMy.setCode(jsonObject1.optBoolean("code"));
                groupMy.setNew_member(jsonObject1.optString("new_member"));
                groupMy.setNew_apply(jsonObject1.optString("new_apply"));
                groupMy.setDay_thread_num(jsonObject1.optString("day_thread_num"));

                // checked is not read from the JSON; every parsed GroupMy starts unchecked, so a
                // freshly built list has nothing selected.
                groupMy.setChecked(false);

                groupMies.add(groupMy);
            }
        }


        // null when result is absent or empty, otherwise one GroupMy per element in array order.
        return groupMies;
    }

    /**
     * Builds one GroupHeader from three places in result: group fields from result.group, uid,
     * username and user_hot from result.user, and four flags read directly off result.
     */
    public static GroupHeader fillGroupHeader(JSONObject jsonObject) {
        GroupHeader groupHeader = null;
        JSONObject result = jsonObject.optJSONObject("result");
        if (result != null) {
            // The header is created as soon as result exists, so a response with no group or user
            // still returns a header whose flag fields are set and whose other fields keep
            // whatever values a new GroupHeader has.
            groupHeader = new GroupHeader();

            JSONObject groupJsonObject = result.optJSONObject("group");
            // Beyond the fields the list methods share, the header also reads dateline, bannerImg,
            // elite_num, spe_name, special, thread_hot_num and vipthread_num, which neither list
            // method reads.
            if (groupJsonObject != null) {
                groupHeader.setApply_word(groupJsonObject.optString("apply_word"));
                groupHeader.setBalance_num(groupJsonObject.optString("balance_num"));
                groupHeader.setCreate_time(groupJsonObject.optString("create_time"));
                groupHeader.setCredit_num(groupJsonObject.optString("credit_num"));
                groupHeader.setDay_balance(groupJsonObject.optString("day_balance"));
                groupHeader.setFid(groupJsonObject.optString("fid"));
                groupHeader.setFounder_name(groupJsonObject.optString("founder_name"));
                groupHeader.setFounder_uid(groupJsonObject.optString("founder_uid"));
                groupHeader.setFup(groupJsonObject.optString("fup"));
                groupHeader.setGid(groupJsonObject.optString("gid"));
                groupHeader.setGroup_hot(groupJsonObject.optString("group_hot"));
                groupHeader.setGroup_name(groupJsonObject.optString("group_name"));
                groupHeader.setIntroduce(groupJsonObject.optString("introduce"));
                groupHeader.setIs_auth(groupJsonObject.optString("is_auth"));
                groupHeader.setIs_authority(groupJsonObject.optString("is_authority"));
                groupHeader.setIs_specialty(groupJsonObject.optString("is_specialty"));
                groupHeader.setIs_verification(groupJsonObject.optString("is_verification"));
                groupHeader.setIs_vip(groupJsonObject.optString("is_vip"));
                groupHeader.setLevel(groupJsonObject.optString("level"));
                groupHeader.setMember_num(groupJsonObject.optString("member_num"));
                groupHeader.setMon_balance(groupJsonObject.optString("mon_balance"));
                groupHeader.setPhone(groupJsonObject.optString("phone"));
                groupHeader.setPost_balance(groupJsonObject.optString("post_balance"));
                groupHeader.setPrivate1(groupJsonObject.optString("private"));
                groupHeader.setQq(groupJsonObject.optString("qq"));
                groupHeader.setStatus(groupJsonObject.optString("status"));
                groupHeader.setTag(groupJsonObject.optString("tag"));
                groupHeader.setThread_balance(groupJsonObject.optString("thread_balance"));
                groupHeader.setThread_num(groupJsonObject.optString("thread_num"));
                groupHeader.setLogo(groupJsonObject.optString("logo"));
                groupHeader.setDateline(groupJsonObject.optString("dateline"));
                groupHeader.setBannerImg(groupJsonObject.optString("bannerImg"));
                groupHeader.setElite_num(groupJsonObject.optString("elite_num"));
                groupHeader.setSpe_name(groupJsonObject.optString("spe_name"));
                groupHeader.setSpecial(groupJsonObject.optString("special"));
                groupHeader.setThread_hot_num(groupJsonObject.optString("thread_hot_num"));
                groupHeader.setVipthread_num(groupJsonObject.optString("vipthread_num"));

                JSONArray tag_Obeject = groupJsonObject.optJSONArray("tags");
            }

            JSONObject userObject = result.optJSONObject("user");
            // A missing user object leaves uid, username and user_hot unset, without affecting the
            // group fields above.
            if (userObject != null) {
                groupHeader.setUid(userObject.optString("uid"));
                groupHeader.setUsername(userObject.optString("username"));
                groupHeader.setUser_hot(userObject.optString("user_hot"));
            }


            // These four flags are siblings of group and user inside result, and are copied as
            // strings without interpretation.
            groupHeader.setIs_add(result.optString("is_add"));
            groupHeader.setIs_attention(result.optString("is_attention"));
            groupHeader.setIs_founder(result.optString("is_founder"));
            groupHeader.setIs_manager(result.optString("is_manager"));
            // is_strangeradd lives in the group object yet is set after the flags, so it needs its
            // own null check; with no group it stays unset.
            if (groupJsonObject != null) {
                groupHeader.setIs_strangeradd(groupJsonObject.optString("is_strangeradd"));
            }
        }

        // null only when result is missing or not a JSON object; otherwise a header, even if group
        // and user are absent.
        return groupHeader;
    }
}
