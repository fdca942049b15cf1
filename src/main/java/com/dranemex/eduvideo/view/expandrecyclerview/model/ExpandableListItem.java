package com.dranemex.eduvideo.view.expandrecyclerview.model;

import java.util.List;

/**
 * A row of an expandable list that has child rows, shown below it while it is expanded.
 */
public interface ExpandableListItem {
    List<?> getChildItemList();

    boolean isExpanded();

    void setExpanded(boolean expanded);
}
