/*
 * Extends GroupBase with a group of text values, a list of GroupTag and Java serialization
 * support. All members are plain get/set pairs except getStringTags, which flattens the tag list
 * into one comma-separated string. The fixed serialVersionUID lets serialized instances be read
 * back while the class stays compatible.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;
import java.util.List;

public class GroupHeader extends GroupBase implements Serializable {

    /**
     * Java serialization compares this id on read, so changing it makes previously written
     * instances fail with InvalidClassException.
     */
    private static final long serialVersionUID = 5347269173698654206L;

    private String logo;

    private String dateline;

    private String bannerImg;

    private String uid;

    private String username;
    private String user_hot;

    /**
     * is_add through is_attention are flags held as text, so tests on them compare strings, not
     * booleans.
     */
    private String is_add;

    private String is_founder;
    private String is_manager;
    private String is_strangeradd;
    private String is_attention;
    private String elite_num;
    private String new_member;
    private String new_apply;
    private String vipthread_num;
    private String special;
    /**
     * This list is serialized along with the object, so writing a header whose list has elements
     * needs both the list and each GroupTag to be serializable.
     */
    private List<GroupTag> tags;

    public String getVipthread_num() {
        return vipthread_num;
    }

    public void setVipthread_num(String vipthread_num) {
        this.vipthread_num = vipthread_num;
    }

    public String getSpecial() {
        return special;
    }

    public void setSpecial(String special) {
        this.special = special;
    }

    /**
     * Joins each tag's getTag() text by appending the text plus a comma every time, then cutting
     * the last character. For tags a and b the builder holds "a,b," and the result is "a,b". A
     * null list and an empty list both give "", because the cut runs only when something was
     * appended.
     */
    public String getStringTags() {
        String tag = "";
        if (tags != null) {
            StringBuilder stringBuilder = new StringBuilder();
            for (GroupTag groupTag : tags) {
                // StringBuilder appends a null tag text as the four letters null.
                stringBuilder.append(groupTag.getTag()).append(",");
            }
            tag = stringBuilder.toString();
            // strip the trailing comma
            if (tag.length() > 0) {
                tag = tag.substring(0, tag.length() - 1);
            }
        }
        return tag;
    }

    public List<GroupTag> getTags() {
        return tags;
    }

    public void setTags(List<GroupTag> tags) {
        this.tags = tags;
    }

    public String getElite_num() {
        return elite_num;
    }

    public void setElite_num(String elite_num) {
        this.elite_num = elite_num;
    }

    public String getNew_member() {
        return new_member;
    }

    public void setNew_member(String new_member) {
        this.new_member = new_member;
    }

    public String getNew_apply() {
        return new_apply;
    }

    public void setNew_apply(String new_apply) {
        this.new_apply = new_apply;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getBannerImg() {
        return bannerImg;
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUser_hot() {
        return user_hot;
    }

    public void setUser_hot(String user_hot) {
        this.user_hot = user_hot;
    }

    public String getIs_add() {
        return is_add;
    }

    public void setIs_add(String is_add) {
        this.is_add = is_add;
    }

    public String getIs_founder() {
        return is_founder;
    }

    public void setIs_founder(String is_founder) {
        this.is_founder = is_founder;
    }

    public String getIs_manager() {
        return is_manager;
    }

    public void setIs_manager(String is_manager) {
        this.is_manager = is_manager;
    }

    public String getIs_strangeradd() {
        return is_strangeradd;
    }

    public void setIs_strangeradd(String is_strangeradd) {
        this.is_strangeradd = is_strangeradd;
    }

    public String getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(String is_attention) {
        this.is_attention = is_attention;
    }
}
