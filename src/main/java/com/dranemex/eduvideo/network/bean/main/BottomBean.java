/*
 * Gson-mapped item of the bottom list in MainTopAndBottomData, holding images, name, type, path,
 * url and ids; index carries no @SerializedName and is filled through setIndex.
 */
package com.dranemex.eduvideo.network.bean.main;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BottomBean implements Serializable {
    @SerializedName("thumb")
    public String thumb;
    @SerializedName("red_thumb")
    public String redThumb;
    @SerializedName("name")
    public String name;
    /**
     * Boxed Integer fields stay null when their key is missing, so unboxing them needs a null
     * check first.
     */
    @SerializedName("type")
    public Integer type;
    @SerializedName("path")
    public String path;
    @SerializedName("url")
    public String url;
    @SerializedName("agency_id")
    public Integer agencyId;
    @SerializedName("app_id")
    public Integer appId;
    @SerializedName("app_type")

    public Integer app_type;
    //底部tab下标
    private Integer index;

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

}
