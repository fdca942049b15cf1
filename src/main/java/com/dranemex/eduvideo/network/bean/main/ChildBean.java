/*
 * Gson-mapped fid and nickname pair, the element type of ClassifyForBean.child lists.
 */
package com.dranemex.eduvideo.network.bean.main;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChildBean implements Serializable  {
    @SerializedName("fid")
    public Integer fid;
    @SerializedName("nickname")
    public String nickname;
}
