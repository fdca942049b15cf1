/*
 * Model of a chapter row for BaseExpandableAdapter, whose children are LessonPartEntity objects
 * shown under it only while expanded is true. It starts collapsed, and the row item's toggle flips
 * the flag. Until a part list is set, getChildItemList returns null, which the adapter treats as
 * no children.
 */
package com.dranemex.eduvideo.view.expandrecyclerview.lessondirectory;

import com.dranemex.eduvideo.entity.LessonPartEntity;
import com.dranemex.eduvideo.view.expandrecyclerview.model.ExpandableListItem;

import java.util.List;

/**
 * A chapter row of the lesson catalogue; its children are the chapter's parts.
 */
public class WrappedLessonChapter implements ExpandableListItem {
    private List<LessonPartEntity> wrappedLessonPartList;
    private boolean expanded = false;
    private String name;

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

    public void setWrappedLessonPartList(List<LessonPartEntity> wrappedLessonPartList) {
        this.wrappedLessonPartList = wrappedLessonPartList;
    }
}
