/*
 * Implements the live-screen binding by mapping the layout's views into a 59-slot array and
 * applying `CCLiveViewModel` state to a few of them. The constructor locates the views, hands them
 * to the parent constructor and then calls `invalidateAll` to schedule the first full bind.
 * Changes are recorded as bits in `mDirtyFlags` by three sources: the view-model setter, the
 * observable-field callbacks and `invalidateAll`. `executeBindings` takes those bits, clears them,
 * and updates only the views whose inputs changed. The nested included binding is invalidated,
 * given the lifecycle owner and executed together with this one.
 */
package com.dranemex.eduvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class VideoLiveActivityMiediaPlayBindingImpl extends VideoLiveActivityMiediaPlayBinding {

    /**
     * Describes the one include in the layout. The view in slot 6 contains
     * `video_live_danmu_item_vertical_layout`, whose binding is stored in slot 10.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view IDs to slots 11 to 58. These views are found by their ID. Slots 0 to 9 hold the
     * views that carry binding expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // 59 is the total slot count. It must match the count passed to `mapBindings` in the
        // public constructor, and every index cast in the private constructor must be below it.
        sIncludes = new ViewDataBinding.IncludedLayouts(59);
        sIncludes.setIncludes(6, new String[]{"video_live_danmu_item_vertical_layout"}, new int[]{10}, new int[]{com.dranemex.eduvideo.R.layout.video_live_danmu_item_vertical_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dranemex.eduvideo.R.id.lin_video, 11);
        sViewsWithIds.put(com.dranemex.eduvideo.R.id.video_container, 12);
        sViewsWithIds.put(com.dranemex.eduvideo.R.id.iv_thumb, 13);
        sViewsWithIds.put(com.dranemex.eduvideo.R.id.tv_error_tip, 14);
        sViewsWithIds.put(com.dranemex.eduvideo.R.id.topbar, 15);
        sViewsWithIds.put(com.dranemex.eduvideo.R.id.iv_shopping_port, 16);
        sViewsWithIds.put(com.dranemex.eduvideo.R.id.lin_content_layout, 17);
        sViewsWithIds.put(com.dranemex.eduvideo.R.id.ll_indicator, 18);
        sViewsWithIds.put(com.dranemex.eduvideo.R.id.video_tab_layout, 19);
        sViewsWithIds.put(com.dranemex.eduvideo.R.id.live_content_view_pager, 20);
        sViewsWithIds.put(com.dranemex.eduvideo.R.id.lin_shopping_port, 21);
        sViewsWithIds.put(com.dranemex.eduvideo.R.id.lin_shopping_port_title, 22);
        sViewsWithIds.put(com.dranemex.eduvideo.R.id.tv_shopping_goods_num_port, 23);
        sViewsWithIds.put(com.dranemex.eduvideo.R.id.iv_port_close, 24);
        sViewsWithIds.put(com.dranemex.eduvideo.R.id.lin_live_introduction_info, 25);
        sViewsWithIds.put(com.dranemex.eduvideo.R.id.web_live_introduction, 26);
        sViewsWithIds.put(com.dranemex.eduvideo.R.id.lin_gift, 27);
        sViewsWithIds.put(com.dranemex.eduvideo.R.id.recyclerview_gift, 28);
        sViewsWithIds.put(com.dranemex.eduvideo.R.id.rela_send_manager, 29);
        sViewsWithIds.put(com.dranemex.eduvideo.R.id.ll_content_money, 30);
        sViewsWithIds.put(com.dranemex.eduvideo.R.id.tv_money, 31);
        sViewsWithIds.put(com.dranemex.eduvideo.R.id.lin_send_gift, 32);
        sViewsWithIds.put(com.dranemex.eduvideo.R.id.tv_send_gift, 33);
        sViewsWithIds.put(com.dranemex.eduvideo.R.id.iv_shopping_land, 34);
        sViewsWithIds.put(com.dranemex.eduvideo.R.id.lin_shopping_land, 35);
        sViewsWithIds.put(com.dranemex.eduvideo.R.id.tv_shopping_goods_num_land, 36);
        sViewsWithIds.put(com.dranemex.eduvideo.R.id.iv_land_close, 37);
        sViewsWithIds.put(com.dranemex.eduvideo.R.id.rela_vertical_layout, 38);
        sViewsWithIds.put(com.dranemex.eduvideo.R.id.relaMessageEditText, 39);
        sViewsWithIds.put(com.dranemex.eduvideo.R.id.line_msg_control, 40);
        sViewsWithIds.put(com.dranemex.eduvideo.R.id.lin_edi, 41);
        sViewsWithIds.put(com.dranemex.eduvideo.R.id.iv_emoji, 42);
        sViewsWithIds.put(com.dranemex.eduvideo.R.id.btn_control, 43);
        sViewsWithIds.put(com.dranemex.eduvideo.R.id.iv_shopping_port_ver, 44);
        sViewsWithIds.put(com.dranemex.eduvideo.R.id.rela_gift, 45);
        sViewsWithIds.put(com.dranemex.eduvideo.R.id.iv_shopping_port_gift, 46);
        sViewsWithIds.put(com.dranemex.eduvideo.R.id.rela_introduction, 47);
        sViewsWithIds.put(com.dranemex.eduvideo.R.id.iv_introduction, 48);
        sViewsWithIds.put(com.dranemex.eduvideo.R.id.face_pager, 49);
        sViewsWithIds.put(com.dranemex.eduvideo.R.id.iv_del_emoji, 50);
        sViewsWithIds.put(com.dranemex.eduvideo.R.id.iv_send_emoji, 51);
        sViewsWithIds.put(com.dranemex.eduvideo.R.id.page_one, 52);
        sViewsWithIds.put(com.dranemex.eduvideo.R.id.page_two, 53);
        sViewsWithIds.put(com.dranemex.eduvideo.R.id.tv_room_name, 54);
        sViewsWithIds.put(com.dranemex.eduvideo.R.id.view_count, 55);
        sViewsWithIds.put(com.dranemex.eduvideo.R.id.collect, 56);
        sViewsWithIds.put(com.dranemex.eduvideo.R.id.share, 57);
        sViewsWithIds.put(com.dranemex.eduvideo.R.id.iv_close_live, 58);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    /**
     * Bit meanings: 0x1 means the included binding changed, 0x2 means `satisfactionUrl` changed,
     * 0x4 means `mShowEmoji` changed, 0x8 means the view model was replaced, and 0x10 means
     * everything was invalidated. The field starts with all bits set, and the constructor's
     * `invalidateAll` replaces that value with 0x10.
     */
    private long mDirtyFlags = -1L;

    public VideoLiveActivityMiediaPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // `mapBindings` walks the root view and fills the 59-slot array, using the include and ID
        // tables above. The private constructor then reads views from that array by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds));
    }

    private VideoLiveActivityMiediaPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots. Slot 0 is `included`, slot 1 is
        // `satisfactionUrl` and slot 2 is `mShowEmoji`, which match the cases in `onFieldChange`.
        // The cast indices must line up with the parent constructor's parameter order.
        super(bindingComponent, root, 3
                , (android.widget.LinearLayout) bindings[43]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (android.widget.ImageView) bindings[56]
                , (androidx.viewpager.widget.ViewPager) bindings[49]
                , (com.dranemex.eduvideo.databinding.VideoLiveDanmuItemVerticalLayoutBinding) bindings[10]
                , (android.widget.ImageView) bindings[58]
                , (android.widget.ImageView) bindings[50]
                , (android.widget.ImageView) bindings[42]
                , (android.widget.ImageView) bindings[48]
                , (android.widget.ImageView) bindings[37]
                , (android.widget.ImageView) bindings[24]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.Button) bindings[51]
                , (android.widget.TextView) bindings[34]
                , (android.widget.TextView) bindings[16]
                , (android.widget.ImageView) bindings[46]
                , (android.widget.TextView) bindings[44]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.LinearLayout) bindings[41]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.RelativeLayout) bindings[27]
                , (android.widget.LinearLayout) bindings[25]
                , (android.widget.LinearLayout) bindings[32]
                , (android.widget.LinearLayout) bindings[35]
                , (android.widget.LinearLayout) bindings[21]
                , (android.widget.RelativeLayout) bindings[22]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[40]
                , (androidx.viewpager.widget.ViewPager) bindings[20]
                , (android.widget.LinearLayout) bindings[30]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.EditText) bindings[8]
                , (android.widget.ImageView) bindings[52]
                , (android.widget.ImageView) bindings[53]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[28]
                , (android.widget.RelativeLayout) bindings[45]
                , (android.widget.RelativeLayout) bindings[47]
                , (android.widget.RelativeLayout) bindings[39]
                , (android.widget.RelativeLayout) bindings[29]
                , (android.widget.RelativeLayout) bindings[38]
                , (com.flyco.roundview.RoundTextView) bindings[2]
                , (android.widget.ImageView) bindings[57]
                , (com.dranemex.eduvideo.common.views.TopBar) bindings[15]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[54]
                , (android.widget.TextView) bindings[33]
                , (android.widget.TextView) bindings[36]
                , (android.widget.TextView) bindings[23]
                , (android.widget.RelativeLayout) bindings[12]
                , (com.flyco.tablayout.SlidingTabLayout) bindings[19]
                , (android.widget.TextView) bindings[55]
                , (com.tencent.smtt.sdk.WebView) bindings[26]
                );
        // The views in slots 0 to 9 carry layout tags that were used only to find them. Clearing
        // the tags after lookup leaves each view's tag free for other uses.
        this.chatRecyclerView.setTag(null);
        this.ivReport.setTag(null);
        this.ivStisfaction.setTag(null);
        this.linEmoji.setTag(null);
        this.loadSir.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.messageEditText.setTag(null);
        this.recyclerViewLand.setTag(null);
        this.recyclerViewPort.setTag(null);
        this.rtvLessonBack.setTag(null);
        // Stores this binding on the root view, so that a later lookup of the binding from that
        // view returns this instance.
        setRootTag(root);
        // Leaves `mDirtyFlags` at 0x10, so the first `executeBindings` sets the layout managers
        // and reads every view-model value.
        invalidateAll();
    }

    /**
     * Overwrites all pending bits with 0x10 instead of OR-ing them in. This works because 0x10
     * alone passes every mask check in `executeBindings`. It also invalidates the nested binding,
     * so both are rebound together.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        included.invalidateAll();
        requestRebind();
    }

    /**
     * Reports work if this binding has any dirty bit, or if the nested binding still has pending
     * work. It checks its own flags under the same lock that writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (included.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Variable id 4 is the view model, the same id that `setViewModel` passes to
     * `notifyPropertyChanged`. Any other id returns false, telling the caller that this layout
     * does not declare that variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((com.dranemex.eduvideo.module_video.view.cc.live.CCLiveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Accepts null. In that case `executeBindings` reads no fields, so the click commands become
     * null, the satisfaction icon is hidden as if the URL were empty, and the emoji flag becomes
     * false.
     */
    @Override
    public void setViewModel(@Nullable com.dranemex.eduvideo.module_video.view.cc.live.CCLiveViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

        /**
         * Forwards the owner to the nested binding, so any lifecycle-aware data it observes
         * follows the same owner.
         */
        @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.included.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * `localFieldId` is the slot number that was given to `updateRegistration`, or slot 0 for the
     * contained binding. Returning true means a dirty bit was set and a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncluded((com.dranemex.eduvideo.databinding.VideoLiveDanmuItemVerticalLayoutBinding) object, fieldId);
            case 1 :
                return onChangeViewModelSatisfactionUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelMShowEmoji((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to whole-object notifications (`BR._all`). Changes to single properties of the
     * included binding do not dirty this binding.
     */
    private boolean onChangeIncluded(com.dranemex.eduvideo.databinding.VideoLiveDanmuItemVerticalLayoutBinding Included, int fieldId) {
        if (fieldId == com.dranemex.eduvideo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * An `ObservableField` reports a new value with `BR._all`. Such a notification sets bit 0x2,
     * so only the satisfaction-icon visibility is recomputed.
     */
    private boolean onChangeViewModelSatisfactionUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelSatisfactionUrl, int fieldId) {
        if (fieldId == com.dranemex.eduvideo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same as above for the emoji flag. It sets bit 0x4, which recomputes only the visibility of
     * `linEmoji`.
     */
    private boolean onChangeViewModelMShowEmoji(androidx.databinding.ObservableBoolean ViewModelMShowEmoji, int fieldId) {
        if (fieldId == com.dranemex.eduvideo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies the flags and clears them under the lock before doing any work. A change that arrives
     * while the views are being updated then sets fresh bits and triggers another pass instead of
     * being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelMShowEmojiGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelSatisfactionUrl = null;
        java.lang.String viewModelSatisfactionUrlGet = null;
        androidx.databinding.ObservableBoolean viewModelMShowEmoji = null;
        com.dranemex.eduvideo.library_base.binding.command.BindingCommand viewModelGoSatisfactionUrl = null;
        com.dranemex.eduvideo.module_video.view.cc.live.CCLiveViewModel viewModel = mViewModel;
        boolean viewModelSatisfactionUrlGetEmpty = false;
        com.dranemex.eduvideo.library_base.binding.command.BindingCommand viewModelGoReportUrl = null;
        int viewModelSatisfactionUrlVisibility = 0;
        com.dranemex.eduvideo.library_base.binding.command.BindingCommand viewModelEdiClick = null;
        com.dranemex.eduvideo.library_base.binding.command.BindingCommand viewModelGoLessonDetail = null;

        // 0x1e combines 0x2, 0x4, 0x8 and 0x10. The block runs if either observable changed, the
        // model was replaced, or everything was invalidated.
        if ((dirtyFlags & 0x1eL) != 0) {

            // 0x1a combines 0x2, 0x8 and 0x10. A change to the emoji flag alone (0x4) skips the
            // URL work.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.satisfactionUrl
                    viewModelSatisfactionUrl = viewModel.satisfactionUrl;
                }
                // Re-subscribes slot 1 to whatever field the current model holds. If the model is
                // null, the previous listener is dropped, so a replaced model stops triggering
                // callbacks.
                updateRegistration(1, viewModelSatisfactionUrl);


                if (viewModelSatisfactionUrl != null) {
                    // read viewModel.satisfactionUrl.get()
                    viewModelSatisfactionUrlGet = viewModelSatisfactionUrl.get();
                }


                // read TextUtils.isEmpty(viewModel.satisfactionUrl.get())
                viewModelSatisfactionUrlGetEmpty = android.text.TextUtils.isEmpty(viewModelSatisfactionUrlGet);
                // These bits are set only on the local copy, so they never carry over into
                // `mDirtyFlags` or a later pass.
                if(viewModelSatisfactionUrlGetEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }


                // read TextUtils.isEmpty(viewModel.satisfactionUrl.get()) ? View.GONE : View.VISIBLE
                viewModelSatisfactionUrlVisibility = ((viewModelSatisfactionUrlGetEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0x1c combines 0x4, 0x8 and 0x10, which covers an emoji-flag change, a model swap or
            // a full invalidate.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.mShowEmoji
                    viewModelMShowEmoji = viewModel.mShowEmoji;
                }
                updateRegistration(2, viewModelMShowEmoji);


                if (viewModelMShowEmoji != null) {
                    // read viewModel.mShowEmoji.get()
                    viewModelMShowEmojiGet = viewModelMShowEmoji.get();
                }
            }
        }
        // 0x18 combines 0x8 and 0x10. The commands are plain fields, not observables, so they are
        // read again only when the model is replaced or everything is invalidated.
        if ((dirtyFlags & 0x18L) != 0) {



                if (viewModel != null) {
                    // read viewModel.goSatisfactionUrl
                    viewModelGoSatisfactionUrl = viewModel.goSatisfactionUrl;
                    // read viewModel.goReportUrl
                    viewModelGoReportUrl = viewModel.goReportUrl;
                    // read viewModel.goLessonDetail
                    viewModelGoLessonDetail = viewModel.goLessonDetail;
                    // read viewModel.ediClick
                    viewModelEdiClick = viewModel.ediClick;
                }
        }
        // Runs only on a full invalidate, as on first bind. Replacing the view model does not
        // reset the three lists' layout managers.
        if ((dirtyFlags & 0x10L) != 0) {

            com.dranemex.eduvideo.library_base.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.chatRecyclerView, com.dranemex.eduvideo.library_base.binding.viewadapter.recyclerview.LayoutManagers.linear());
            com.dranemex.eduvideo.library_base.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerViewLand, com.dranemex.eduvideo.library_base.binding.viewadapter.recyclerview.LayoutManagers.linear());
            com.dranemex.eduvideo.library_base.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerViewPort, com.dranemex.eduvideo.library_base.binding.viewadapter.recyclerview.LayoutManagers.linear());
        }
        // Attaches the current model's commands to the four clickable views. The same flags as the
        // read above guarantee the values are fresh. After a null model, null commands are passed.
        if ((dirtyFlags & 0x18L) != 0) {

            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivReport, viewModelGoReportUrl, false, (java.lang.String) null);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivStisfaction, viewModelGoSatisfactionUrl, false, (java.lang.String) null);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickSimple(this.messageEditText, viewModelEdiClick, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rtvLessonBack, viewModelGoLessonDetail, false, (java.lang.String) null);
        }
        // `viewModelSatisfactionUrlVisibility` stays 0 (`View.VISIBLE`) unless the branch at 599
        // ran. The same 0x1a mask ensures the value was computed before it is applied here.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.ivStisfaction.setVisibility(viewModelSatisfactionUrlVisibility);
        }
        // Passes the boolean read from `mShowEmoji`. The value is false when the model or the
        // field is null.
        if ((dirtyFlags & 0x1cL) != 0) {

            com.dranemex.eduvideo.common.adapter.GlideAdapters.setVisibility(this.linEmoji, viewModelMShowEmojiGet);
        }
        // Runs the nested binding's pending work after this binding's own updates, on every pass.
        executeBindingsOn(included);
    }
}
