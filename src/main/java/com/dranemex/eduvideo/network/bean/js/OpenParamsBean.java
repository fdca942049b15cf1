/*
 * Bundles eight values: a URL, a type, a title, three id strings, an extra string and a local-play
 * flag. It does not extend BaseBean, so it has no error number or message.
 */
package com.dranemex.eduvideo.network.bean.js;

import java.io.Serializable;

public class OpenParamsBean implements Serializable {
    private String url;
    private String other;
    private String type;
    private String title;
    /**
     * The three ids are strings, not numbers, and stay null until set.
     */
    private String lesson_id;
    private String section_id;
    private String wk_id;
    /**
     * A primitive boolean, so it is false unless set and never null, unlike the string fields.
     */
    private boolean localPlay;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLesson_id() {
        return lesson_id;
    }

    public void setLesson_id(String lesson_id) {
        this.lesson_id = lesson_id;
    }

    public String getSection_id() {
        return section_id;
    }

    public void setSection_id(String section_id) {
        this.section_id = section_id;
    }

    public String getWk_id() {
        return wk_id;
    }

    public void setWk_id(String wk_id) {
        this.wk_id = wk_id;
    }

    public boolean isLocalPlay() {
        return localPlay;
    }

    public void setLocalPlay(boolean localPlay) {
        this.localPlay = localPlay;
    }
}
