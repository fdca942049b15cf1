/*
 * Holds one record of a result list as plain mutable state. Each private field has a matching
 * setter that stores the argument unchanged and a getter that returns it, with no checks, defaults
 * or derived values between them. Most values are kept as text, including ones named like counts
 * and times. is_top and down_num are int, and comment holds a list of Comment objects. Nothing
 * ties one field to another, so callers can fill an instance through the setters in any order and
 * read it back afterwards.
 */
package com.dranemex.eduvideo.entity;

import java.util.List;

/**
 * The class declares no constructor, so only the implicit no-argument one exists; an instance
 * always starts empty and is filled afterwards.
 */
public class FeedBackResultListBean {

    /**
     * String fields start as null until set, so a getter called before its setter returns null
     * rather than an empty string.
     */
    private String tid;
    private String fid;
    private String gid;
    /**
     * Field names keep their underscore form, and the accessor names are built from them
     * (group_name gives getGroup_name). If instances are filled by name-based reflection such as
     * Gson's default binding, renaming a field changes which key fills it.
     */
    private String group_name;
    private String special;
    private String title;
    private String pic;
    private String remote;
    private String uid;
    private String username;
    private String create_time;
    private String last_uid;
    private String last_username;
    private String last_time;
    private String status;
    private String is_essence;
    /**
     * is_top is the only primitive among the flag-like fields: unset, it reads as 0, while
     * is_essence and is_lock read as null, so callers must test them differently.
     */
    private int is_top;
    private String is_lock;
    private String hot;
    /**
     * Counts such as addhot_num through view_num are stored as text, so any arithmetic needs
     * parsing first; Integer.parseInt throws NumberFormatException on null or on non-digit text.
     */
    private String addhot_num;
    private String favorite_num;
    private String share_num;
    private String reply_num;
    private String view_num;
    private String source_tid;
    private String source_typeid;
    private String source_gid;
    private String source_groupname;
    private String update_time;
    private String content;
    private String is_attachment;
    private String tags;
    private String code;
    private String from_sys;
    private String last_from_sys;
    private String genre;
    private String price;
    private String voucher;
    private String filetype;
    private String star;
    private String relationid;
    private String message;
    private String avatar;
    private String pic_path;
    private String group_logo;
    /**
     * down_num, unlike the other counts, is an int, so it reads 0 when never set instead of null.
     */
    private int down_num;
    /**
     * comment keeps whatever list reference was passed in and is null until set.
     */
    private List<Comment> comment;

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTid() {
        return tid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getFid() {
        return fid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getGid() {
        return gid;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setSpecial(String special) {
        this.special = special;
    }

    public String getSpecial() {
        return special;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPic() {
        return pic;
    }

    public void setRemote(String remote) {
        this.remote = remote;
    }

    public String getRemote() {
        return remote;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Times are stored as the text given, with no parsing or format check, so any ordering or
     * comparison is left to the caller.
     */
    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setLast_uid(String last_uid) {
        this.last_uid = last_uid;
    }

    public String getLast_uid() {
        return last_uid;
    }

    public void setLast_username(String last_username) {
        this.last_username = last_username;
    }

    public String getLast_username() {
        return last_username;
    }

    public void setLast_time(String last_time) {
        this.last_time = last_time;
    }

    public String getLast_time() {
        return last_time;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setIs_essence(String is_essence) {
        this.is_essence = is_essence;
    }

    public String getIs_essence() {
        return is_essence;
    }

    /**
     * Takes an int, so text from elsewhere has to be converted before calling.
     */
    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public int getIs_top() {
        return is_top;
    }

    public void setIs_lock(String is_lock) {
        this.is_lock = is_lock;
    }

    public String getIs_lock() {
        return is_lock;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public String getHot() {
        return hot;
    }

    public void setAddhot_num(String addhot_num) {
        this.addhot_num = addhot_num;
    }

    public String getAddhot_num() {
        return addhot_num;
    }

    public void setFavorite_num(String favorite_num) {
        this.favorite_num = favorite_num;
    }

    public String getFavorite_num() {
        return favorite_num;
    }

    public void setShare_num(String share_num) {
        this.share_num = share_num;
    }

    public String getShare_num() {
        return share_num;
    }

    public void setReply_num(String reply_num) {
        this.reply_num = reply_num;
    }

    public String getReply_num() {
        return reply_num;
    }

    public void setView_num(String view_num) {
        this.view_num = view_num;
    }

    public String getView_num() {
        return view_num;
    }

    public void setSource_tid(String source_tid) {
        this.source_tid = source_tid;
    }

    public String getSource_tid() {
        return source_tid;
    }

    public void setSource_typeid(String source_typeid) {
        this.source_typeid = source_typeid;
    }

    public String getSource_typeid() {
        return source_typeid;
    }

    public void setSource_gid(String source_gid) {
        this.source_gid = source_gid;
    }

    public String getSource_gid() {
        return source_gid;
    }

    public void setSource_groupname(String source_groupname) {
        this.source_groupname = source_groupname;
    }

    public String getSource_groupname() {
        return source_groupname;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setIs_attachment(String is_attachment) {
        this.is_attachment = is_attachment;
    }

    public String getIs_attachment() {
        return is_attachment;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getTags() {
        return tags;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setFrom_sys(String from_sys) {
        this.from_sys = from_sys;
    }

    public String getFrom_sys() {
        return from_sys;
    }

    public void setLast_from_sys(String last_from_sys) {
        this.last_from_sys = last_from_sys;
    }

    public String getLast_from_sys() {
        return last_from_sys;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getGenre() {
        return genre;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setVoucher(String voucher) {
        this.voucher = voucher;
    }

    public String getVoucher() {
        return voucher;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }

    public String getFiletype() {
        return filetype;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getStar() {
        return star;
    }

    public void setRelationid(String relationid) {
        this.relationid = relationid;
    }

    public String getRelationid() {
        return relationid;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Stores the caller's list itself, with no copy and no null check; later changes made through
     * that list show up here.
     */
    public void setComment(List<Comment> comment) {
        this.comment = comment;
    }

    /**
     * Returns the same list object held in the field, or null, so callers that iterate should
     * check for null first.
     */
    public List<Comment> getComment() {
        return comment;
    }

    /**
     * pic_path is kept separately from pic; neither setter touches the other.
     */
    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    public String getPic_path() {
        return pic_path;
    }

    public void setGroup_logo(String group_logo) {
        this.group_logo = group_logo;
    }

    public String getGroup_logo() {
        return group_logo;
    }

    public void setDown_num(int down_num) {
        this.down_num = down_num;
    }

    public int getDown_num() {
        return down_num;
    }

}
