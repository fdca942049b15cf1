package com.dranemex.eduvideo.library_base.binding.viewadapter.recyclerview;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Factories of layout managers for the recyclerview adapter; a manager needs the view's context,
 * so the layout names a factory and the adapter builds the manager.
 */
public class LayoutManagers {

    public interface LayoutManagerFactory {
        RecyclerView.LayoutManager create(RecyclerView recyclerView);
    }

    /**
     * 竖向线性列表
     */
    public static LayoutManagerFactory linear() {
        return recyclerView -> new LinearLayoutManager(recyclerView.getContext());
    }
}
