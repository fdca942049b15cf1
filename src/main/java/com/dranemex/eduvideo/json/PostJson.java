/*
 * Builds Post objects from JSON. getPost maps the shared fields of one entry. fillPost and
 * fillGroupIndex each walk a "result" array, call getPost for each entry and then set the picture
 * from a key of their own. Both list methods return null rather than an empty list when "result"
 * is missing or empty.
 */
package com.dranemex.eduvideo.json;

import android.text.TextUtils;

import com.dranemex.eduvideo.entity.Post;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PostJson {
    /**
     * Sets the picture from "pic" unconditionally, so a missing key leaves an empty string on the
     * post.
     */
    public static List<Post> fillPost(JSONObject object) {
        List<Post> posts = null;
        JSONArray array = object.optJSONArray("result");
        if (array != null && array.length() > 0) {
            posts = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object1 = array.optJSONObject(i);
                Post post = getPost(object1);
                post.setPic(object1.optString("pic"));
                posts.add(post);
            }
        }
        return posts;
    }

    public static List<Post> fillGroupIndex(JSONObject object) {
        List<Post> posts = null;
        JSONArray array = object.optJSONArray("result");
        if (array != null && array.length() > 0) {
            posts = new ArrayList<Post>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object1 = array.optJSONObject(i);
                Post post = getPost(object1);
                // The picture is set only when "pic_path" is non-empty; otherwise the post keeps
                // whatever default Post gives it.
                String pic_path = object1.optString("pic_path");
                if (!TextUtils.isEmpty(pic_path)) {
                    post.setPic(pic_path);
                }

                posts.add(post);
            }
        }
        return posts;
    }

    /**
     * Every field is copied with opt getters, so missing keys give empty strings. Only status and
     * top are read as ints, and they default to 0.
     */
    public static Post getPost(JSONObject object) {
        Post post = new Post();
        post.setAddhot_num(object.optString("addhot_num"));
        post.setCode(object.optString("code"));
        post.setContent(object.optString("content"));
        post.setCreate_time(object.optString("create_time"));
        post.setFavorite_num(object.optString("favorite_num"));
        post.setFid(object.optString("fid"));
        post.setGid(object.optString("gid"));
        post.setGroup_name(object.optString("group_name"));
        post.setHot(object.optString("hot"));
        post.setIs_attachment(object.optString("is_attachment"));
        post.setIs_essence(object.optString("is_essence"));
        post.setIs_lock(object.optString("is_lock"));
        post.setIs_top(object.optString("is_top"));
        post.setLast_time(object.optString("last_time"));
        post.setLast_uid(object.optString("last_uid"));
        post.setLast_username(object.optString("last_username"));
        post.setPrivate1(object.optString("private"));
        post.setRemote(object.optString("remote"));
        post.setReply_num(object.optString("reply_num"));
        post.setShare_num(object.optString("share_num"));
        post.setSource_groupname(object.optString("source_groupname"));
        post.setSource_tid(object.optString("source_tid"));
        post.setSpecial(object.optString("special"));
        post.setStatus(object.optInt("status"));
        post.setTags(object.optString("tags"));
        post.setTid(object.optString("tid"));
        post.setTitle(object.optString("title"));
        post.setUid(object.optString("uid"));
        post.setUpdate_time(object.optString("update_time"));
        post.setUsername(object.optString("username"));
        post.setView_num(object.optString("view_num"));
        post.setTop(object.optInt("top"));
        post.setDown_num(object.optString("down_num"));
        post.setVoucher(object.optString("voucher"));
        return post;
    }
}
