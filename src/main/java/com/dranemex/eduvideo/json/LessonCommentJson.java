/*
 * Parses a response's "result" array into LessonComment objects, copying scalar fields as strings
 * and collecting the "replycontent" and "attr" arrays into string lists set as reply content and
 * tags. Unlike the group parsers it never returns null: a missing or empty array gives an empty
 * list.
 */
package com.dranemex.eduvideo.json;

import com.dranemex.eduvideo.entity.LessonComment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LessonCommentJson {
    /**
     * jsonObject must be non-null, because optJSONArray is called on it without a check.
     */
    public static List<LessonComment> fillJson(JSONObject jsonObject){

        List<LessonComment> comments = new ArrayList<>();

        JSONArray jsonArray = jsonObject.optJSONArray("result");

        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {

                LessonComment comment = new LessonComment();

                // Both lists are new per comment, so a comment without replycontent or attr gets
                // an empty list, never null and never another comment's entries.
                List<String> replycontent = new ArrayList<>();
                List<String> tags = new ArrayList<>();

                // Each element must be a JSON object; otherwise optJSONObject gives null and the
                // next getter throws NullPointerException.
                JSONObject comment_json =jsonArray.optJSONObject(i);

                comment.setId(comment_json.optString("id"));
                comment.setLesson_id(comment_json.optString("lesson_id"));
                comment.setUserid(comment_json.optString("userid"));
                comment.setUsername(comment_json.optString("username"));
                comment.setTouserid(comment_json.optString("touserid"));
                comment.setTousername(comment_json.optString("tousername"));
                comment.setIsrealname(comment_json.optString("isrealname"));
                comment.setContent(comment_json.optString("content"));
                comment.setRank(comment_json.optString("rank"));
                comment.setIsreplay(comment_json.optString("isreplay"));
                comment.setIstop(comment_json.optString("istop"));
                comment.setAdd_time(comment_json.optString("add_time"));
                comment.setTypeid(comment_json.optString("typeid"));

                // A missing or non-array replycontent leaves the list empty; getString coerces
                // non-string elements, so ["a", 1] becomes ["a", "1"].
                if(comment_json.optJSONArray("replycontent") != null && comment_json.optJSONArray("replycontent").length() > 0){
                    for (int i1 = 0; i1 < comment_json.optJSONArray("replycontent").length(); i1++) {
                        try {
                            replycontent.add(comment_json.optJSONArray("replycontent").getString(i1));
                        } catch (JSONException e) {
                            // An element that getString rejects is printed and skipped, so the
                            // list may be shorter than the array.
                            e.printStackTrace();
                        }
                    }
                }
                comment.setReplycontent(replycontent);

                // attr is collected with the same rules and stored as the comment's tags.
                if(comment_json.optJSONArray("attr") != null && comment_json.optJSONArray("attr").length() > 0){
                    for (int i1 = 0; i1 < comment_json.optJSONArray("attr").length(); i1++) {
                        try {
                            tags.add(comment_json.optJSONArray("attr").getString(i1));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                comment.setTags(tags);

                comment.setComment_type(comment_json.optString("comment_type"));
                comment.setComment_return_money(comment_json.optString("comment_return_money"));
                comment.setImg(comment_json.optString("img"));

                comments.add(comment);
            }
        }

        return comments;
    }
}
