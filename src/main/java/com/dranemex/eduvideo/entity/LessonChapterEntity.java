/*
 * Holds one catalogue chapter: its name, its parts and a part count.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;
import java.util.List;

public class LessonChapterEntity implements Serializable {
    private List<LessonPartEntity> partList;
    private String catalogueName;
    /**
     * Stored apart from partList, so it can differ from partList.size(); nothing here checks that
     * the two agree.
     */
    private int partTotal;

    public List<LessonPartEntity> getPartList() {
        return partList;
    }

    public String getCatalogueName() {
        return catalogueName;
    }

    public int getPartTotal() {
        return partTotal;
    }

}
