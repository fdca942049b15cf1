/*
 * Renders an expandable chapter row in the lesson catalogue with the chapter name, an expansion
 * icon and a divider. A tap on the row toggles expansion and then notifies an optional
 * IChapterClickListener. Each update syncs the icon and divider with the item's current expansion
 * state before setting the name.
 */
package com.dranemex.eduvideo.view.expandrecyclerview.lessondirectory;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.view.expandrecyclerview.viewholder.AbstractExpandableAdapterItem;

public class LessonChapterItem extends AbstractExpandableAdapterItem {
    private TextView name;
    private ImageView icon;
    private View divider;
    private IChapterClickListener clickListener;

    @Override
    public void onExpansionToggled(boolean expanded) {
        // An expanded chapter hides its divider and a collapsed one shows it, with
        // ic_lesson_collapsed and ic_lesson_expand as the matching icons.
        if (expanded){
            icon.setImageResource(R.drawable.ic_lesson_collapsed);
            divider.setVisibility(View.GONE);
        }else {
            icon.setImageResource(R.drawable.ic_lesson_expand);
            divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBindViews(View root) {
        name = root.findViewById(R.id.tv_name);
        icon = root.findViewById(R.id.iv_collapsed);
        divider = root.findViewById(R.id.divider);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expansion is toggled before the listener runs, and with no listener set the tap
                // still expands or collapses the row.
                doExpandOrUnexpand();
                if (clickListener != null)
                    clickListener.onChapterClicked();
            }
        });
    }

    @Override
    public void onSetViews() {
    }

    @Override
    public void onUpdateViews(Object model, int position) {
        super.onUpdateViews(model, position);
        // Called on every update so a reused holder shows this item's expansion state, not the
        // last one's. The model must be a WrappedLessonChapter or the cast below throws.
        onExpansionToggled(getExpandableListItem().isExpanded());
        WrappedLessonChapter chapter = (WrappedLessonChapter) model;
        name.setText(chapter.getName());
    }

    public void setChapterClickListener(IChapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface IChapterClickListener {
        void onChapterClicked();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_lesson_chapter_item;
    }
}
