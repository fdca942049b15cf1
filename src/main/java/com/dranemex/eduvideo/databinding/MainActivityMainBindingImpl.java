/*
 * Keeps the home shell's title bar in step with its MainViewModel. setViewModel, invalidateAll,
 * and change callbacks from the registered ObservableBoolean or the included binding set dirty
 * bits under the lock. executeBindings takes those bits, re-registers the observable when needed,
 * writes the title's visibility and view model, and always ends by running the included binding's
 * own pending work. The included title binding is also invalidated, given the lifecycle owner and
 * checked for pending work alongside this one.
 */
package com.dranemex.eduvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.eduvideo.R;

/**
 * Dirty bits: 0x1 included title, 0x2 viewModel.isHiddenTopBar, 0x4 viewModel, 0x8 full
 * invalidation. The title bar gets the same view model as viewModelChild and is hidden while the
 * view model's isHiddenTopBar is true (the Mine tab).
 */
public class MainActivityMainBindingImpl extends MainActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root in slot 0 hosts the included title bar, whose binding lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"main_title_layout"}, new int[]{1}, new int[]{R.layout.main_title_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // The pager and the tabs have only ids, so they are found by id into slots 2 and 3, which
        // the constructor casts in that order.
        sViewsWithIds.put(R.id.view_pager, 2);
        sViewsWithIds.put(R.id.bottom_view, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MainActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MainActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed slots: 0 for the included binding, 1 for isHiddenTopBar.
        super(bindingComponent, root, 2
            , (com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx) bindings[3]
            , (com.dranemex.eduvideo.databinding.MainTitleLayoutBinding) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The included binding is invalidated too, so a full rebind also refreshes the title's own
        // bindings.
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title counts as pending here as well.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((com.dranemex.eduvideo.main.ui.main.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dranemex.eduvideo.main.ui.main.MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Dirty bit 0x4 makes executeBindings re-read isHiddenTopBar and pass the model on to the
        // title.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included title uses the same lifecycle owner.
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((com.dranemex.eduvideo.databinding.MainTitleLayoutBinding) object, fieldId);
            case 1 :
                return onChangeViewModelIsHiddenTopBar((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.dranemex.eduvideo.databinding.MainTitleLayoutBinding IncludeTitle, int fieldId) {
        // Only a whole-object change report (BR._all) sets a bit; reports for single properties
        // return false and change nothing.
        if (fieldId == com.dranemex.eduvideo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsHiddenTopBar(androidx.databinding.ObservableBoolean ViewModelIsHiddenTopBar, int fieldId) {
        if (fieldId == com.dranemex.eduvideo.BR._all) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelIsHiddenTopBar = null;
        boolean viewModelIsHiddenTopBarGet = false;
        int viewModelIsHiddenTopBarViewGONEViewVISIBLE = 0;
        com.dranemex.eduvideo.main.ui.main.MainViewModel viewModel = mViewModel;

        // 0xe is 0x2 | 0x4 | 0x8: the observable changed, the view model was replaced, or
        // everything was invalidated. With only 0x1 set, this block is skipped and only
        // executeBindingsOn runs.
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.isHiddenTopBar
                    viewModelIsHiddenTopBar = viewModel.isHiddenTopBar;
                }
                // Moves observer slot 1 to the current view model's ObservableBoolean. With a null
                // view model this is null, and the previous observable is no longer watched.
                updateRegistration(1, viewModelIsHiddenTopBar);


                // With no view model or no observable, the value stays false and the title stays
                // VISIBLE; a true value gives GONE.
                if (viewModelIsHiddenTopBar != null) {
                    // read viewModel.isHiddenTopBar.get()
                    viewModelIsHiddenTopBarGet = viewModelIsHiddenTopBar.get();
                }
            // Bits 0x10 and 0x20 go only into the local copy, recording which branch of the
            // visibility choice was taken.
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelIsHiddenTopBarGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.isHiddenTopBar.get() ? View.GONE : View.VISIBLE
                viewModelIsHiddenTopBarViewGONEViewVISIBLE = ((viewModelIsHiddenTopBarGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {
            // api target 1

            this.includeTitle.getRoot().setVisibility(viewModelIsHiddenTopBarViewGONEViewVISIBLE);
        }
        // 0xc covers a new view model or a full invalidation, so an observable change alone does
        // not resend the model.
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            this.includeTitle.setViewModelChild(viewModel);
        }
        // Runs the title's pending bindings now, inside this pass, whatever bits were set.
        executeBindingsOn(includeTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): viewModel.isHiddenTopBar
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.isHiddenTopBar.get() ? View.GONE : View.VISIBLE
        flag 5 (0x20L): viewModel.isHiddenTopBar.get() ? View.GONE : View.VISIBLE
    flag mapping end*/
    //end
}
