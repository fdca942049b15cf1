/*
 * Serializable holder of a version string and a list of URL rules; the list starts empty and has
 * no setter, so callers add to the returned list itself.
 */
package com.dranemex.eduvideo.regex;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DranemexUrlData implements Serializable {
    private List<DranemexUrlAttr> dranemexUrlAttrs = new ArrayList<>();
    private String version;

    public List<DranemexUrlAttr> getDranemexUrlAttrs() {
        return dranemexUrlAttrs;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
