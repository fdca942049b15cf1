/*
 * Describes one entry with a name, type, url and thumb, and nests further entries of the same
 * class in children, so a whole tree is read from one JSON object.
 */
package com.dranemex.eduvideo.network.bean.mine.user_info;

import java.io.Serializable;
import java.util.List;

public class TabBeanNew implements Serializable {
    private String name;
    private String type;
    private String url;
    private String thumb;
    /**
     * Entries whose JSON has no children key get null here, so a recursive walk checks for null
     * before descending.
     */
    private List<TabBeanNew> children;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public List<TabBeanNew> getChildren() {
        return children;
    }

    public void setChildren(List<TabBeanNew> children) {
        this.children = children;
    }
}
