/*
 * Holds a province with its id, name and cities for a picker wheel. Implementing IPickerViewData
 * is what gives the picker its text, while the cities stay plain beans with only an id and a name.
 */
package com.dranemex.eduvideo.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

public class ProvinceEntityLog implements Serializable, IPickerViewData {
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

    /** The picker's wheel shows the province's name. */
    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * Unlike the province, cities do not implement IPickerViewData, so they have no
     * getPickerViewText.
     */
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
