/*
 * Parses a response's "result" array into a LinkedList of LiveComment, dropping entries flagged
 * is_live_like = 1 and then reversing the order.
 */
package com.dranemex.eduvideo.json;

import com.dranemex.eduvideo.entity.LiveComment;

import java.util.Collections;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveCommentJson {
    public static LinkedList<LiveComment> fillJson(JSONObject jsonObject) {
        LinkedList<LiveComment> comments = new LinkedList<>();
        JSONArray jsonArray = jsonObject.optJSONArray("result");

        if (jsonArray != null && jsonArray.length() > 0) {

            for (int i = 0; i < jsonArray.length(); i++) {

                LiveComment comment = new LiveComment();
                JSONObject jsonObjectcomment = jsonArray.optJSONObject(i);

                // Only is_live_like equal to 1 is dropped; a missing flag reads as 0, so the entry
                // is kept.
                if (jsonObjectcomment.optInt("is_live_like") != 1) {
                    comment.setId(jsonObjectcomment.optString("id"));
                    comment.setUserid(jsonObjectcomment.optString("userid"));
                    comment.setUsername(jsonObjectcomment.optString("username"));
                    comment.setContent(jsonObjectcomment.optString("content"));
                    comment.setAdd_time(jsonObjectcomment.optString("add_time"));
                    comment.setUserimg(jsonObjectcomment.optString("userimg"));
                    comments.add(comment);
                }
            }
        }

        // Reversal puts the array's last kept entry first: [A, liked, B] yields [B, A]; an empty
        // or missing array yields an empty list.
        Collections.reverse(comments);

        return comments;
    }
}
