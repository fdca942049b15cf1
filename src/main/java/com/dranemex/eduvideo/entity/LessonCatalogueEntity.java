/*
 * Holds a lesson's catalogue, with the chapters in catalogueList plus summary counts, all read
 * through getters only.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;
import java.util.List;

public class LessonCatalogueEntity implements Serializable {
    /**
     * A long, not an int, so sizes beyond Integer.MAX_VALUE fit; it is stored as given, not summed
     * from the chapters.
     */
    private long totalPartSize;
    private List<LessonChapterEntity> catalogueList;
    /**
     * Text rather than a boolean; a caller should test it together with catalogueList being null
     * or empty.
     */
    private String isExistCatalogue;
    private int part_count;
    private int live_count;

    public List<LessonChapterEntity> getCatalogueList() {
        return catalogueList;
    }

    public String getIsExistCatalogue() {
        return isExistCatalogue;
    }

    public int getPart_count() {
        return part_count;
    }

    public int getLive_count() {
        return live_count;
    }

    public long getTotalPartSize() {
        return totalPartSize;
    }
}
