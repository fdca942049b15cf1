package com.dranemex.eduvideo.mvp.adapter.logic;

/**
 * One list item as an AdapterLogic keeps it: the item and its selection state.
 */
public class Entity<T> {
    public T itemData;
    public boolean state;

    public Entity(T itemData) {
        this.itemData = itemData;
    }
}
