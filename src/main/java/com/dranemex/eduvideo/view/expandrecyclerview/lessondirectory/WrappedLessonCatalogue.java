/*
 * Group node for an expandable lesson list. It holds two optional child lists, lesson parts and
 * nested directories, plus a name and checked and expanded flags. getChildItemList serves the part
 * list when it has entries and otherwise the directory list.
 */
package com.dranemex.eduvideo.view.expandrecyclerview.lessondirectory;

import com.dranemex.eduvideo.module_video.view.cc.view.bean.WrappedLessonPart;
import com.dranemex.eduvideo.view.expandrecyclerview.model.ExpandableListItem;

import java.util.List;

public class WrappedLessonCatalogue implements ExpandableListItem {

    private List<WrappedLessonDirectory> wrappedLessonDirectoryList;

    private List<WrappedLessonPart> wrappedLessonPartList;

    /**
     * Starts collapsed; only setExpanded changes it.
     */
    private boolean expanded = false;
    private String name;
    private boolean isChecked;

    /**
     * A null or empty part list falls back to the directory list, which is returned as is and may
     * itself be null. When both lists have entries, the directories are never returned.
     */
    @Override
    public List<?> getChildItemList() {
        if (wrappedLessonPartList != null && wrappedLessonPartList.size() != 0){
            return wrappedLessonPartList;
        }else {
            return wrappedLessonDirectoryList;
        }

    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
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

    public List<WrappedLessonDirectory> getWrappedLessonDirectoryList() {
        return wrappedLessonDirectoryList;
    }

    public void setWrappedLessonDirectoryList(List<WrappedLessonDirectory> wrappedLessonDirectoryList) {
        this.wrappedLessonDirectoryList = wrappedLessonDirectoryList;
    }

    public List<WrappedLessonPart> getWrappedLessonPartList(){
        return wrappedLessonPartList;
    }

    public void setWrappedLessonPartList(List<WrappedLessonPart> wrappedLessonPartList){
        this.wrappedLessonPartList = wrappedLessonPartList;
    }

    @Override
    public String toString() {
        return "WrappedLessonCatalogue{" +
                "expanded=" + expanded +
                ", name='" + name + '\'' +
                ", wrappedLessonDirectoryList=" + wrappedLessonDirectoryList +
                '}';
    }
}
