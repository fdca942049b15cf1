/*
 * Describes an entry with an int id, a name and a list of children, where each child holds only
 * its own id and name, so the tree stops two levels deep.
 */
package com.dranemex.eduvideo.network.bean;

import java.io.Serializable;
import java.util.List;

public class CityBean implements Serializable {
    private int id;
    private String name;
    /**
     * Stays null until set, so iterating it unset throws NullPointerException.
     */
    private List<ChildrenBean> children;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    public static class ChildrenBean implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
