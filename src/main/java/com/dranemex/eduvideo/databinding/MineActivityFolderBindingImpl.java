/*
 * Concrete binding for mine_activity_folder that finds its three views, records stale bindings in
 * a dirty-flag word and applies them on the next rebind pass. The constructor maps the layout into
 * a three-slot array, stores the views, then calls invalidateAll, which sets bit 0x2 and schedules
 * executeBindings. That pass copies and clears the flags under the instance lock, then gives
 * recyclerView a linear layout manager if bit 0x2 was set.
 */
package com.dranemex.eduvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.views.TopBar;
import com.dranemex.eduvideo.library_base.binding.viewadapter.recyclerview.LayoutManagers;
import com.dranemex.eduvideo.library_base.binding.viewadapter.recyclerview.ViewAdapter;
import com.dranemex.eduvideo.mine.view.download.data.folder.FolderViewModel;

public class MineActivityFolderBindingImpl extends MineActivityFolderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 2 of the bindings array is found by this id; slot 0 is the root and slot 1 is
    // recyclerView, matching the casts in the constructor.
    sViewsWithIds.put(R.id.topbar, 2);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts with every bit set until the constructor's invalidateAll narrows it to 0x2.
   */
  private long mDirtyFlags = -1L;

  public MineActivityFolderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private MineActivityFolderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]
        , (TopBar) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True while any dirty bit remains, that is from invalidateAll until executeBindings has
      // cleared the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 4 is accepted; any other id returns false and leaves the binding unchanged.
    if (4 == variableId) {
      setViewModel((FolderViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable FolderViewModel ViewModel) {
    // Only stores the reference; no dirty bit is set and executeBindings never reads it, so no
    // rebind follows.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (local field count 0), so no field change ever requests a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Example: right after construction the flags are 0x2, so the first pass installs the layout
      // manager and zeroes them; a second pass sees 0 and does nothing until invalidateAll runs
      // again.
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
        ViewAdapter.setLayoutManager(this.recyclerView, LayoutManagers.linear());
    }
  }
}
