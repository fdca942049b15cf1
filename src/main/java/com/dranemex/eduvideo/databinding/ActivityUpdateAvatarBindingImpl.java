/*
 * Keeps the update-avatar screen in step with its UpdateAvatarViewModel through a bit mask of
 * pending changes. setViewModel and each of the four observable fields (isCheckedSex, mPageData,
 * mCanSubmit, showUpdateAvatar) set one bit in mDirtyFlags and request a rebind. executeBindings
 * then takes and clears the mask under the object lock and refreshes only the views whose masks
 * match. Observables are registered again in slots 0 to 3 on every pass, so onFieldChange can
 * route a later change back to the right bit. The constructor maps the view tree, clears the
 * lookup tags and calls invalidateAll, so the first pass binds everything.
 */
package com.dranemex.eduvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.dranemex.eduvideo.R;

public class ActivityUpdateAvatarBindingImpl extends ActivityUpdateAvatarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.iv_avatar, 13);
  }
  // views
  @NonNull
  private final android.widget.ImageView mboundView10;
  /**
   * Label whose text colour is white when isCheckedSex is 1, else base_CBCBCB.
   */
  @NonNull
  private final android.widget.TextView mboundView11;
  /**
   * Shows the name from the mPageData bean.
   */
  @NonNull
  private final android.widget.TextView mboundView2;
  /**
   * CardView whose click runs clickUpdateAvatar.
   */
  @NonNull
  private final androidx.cardview.widget.CardView mboundView3;
  /**
   * Its visibility is taken directly from showUpdateAvatar.
   */
  @NonNull
  private final android.widget.TextView mboundView4;
  /**
   * Shows the score and scoreName of the first tasklist entry.
   */
  @NonNull
  private final android.widget.TextView mboundView5;
  /**
   * Image that switches between nan_yes and nan_no depending on whether isCheckedSex is 0.
   */
  @NonNull
  private final android.widget.ImageView mboundView7;
  /**
   * Text colour is white when isCheckedSex is 0, else base_CBCBCB.
   */
  @NonNull
  private final android.widget.TextView mboundView8;

  // Fields
  private long mDirtyFlags = -1;
  public ActivityUpdateAvatarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree once and fills an array of 14 views, at indices 0 to 13,
    // which the private constructor then casts into fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ActivityUpdateAvatarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 4 as the local field count, which gives one listener slot to each observable
    // registered in executeBindings.
    super(bindingComponent, root, 4
        , (android.widget.Button) bindings[12]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.RelativeLayout) bindings[0]
        , (com.flyco.roundview.RoundLinearLayout) bindings[6]
        , (com.flyco.roundview.RoundLinearLayout) bindings[9]
        , (android.widget.TextView) bindings[1]
        );
    // Clearing each tag removes the marker that mapBindings used to find that view.
    this.btnSubmit.setTag(null);
    this.loadSir.setTag(null);
    this.mboundView10 = (android.widget.ImageView) bindings[10];
    this.mboundView10.setTag(null);
    this.mboundView11 = (android.widget.TextView) bindings[11];
    this.mboundView11.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (androidx.cardview.widget.CardView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView7 = (android.widget.ImageView) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (android.widget.TextView) bindings[8];
    this.mboundView8.setTag(null);
    this.roundNan.setTag(null);
    this.roundNv.setTag(null);
    this.tvGoNext.setTag(null);
    // setRootTag links the root view to this binding, so a later bind on the same view can find
    // it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 is the invalidate-all bit. Every mask tested in executeBindings (0x31, 0x30, 0x32,
        // 0x34, 0x38) contains it, so each block runs. mDirtyFlags starts at -1, so bindings are
        // already pending before this call.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, including bits set by observable changes that have not been
      // executed yet.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 4 is accepted. Any other id returns false, so the caller knows this layout
    // has no such variable. Passing an object of the wrong type for id 4 fails the cast with a
    // ClassCastException.
    if (4 == variableId) {
      setViewModel((com.dranemex.eduvideo.mine.view.register_process.updateAvatar.UpdateAvatarViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.dranemex.eduvideo.mine.view.register_process.updateAvatar.UpdateAvatarViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x10 marks a new view model. Every mask in executeBindings includes it, so swapping
      // the view model rebinds all views and registers all four observables again.
      mDirtyFlags |= 0x10L;
    }
    // Tells observers of this binding that the viewModel property changed. requestRebind only
    // schedules executeBindings; it does not run it here.
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot that executeBindings passed to updateRegistration. Returning true
    // tells the base class that a rebind is needed.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelIsCheckedSex((androidx.databinding.ObservableInt) object, fieldId);
      case 1 :
        return onChangeViewModelMPageData((androidx.databinding.ObservableField<com.dranemex.eduvideo.network.bean.mine.login.RegisterConfigBean.ResultBean>) object, fieldId);
      case 2 :
        return onChangeViewModelMCanSubmit((androidx.databinding.ObservableBoolean) object, fieldId);
      case 3 :
        return onChangeViewModelShowUpdateAvatar((androidx.databinding.ObservableInt) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelIsCheckedSex(androidx.databinding.ObservableInt ViewModelIsCheckedSex, int fieldId) {
    // fieldId 0 means the observable's whole value changed. Any other fieldId leaves the mask
    // alone and returns false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelMPageData(androidx.databinding.ObservableField<com.dranemex.eduvideo.network.bean.mine.login.RegisterConfigBean.ResultBean> ViewModelMPageData, int fieldId) {
    // Sets bit 0x2. Only the 0x32 blocks read it, so a new page bean refreshes the two text views
    // without touching images or click handlers.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelMCanSubmit(androidx.databinding.ObservableBoolean ViewModelMCanSubmit, int fieldId) {
    // Sets bit 0x4, which refreshes only the submit button background under mask 0x34.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelShowUpdateAvatar(androidx.databinding.ObservableInt ViewModelShowUpdateAvatar, int fieldId) {
    // Sets bit 0x8, which only the 0x38 blocks read to update the visibility of mboundView4.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copies and then clears the mask under the lock. Changes that arrive while the views are
    // being updated set fresh bits and schedule another pass, so they are not lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelMPageDataTasklistIndex0ScoreViewModelMPageDataTasklistIndex0ScoreName = null;
    java.util.List<com.dranemex.eduvideo.network.bean.mine.login.RegisterConfigBean.ResultBean.TasklistBean> viewModelMPageDataTasklist = null;
    boolean viewModelMCanSubmit = false;
    int viewModelIsCheckedSex = 0;
    androidx.databinding.ObservableInt ViewModelIsCheckedSex = null;
    androidx.databinding.ObservableBoolean ViewModelMCanSubmit = null;
    int viewModelShowUpdateAvatar = 0;
    androidx.databinding.ObservableInt ViewModelShowUpdateAvatar = null;
    androidx.databinding.ObservableField<com.dranemex.eduvideo.network.bean.mine.login.RegisterConfigBean.ResultBean> ViewModelMPageData = null;
    java.lang.String viewModelMPageDataName = null;
    java.lang.String viewModelMPageDataTasklistIndex0Score = null;
    java.lang.String viewModelMPageDataTasklistIndex0ScoreName = null;
    int viewModelIsCheckedSexZero = 0;
    int ViewModelIsCheckedSexViewModelIsCheckedSexJavaLangInteger1 = 0;
    int viewModelIsCheckedSexViewModelIsCheckedSexJavaLangInteger0 = 0;
    int viewModelIsCheckedSexJavaLangInteger1 = 0;
    android.graphics.drawable.Drawable viewModelIsCheckedSexNvDrawable = null;
    android.graphics.drawable.Drawable viewModelIsCheckedSexNanDrawable = null;
    boolean viewModelIsCheckedSex1 = false;
    boolean viewModelIsCheckedSexZero1 = false;
    android.graphics.drawable.Drawable btnSubmitAndroidDrawableMCanSubmitCommonShapeRedRadiusBgCommonShapeEnableRedRadiusBg = null;
    int drawableColor4 = 0;
    com.dranemex.eduvideo.library_base.binding.command.BindingCommand viewModelNextGo = null;
    com.dranemex.eduvideo.network.bean.mine.login.RegisterConfigBean.ResultBean viewModelMPageDataGetResultBean = null;
    com.dranemex.eduvideo.library_base.binding.command.BindingCommand viewModelCheckSexMan = null;
    com.dranemex.eduvideo.library_base.binding.command.BindingCommand viewModelSubmitClick = null;
    com.dranemex.eduvideo.library_base.binding.command.BindingCommand viewModelCheckSexW = null;
    com.dranemex.eduvideo.network.bean.mine.login.RegisterConfigBean.ResultBean.TasklistBean viewModelMPageDataTasklistGetJavaLangInteger0 = null;
    com.dranemex.eduvideo.library_base.binding.command.BindingCommand viewModelClickUpdateAvatar = null;
    // Read once into a local, so the whole pass works on a single view-model reference.
    com.dranemex.eduvideo.mine.view.register_process.updateAvatar.UpdateAvatarViewModel viewModel = mViewModel;

    // 0x3f covers all six change bits. With none set, nothing is read and every apply block below
    // is skipped.
    if ((dirtyFlags & 0x3fL) != 0) {



        // Example: if only isCheckedSex changed, dirtyFlags is 0x1. Since 0x1 & 0x31 is non-zero
        // this block runs, while 0x1 masked with 0x30, 0x32, 0x34 and 0x38 is zero, so the other
        // blocks are skipped.
        if ((dirtyFlags & 0x31L) != 0) {

            if (viewModel != null) {
                    // read viewModel.isCheckedSex
                    ViewModelIsCheckedSex = viewModel.isCheckedSex;
            }
            // Registering on every pass moves the listener in slot 0 to the current observable.
            // With no view model, null is passed and the slot is cleared.
            updateRegistration(0, ViewModelIsCheckedSex);


            // With no view model or no field, the value stays 0, so the images and colours for the
            // 0 case are used.
            if (ViewModelIsCheckedSex != null) {
                    // read viewModel.isCheckedSex.get()
                    viewModelIsCheckedSex = ViewModelIsCheckedSex.get();
            }
            // The 0x40 to 0x2000 bits are set only on the local copy to record which branch was
            // chosen; mDirtyFlags is not changed.
            if((dirtyFlags & 0x31L) != 0) {
                if(viewModelIsCheckedSex == (1)) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                }
            }


                // read viewModel.isCheckedSex.get() == 1
                viewModelIsCheckedSex1 = (viewModelIsCheckedSex) == (1);
                // read viewModel.isCheckedSex.get() == 0
                viewModelIsCheckedSexZero1 = (viewModelIsCheckedSex) == (0);
            if((dirtyFlags & 0x31L) != 0) {
                if(viewModelIsCheckedSexZero1) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }
        }
        // A value of 1 picks nv_yes and white for the nv image and label, and a value of 0 picks
        // nan_yes and white for the nan pair. Any other value, such as 2, leaves both pairs on
        // their no image and on base_CBCBCB.
        if ((dirtyFlags & 0x31L) != 0) {

                // read viewModel.isCheckedSex.get() == 1 ? @drawable/nv_yes : @drawable/nv_no
                ViewModelIsCheckedSexViewModelIsCheckedSexJavaLangInteger1 = ((viewModelIsCheckedSex1) ? (R.drawable.nv_yes) : (R.drawable.nv_no));
                // read viewModel.isCheckedSex.get() == 1 ? @color/white : @color/base_CBCBCB
                viewModelIsCheckedSexJavaLangInteger1 = ((viewModelIsCheckedSex1) ? (getColorFromResource(mboundView11, R.color.white)) : (getColorFromResource(mboundView11, R.color.base_CBCBCB)));
                // read viewModel.isCheckedSex.get() == 0 ? @color/white : @color/base_CBCBCB
                viewModelIsCheckedSexZero = ((viewModelIsCheckedSexZero1) ? (getColorFromResource(mboundView8, R.color.white)) : (getColorFromResource(mboundView8, R.color.base_CBCBCB)));
                // read viewModel.isCheckedSex.get() == 0 ? @drawable/nan_yes : @drawable/nan_no
                viewModelIsCheckedSexViewModelIsCheckedSexJavaLangInteger0 = ((viewModelIsCheckedSexZero1) ? (R.drawable.nan_yes) : (R.drawable.nan_no));

            if((dirtyFlags & 0x31L) != 0) {

                // Each drawable is loaded through AppCompatResources with the target ImageView's
                // own context, so vector drawables also resolve on older platform versions.
                viewModelIsCheckedSexNvDrawable = AppCompatResources.getDrawable(this.mboundView10.getContext(), ViewModelIsCheckedSexViewModelIsCheckedSexJavaLangInteger1);
                viewModelIsCheckedSexNanDrawable = AppCompatResources.getDrawable(this.mboundView7.getContext(), viewModelIsCheckedSexViewModelIsCheckedSexJavaLangInteger0);
            }
        }
        // The five click commands are read again only when the view model is replaced or
        // everything is invalidated. With no view model, all of them stay null and are passed to
        // the click adapter as null.
        if ((dirtyFlags & 0x30L) != 0) {

                if (viewModel != null) {
                    // read viewModel.nextGo
                    viewModelNextGo = viewModel.nextGo;
                    // read viewModel.checkSexMan
                    viewModelCheckSexMan = viewModel.checkSexMan;
                    // read viewModel.submitClick
                    viewModelSubmitClick = viewModel.submitClick;
                    // read viewModel.checkSexW
                    viewModelCheckSexW = viewModel.checkSexW;
                    // read viewModel.clickUpdateAvatar
                    viewModelClickUpdateAvatar = viewModel.clickUpdateAvatar;
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {

                // read viewModel.mPageData
                ViewModelMPageData = viewModel != null ? viewModel.mPageData : null;
            updateRegistration(1, ViewModelMPageData);


            if (ViewModelMPageData != null) {
                // read viewModel.mPageData.get()
                viewModelMPageDataGetResultBean = ViewModelMPageData.get();
            }
            if((dirtyFlags & 0x32L) != 0) {
                if(viewModelMPageDataGetResultBean != null) {
                    // read viewModel.mPageData.get().tasklist
                    viewModelMPageDataTasklist = viewModelMPageDataGetResultBean.getTasklist();
                    // read viewModel.mPageData.get().name
                    viewModelMPageDataName = viewModelMPageDataGetResultBean.getName();
                }
            }


            // The first tasklist entry is used only when the list exists and is not empty;
            // otherwise score and scoreName stay null.
            if (viewModelMPageDataGetResultBean != null) {
                // read viewModel.mPageData.get().tasklist.get(0)
                viewModelMPageDataTasklistGetJavaLangInteger0 = viewModelMPageDataTasklist != null && !viewModelMPageDataTasklist.isEmpty() ? viewModelMPageDataTasklist.get(0):null;
            }
            // The text is score followed directly by scoreName, for example "10" and "pts" give
            // "10pts". The result is null only when both parts are null.
            if((dirtyFlags & 0x32L) != 0) {
                if(viewModelMPageDataTasklistGetJavaLangInteger0 != null) {
                    // read viewModel.mPageData.get().tasklist.get(0).score
                    viewModelMPageDataTasklistIndex0Score = viewModelMPageDataTasklistGetJavaLangInteger0.getScore();
                    // read viewModel.mPageData.get().tasklist.get(0).scoreName
                    viewModelMPageDataTasklistIndex0ScoreName = viewModelMPageDataTasklistGetJavaLangInteger0.getScoreName();
                }
            }


                // read viewModel.mPageData.get().tasklist.get(0).score + viewModel.mPageData.get().tasklist.get(0).scoreName
                viewModelMPageDataTasklistIndex0ScoreViewModelMPageDataTasklistIndex0ScoreName = (viewModelMPageDataTasklistIndex0Score == null && viewModelMPageDataTasklistIndex0ScoreName == null) ? null : (viewModelMPageDataTasklistIndex0Score) + (viewModelMPageDataTasklistIndex0ScoreName);
        }
        if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.mCanSubmit
                    ViewModelMCanSubmit = viewModel.mCanSubmit;
                }
            updateRegistration(2, ViewModelMCanSubmit);


                if (ViewModelMCanSubmit != null) {
                    // read viewModel.mCanSubmit.get()
                    viewModelMCanSubmit = ViewModelMCanSubmit.get();
                }
            // true selects common_shape_red_radius_bg. false, or a missing field, selects
            // common_shape_enable_red_radius_bg as the submit button background.
            if((dirtyFlags & 0x34L) != 0) {
                if(viewModelMCanSubmit) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x34L) != 0) {

                drawableColor4 = (viewModelMCanSubmit) ? (R.drawable.common_shape_red_radius_bg) : (R.drawable.common_shape_enable_red_radius_bg);
                btnSubmitAndroidDrawableMCanSubmitCommonShapeRedRadiusBgCommonShapeEnableRedRadiusBg = AppCompatResources.getDrawable(this.btnSubmit.getContext(), drawableColor4);
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {

                // read viewModel.showUpdateAvatar
                ViewModelShowUpdateAvatar = viewModel != null ? viewModel.showUpdateAvatar : null;
            updateRegistration(3, ViewModelShowUpdateAvatar);


                // With no view model or no field, the value stays 0, which View.setVisibility
                // treats as VISIBLE.
                if (ViewModelShowUpdateAvatar != null) {
                    // read viewModel.showUpdateAvatar.get()
                    viewModelShowUpdateAvatar = ViewModelShowUpdateAvatar.get();
                }
        }
    }
    // batch finished
    if ((dirtyFlags & 0x34L) != 0) {

        // Views are written only after all values are computed. Each write is guarded by the same
        // mask as the block that computed its values, so default locals are never applied in place
        // of computed ones.
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnSubmit, btnSubmitAndroidDrawableMCanSubmitCommonShapeRedRadiusBgCommonShapeEnableRedRadiusBg);
    }
    if ((dirtyFlags & 0x30L) != 0) {

        // All five click handlers are rebound together, since they are read together under mask
        // 0x30.
        com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickSimple(this.btnSubmit, viewModelSubmitClick, false);
        com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickSimple(this.mboundView3, viewModelClickUpdateAvatar, false);
        com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickSimple(this.roundNan, viewModelCheckSexMan, false);
        com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickSimple(this.roundNv, viewModelCheckSexW, false);
        com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickSimple(this.tvGoNext, viewModelNextGo, false);
    }
    if ((dirtyFlags & 0x31L) != 0) {

        // Applies the images and text colours chosen from isCheckedSex to the nv pair and the nan
        // pair.
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView10, viewModelIsCheckedSexNvDrawable);
        this.mboundView11.setTextColor(viewModelIsCheckedSexJavaLangInteger1);
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView7, viewModelIsCheckedSexNanDrawable);
        this.mboundView8.setTextColor(viewModelIsCheckedSexZero);
    }
    if ((dirtyFlags & 0x32L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelMPageDataName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelMPageDataTasklistIndex0ScoreViewModelMPageDataTasklistIndex0ScoreName);
    }
    if ((dirtyFlags & 0x38L) != 0) {

        // The int from showUpdateAvatar goes straight to setVisibility, so it must hold VISIBLE,
        // INVISIBLE or GONE.
        this.mboundView4.setVisibility(viewModelShowUpdateAvatar);
    }
  }
}
