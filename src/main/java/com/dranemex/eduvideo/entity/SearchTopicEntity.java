/*
 * One forum topic found by a search: ids, title, author name, picture, add time and a choice flag.
 * All are Strings with getters only; any date or flag value is kept as raw text.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class SearchTopicEntity implements Serializable {
    private String id;
    private String tid;
    private String title;
    private String username;
    private String pic;
    private String addtime;
    private String choice;

    public String getId() {
        return id;
    }

    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public String getUsername() {
        return username;
    }

    public String getPic() {
        return pic;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getChoice() {
        return choice;
    }

}
