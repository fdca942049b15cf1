/*
 * Serializable bean for one URL rule: a type code, a regex, a description and named parameters
 * keyed by string; it stores values as given and checks none of them.
 */
package com.dranemex.eduvideo.regex;

import java.io.Serializable;
import java.util.Map;

public class DranemexUrlAttr implements Serializable {
    private int vcType;
    /**
     * Stays null until setParamMap runs; the map passed in is kept as the same reference.
     */
    private Map<String,DranemexUrlParams> paramMap;
    private String desc;
    private String regex;

    public int getVcType() {
        return vcType;
    }

    public void setVcType(int vcType) {
        this.vcType = vcType;
    }

    public Map<String,DranemexUrlParams> getParamMap() {
        return paramMap;
    }

    public void setParamMap(Map<String,DranemexUrlParams> paramMap) {
        this.paramMap = paramMap;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getRegex() {
        return regex;
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }
}
