/*
 * Holds a user's login and identity strings plus a PersonHeader and a city, and supports Java
 * serialization and ordering by login name. Identity rests on login_name: equals, hashCode and
 * compareTo all read it first, and toString hides the password.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class UserInfo implements Serializable ,Comparable<UserInfo>{
    /**
     * Fixed so that serialized instances stay readable after compatible edits to the class,
     * instead of depending on a computed ID.
     */
    private static final long serialVersionUID = 3590535238064511881L;
    private String login_name;
    private String login_password;
    private String uid;
    private String zlid;
    private String is_crop;
    private String username;
    private PersonHeader personHeader;
    private String GPSCity;

    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public String getLogin_password() {
        return login_password;
    }

    public void setLogin_password(String login_password) {
        this.login_password = login_password;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getZlid() {
        return zlid;
    }

    public void setZlid(String zlid) {
        this.zlid = zlid;
    }

    public String getIs_crop() {
        return is_crop;
    }

    public void setIs_crop(String is_crop) {
        this.is_crop = is_crop;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public PersonHeader getPersonHeader() {
        return personHeader;
    }

    public void setPersonHeader(PersonHeader personHeader) {
        this.personHeader = personHeader;
    }

    public String getGPSCity() {
        return GPSCity;
    }

    public void setGPSCity(String GPSCity) {
        this.GPSCity = GPSCity;
    }

    /**
     * Two instances are equal only when this login_name is non-null and matches the other's; all
     * other fields are ignored. An instance with a null login_name therefore equals nothing but
     * its own reference.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserInfo)) {
            return false;
        }
        UserInfo info = (UserInfo) obj;
        return this.login_name != null && this.login_name.equals(info.getLogin_name());
    }

    /**
     * Equal objects share one non-null login_name and so hash alike. The username fallback applies
     * only to objects whose login_name is null, and those equal only themselves.
     */
    @Override
    public int hashCode() {
        if (getLogin_name()==null){
            return getUsername().hashCode();
        }else{
            return getLogin_name().hashCode();
        }

    }

    /**
     * Prints **** in place of a set password and null when none is set, so the password text never
     * appears in the output.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "login_name='" + login_name + '\'' +
                ", login_password='" + (login_password == null ? null : "****") + '\'' +
                ", uid='" + uid + '\'' +
                ", zlid='" + zlid + '\'' +
                ", is_crop='" + is_crop + '\'' +
                ", username='" + username + '\'' +
                ", personHeader=" + personHeader +
                ", GPSCity='" + GPSCity + '\'' +
                '}';
    }

    /**
     * Compares login names char by char by UTF-16 code value, then by length. For example, "abd"
     * vs "abc" returns 1 at index 2, and "ab" vs "abc" matches for two chars, then returns -1
     * because it is shorter. Both login names must be non-null.
     */
    @Override
    public int compareTo(UserInfo another) {
        char[] thisChars = this.login_name.toCharArray();
        char[] anotherChars = another.getLogin_name().toCharArray();
        int minLen = Math.min(thisChars.length, anotherChars.length);
        for (int i = 0; i < minLen; i++) {
            if (thisChars[i] > anotherChars[i]) {
                return 1;
            }
            if (thisChars[i] < anotherChars[i]) {
                return -1;
            }
        }
        if (anotherChars.length > thisChars.length) {
            return -1;
        }
        return thisChars.length > anotherChars.length ? 1 : 0;
    }
}
