/*
 * Model of a directory row for BaseExpandableAdapter, whose children are WrappedLessonPart objects
 * listed under it while expanded. expanded defaults to false, so a new directory shows collapsed.
 * A null part list means the directory has no children. getLevel returns the int nesting level
 * kept with the name.
 */
package com.dranemex.eduvideo.view.expandrecyclerview.lessondirectory;

import com.dranemex.eduvideo.module_video.view.cc.view.bean.WrappedLessonPart;
import com.dranemex.eduvideo.view.expandrecyclerview.model.ExpandableListItem;

import java.util.List;

/**
 * A directory row of the download catalogue, at a nesting level; its children are its parts.
 */
public class WrappedLessonDirectory implements ExpandableListItem {
    private List<WrappedLessonPart> wrappedLessonPartList;
    private boolean expanded;
    private String name;
    private int level;

    @Override
    public List<?> getChildItemList() {
        return wrappedLessonPartList;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public void setWrappedLessonPartList(List<WrappedLessonPart> wrappedLessonPartList) {
        this.wrappedLessonPartList = wrappedLessonPartList;
    }
}
