/*
 * Holds a deserialized list of records, each giving express, track_num, kuaidi_name, img, title,
 * type, num, id and is_received as Strings. Fields have getters only and no setters, so they stay
 * null unless a deserializer fills them by field name.
 */
package com.dranemex.eduvideo.mvp.fragment.expressage.bean;

import java.io.Serializable;
import java.util.List;

public class ExpressBean implements Serializable {
    /**
     * Null when the input has no list; getList() returns it as is.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serializable so an ExpressBean can go through Java serialization together with its list.
     */
    public static class ListBean implements Serializable {
        private String express;
        private String track_num;
        private String img;
        private String title;
        private String is_received;
        private String id;
        private String type;
        private String num;
        private String kuaidi_name;

        public String getExpress() {
            return express;
        }

        public String getTrack_num() {
            return track_num;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getIs_received() {
            return is_received;
        }

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getNum() {
            return num;
        }

        public String getKuaidi_name() {
            return kuaidi_name;
        }
    }
}
