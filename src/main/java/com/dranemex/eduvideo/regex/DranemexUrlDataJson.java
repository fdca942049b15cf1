/*
 * Turns JSON text into a DranemexUrlData. The top-level version string is copied, then each object
 * in the rules array supplies a vcType and a desc shared by every entry of its own rule array.
 * doAndSetRule makes one DranemexUrlAttr per entry, holding the entry's regex and, for the vcTypes
 * it knows, a map from parameter name to a DranemexUrlParams filled from that parameter's key and
 * param fields. Attrs are appended in document order, group by group, and parse errors are caught,
 * so the caller gets whatever was built before the failure.
 */
package com.dranemex.eduvideo.regex;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds DranemexUrlData from a JSON string holding a version and groups of URL rules.
 */
public class DranemexUrlDataJson {

    /**
     * Returns null only when jsonStr itself is not a parsable JSON object, because the result is
     * created after that parse. Once the result exists it is always returned: an exception in a
     * later group skips the rest of the loop, so if the third group throws, the attrs of the first
     * two groups and of any earlier entries of the third remain.
     */
    public static DranemexUrlData getDranemexUrlData(String jsonStr)
    {
        DranemexUrlData dranemexUrlData = null;

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);

            dranemexUrlData = new DranemexUrlData();

            //sets version
            String version = jsonObject.optString("version");
            // optString supplies a default instead of throwing, so a missing version never aborts
            // the parse.
            dranemexUrlData.setVersion(version);

            //sets rule
            JSONArray jsonArray = jsonObject.optJSONArray("rules");
            // Without a non-empty rules array, the result holds only its version and no attrs.
            if (jsonArray != null && jsonArray.length() > 0)
            {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // A non-object element gives null here, and the next call then throws into the
                    // outer catch, which ends the parse.
                    JSONObject jsonObj = jsonArray.optJSONObject(i);

                    // optInt falls back to 0 when vcType is absent or not a number, so such a
                    // group is treated as vcType 0 and reads tid.
                    int vcType = jsonObj.optInt("vcType");
                    String desc = jsonObj.optString("desc");

                    JSONArray ruleArray =jsonObj.optJSONArray("rule");

                    // Each group is expanded at once, so its attrs follow those of earlier groups.
                    doAndSetRule(dranemexUrlData, ruleArray, vcType, desc);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return dranemexUrlData;
    }

    // vcType selects which named params of each rule are read into the attr's param map
    private static void doAndSetRule(DranemexUrlData dranemexUrlData,JSONArray jsonArray, int vcType, String desc )
    {
        // A missing or empty rule array adds no attrs, so that group's desc and vcType are
        // dropped.
        if (jsonArray != null && jsonArray.length() > 0)
        {
            for (int i = 0; i < jsonArray.length(); i++) {
                // Attr, map and params are created fresh for each entry, so no two attrs share a
                // map or a parameter object.
                DranemexUrlAttr attr = new DranemexUrlAttr();
                attr.setDesc(desc);
                attr.setVcType(vcType);

                Map<String,DranemexUrlParams> map = new HashMap<>();

                JSONObject jsonObjectRule = jsonArray.optJSONObject(i);
                // regex is read with optString, so an entry without one still produces an attr.
                String ruleStr = jsonObjectRule.optString("regex");
                attr.setRegex(ruleStr);

                // Every listed case dereferences paramsObj, so a missing params object throws in
                // those cases; vcTypes with no case, such as 11, 13 or 22, never touch it.
                JSONObject paramsObj = jsonObjectRule.optJSONObject("params");
                DranemexUrlParams params = new DranemexUrlParams();
                // Each case looks up a named object under params and, if it is present, copies its
                // key field into the DranemexUrlParams key and its param field into the value,
                // stores that object under the same name, and attaches the map. Example: vcType 0
                // with params {"tid":{"key":"k","param":"p"}} gives a map of tid to key k, value
                // p. When no case matches or the named object is absent, setParamMap is never
                // called for the attr.
                switch (vcType) {
                    case 0:
                        JSONObject tidObj = paramsObj.optJSONObject("tid");
                        if (tidObj != null) {
                            String key = tidObj.optString("key");
                            String value = tidObj.optString("param");
                            params.setKey(key);
                            params.setValue(value);
                            map.put("tid", params);
                            attr.setParamMap(map);
                        }
                            break;
                    case 1:
                        // vcType 1 reads gid; cases 2 to 4, 8 and 10 follow the same shape, each
                        // with its own name.
                        JSONObject gidObj = paramsObj.optJSONObject("gid");
                        if (gidObj != null) {
                            String key = gidObj.optString("key");
                            String value = gidObj.optString("param");
                            params.setKey(key);
                            params.setValue(value);
                            map.put("gid", params);
                            attr.setParamMap(map);
                        }
                        break;
                    case 2:
                        JSONObject questionIDObj = paramsObj.optJSONObject("questionID");
                        if (questionIDObj != null) {
                            String key = questionIDObj.optString("key");
                            String value = questionIDObj.optString("param");
                            params.setKey(key);
                            params.setValue(value);
                            map.put("questionID", params);
                            attr.setParamMap(map);
                        }
                        break;
                    case 3:
                        JSONObject newsIDObj = paramsObj.optJSONObject("newsID");
                        if (newsIDObj != null) {
                            String key = newsIDObj.optString("key");
                            String value = newsIDObj.optString("param");
                            params.setKey(key);
                            params.setValue(value);
                            map.put("newsID", params);
                            attr.setParamMap(map);
                        }
                        break;
                    case 4:
                        JSONObject blogIDObj = paramsObj.optJSONObject("blogID");
                        if (blogIDObj != null) {
                            String key = blogIDObj.optString("key");
                            String value = blogIDObj.optString("param");
                            params.setKey(key);
                            params.setValue(value);
                            map.put("blogID", params);
                            attr.setParamMap(map);
                        }
                        break;
                    case 5:
                        // Two parameters share one map: uid goes into params and workID into its
                        // own object. setParamMap is called only in the workID branch, so when uid
                        // is present and workID is absent, the uid entry is built but not
                        // attached.
                        JSONObject uidObjWork = paramsObj.optJSONObject("uid");
                        if (uidObjWork != null) {
                            String key = uidObjWork.optString("key");
                            String value = uidObjWork.optString("param");
                            params.setKey(key);
                            params.setValue(value);
                            map.put("uid", params);
                        }

                        // A second object is needed because params already holds uid, and reusing
                        // it would overwrite uid's key and value.
                        DranemexUrlParams paramsWork = new DranemexUrlParams();
                        JSONObject workIDObj = paramsObj.optJSONObject("workID");
                        if (workIDObj != null) {
                            String key = workIDObj.optString("key");
                            String value = workIDObj.optString("param");
                            paramsWork.setKey(key);
                            paramsWork.setValue(value);
                            map.put("workID", paramsWork);
                            attr.setParamMap(map);
                        }

                        break;
                    case 6:
                        // Cases 6, 7 and 12 read uid identically; only the vcType stored on the
                        // attr differs.
                        JSONObject uidObj = paramsObj.optJSONObject("uid");
                        if (uidObj != null) {
                            String key = uidObj.optString("key");
                            String value = uidObj.optString("param");
                            params.setKey(key);
                            params.setValue(value);
                            map.put("uid", params);
                            attr.setParamMap(map);
                        }
                        break;
                    case 7:
                        JSONObject uid2Obj = paramsObj.optJSONObject("uid");
                        if (uid2Obj != null) {
                            String key = uid2Obj.optString("key");
                            String value = uid2Obj.optString("param");
                            params.setKey(key);
                            params.setValue(value);
                            map.put("uid", params);
                            attr.setParamMap(map);
                        }
                        break;
                    case 8:
                        JSONObject wbIDObj = paramsObj.optJSONObject("wbID");
                        if (wbIDObj != null) {
                            String key = wbIDObj.optString("key");
                            String value = wbIDObj.optString("param");
                            params.setKey(key);
                            params.setValue(value);
                            map.put("wbID", params);
                            attr.setParamMap(map);
                        }
                        break;
                    case 9:
                        // Reads the object named profID and stores it under that same name.
                        JSONObject teacherIDObj = paramsObj.optJSONObject("profID");
                        if (teacherIDObj != null) {
                            String key = teacherIDObj.optString("key");
                            String value = teacherIDObj.optString("param");
                            params.setKey(key);
                            params.setValue(value);
                            map.put("profID", params);
                            attr.setParamMap(map);
                        }
                        break;
                    case 10:
                        JSONObject cardIDObj = paramsObj.optJSONObject("cardID");
                        if (cardIDObj != null) {
                            String key = cardIDObj.optString("key");
                            String value = cardIDObj.optString("param");
                            params.setKey(key);
                            params.setValue(value);
                            map.put("cardID", params);
                            attr.setParamMap(map);
                        }
                        break;
                    case 12:
                        JSONObject uid1Obj = paramsObj.optJSONObject("uid");
                        if (uid1Obj != null) {
                            String key = uid1Obj.optString("key");
                            String value = uid1Obj.optString("param");
                            params.setKey(key);
                            params.setValue(value);
                            map.put("uid", params);
                            attr.setParamMap(map);
                        }
                        break;
                    case 16:
                        // Unlike the other cases, index is read as a plain string rather than an
                        // object, and it becomes both key and value. There is no presence check,
                        // so the map is attached with an index entry even when params has no
                        // index.
                        String index = paramsObj.optString("index");
                        params.setKey(index);
                        params.setValue(index);
                        map.put("index", params);
                        attr.setParamMap(map);
                        break;
                    case 17:
                        // Cases 17 and 18 read proj_id identically.
                        JSONObject proj_idObj1 = paramsObj.optJSONObject("proj_id");
                        if (proj_idObj1 != null) {
                            String key = proj_idObj1.optString("key");
                            String value = proj_idObj1.optString("param");
                            params.setKey(key);
                            params.setValue(value);
                            map.put("proj_id", params);
                            attr.setParamMap(map);
                        }
                        break;
                    case 18:
                        JSONObject proj_idObj2 = paramsObj.optJSONObject("proj_id");
                        if (proj_idObj2 != null) {
                            String key = proj_idObj2.optString("key");
                            String value = proj_idObj2.optString("param");
                            params.setKey(key);
                            params.setValue(value);
                            map.put("proj_id", params);
                            attr.setParamMap(map);
                        }
                        break;
                    case 19:
                        // Handled exactly as case 16.
                        String index1 = paramsObj.optString("index");
                        params.setKey(index1);
                        params.setValue(index1);
                        map.put("index", params);
                        attr.setParamMap(map);
                        break;
                    case 20:
                        // Cases 20 and 23 are identical: lessonType and lessonID go into separate
                        // objects in one map. The map is attached only in the lessonID branch, so
                        // lessonType alone leaves the attr without it.
                        JSONObject lessonTypeObj = paramsObj.optJSONObject("lessonType");
                        if (lessonTypeObj != null) {
                            String key = lessonTypeObj.optString("key");
                            String value = lessonTypeObj.optString("param");
                            params.setKey(key);
                            params.setValue(value);
                            map.put("lessonType", params);
                        }

                        DranemexUrlParams lessonParams = new DranemexUrlParams();
                        JSONObject lessonIDObj = paramsObj.optJSONObject("lessonID");
                        if (lessonIDObj != null) {
                            String key = lessonIDObj.optString("key");
                            String value = lessonIDObj.optString("param");
                            lessonParams.setKey(key);
                            lessonParams.setValue(value);
                            map.put("lessonID", lessonParams);
                            attr.setParamMap(map);
                        }
                        break;
                    case 21:
                        // Looks up lessonID with a capital D, while cases 31 and 35 look up
                        // lessonId; JSON names are case-sensitive, so the input must use the
                        // spelling that matches its vcType.
                        JSONObject lessonIDObj1 = paramsObj.optJSONObject("lessonID");
                        if (lessonIDObj1 != null) {
                            String key = lessonIDObj1.optString("key");
                            String value = lessonIDObj1.optString("param");
                            params.setKey(key);
                            params.setValue(value);
                            map.put("lessonID", params);
                            attr.setParamMap(map);
                        }
                        break;
                    case 23:
                        JSONObject lessonTypeObj1 = paramsObj.optJSONObject("lessonType");
                        if (lessonTypeObj1 != null) {
                            String key = lessonTypeObj1.optString("key");
                            String value = lessonTypeObj1.optString("param");
                            params.setKey(key);
                            params.setValue(value);
                            map.put("lessonType", params);
                        }

                        DranemexUrlParams lessonParams1 = new DranemexUrlParams();
                        JSONObject lessonIDObj2 = paramsObj.optJSONObject("lessonID");
                        if (lessonIDObj2 != null) {
                            String key = lessonIDObj2.optString("key");
                            String value = lessonIDObj2.optString("param");
                            lessonParams1.setKey(key);
                            lessonParams1.setValue(value);
                            map.put("lessonID", lessonParams1);
                            attr.setParamMap(map);
                        }
                        break;
                    case 24:
                        // Cases 24 and 30 both read orderID; case 30 differs only in its try
                        // block.
                        JSONObject orderIDObj = paramsObj.optJSONObject("orderID");
                        if (orderIDObj != null) {
                            String key = orderIDObj.optString("key");
                            String value = orderIDObj.optString("param");
                            params.setKey(key);
                            params.setValue(value);
                            map.put("orderID", params);
                            attr.setParamMap(map);
                        }
                        break;
                    case 30:
                        // Only this case catches its own exceptions, so a failure here still lets
                        // the attr be added and parsing continue. In other cases the exception
                        // reaches getDranemexUrlData and stops the parse.
                        try {
                            JSONObject orderIDObj2 = paramsObj.optJSONObject("orderID");
                            if (orderIDObj2 != null) {
                                String key = orderIDObj2.optString("key");
                                String value = orderIDObj2.optString("param");
                                params.setKey(key);
                                params.setValue(value);
                                map.put("orderID", params);
                                attr.setParamMap(map);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 31:
                        JSONObject lessonIdObj = paramsObj.optJSONObject("lessonId");
                        if (lessonIdObj != null) {
                            String key = lessonIdObj.optString("key");
                            String value = lessonIdObj.optString("param");
                            params.setKey(key);
                            params.setValue(value);
                            map.put("lessonId", params);
                            attr.setParamMap(map);
                        }
                        break;
                    case 34:
                        JSONObject liveIdObj = paramsObj.optJSONObject("liveId");
                        if (liveIdObj != null) {
                            String key = liveIdObj.optString("key");
                            String value = liveIdObj.optString("param");
                            params.setKey(key);
                            params.setValue(value);
                            map.put("liveId", params);
                            attr.setParamMap(map);
                        }
                        break;
                    case 35:
                        // Both branches attach the same map object, so either lessonId or partId
                        // alone is enough for the attr to get its map, unlike cases 5, 20 and 23,
                        // where only the second parameter attaches it.
                        JSONObject lessonIdObj1 = paramsObj.optJSONObject("lessonId");
                        if (lessonIdObj1 != null) {
                            String key = lessonIdObj1.optString("key");
                            String value = lessonIdObj1.optString("param");
                            params.setKey(key);
                            params.setValue(value);
                            map.put("lessonId", params);
                            attr.setParamMap(map);
                        }

                        // partId needs its own object for the same reason as workID in case 5.
                        DranemexUrlParams partParams = new DranemexUrlParams();
                        JSONObject partIdObj = paramsObj.optJSONObject("partId");
                        if (partIdObj != null) {
                            String key = partIdObj.optString("key");
                            String value = partIdObj.optString("param");
                            partParams.setKey(key);
                            partParams.setValue(value);
                            map.put("partId", partParams);
                            attr.setParamMap(map);
                        }
                        break;
                }

                // Reached for every entry whose switch did not throw, including unknown vcTypes
                // and absent parameter objects, so the attr list can hold entries without a param
                // map.
                dranemexUrlData.getDranemexUrlAttrs().add(attr);
            }
        }

    }

}
