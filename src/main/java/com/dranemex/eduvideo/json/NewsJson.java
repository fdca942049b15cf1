/*
 * Maps news JSON into Message objects using the same keys and rules as the message parsers in
 * MessagesJson. fillNewsData needs a positive "count" and a "list" array and tallies entries whose
 * is_new is "1". fillNewsData1 reads the same array with message id, type, video length and listen
 * flag. fillNewsDataFlushMobile reads a "result" array with its own date keys. Failures are
 * logged, not thrown.
 */
package com.dranemex.eduvideo.json;

import com.dranemex.eduvideo.entity.Message;
import com.dranemex.eduvideo.entity.MessageData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsJson {
    public static MessageData fillNewsData(JSONObject object) {
        // Remains null for a null object, a count of 0 or less, or any JSONException from a
        // missing key or a non-object element. No attation block is read here.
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
                        // Tallies entries whose is_new is exactly "1"; e.g. four entries marked
                        // "1", "1", "0" and empty give 2, which is stored as the new count.
                        int newCount = 0;
                        for (int i = 0; i < length; i++) {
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
                    }
                    data = messageData;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    public static List<Message> fillNewsData1(JSONObject object) {
        // Stays null unless count is positive and every entry parses, because the list is assigned
        // only after the loop finishes.
        List<Message> messages = null;
        if (object != null) {
            try {
                // getInt throws when "count" is missing or not numeric, which lands in the catch
                // and leaves the result null.
                int count = object.getInt("count");
                if (count > 0) {
                    JSONArray array = object.getJSONArray("list");
                    if (array != null) {
                        List<Message> list = new ArrayList<Message>();
                        JSONObject object2 = null;
                        int length = array.length();
                        for (int i = 0; i < length; i++) {
                            Message message = new Message();
                            object2 = array.getJSONObject(i);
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
                            // State is always set to 2, and the read flag comes from is_listen,
                            // which is 0 when absent.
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

    public static List<Message> fillNewsDataFlushMobile(JSONObject object) {
        // Begins empty, so a null object returns an empty list, but a JSONException from a missing
        // "result" or a bad element returns null.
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
                        // Here the display date comes from "datestr" and the dateline from
                        // "create_time", not from "dateformat" and "dateline" as in the two
                        // methods above.
                        message.setDateformat(object2.optString("datestr"));
                        message.setDateline(object2.optLong("create_time"));
                        message.setMessage(object2.optString("message"));
                        message.setUid(object2.optString("uid"));
                        message.setMessage_id(object2.optString("message_id"));
                        message.setChannel_id(object2.optString("channel_id"));
                        message.setUsername(object2.optString("username"));
                        message.setMessage_type(object2.optString("message_type"));
                        // author_url is read only by this method in this class.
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
}
