/*
 * Binds a MyVideoCacheViewModel to the cached-video list screen. It tracks two observables:
 * isStartAll in slot 0 and mFileList in slot 1. Each has its own dirty bit beside the view model
 * bit (0x4) and the invalidate-all bit (0x8). executeBindings uses these bits to choose what to
 * recompute. isStartAll picks tvStartAll's text. Whether mFileList is empty picks tvStartAll's
 * visibility. The view model supplies the startAllClick command, and the RecyclerView's linear
 * layout manager is set only on a full invalidation.
 */
package com.dranemex.eduvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranemex.eduvideo.R;

public class VideoActivityMyVideoBindingImpl extends VideoActivityMyVideoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only topbar and load_sir are mapped by ID, to indexes 3 and 4; indexes 0 to 2 are the
        // root, recyclerView and tvStartAll.
        sViewsWithIds.put(R.id.topbar, 3);
        sViewsWithIds.put(R.id.load_sir, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public VideoActivityMyVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots cover indexes 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private VideoActivityMyVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 for isStartAll, 1 for mFileList.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.dranemex.eduvideo.common.views.TopBar) bindings[3]
            , (com.flyco.roundview.RoundTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.tvStartAll.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the only bit that sets the layout manager, and it lies inside every other
                // mask (0xd, 0xe, 0xc), so the first pass does everything.
                mDirtyFlags = 0x8L;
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
        // 4 is the viewModel variable ID; other IDs return false untouched.
        if (4 == variableId) {
            setViewModel((com.dranemex.eduvideo.module_video.view.video_down.video_down_history.son.MyVideoCacheViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dranemex.eduvideo.module_video.view.video_down.video_down_history.son.MyVideoCacheViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The view model bit here is 0x4, not 0x2, because two observables take bits 0x1 and
            // 0x2.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsStartAll((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                // Slot 1 is the list holder registered in executeBindings; its change sets 0x2.
                return onChangeViewModelMFileList((androidx.databinding.ObservableField<java.util.List<com.dranemex.eduvideo.network.bean.video.CCVideoDownFileBean>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsStartAll(androidx.databinding.ObservableBoolean ViewModelIsStartAll, int fieldId) {
        // Only whole-value changes (fieldId 0) mark isStartAll dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMFileList(androidx.databinding.ObservableField<java.util.List<com.dranemex.eduvideo.network.bean.video.CCVideoDownFileBean>> ViewModelMFileList, int fieldId) {
        // A fieldId of 0 means set() replaced the list, which marks bit 0x2. Changes inside the
        // same List object are not reported through this field.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock so changes arriving mid-pass trigger another
        // pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dranemex.eduvideo.module_video.view.video_down.video_down_history.son.MyVideoCacheViewModel viewModel = mViewModel;
        java.lang.String viewModelIsStartAllBooleanTvStartAllAndroidStringNotZanTingXiaZaiTvStartAllAndroidStringHuiFuXiaZaiViewModelIsStartAll = null;
        boolean viewModelIsStartAllGet = false;
        // Always null; it fills the last argument of onClickCommand.
        java.lang.String javaLangObjectNull = null;
        boolean viewModelMFileListGetIsEmpty = false;
        int viewModelMFileListGetIsEmptyViewGONEViewVISIBLE = 0;
        com.dranemex.eduvideo.library_base.binding.command.BindingCommand viewModelStartAllClick = null;
        androidx.databinding.ObservableBoolean viewModelIsStartAll = null;
        androidx.databinding.ObservableField<java.util.List<com.dranemex.eduvideo.network.bean.video.CCVideoDownFileBean>> viewModelMFileList = null;
        java.util.List<com.dranemex.eduvideo.network.bean.video.CCVideoDownFileBean> viewModelMFileListGet = null;

        // 0xf is any of the four tracked bits; the later view updates each test their own mask.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = 0x1 | 0x4 | 0x8: isStartAll, view model or invalidate-all, but not a list
            // change.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isStartAll
                        viewModelIsStartAll = viewModel.isStartAll;
                    }
                    // Re-points slot 0 at the current isStartAll, or detaches it when there is no
                    // view model.
                    updateRegistration(0, viewModelIsStartAll);


                    if (viewModelIsStartAll != null) {
                        // read viewModel.isStartAll.get()
                        viewModelIsStartAllGet = viewModelIsStartAll.get();
                    }


                    // tvStartAll's text comes from its own resources: true picks
                    // video_str_all_hui_fu_xia_zai, and false, including a missing view model,
                    // picks video_str_all_zan_ting_xia_zai.
                    if((dirtyFlags & 0xdL) != 0) {
                        if(viewModelIsStartAllGet) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                    // read viewModel.isStartAll.get() ? video_str_all_hui_fu_xia_zai : video_str_all_zan_ting_xia_zai
                    viewModelIsStartAllBooleanTvStartAllAndroidStringNotZanTingXiaZaiTvStartAllAndroidStringHuiFuXiaZaiViewModelIsStartAll = ((viewModelIsStartAllGet) ? (tvStartAll.getResources().getString(R.string.video_str_all_hui_fu_xia_zai)) : (tvStartAll.getResources().getString(R.string.video_str_all_zan_ting_xia_zai)));
            }
            // 0xc = 0x4 | 0x8: the click command depends only on the view model itself.
            if ((dirtyFlags & 0xcL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.startAllClick
                        viewModelStartAllClick = viewModel.startAllClick;
                    }
            }
            // 0xe = 0x2 | 0x4 | 0x8: list change, view model or invalidate-all.
            if ((dirtyFlags & 0xeL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.mFileList
                        viewModelMFileList = viewModel.mFileList;
                    }
                    // Moves the slot 1 listener to the current mFileList holder.
                    updateRegistration(1, viewModelMFileList);


                    // A null holder or a null list counts as size 0, so it is treated as empty.
                    if (viewModelMFileList != null) {
                        // read viewModel.mFileList.get()
                        viewModelMFileListGet = viewModelMFileList.get();
                    }
                    // read viewModel.mFileList.get().isEmpty()
                    viewModelMFileListGetIsEmpty = (viewModelMFileListGet != null ? viewModelMFileListGet.size() : 0) == 0;


                    if((dirtyFlags & 0xeL) != 0) {
                        if(viewModelMFileListGetIsEmpty) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }
                // An empty list hides tvStartAll (GONE); a list of, say, 3 items shows it
                // (VISIBLE).
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelMFileListGetIsEmpty) {
                            viewModelMFileListGetIsEmptyViewGONEViewVISIBLE = android.view.View.GONE;
                    }
                    else {
                            viewModelMFileListGetIsEmptyViewGONEViewVISIBLE = android.view.View.VISIBLE;
                    }
                }
            }
        }
        // Only a full invalidation sets the linear layout manager; replacing the view model later
        // keeps the existing one.
        if ((dirtyFlags & 0x8L) != 0) {

            com.dranemex.eduvideo.library_base.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, com.dranemex.eduvideo.library_base.binding.viewadapter.recyclerview.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Runs on the same 0xd mask that computed the text, so text and state stay in step.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStartAll, viewModelIsStartAllBooleanTvStartAllAndroidStringNotZanTingXiaZaiTvStartAllAndroidStringHuiFuXiaZaiViewModelIsStartAll);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Visibility is written only when the list, the view model or everything is dirty.
            this.tvStartAll.setVisibility(viewModelMFileListGetIsEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // With no view model, a null command is passed; the last argument is always null.
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvStartAll, viewModelStartAllClick, false, javaLangObjectNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.isStartAll
        0x2L: viewModel.mFileList
        0x4L: viewModel
        0x8L: invalidate all
        0x10L: viewModel.mFileList.get() not empty
        0x20L: viewModel.mFileList.get() empty
        0x40L: viewModel.isStartAll.get() false
        0x80L: viewModel.isStartAll.get() true
    flag mapping end*/
}
