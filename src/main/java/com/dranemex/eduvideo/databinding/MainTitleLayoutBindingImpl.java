/*
 * Binds a title-bar layout to a MainViewModel. The view model's defaultSubject text goes into an
 * unnamed TextView, its defaultMsgNum count sets both the text and the visibility of tvMessageNum,
 * and its onClickListener command is attached to four views. setViewModelChild, invalidateAll and
 * the observable callbacks routed through onFieldChange only set bits in mDirtyFlags and then ask
 * for a rebind. executeBindings later copies and clears those bits, reads only the view-model
 * values whose bits are set, ties the observables it reads to local field slots, and updates only
 * the matching views.
 */
package com.dranemex.eduvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.eduvideo.R;

public class MainTitleLayoutBindingImpl extends MainTitleLayoutBinding {

    /**
     * There are no included layouts, so mapBindings works from the id table alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Views 7 and 8 have ids but no binding expressions, so mapBindings finds them by id and
        // stores them at these indices of the bindings array; the other views are found by their
        // layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_company_icon, 7);
        sViewsWithIds.put(R.id.iv_find, 8);
    }

    /**
     * The view at index 2 has no id, so the binding keeps its own reference to it in order to set
     * the subject text.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    // 0x1 = viewModel.defaultSubject, 0x2 = viewModel.defaultMsgNum, 0x4 = viewModel, 0x8 = all
    private long mDirtyFlags = -1L;

    /**
     * Maps the inflated view tree into an array of 9 slots, indices 0 to 8, which the private
     * constructor then casts into typed fields.
     */
    public MainTitleLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private MainTitleLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding listens to: defaultSubject is local
        // field 0 and defaultMsgNum is local field 1.
        super(bindingComponent, root, 2
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.LinearLayout) bindings[0]
                , (com.flyco.roundview.RoundRelativeLayout) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (com.flyco.roundview.RoundLinearLayout) bindings[1]
                );
        // Clearing the tags removes the markers used during mapping, so the views' tags are free
        // for other use.
        this.icQrcodeScan.setTag(null);
        this.ivMessage.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.rlSeacrhBar.setTag(null);
        this.rlSearchInput.setTag(null);
        this.tvMessageNum.setTag(null);
        this.tvSelectLesson.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings pass fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Taken under the lock because observable callbacks can set flags while executeBindings is
        // copying and clearing them.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any dirty bit still set means executeBindings has work left to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the generated id of the viewModel variable. Any other id returns false, which tells
        // the caller that this layout has no such variable.
        if (5 == variableId) {
            setViewModelChild((com.dranemex.eduvideo.main.ui.main.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModelChild(@Nullable com.dranemex.eduvideo.main.ui.main.MainViewModel ViewModelChild) {
        this.mViewModelChild = ViewModelChild;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // notifyPropertyChanged lets listeners on the binding itself see the new view model.
        // requestRebind then schedules executeBindings, which acts on bit 0x4.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot number given to updateRegistration: 0 is defaultSubject and 1 is
        // defaultMsgNum. Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelChildDefaultSubject((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelChildDefaultMsgNum((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelChildDefaultSubject(androidx.databinding.ObservableField<java.lang.String> ViewModelChildDefaultSubject, int fieldId) {
        // An observable reports a whole-value change from set() with field id 0, so only that id
        // marks the subject dirty. Returning true makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChildDefaultMsgNum(androidx.databinding.ObservableInt ViewModelChildDefaultMsgNum, int fieldId) {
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
        long dirtyFlags = 0;
        // The copy and reset happen together under the lock, so a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelChildDefaultSubject = null;
        int viewModelDefaultMsgNum = 0;
        java.lang.String viewModelDefaultMsgNumJavaLangString = null;
        java.lang.String viewModelChildDefaultSubjectGet = null;
        androidx.databinding.ObservableInt viewModelChildDefaultMsgNum = null;
        com.dranemex.eduvideo.main.ui.main.MainViewModel viewModelChild = mViewModelChild;
        boolean viewModelDefaultMsgNumInt = false;
        com.dranemex.eduvideo.library_base.binding.command.BindingCommand viewModelChildOnClickListener = null;
        int viewModelDefaultMsgNumIntViewVISIBLEViewGONE = 0;

        // 0xf covers all four input bits; when none is set, nothing is read and no view is
        // touched.
        if ((dirtyFlags & 0xfL) != 0) {

                // 0xd means a subject change (0x1), a new view model (0x4) or a full invalidation
                // (0x8). A null view model or field leaves the subject text null.
                if ((dirtyFlags & 0xdL) != 0) {
                        if (viewModelChild != null) {
                            // read viewModel.defaultSubject
                            viewModelChildDefaultSubject = viewModelChild.defaultSubject;
                        }
                        // Ties slot 0 to whatever field was just read, so later set() calls on
                        // that field arrive in onFieldChange as local field 0.
                        updateRegistration(0, viewModelChildDefaultSubject);

                        if (viewModelChildDefaultSubject != null) {
                            // read viewModel.defaultSubject.get()
                            viewModelChildDefaultSubjectGet = viewModelChildDefaultSubject.get();
                        }
                }
                // onClickListener is a plain field, not an observable, so it is re-read only when
                // the view model is replaced (0x4) or everything is invalid (0x8).
                if ((dirtyFlags & 0xcL) != 0) {
                        if (viewModelChild != null) {
                            // read viewModel.onClickListener
                            viewModelChildOnClickListener = viewModelChild.onClickListener;
                        }
                }
                // Example: setting defaultMsgNum to 3 raises bit 0x2. Because 0x2 & 0xe is
                // nonzero, the text becomes "3" and 3 > 0 picks View.VISIBLE. Because 0x2 & 0xd is
                // zero, the subject is not re-read. A count of 0, a negative count or a null field
                // gives View.GONE.
                if ((dirtyFlags & 0xeL) != 0) {
                        if (viewModelChild != null) {
                            // read viewModel.defaultMsgNum
                            viewModelChildDefaultMsgNum = viewModelChild.defaultMsgNum;
                        }
                        updateRegistration(1, viewModelChildDefaultMsgNum);

                        if (viewModelChildDefaultMsgNum != null) {
                            // read viewModel.defaultMsgNum.get()
                            viewModelDefaultMsgNum = viewModelChildDefaultMsgNum.get();
                        }

                        // read String.valueOf(viewModel.defaultMsgNum.get())
                        viewModelDefaultMsgNumJavaLangString = java.lang.String.valueOf(viewModelDefaultMsgNum);
                        // read viewModel.defaultMsgNum.get() > 0
                        viewModelDefaultMsgNumInt = (viewModelDefaultMsgNum) > (0);
                    if((dirtyFlags & 0xeL) != 0) {
                        if(viewModelDefaultMsgNumInt) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }

                        // read viewModel.defaultMsgNum.get() > 0 ? View.VISIBLE : View.GONE
                        viewModelDefaultMsgNumIntViewVISIBLEViewGONE = ((viewModelDefaultMsgNumInt) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // All four views receive the same command, each with its own string resource as the last
        // argument.
        if ((dirtyFlags & 0xcL) != 0) {
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.icQrcodeScan, viewModelChildOnClickListener, false, this.icQrcodeScan.getResources().getString(R.string.main_view_tag_top_qr));
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivMessage, viewModelChildOnClickListener, false, this.ivMessage.getResources().getString(R.string.main_view_tag_top_msg));
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rlSearchInput, viewModelChildOnClickListener, false, this.rlSearchInput.getResources().getString(R.string.main_main_view_tag_top_search));
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvSelectLesson, viewModelChildOnClickListener, false, this.tvSelectLesson.getResources().getString(R.string.main_view_tag_top_choose_subject));
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelChildDefaultSubjectGet);
        }
        // The visibility and the text come from the same count, so the badge is hidden exactly
        // when the count is 0 or less.
        if ((dirtyFlags & 0xeL) != 0) {
            this.tvMessageNum.setVisibility(viewModelDefaultMsgNumIntViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessageNum, viewModelDefaultMsgNumJavaLangString);
        }
    }
}
