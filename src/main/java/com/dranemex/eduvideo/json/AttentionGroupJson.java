/*
 * Turns a response object's "result" array into a list of AttentionGroup entities, one per element
 * in array order, by copying each field by hand. Almost every field is read with optString, so an
 * absent key becomes an empty string instead of an error; only relation and follow are read as
 * ints. The caller gets null, not an empty list, when the array is missing or empty, and must
 * check for that before iterating.
 */
package com.dranemex.eduvideo.json;

import com.dranemex.eduvideo.entity.AttentionGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AttentionGroupJson {
    /**
     * The argument must be non-null, since optJSONArray is called on it directly and a null would
     * throw NullPointerException.
     */
    public static List<AttentionGroup> fillAttentionGroup(JSONObject jsonObject) {
        List<AttentionGroup> attentionGroups = null;
        JSONArray result = jsonObject.optJSONArray("result");
        // A missing and a zero-length array are treated alike and leave the list null:
        // {"result":[]} returns null, while {"result":[{}]} returns one AttentionGroup whose
        // string fields are all empty and whose ints are 0.
        if (result != null && result.length() > 0) {
            attentionGroups = new ArrayList<>();
            for (int i = 0; i < result.length(); i++) {
                // Each element must be a JSON object; optJSONObject returns null for anything
                // else, and the first setter call below would then throw NullPointerException.
                JSONObject item = result.optJSONObject(i);
                AttentionGroup attentionGroup = new AttentionGroup();
                attentionGroup.setGid(item.optString("gid"));
                attentionGroup.setGroup_name(item.optString("group_name"));
                attentionGroup.setFup(item.optString("fup"));
                attentionGroup.setFid(item.optString("fid"));
                // The JSON key is "private" but the setter is setPrivate1, so renaming either side
                // silently breaks this mapping.
                attentionGroup.setPrivate1(item.optString("private"));
                attentionGroup.setFounder_uid(item.optString("founder_uid"));
                attentionGroup.setFounder_name(item.optString("founder_name"));
                attentionGroup.setIntroduce(item.optString("introduce"));
                attentionGroup.setApply_word(item.optString("apply_word"));
                attentionGroup.setTag(item.optString("tag"));
                attentionGroup.setCreate_time(item.optString("create_time"));

                attentionGroup.setThread_balance(item.optString("thread_balance"));
                attentionGroup.setPost_balance(item.optString("post_balance"));
                attentionGroup.setDay_balance(item.optString("day_balance"));
                attentionGroup.setDay_credit(item.optString("day_credit"));
                attentionGroup.setMon_balance(item.optString("mon_balance"));
                attentionGroup.setMon_credit(item.optString("mon_credit"));
                attentionGroup.setIs_specialty(item.optString("is_specialty"));
                attentionGroup.setLevel(item.optString("level"));
                attentionGroup.setIs_authority(item.optString("is_authority"));
                attentionGroup.setIs_verification(item.optString("is_verification"));
                attentionGroup.setIs_vip(item.optString("is_vip"));
                attentionGroup.setIs_auth(item.optString("is_auth"));
                attentionGroup.setPhone(item.optString("phone"));
                attentionGroup.setQq(item.optString("qq"));
                attentionGroup.setStatus(item.optString("status"));
                attentionGroup.setAssessor_uid(item.optString("assessor_uid"));
                attentionGroup.setAssessor_name(item.optString("assessor_name"));
                attentionGroup.setAssessor_ip(item.optString("assessor_ip"));
                attentionGroup.setIs_vip_download(item.optString("is_vip_download"));
                attentionGroup.setIs_strangeradd(item.optString("is_strangeradd"));
                attentionGroup.setGroup_hot(item.optString("group_hot"));
                attentionGroup.setMember_num(item.optString("member_num"));
                attentionGroup.setThread_num(item.optString("thread_num"));
                attentionGroup.setPost_num(item.optString("post_num"));
                attentionGroup.setBalance_num(item.optString("balance_num"));
                attentionGroup.setCredit_num(item.optString("credit_num"));
                attentionGroup.setNew_member(item.optString("new_member"));
                attentionGroup.setNew_apply(item.optString("new_apply"));
                attentionGroup.setMonth_hot(item.optString("month_hot"));
                attentionGroup.setSum_hot(item.optString("sum_hot"));
                attentionGroup.setLogo(item.optString("logo"));
                attentionGroup.setTitle(item.optString("title"));
                attentionGroup.setBrief(item.optString("brief"));
                attentionGroup.setCode(item.optString("code"));
                // optInt yields 0 for a missing or non-numeric value and coerces a numeric string,
                // so "2" and 2 both give 2.
                attentionGroup.setRelation(item.optInt("relation"));
                attentionGroup.setFollow(item.optInt("follow"));

                attentionGroups.add(attentionGroup);
            }
        }

        return attentionGroups;
    }

}
