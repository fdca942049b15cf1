/*
 * Serializable holder for two lists of TabBeanNew, header and content, set and read through plain
 * accessors; each list stays null until its setter runs.
 */
package com.dranemex.eduvideo.network.bean.mine.user_info;

import java.io.Serializable;
import java.util.List;

public class MineMenuBean  implements Serializable {
    private List<TabBeanNew> header;
    private List<TabBeanNew> content;

    public List<TabBeanNew> getHeader() {
        return header;
    }

    public void setHeader(List<TabBeanNew> header) {
        this.header = header;
    }

    public List<TabBeanNew> getContent() {
        return content;
    }

    public void setContent(List<TabBeanNew> content) {
        this.content = content;
    }
}
