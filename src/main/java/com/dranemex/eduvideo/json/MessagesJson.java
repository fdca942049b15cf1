/*
 * Maps message and reminder JSON into Message, MessageData and Remind objects. fillMessageData and
 * fillMessageData1 both need a positive "count" and a "list" array. The first adds a tally of
 * unread entries and an optional "attation" block; the second adds message id, type, video length
 * and listen flag. fillMessageDataFlushMobile reads a "result" array with differently named date
 * keys, and fillRemindData reads "result.data" and copies the outer count into each reminder. JSON
 * errors are logged and turned into null, an empty list or a partial list, depending on the
 * method.
 */
package com.dranemex.eduvideo.json;

import com.dranemex.eduvideo.entity.AttationEntity;
import com.dranemex.eduvideo.entity.Message;
import com.dranemex.eduvideo.entity.MessageData;
import com.dranemex.eduvideo.entity.Remind;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessagesJson {
    /**
     * 消息JSON
     */
    public static MessageData fillMessageData(JSONObject object) {
        // Stays null when the object is null, when count is 0 or less, or when a required key is
        // missing and getInt or getJSONArray throws.
        MessageData data = null;
        if (object != null) {
            try {
                int count = object.getInt("count");
                if (count > 0) {
                    MessageData messageData = new MessageData();
                    JSONArray array = object.getJSONArray("list");
                    if (array != null) {
                        List<Message> messages = new ArrayList<Message>();
                        JSONObject object2 = null;
                        int length = array.length();
                        // Counts entries whose is_new is exactly the string "1"; e.g. values "1",
                        // "0", "1" give 2. A missing is_new reads as empty and is not counted.
                        int newCount = 0;
                        for (int i = 0; i < length; i++) {
                            // getJSONObject throws if an element is not an object, which abandons
                            // the whole parse and leaves the result null.
                            object2 = array.getJSONObject(i);
                            Message message = new Message();
                            message.setAvatar(object2.optString("avatar"));
                            message.setDateformat(object2.optString("dateformat"));
                            message.setDateline(object2.optLong("dateline"));
                            message.setMessage(object2.optString("message"));
                            message.setNewcount(object2.optInt("newcount"));
                            message.setUid(object2.optString("uid"));
                            message.setUsername(object2.optString("username"));
                            message.setChannel_id(object2.optString("channel_id"));
                            String is_new = object2.optString("is_new");
                            message.setIs_new(is_new);
                            if ("1".equals(is_new)) {
                                newCount++;
                            }
                            messages.add(message);
                        }
                        messageData.setNewCount(newCount);
                        messageData.setMessage(messages);
                        // The attation block is optional; when it is absent, no AttationEntity is
                        // set on the MessageData.
                        if (object.optJSONObject("attation") != null) {
                            JSONObject obj = object.optJSONObject("attation");

                            int type = obj.optInt("type");
                            String username = obj.optString("username");
                            String groupName = obj.optString("group_name");
                            // The time string comes from the "dateStr" key with a capital S,
                            // unlike the "datestr" key read in fillMessageDataFlushMobile.
                            String time = obj.optString("dateStr");
                            String create_time = obj.optString("create_time");
                            AttationEntity entity = new AttationEntity();
                            entity.setDataStr(time);
                            entity.setGroup_name(groupName);
                            entity.setType(type);
                            entity.setUsername(username);
                            entity.setCreate_time(create_time);
                            messageData.setAttation(entity);
                        }
                    }
                    data = messageData;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * 消息JSON
     */
    public static List<Message> fillMessageData1(JSONObject object) {
        // Returns null for a null object, a count of 0 or less, or any JSON error. The list is
        // assigned only after every entry parses, so a bad element never yields a partial list.
        List<Message> messages = null;
        if (object != null) {
            try {
                int count = object.getInt("count");
                if (count > 0) {
                    JSONArray array = object.getJSONArray("list");
                    if (array != null) {
                        List<Message> list = new ArrayList<Message>();
                        JSONObject object2 = null;
                        int length = array.length();
                        for (int i = 0; i < length; i++) {
                            object2 = array.getJSONObject(i);
                            Message message = new Message();
                            message.setAvatar(object2.optString("avatar"));
                            message.setDateformat(object2.optString("dateformat"));
                            message.setDateline(object2.optLong("dateline"));
                            message.setMessage(object2.optString("message"));
                            message.setUid(object2.optString("uid"));
                            message.setUsername(object2.optString("username"));
                            message.setChannel_id(object2.optString("channel_id"));
                            message.setMessage_id(object2.optString("message_id"));
                            message.setMessage_type(object2.optString("message_type"));
                            message.setTimeLong(object2.optInt("video_time"));
                            // Every parsed message gets state 2 whatever the JSON holds. is_listen
                            // becomes the read flag and video_time the length, both 0 when
                            // missing.
                            message.setState(2);
                            message.setIsRead(object2.optInt("is_listen"));
                            list.add(message);
                        }
                        messages = list;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return messages;
    }
    /**
     * 消息JSON
     */
    public static List<Message> fillMessageDataFlushMobile(JSONObject object) {
        // Starts as an empty list, so a null object yields an empty list, while a JSON error below
        // returns null instead.
        List<Message> messages = new ArrayList<>();
        if (object != null) {
            try {
                JSONArray array = object.getJSONArray("result");
                if (array != null) {
                    JSONObject object2 = null;
                    int length = array.length();
                    for (int i = 0; i < length; i++) {
                        object2 = array.getJSONObject(i);
                        Message message = new Message();
                        message.setAvatar(object2.optString("avatar"));
                        // This source names its fields differently: the display date comes from
                        // "datestr" and the numeric dateline from "create_time", which optLong
                        // turns into 0 if absent or not numeric.
                        message.setDateformat(object2.optString("datestr"));
                        message.setDateline(object2.optLong("create_time"));
                        message.setMessage(object2.optString("message"));
                        message.setUid(object2.optString("uid"));
                        message.setMessage_id(object2.optString("message_id"));
                        message.setChannel_id(object2.optString("channel_id"));
                        message.setUsername(object2.optString("username"));
                        message.setMessage_type(object2.optString("message_type"));
                        message.setAuthor_url(object2.optString("author_url"));
                        message.setTimeLong(object2.optInt("video_time"));
                        message.setState(2);
                        message.setIsRead(object2.optInt("is_listen"));
                        messages.add(message);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return messages;
    }

    /**
     * 提醒JSON
     */
    public static List<Remind> fillRemindData(JSONObject object) {
        // The list is created before parsing, so on a JSON error it is returned with whatever
        // reminders were added up to that point, possibly none.
        List<Remind> lists = new ArrayList<Remind>();
        try {
            JSONObject obj = object.getJSONObject("result");
            // The same outer count is stored on every Remind; e.g. a count of 5 with 2 entries
            // gives two reminders each holding 5. A missing count gives 0.
            int count = obj.optInt("count");
            JSONArray array = obj.getJSONArray("data");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object2 = array.getJSONObject(i);
                Remind remind = new Remind();
                remind.setAvatar(object2.optString("avatar"));
                remind.setDatestr(object2.optString("datestr"));
                remind.setId(object2.optString("id"));
                remind.setNote_content(object2.optString("note_content"));
                remind.setNotify_values(object2.optString("notify_values"));
                remind.setUid(object2.optString("uid"));
                remind.setNotify_status(object2.optInt("notify_status"));
                remind.setCreate_time(object2.optString("create_time"));
                remind.setCount(count);
                lists.add(remind);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return lists;
    }
}
