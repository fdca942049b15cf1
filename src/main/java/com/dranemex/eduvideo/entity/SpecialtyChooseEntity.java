/*
 * A specialty group for choosing: a top-level name and icon plus a list of DataBean entries.
 * getData returns null when no list was filled.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;
import java.util.List;

public class SpecialtyChooseEntity implements Serializable {
    private String bigspecialty;
    private String icon;
    private List<SpecialtyChooseEntity.DataBean> data;

    public String getBigspecialty() {
        return bigspecialty;
    }

    public String getIcon() {
        return icon;
    }

    public List<SpecialtyChooseEntity.DataBean> getData() {
        return data;
    }

    /**
     * One choosable specialty inside the group. Its fid is stored as given and is not checked
     * against the enclosing group.
     */
    public static class DataBean implements Serializable {
        private String specialty_name;
        private String specialty_id;
        private String fid;

        public String getSpecialty_name() {
            return specialty_name;
        }

        public String getSpecialty_id() {
            return specialty_id;
        }

        public String getFid() {
            return fid;
        }
    }
}
