/*
 * Binds the user-info screen to its UserInfoViewModel using a two-bit dirty mask. Bit 0x1 marks a
 * new view model and bit 0x2 marks a full invalidation. Because no observable fields are
 * registered, only setViewModel and invalidateAll trigger rebinds. executeBindings takes and
 * clears the mask under the lock. It rebinds the save button's click command whenever either bit
 * is set, and sets a linear layout manager on the list only when everything was invalidated.
 */
package com.dranemex.eduvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.eduvideo.R;

public class ActivityUserinfoBindingImpl extends ActivityUserinfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // topbar is found by id at index 3 of the bindings array, not by tag.
    sViewsWithIds.put(R.id.topbar, 3);
  }
  // views
  @NonNull
  private final android.widget.Button mboundView2;

  // Fields
  private long mDirtyFlags = -1;
  public ActivityUserinfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityUserinfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable slots, which is why onFieldChange always
    // returns false.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (com.dranemex.eduvideo.common.views.TopBar) bindings[3]
        );
    this.loadSir.setTag(null);
    this.mboundView2 = (android.widget.Button) bindings[2];
    // Unlike the other views, the button keeps a string tag rather than having its tag cleared.
    this.mboundView2.setTag("go_save");
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 sits in both masks tested in executeBindings, so a full invalidation binds the click
        // command and the layout manager.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 4 is accepted; other ids return false. A wrong object type for id 4 throws
    // a ClassCastException at the cast.
    if (4 == variableId) {
      setViewModel((com.dranemex.eduvideo.mine.view.setting.userInfo.UserInfoViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.dranemex.eduvideo.mine.view.setting.userInfo.UserInfoViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no registered observables, so no field change ever requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.dranemex.eduvideo.library_base.binding.command.BindingCommand viewModelClick = null;
    com.dranemex.eduvideo.mine.view.setting.userInfo.UserInfoViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.click
                    viewModelClick = viewModel.click;
                }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

        // Runs for either bit, so a replaced view model, or a null one, updates the button's click
        // command right away.
        com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommandView(this.mboundView2, viewModelClick, false);
    }
    if ((dirtyFlags & 0x2L) != 0) {

        // Guarded by 0x2 alone, so setViewModel by itself never replaces the layout manager; a new
        // one is set only after invalidateAll.
        com.dranemex.eduvideo.library_base.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, com.dranemex.eduvideo.library_base.binding.viewadapter.recyclerview.LayoutManagers.linear());
    }
  }
}
