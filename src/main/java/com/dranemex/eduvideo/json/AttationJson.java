/*
 * Copies five fields of one JSON object into a new AttationEntity; a null object yields null.
 */
package com.dranemex.eduvideo.json;

import com.dranemex.eduvideo.entity.AttationEntity;

import org.json.JSONObject;

public class AttationJson {

    public static AttationEntity fillAttationData(JSONObject jsonObject) {
        AttationEntity attation = null;
        if (jsonObject != null) {
            attation = new AttationEntity();
            // type is parsed from a string with Integer.valueOf, so a missing or non-integer value
            // throws NumberFormatException.
            attation.setType(Integer.valueOf(jsonObject.optString("type")));
            attation.setUsername(jsonObject.optString("username"));
            attation.setGroup_name(jsonObject.optString("group_name"));
            attation.setDataStr(jsonObject.optString("dateStr"));
            attation.setCreate_time(jsonObject.optString("create_time"));
        }

        return attation;
    }
}
