package com.dranemex.eduvideo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A community section a post can be moved to, with its groups.
 */
public class MoveGroup implements Serializable {
    private String name;
    private List<MoveGroup.Groups> groups;

    public String getName() {
        return name;
    }

    public List<MoveGroup.Groups> getGroups() {
        return groups;
    }

    /** A group of a section. */
    public static class Groups implements Serializable {
        private String gid;
        private String group_name;

        public String getGid() {
            return gid;
        }

        public String getGroup_name() {
            return group_name;
        }
    }
}
