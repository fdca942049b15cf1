/*
 * Binds a PostViewModel to the question-or-post screen layout. The constructor has mapBindings
 * collect the layout's views into a 12-slot array. It keeps six of them privately, passes six to
 * the base class, and then marks every binding dirty. setViewModel and changes to the observed
 * mShowEmoji flag each set a bit in mDirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits under the lock and refreshes only what depends on them: the four click
 * commands when the view model changes, and mboundView6's visibility when mShowEmoji changes.
 */
package com.dranemex.eduvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranemex.eduvideo.R;

public class VideoAcitivitySendQuestionOrPostBindingImpl extends VideoAcitivitySendQuestionOrPostBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are given fixed indexes 7 to 11 in the array
        // mapBindings fills; indexes 0 to 6 are the ones read directly by number in the private
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 7);
        sViewsWithIds.put(R.id.edi_title, 8);
        sViewsWithIds.put(R.id.face_pager, 9);
        sViewsWithIds.put(R.id.page_one, 10);
        sViewsWithIds.put(R.id.page_two, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;

    public VideoAcitivitySendQuestionOrPostBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size, so indexes 0 to 11 exist; it must cover the highest index used
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private VideoAcitivitySendQuestionOrPostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding tracks, and only slot 0
        // (mShowEmoji) is used. Each cast reads a fixed index, so these numbers must stay in step
        // with sViewsWithIds and the layout.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[8]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (com.dranemex.eduvideo.common.views.TopBar) bindings[7]
            );
        // Once mapBindings has located the bound views, their tags are cleared.
        this.ediContent.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit, so the first executeBindings runs every branch, including
        // the click wiring.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: 0x4 is inside both masks used in executeBindings (0x7
                // and 0x6), so every block runs on the next pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether view model, mShowEmoji or invalidate-all, means a rebind is
            // still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the variable ID for viewModel. Any other ID leaves the binding untouched and
        // returns false, so the caller can tell that the variable was not accepted.
        if (4 == variableId) {
            setViewModel((com.dranemex.eduvideo.module_video.view.post.PostViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dranemex.eduvideo.module_video.view.post.PostViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 triggers both the mShowEmoji block (mask 0x7) and the click block (mask 0x6)
            // on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is whatever ObservableBoolean updateRegistration(0, …) last attached,
                // which is the current view model's mShowEmoji.
                return onChangeViewModelMShowEmoji((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMShowEmoji(androidx.databinding.ObservableBoolean ViewModelMShowEmoji, int fieldId) {
        // Only fieldId 0, the whole-value change an ObservableBoolean reports, marks the binding
        // dirty; any other ID returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means bits set while this pass runs are kept for
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dranemex.eduvideo.library_base.binding.command.BindingCommand viewModelShowPicClickAndroidViewViewOnClickListenerCommand = null;
        // read viewModel.showEmojiClick
        com.dranemex.eduvideo.library_base.binding.command.BindingCommand viewModelShowEmojiClick = null;
        // read viewModel.mShowEmoji
        androidx.databinding.ObservableBoolean viewModelMShowEmoji = null;
        // read viewModel.ediClick
        com.dranemex.eduvideo.library_base.binding.command.BindingCommand viewModelEdiClick = null;
        com.dranemex.eduvideo.library_base.binding.command.BindingCommand viewModelShowCameraClickAndroidViewViewOnClickListenerCommand = null;
        boolean viewModelMShowEmojiGet = false;
        com.dranemex.eduvideo.module_video.view.post.PostViewModel viewModel = mViewModel;

        // 0x7 covers mShowEmoji, the view model and invalidate-all. For example, toggling
        // mShowEmoji sets only 0x1, so this block runs while the 0x6 blocks are skipped.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.mShowEmoji
                    viewModelMShowEmoji = viewModel.mShowEmoji;
                }
                // Re-pointing slot 0 at the current mShowEmoji, or at null when there is no view
                // model, stops an old view model's flag from triggering rebinds.
                updateRegistration(0, viewModelMShowEmoji);


                // With no view model or no mShowEmoji, the value passed to setVisibility stays
                // false.
                if (viewModelMShowEmoji != null) {
                    // read viewModel.mShowEmoji.get()
                    viewModelMShowEmojiGet = viewModelMShowEmoji.get();
                }
        }
        // The click commands are read from the view model alone, so a change only to mShowEmoji
        // (0x1) does not re-read them.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.showPicClick
                    viewModelShowPicClickAndroidViewViewOnClickListenerCommand = viewModel.showPicClick;
                    // read viewModel.showEmojiClick
                    viewModelShowEmojiClick = viewModel.showEmojiClick;
                    // read viewModel.ediClick
                    viewModelEdiClick = viewModel.ediClick;
                    // read viewModel.showCameraClick
                    viewModelShowCameraClickAndroidViewViewOnClickListenerCommand = viewModel.showCameraClick;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // ediContent and mboundView1 share the same ediClick command and differ only in the
            // third argument. When the view model is null, null commands are passed for all five
            // views.
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickSimple(this.ediContent, viewModelEdiClick, true);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickSimple(this.mboundView1, viewModelEdiClick, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickSimple(this.mboundView3, viewModelShowPicClickAndroidViewViewOnClickListenerCommand, true);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickSimple(this.mboundView4, viewModelShowCameraClickAndroidViewViewOnClickListenerCommand, true);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickSimple(this.mboundView5, viewModelShowEmojiClick, true);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // mboundView6's visibility follows the mShowEmoji value read above, through the app's
            // GlideAdapters helper.
            com.dranemex.eduvideo.common.adapter.GlideAdapters.setVisibility(this.mboundView6, viewModelMShowEmojiGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.mShowEmoji
        0x2L: viewModel
        0x4L: invalidate all
    flag mapping end*/
}
