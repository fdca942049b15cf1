/*
 * Turns a tree of rows into the flat list a RecyclerView shows. flatten walks the data depth-first
 * and adds the children of each expanded ExpandableListItem right after it. getItemViewType maps
 * each type object chosen by the subclass to a small int id, in first-seen order.
 * onCreateViewHolder maps that id back to ask the subclass for a row item. Expandable row items
 * get a listener that rebuilds the flat list and refreshes all rows. A notifyDataSetChanged from
 * outside also rebuilds the list through the registered observer.
 */
package com.dranemex.eduvideo.view.expandrecyclerview.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.eduvideo.view.expandrecyclerview.model.ExpandableListItem;
import com.dranemex.eduvideo.view.expandrecyclerview.viewholder.AbstractAdapterItem;
import com.dranemex.eduvideo.view.expandrecyclerview.viewholder.AbstractExpandableAdapterItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A list of rows where an ExpandableListItem row shows its children (recursively) below it while
 * it is expanded. The subclass says which row kind (getItemViewType) each model is and makes the
 * row for a kind (getItemView). The shown rows are worked out again from the data list on every
 * change.
 */
public abstract class BaseExpandableAdapter extends RecyclerView.Adapter<BaseExpandableAdapter.ItemViewHolder> {
    /**
     * Stored as given, not copied; after changing it, callers must call notifyDataSetChanged so
     * that flatten runs.
     */
    private final List<Object> data;
    /**
     * Rows in display order; positions from the RecyclerView index into this list.
     */
    private final List<Object> shown = new ArrayList<>();
    /**
     * typeIds and types are inverses: types.get(id) is the type object whose id is
     * typeIds.get(type). Ids are handed out as 0, 1, 2 and so on as new types appear.
     */
    private final Map<Object, Integer> typeIds = new HashMap<>();
    private final List<Object> types = new ArrayList<>();

    public BaseExpandableAdapter(List data) {
        this.data = data;
        // Built here because the observer below only reacts to later changes.
        flatten();
        // Only onChanged is overridden, so range notifications such as notifyItemInserted do not
        // rebuild the shown list.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                flatten();
            }
        });
    }

    @NonNull
    public abstract AbstractAdapterItem<Object> getItemView(Object type);

    public abstract Object getItemViewType(Object t);

    private void flatten() {
        shown.clear();
        if (data != null) {
            add(data);
        }
    }

    /**
     * Example: data [A (expanded, children [a1, a2]), B (collapsed, children [b1])] gives shown
     * [A, a1, a2, B]. An expanded child brings in its own children the same way.
     */
    private void add(List<?> items) {
        for (Object item : items) {
            shown.add(item);
            if (item instanceof ExpandableListItem) {
                ExpandableListItem expandable = (ExpandableListItem) item;
                // A null child list counts as no children.
                if (expandable.isExpanded() && expandable.getChildItemList() != null) {
                    add(expandable.getChildItemList());
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type object is a HashMap key, so its equals and hashCode must group rows of the same
        // kind. For example, a chapter type first seen gets 0 and a part type gets 1, and later
        // lookups reuse those ids.
        Object type = getItemViewType(shown.get(position));
        Integer id = typeIds.get(type);
        if (id == null) {
            id = types.size();
            types.add(type);
            typeIds.put(type, id);
        }
        return id;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is an id that getItemViewType handed out, so it indexes into types.
        AbstractAdapterItem<Object> item = getItemView(types.get(viewType));
        View root = LayoutInflater.from(parent.getContext()).inflate(item.getLayoutResId(), parent, false);
        // Views are found and set up once per created holder; only onUpdateViews runs on each
        // bind.
        item.onBindViews(root);
        item.onSetViews();
        if (item instanceof AbstractExpandableAdapterItem) {
            ((AbstractExpandableAdapterItem) item).setExpandCollapseListener(expandable -> {
                // Rebuilt before the notify so that counts and positions already match the new
                // expansion. notifyDataSetChanged then runs flatten again through the observer.
                flatten();
                notifyDataSetChanged();
            });
        }
        return new ItemViewHolder(root, item);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // The model at this position is passed on every bind; this is how an expandable item
        // learns which ExpandableListItem it toggles.
        holder.item.onUpdateViews(shown.get(position), position);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        final AbstractAdapterItem<Object> item;

        ItemViewHolder(View itemView, AbstractAdapterItem<Object> item) {
            super(itemView);
            this.item = item;
        }
    }
}
