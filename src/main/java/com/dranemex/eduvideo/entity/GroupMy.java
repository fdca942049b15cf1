/*
 * Extends GroupBase with five text fields and two boolean flags, each exposed through a plain
 * getter and setter with no checks.
 */
package com.dranemex.eduvideo.entity;

public class GroupMy extends GroupBase {

    /**
     * The id is declared though this class does not name Serializable itself, so it only takes
     * effect if GroupBase or an ancestor is Serializable.
     */
    private static final long serialVersionUID = -8954454454346711230L;

    private String logo;

    private String join_time;

    private String relation;

    private String new_member;

    private String new_apply;

    private boolean code;

    /**
     * Both booleans start false, checked explicitly and code by default. Unlike the String fields,
     * neither can be null.
     */
    private boolean checked = false;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getJoin_time() {
        return join_time;
    }

    public void setJoin_time(String join_time) {
        this.join_time = join_time;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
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

    public boolean isCode() {
        return code;
    }

    public void setCode(boolean code) {
        this.code = code;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
