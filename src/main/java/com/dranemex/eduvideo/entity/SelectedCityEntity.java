/*
 * A chosen province and city, each held as a name and an id.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class SelectedCityEntity implements Serializable {
    private String cityName;
    private String provinceName;
    private String provinceId;
    private String cityId;

    public String getCityName() {
        return cityName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    /**
     * Each setter stores its own field alone. A caller that changes the province must also set the
     * city fields, because nothing here keeps the pair consistent.
     */
    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
