/*
 * Read-only holder for a course link and its thumbnail; nothing here sets either field.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class ADCourseEntity implements Serializable {
    private String url;
    private String thumb;

    public String getUrl() {
        return url;
    }

    public String getThumb() {
        return thumb;
    }

}
