/*
 * Renders one expandable catalogue row in the download list, showing the wrapped catalogue's name
 * and an icon that follows the row's expansion state. onBindViews finds the views and makes a
 * click anywhere on the row toggle expansion. onUpdateViews fills the views from the bound model,
 * and onExpansionToggled swaps the icon whenever the state changes.
 */
package com.dranemex.eduvideo.view.expandrecyclerview.downloaddirectory;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.view.expandrecyclerview.lessondirectory.WrappedLessonCatalogue;
import com.dranemex.eduvideo.view.expandrecyclerview.model.ExpandableListItem;
import com.dranemex.eduvideo.view.expandrecyclerview.viewholder.AbstractExpandableAdapterItem;

public class DownloadCatelogueItem extends AbstractExpandableAdapterItem {
    private TextView name;
    private ImageView icon;

    private WrappedLessonCatalogue catalogue;
    private int currentPosition;
    private OnCatelogueCheckListener onDirectoryCheckListener;

    public void setOnCatelogueCheckListener(OnCatelogueCheckListener onDirectoryCheckListener) {
        this.onDirectoryCheckListener = onDirectoryCheckListener;
    }

    public interface OnCatelogueCheckListener {
        void onCheckCatelogue(ExpandableListItem position, boolean checked, int catelogueId);
    }

    @Override
    public void onExpansionToggled(boolean expanded) {
        // An expanded row shows ic_download_collapsed and a collapsed one shows
        // ic_download_expand. The update path calls this too, so a recycled row picks up its own
        // item's current state.
        if (expanded){
            icon.setImageResource(R.drawable.ic_download_collapsed);
        }else {
            icon.setImageResource(R.drawable.ic_download_expand);
        }
    }

    @Override
    public void onBindViews(View root) {
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doExpandOrUnexpand();
            }
        });
        name = root.findViewById(R.id.name);
        icon = root.findViewById(R.id.collapsed);
    }

    @Override
    public void onSetViews() {
        icon.setImageResource(R.drawable.ic_collapsed);
    }

    @Override
    public void onUpdateViews(Object model, int position) {
        super.onUpdateViews(model, position);
        // onSetViews sets a default icon first, and the expansion call right after it always
        // replaces that icon, so the icon shown depends only on isExpanded.
        onSetViews();

        onExpansionToggled(getExpandableListItem().isExpanded());
        // The model must be a WrappedLessonCatalogue; any other type throws ClassCastException
        // here.
        catalogue = (WrappedLessonCatalogue) model;
        name.setText(catalogue.getName());
        currentPosition = position;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_download_directory_item;
    }
}
