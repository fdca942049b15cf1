/*
 * Concrete binding for the live cover layout. A static table gives each view id a slot number,
 * mapBindings walks the root's hierarchy to fill a 40-slot array from it, and the private
 * constructor casts each slot to its field's type before passing it to
 * VideoLiveLayoutCoverBinding. The layout has no variables or expressions. The dirty-flag methods
 * therefore only track whether a rebind is pending, and executeBindings does nothing but clear
 * that flag.
 */
package com.dranemex.eduvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.eduvideo.R;

public class VideoLiveLayoutCoverBindingImpl extends VideoLiveLayoutCoverBinding  {

    /**
     * Null because no bound sub-layouts are included.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, with slots 1 to 39; slot 0 is left
        // for the root RelativeLayout. For example, R.id.dan_mu_view is put at 26, and the
        // constructor later casts bindings[26] to DanmakuView for danMuView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.live_surface_container, 1);
        sViewsWithIds.put(R.id.live_thumb_image, 2);
        sViewsWithIds.put(R.id.ll_gift_dan_mu, 3);
        sViewsWithIds.put(R.id.gift_one, 4);
        sViewsWithIds.put(R.id.gift_two, 5);
        sViewsWithIds.put(R.id.gift_three, 6);
        sViewsWithIds.put(R.id.lin_choose_gift_list, 7);
        sViewsWithIds.put(R.id.recyclerview_gift, 8);
        sViewsWithIds.put(R.id.ll, 9);
        sViewsWithIds.put(R.id.ll_content_money, 10);
        sViewsWithIds.put(R.id.tv_money, 11);
        sViewsWithIds.put(R.id.lin_send_gift, 12);
        sViewsWithIds.put(R.id.tv_send_gift, 13);
        sViewsWithIds.put(R.id.live_layout_bottom_control, 14);
        sViewsWithIds.put(R.id.line_input_dan_mu, 15);
        sViewsWithIds.put(R.id.edi_live_dan_mu_content, 16);
        sViewsWithIds.put(R.id.tv_live_dan_mu_send, 17);
        sViewsWithIds.put(R.id.line_live_control, 18);
        sViewsWithIds.put(R.id.line_live_control_landspac, 19);
        sViewsWithIds.put(R.id.live_iv_zan, 20);
        sViewsWithIds.put(R.id.live_iv_gift, 21);
        sViewsWithIds.put(R.id.live_iv_danmu_kg, 22);
        sViewsWithIds.put(R.id.live_iv_danmu_send, 23);
        sViewsWithIds.put(R.id.live_iv_fullscreen, 24);
        sViewsWithIds.put(R.id.view_zan, 25);
        sViewsWithIds.put(R.id.dan_mu_view, 26);
        sViewsWithIds.put(R.id.video_lin_player_title, 27);
        sViewsWithIds.put(R.id.iv_video_back, 28);
        sViewsWithIds.put(R.id.tv_video_title, 29);
        sViewsWithIds.put(R.id.lin_title_option, 30);
        sViewsWithIds.put(R.id.view_layout, 31);
        sViewsWithIds.put(R.id.view_count, 32);
        sViewsWithIds.put(R.id.collect, 33);
        sViewsWithIds.put(R.id.share, 34);
        sViewsWithIds.put(R.id.live_center_control, 35);
        sViewsWithIds.put(R.id.live_iv_start_play, 36);
        sViewsWithIds.put(R.id.live_loading, 37);
        sViewsWithIds.put(R.id.live_tv_error_tip, 38);
        sViewsWithIds.put(R.id.live_lock_screen, 39);
    }

    public VideoLiveLayoutCoverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 is the array length, one more than the highest slot, 39; an id entry beyond that
        // needs this count raised as well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private VideoLiveLayoutCoverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must agree with the view's type in the layout, or construction throws
        // ClassCastException; 0 means no observable fields are registered.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[33]
            , (master.flame.danmaku.ui.widget.DanmakuView) bindings[26]
            , (android.widget.EditText) bindings[16]
            , (com.dranemex.eduvideo.module_video.view.cc.view.live.view.Giftitem) bindings[4]
            , (com.dranemex.eduvideo.module_video.view.cc.view.live.view.Giftitem) bindings[6]
            , (com.dranemex.eduvideo.module_video.view.cc.view.live.view.Giftitem) bindings[5]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ProgressBar) bindings[37]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.flyco.roundview.RoundTextView) bindings[38]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[29]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.TextView) bindings[32]
            , (android.widget.LinearLayout) bindings[31]
            , (com.dranemex.eduvideo.module_video.view.cc.view.live.view.DivergeView) bindings[25]
            );
        // Clears the tag on the root RelativeLayout; setRootTag then records this binding on the
        // root so later binding lookups for that view return this instance.
        this.livePlayLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a first pass is scheduled, even though that pass has nothing
        // to set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x1 is the only bit this layout uses; the lock keeps the write consistent with
        // hasPendingBindings and executeBindings running on other threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules a pass that ends in executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings zeroes the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, nothing can report a change, and false means no
        // rebind is requested.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag, so hasPendingBindings turns false; no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffff_ffffffffL;
}
