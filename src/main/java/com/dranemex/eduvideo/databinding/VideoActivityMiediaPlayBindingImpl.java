/*
 * Binds a CCVideoViewModel to the media-play layout. The constructor collects ten views and marks
 * everything dirty, and the observable hasExercise field is tracked in local slot 0. On each
 * executeBindings pass, hasExercise.get() becomes freeEvaluating's visibility, and the
 * clickExercise and closeClick commands are attached to freeEvaluating and rtvLessonBack. Bits in
 * mDirtyFlags (0x1 hasExercise, 0x2 view model, 0x4 all) decide which of these steps a pass
 * repeats.
 */
package com.dranemex.eduvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranemex.eduvideo.R;

public class VideoActivityMiediaPlayBindingImpl extends VideoActivityMiediaPlayBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with no binding expression get fixed indexes 3 to 9; indexes 0 to 2 are the root
        // and the two bound round text views.
        sViewsWithIds.put(R.id.video_container, 3);
        sViewsWithIds.put(R.id.tv_error_tip, 4);
        sViewsWithIds.put(R.id.lin_content_layout, 5);
        sViewsWithIds.put(R.id.ll_indicator, 6);
        sViewsWithIds.put(R.id.video_tab_layout, 7);
        sViewsWithIds.put(R.id.ll_video_fun_option, 8);
        sViewsWithIds.put(R.id.video_content_view_pager, 9);
    }

    public VideoActivityMiediaPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots, indexes 0 to 9, matching the highest index used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private VideoActivityMiediaPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0, the root view, is passed as loadSir, so the root LinearLayout is exposed under
        // that name. Argument order follows the base class constructor, not index order.
        super(bindingComponent, root, 1
            , (com.flyco.roundview.RoundTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (com.flyco.roundview.RoundTextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[7]
            );
        // Only the three views read by index outside sViewsWithIds have their tags cleared here.
        this.freeEvaluating.setTag(null);
        this.loadSir.setTag(null);
        this.rtvLessonBack.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks 0x7 and 0x6, so the first pass sets visibility and
                // both clicks.
                mDirtyFlags = 0x4L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the viewModel variable ID; any other ID returns false and changes nothing.
        if (4 == variableId) {
            setViewModel((com.dranemex.eduvideo.module_video.view.cc.video.CCVideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dranemex.eduvideo.module_video.view.cc.video.CCVideoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 triggers a re-read of hasExercise as well as the click commands on the next
            // pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the ObservableInt most recently registered by executeBindings,
                // which is the current view model's hasExercise.
                return onChangeViewModelHasExercise((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHasExercise(androidx.databinding.ObservableInt ViewModelHasExercise, int fieldId) {
        // Only whole-value changes (fieldId 0) of the ObservableInt mark 0x1; other IDs are
        // ignored.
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
            // Taking and clearing the flags together under the lock keeps changes that arrive
            // during this pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // read viewModel.clickExercise
        com.dranemex.eduvideo.library_base.binding.command.BindingCommand viewModelClickExercise = null;
        com.dranemex.eduvideo.library_base.binding.command.BindingCommand viewModelCloseClick = null;
        int viewModelHasExerciseGet = 0;
        androidx.databinding.ObservableInt viewModelHasExercise = null;
        com.dranemex.eduvideo.module_video.view.cc.video.CCVideoViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.hasExercise
                    viewModelHasExercise = viewModel.hasExercise;
                }
                // Moves the slot 0 listener to the current hasExercise, or clears it when there is
                // no view model.
                updateRegistration(0, viewModelHasExercise);


                // If there is no hasExercise, the value stays 0.
                if (viewModelHasExercise != null) {
                    // read viewModel.hasExercise.get()
                    viewModelHasExerciseGet = viewModelHasExercise.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.clickExercise
                    viewModelClickExercise = viewModel.clickExercise;
                    // read viewModel.closeClick
                    viewModelCloseClick = viewModel.closeClick;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The int is passed straight to setVisibility, so hasExercise must hold a View
            // visibility constant. A missing value gives 0, which is View.VISIBLE, so
            // freeEvaluating shows when no view model is set.
            this.freeEvaluating.setVisibility(viewModelHasExerciseGet);
        }
        // Clicks are rewired only when the view model or invalidate-all bit is set, not when
        // hasExercise alone changes.
        if ((dirtyFlags & 0x6L) != 0) {

            // Both buttons get the same extra arguments, false and a null string; with no view
            // model, null commands are passed.
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.freeEvaluating, viewModelClickExercise, false, (java.lang.String) null);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rtvLessonBack, viewModelCloseClick, false, (java.lang.String) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.hasExercise
        0x2L: viewModel
        0x4L: invalidate all
    flag mapping end*/
}
