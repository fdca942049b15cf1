/*
 * Renders one expandable directory row in the download list with the directory name, an expansion
 * icon and a divider shown only for level 1 rows. Binding caches the views and context and makes a
 * click on the whole row toggle expansion. Each update reapplies the icon from the item's
 * expansion state, then fills in the name and divider from the bound WrappedLessonDirectory.
 */
package com.dranemex.eduvideo.view.expandrecyclerview.downloaddirectory;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.view.expandrecyclerview.lessondirectory.WrappedLessonDirectory;
import com.dranemex.eduvideo.view.expandrecyclerview.model.ExpandableListItem;
import com.dranemex.eduvideo.view.expandrecyclerview.viewholder.AbstractExpandableAdapterItem;

public class DownloadDirectoryItem extends AbstractExpandableAdapterItem {
    private Context context;
    private TextView name;
    private ImageView icon;
    private View divider;

    private WrappedLessonDirectory directory;
    private int currentPosition;
    private OnDirectoryCheckListener onDirectoryCheckListener;

    public void setOnDirectoryCheckListener(OnDirectoryCheckListener onDirectoryCheckListener) {
        this.onDirectoryCheckListener = onDirectoryCheckListener;
    }

    public interface OnDirectoryCheckListener {
        void onCheckDirectory(ExpandableListItem position, boolean checked, int directoryId);
    }

    @Override
    public void onExpansionToggled(boolean expanded) {
        // Same icon mapping as the catalogue row: an expanded row uses ic_download_collapsed and a
        // collapsed one uses ic_download_expand.
        if (expanded) {
            icon.setImageResource(R.drawable.ic_download_collapsed);
        } else {
            icon.setImageResource(R.drawable.ic_download_expand);
        }
    }

    @Override
    public void onBindViews(View root) {
        context = root.getContext();
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doExpandOrUnexpand();
            }
        });
        divider = root.findViewById(R.id.first_divider);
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
        onSetViews();

        // Reading isExpanded on every update stops a recycled holder from showing the icon of the
        // row it last displayed. It also overrides the default icon from onSetViews.
        onExpansionToggled(getExpandableListItem().isExpanded());
        directory = (WrappedLessonDirectory) model;
        name.setText(directory.getName());
        currentPosition = position;
        // Level 1 shows the divider and any other level hides it, so level 2 gives GONE. Both
        // cases are set, so a reused holder never keeps the previous row's setting.
        divider.setVisibility(directory.getLevel()==1?View.VISIBLE:View.GONE);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_download_directory_item;
    }
}
