/*
 * Sets the layout manager named in the layout, built by its factory from the RecyclerView so it
 * gets the view's context.
 */
package com.dranemex.eduvideo.library_base.binding.viewadapter.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter that the generated binding classes call.
 */
public class ViewAdapter {

    public static void setLayoutManager(RecyclerView recyclerView, LayoutManagers.LayoutManagerFactory layoutManagerFactory) {
        recyclerView.setLayoutManager(layoutManagerFactory.create(recyclerView));
    }
}
