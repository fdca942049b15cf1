/*
 * Implements the player cover binding, whose task is to locate views and hand them to the
 * superclass. Thirty ids are mapped to slots 1 to 30 of a 31-slot array, with slot 0 taken by the
 * root RelativeLayout. The constructor casts each slot to its view type and passes it on. Dirty
 * tracking uses a single bit in mDirtyFlags, and executeBindings only clears that bit, because the
 * layout has no variables or expressions.
 */
package com.dranemex.eduvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.eduvideo.R;

public class VideoLayoutCoverBindingImpl extends VideoLayoutCoverBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its own slot from 1 to 30. Slot 0 is left for the root, which
        // mapBindings places itself.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.surface_container, 1);
        sViewsWithIds.put(R.id.thumbImage, 2);
        sViewsWithIds.put(R.id.layout_bottom_control, 3);
        sViewsWithIds.put(R.id.lesson_player_control, 4);
        sViewsWithIds.put(R.id.iv_play, 5);
        sViewsWithIds.put(R.id.iv_next, 6);
        sViewsWithIds.put(R.id.skb_video_progress, 7);
        sViewsWithIds.put(R.id.tv_video_time_current, 8);
        sViewsWithIds.put(R.id.tv_video_time_total, 9);
        sViewsWithIds.put(R.id.local_hide_bottom, 10);
        sViewsWithIds.put(R.id.tv_definition, 11);
        sViewsWithIds.put(R.id.tv_speed, 12);
        sViewsWithIds.put(R.id.iv_fullscreen, 13);
        sViewsWithIds.put(R.id.bottom_progressbar, 14);
        sViewsWithIds.put(R.id.video_lin_player_title, 15);
        sViewsWithIds.put(R.id.iv_video_back, 16);
        sViewsWithIds.put(R.id.tv_video_title, 17);
        sViewsWithIds.put(R.id.tv_video_title_land, 18);
        sViewsWithIds.put(R.id.local_hide_top, 19);
        sViewsWithIds.put(R.id.collect, 20);
        sViewsWithIds.put(R.id.share, 21);
        sViewsWithIds.put(R.id.iv_speed_h, 22);
        sViewsWithIds.put(R.id.iv_speed_v, 23);
        sViewsWithIds.put(R.id.vide_center_control, 24);
        sViewsWithIds.put(R.id.iv_video_start_play, 25);
        sViewsWithIds.put(R.id.video_loading, 26);
        sViewsWithIds.put(R.id.tv_video_click_try, 27);
        sViewsWithIds.put(R.id.lock_screen, 28);
        sViewsWithIds.put(R.id.rela_volume_menu, 29);
        sViewsWithIds.put(R.id.recycler_volume_menu, 30);
    }

    public VideoLayoutCoverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 31 covers slot 0 for the root plus the thirty id-mapped slots 1 to 30.
        // bindings[30] needs this full size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private VideoLayoutCoverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index matches the table above. For example, R.id.iv_play maps to slot 5, which is
        // cast to ImageView and passed as ivPlay, the fifth view parameter.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[14]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ImageView) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.SeekBar) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.flyco.roundview.RoundTextView) bindings[27]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ProgressBar) bindings[26]
            );
        // Only the root was found through its tag. The other thirty views were located by id, so
        // their tags are left as they are.
        this.videPlayLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this layout has, and it marks the binding as needing a
                // pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the lock is the whole pass. hasPendingBindings then returns
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
