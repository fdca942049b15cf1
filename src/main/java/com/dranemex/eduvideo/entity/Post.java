/*
 * Holds one forum post with every field a post can carry: ids for the post, its group and its
 * author, title and content, pictures, many counters, state flags, tags, and the time and name of
 * the latest activity. Unlike the other post summaries it has a setter for almost every field, so
 * code can build or edit a Post in place; pics is the only field with just a getter. It also
 * implements TopicPostEntity, so a Post can be passed to code written against that type.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class Post implements Serializable, TopicPostEntity {
    private String tid;
    private String title;
    private String username;
    /**
     * view_num, reply_num, addhot_num, favorite_num, share_num and down_num are all Strings, so
     * parse them before comparing or adding them, and expect null when a value was never set.
     */
    private String view_num;
    private String reply_num;
    /**
     * pics and pic are separate fields. pics has no setter, so only deserialization or reflection
     * can fill it, while setPic changes pic alone and leaves pics as it was.
     */
    private String pics;
    private String create_time;
    private String last_time;
    /**
     * last_username, last_uid and last_time are stored apart from username, uid and create_time,
     * and each setter changes only its own field, so nothing keeps the two sets consistent.
     */
    private String last_username;
    private String pic;
    private String content;
    private String addhot_num;
    private String code;
    private String favorite_num;
    private String fid;
    private String gid;
    private String group_name;
    private String hot;
    private String is_attachment;
    private String is_essence;
    private String is_lock;
    private String is_top;
    private String last_uid;
    private String private1;
    private String remote;
    private String share_num;
    private String source_groupname;
    private String source_tid;
    private String special;
    /**
     * status and top are ints that default to 0, while is_top, is_lock and is_essence are Strings.
     * The int top and the String is_top are therefore separate values that nothing here keeps in
     * step.
     */
    private int status;
    /**
     * A single String, so any list of tags inside it has to be split by the caller.
     */
    private String tags;
    private String uid;
    /**
     * update_time, create_time and last_time are Strings, unlike the long create_time in
     * QuestionEntity, so their format is whatever was stored and they must be parsed before they
     * are compared.
     */
    private String update_time;
    private int top;
    private String down_num;
    private String voucher;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getView_num() {
        return view_num;
    }

    public void setView_num(String view_num) {
        this.view_num = view_num;
    }

    public String getReply_num() {
        return reply_num;
    }

    public void setReply_num(String reply_num) {
        this.reply_num = reply_num;
    }

    public String getPics() {
        return pics;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getLast_time() {
        return last_time;
    }

    public void setLast_time(String last_time) {
        this.last_time = last_time;
    }

    public String getLast_username() {
        return last_username;
    }

    public void setLast_username(String last_username) {
        this.last_username = last_username;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddhot_num() {
        return addhot_num;
    }

    public void setAddhot_num(String addhot_num) {
        this.addhot_num = addhot_num;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFavorite_num() {
        return favorite_num;
    }

    public void setFavorite_num(String favorite_num) {
        this.favorite_num = favorite_num;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public String getIs_attachment() {
        return is_attachment;
    }

    public void setIs_attachment(String is_attachment) {
        this.is_attachment = is_attachment;
    }

    public String getIs_essence() {
        return is_essence;
    }

    public void setIs_essence(String is_essence) {
        this.is_essence = is_essence;
    }

    public String getIs_lock() {
        return is_lock;
    }

    public void setIs_lock(String is_lock) {
        this.is_lock = is_lock;
    }

    public String getIs_top() {
        return is_top;
    }

    public void setIs_top(String is_top) {
        this.is_top = is_top;
    }

    public String getLast_uid() {
        return last_uid;
    }

    public void setLast_uid(String last_uid) {
        this.last_uid = last_uid;
    }

    public String getPrivate1() {
        return private1;
    }

    public void setPrivate1(String private1) {
        this.private1 = private1;
    }

    public String getRemote() {
        return remote;
    }

    public void setRemote(String remote) {
        this.remote = remote;
    }

    public String getShare_num() {
        return share_num;
    }

    public void setShare_num(String share_num) {
        this.share_num = share_num;
    }

    public String getSource_groupname() {
        return source_groupname;
    }

    public void setSource_groupname(String source_groupname) {
        this.source_groupname = source_groupname;
    }

    public String getSource_tid() {
        return source_tid;
    }

    public void setSource_tid(String source_tid) {
        this.source_tid = source_tid;
    }

    public String getSpecial() {
        return special;
    }

    public void setSpecial(String special) {
        this.special = special;
    }

    /**
     * Returns 0 when status was never set, which cannot be told apart from a stored 0.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public String getDown_num() {
        return down_num;
    }

    public void setDown_num(String down_num) {
        this.down_num = down_num;
    }

    public String getVoucher() {
        return voucher;
    }

    public void setVoucher(String voucher) {
        this.voucher = voucher;
    }
}
