/*
 * Search data for the picture board: a profession name and its info groups, each a group name with
 * its gid. getInfogroup returns null when no list was filled.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;
import java.util.List;

public class TukuSearchEntity implements Serializable {
    private String profName;
    private List<Infogroup> infogroup;

    public String getProfName() {
        return profName;
    }

    public List<Infogroup> getInfogroup() {
        return infogroup;
    }

    public static class Infogroup implements Serializable {
        private String group_name;
        private String gid;

        public String getGroup_name() {
            return group_name;
        }

        public String getGid() {
            return gid;
        }
    }
}
