package com.dranemex.eduvideo.entity;

import java.io.Serializable;
import java.util.List;

public class ProvinceEntityLog implements Serializable {
    private List<CitysBean> citys;
    private String name;
    private String id;

    public List<CitysBean> getCitys() {
        return citys;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public static class CitysBean implements Serializable {

        private String id;

        private String name;


        public String getId() {

            return id;

        }


        public String getName() {

            return name;

        }
    }
}
