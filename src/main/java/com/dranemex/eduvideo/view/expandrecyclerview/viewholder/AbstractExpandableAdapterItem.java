package com.dranemex.eduvideo.view.expandrecyclerview.viewholder;

import com.dranemex.eduvideo.view.expandrecyclerview.model.ExpandableListItem;

/**
 * A row whose model is an ExpandableListItem: doExpandOrUnexpand() opens or closes its children
 * in the list and then calls onExpansionToggled.
 */
public abstract class AbstractExpandableAdapterItem extends AbstractAdapterItem<Object> {
    /** Told when a row asks to open or close; set by the adapter. */
    public interface ExpandCollapseListener {
        void onExpandToggled(ExpandableListItem item);
    }

    private ExpandableListItem expandableListItem;
    private ExpandCollapseListener listener;

    public void setExpandCollapseListener(ExpandCollapseListener listener) {
        this.listener = listener;
    }

    public ExpandableListItem getExpandableListItem() {
        return expandableListItem;
    }

    @Override
    public void onUpdateViews(Object model, int position) {
        expandableListItem = (ExpandableListItem) model;
    }

    public void doExpandOrUnexpand() {
        if (expandableListItem == null) {
            return;
        }
        expandableListItem.setExpanded(!expandableListItem.isExpanded());
        if (listener != null) {
            listener.onExpandToggled(expandableListItem);
        }
        onExpansionToggled(expandableListItem.isExpanded());
    }

    public abstract void onExpansionToggled(boolean expanded);
}
