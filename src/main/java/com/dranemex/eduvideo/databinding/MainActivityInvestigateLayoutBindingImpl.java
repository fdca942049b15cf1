/*
 * Connects an InvestigationViewModel to the investigation screen. Replacing the view model, or a
 * change in any of its five observables (isQiMo, mCanSubmit, mShowEmoji, mPingJia, mDefaultStar),
 * sets bits in mDirtyFlags and requests a rebind. executeBindings takes and clears those bits
 * under the lock, then re-reads only the values whose bits are set. It also re-registers listeners
 * on those observables and pushes the values into the views. The one reverse path,
 * ediContentandroidTextAttrChanged, copies the EditText's text back into mPingJia, so that field
 * is bound both ways.
 */
package com.dranemex.eduvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.dranemex.eduvideo.BR;
import com.dranemex.eduvideo.R;

public class MainActivityInvestigateLayoutBindingImpl extends MainActivityInvestigateLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ten views found by id go to slots 8 through 17; slots 0 to 7 are found by binding tag,
        // including four containers with no public field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 8);
        sViewsWithIds.put(R.id.seek_da_yi, 9);
        sViewsWithIds.put(R.id.seek_zuo_ye, 10);
        sViewsWithIds.put(R.id.seek_video, 11);
        sViewsWithIds.put(R.id.seek_live, 12);
        sViewsWithIds.put(R.id.seek_teacher, 13);
        sViewsWithIds.put(R.id.seek_friend, 14);
        sViewsWithIds.put(R.id.face_pager, 15);
        sViewsWithIds.put(R.id.page_one, 16);
        sViewsWithIds.put(R.id.page_two, 17);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Kept privately because expressions target them: mboundView1 gets the ediClick handler,
     * mboundView2 the drawable chosen by isQiMo, and mboundView7 the mShowEmoji value.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView7;

    public MainActivityInvestigateLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots, indices 0 through 17, one for each view cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private MainActivityInvestigateLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local observable slots, 0 to 4, matching the cases of onFieldChange and the
        // updateRegistration calls in executeBindings.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[15]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.RatingBar) bindings[3]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[9]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[14]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[12]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[13]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[11]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[10]
            , (com.dranemex.eduvideo.common.views.TopBar) bindings[8]
            );
        // Clears the binding tags on the eight tagged views once they have been found.
        this.btnSubmit.setTag(null);
        this.ediContent.setTag(null);
        this.ivXiaolian.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.ratingBar.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit 0x40, which is part of every mask tested in executeBindings.
        // The first pass therefore reads every value and also attaches the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because 0x40 alone already selects every block of
                // executeBindings.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including a single observable's bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 4 is accepted; any other id returns false and leaves the binding untouched.
        if (4 == variableId) {
            setViewModel((com.dranemex.eduvideo.main.ui.investigate.InvestigationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dranemex.eduvideo.main.ui.investigate.InvestigationViewModel ViewModel) {
        // Sets bit 0x20, which every data block in executeBindings tests. A new view model, or
        // null, therefore re-reads all five observables and the three commands, and
        // notifyPropertyChanged(4) tells this binding's listeners the variable changed.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the firing observable's slot to its bit. Example: after
        // viewModel.mPingJia.set(...), slot 3 sets 0x8. Then only the blocks masked with 0x68
        // match, so the text is re-read and setText runs while every other block is skipped.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsQiMo((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelMCanSubmit((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelMShowEmoji((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelMPingJia((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelMDefaultStar((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsQiMo(androidx.databinding.ObservableBoolean ViewModelIsQiMo, int fieldId) {
        // Only a whole-value notification (BR._all) marks the bit and returns true, which asks for
        // a rebind; any other field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMCanSubmit(androidx.databinding.ObservableBoolean ViewModelMCanSubmit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMShowEmoji(androidx.databinding.ObservableBoolean ViewModelMShowEmoji, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMPingJia(androidx.databinding.ObservableField<java.lang.String> ViewModelMPingJia, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMDefaultStar(androidx.databinding.ObservableInt ViewModelMDefaultStar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the bits under the lock, so a change that arrives during this pass
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults reach the views when viewModel or an observable is null: false, null
        // text, a zero rating and null commands.
        boolean viewModelIsQiMoGet = false;
        android.graphics.drawable.Drawable viewModelIsQiMoGetAndroidDrawableQiMoAndroidDrawableQiZhong = null;
        boolean viewModelMCanSubmitGet = false;
        boolean viewModelMShowEmojiGet = false;
        com.dranemex.eduvideo.main.ui.investigate.InvestigationViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelIsQiMo = null;
        androidx.databinding.ObservableBoolean viewModelMCanSubmit = null;
        java.lang.String viewModelMPingJiaGet = null;
        androidx.databinding.ObservableBoolean viewModelMShowEmoji = null;
        int viewModelMDefaultStarGet = 0;
        androidx.databinding.ObservableInt viewModelMDefaultStar = null;
        com.dranemex.eduvideo.library_base.binding.command.BindingCommand ediClick = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMPingJia = null;
        com.dranemex.eduvideo.library_base.binding.command.BindingCommand showEmojiClick = null;
        com.dranemex.eduvideo.library_base.binding.command.BindingCommand submitClick = null;

        // 0x7f covers the five observable bits plus 0x20 and 0x40; with none set there is nothing
        // to read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is isQiMo (0x1), viewModel (0x20) and full rebind (0x40); each later block
            // follows the same pattern with its own observable bit.
            if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isQiMo
                        viewModelIsQiMo = viewModel.isQiMo;
                    }
                    // Registers a listener on the current isQiMo object in slot 0 and drops any
                    // listener on a previous object; with null it only drops the old one.
                    updateRegistration(0, viewModelIsQiMo);


                    if (viewModelIsQiMo != null) {
                        // read viewModel.isQiMo.get()
                        viewModelIsQiMoGet = viewModelIsQiMo.get();
                    }
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelIsQiMoGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.isQiMo.get() ? @drawable/qi_mo : @drawable/qi_zhong
                    viewModelIsQiMoGetAndroidDrawableQiMoAndroidDrawableQiZhong = ((viewModelIsQiMoGet) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.qi_mo)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.qi_zhong)));
            }
            if ((dirtyFlags & 0x62L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.mCanSubmit
                        viewModelMCanSubmit = viewModel.mCanSubmit;
                    }
                    updateRegistration(1, viewModelMCanSubmit);


                    if (viewModelMCanSubmit != null) {
                        // read viewModel.mCanSubmit.get()
                        viewModelMCanSubmitGet = viewModelMCanSubmit.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {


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
            if ((dirtyFlags & 0x68L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.mPingJia
                        viewModelMPingJia = viewModel.mPingJia;
                    }
                    updateRegistration(3, viewModelMPingJia);


                    if (viewModelMPingJia != null) {
                        // read viewModel.mPingJia.get()
                        viewModelMPingJiaGet = viewModelMPingJia.get();
                    }
            }
            // The three commands are plain fields, not observables, so they are refreshed only
            // when the view model is replaced or on a full rebind.
            if ((dirtyFlags & 0x60L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.ediClick
                        ediClick = viewModel.ediClick;
                        // read viewModel.showEmojiClick
                        showEmojiClick = viewModel.showEmojiClick;
                        // read viewModel.submitClick
                        submitClick = viewModel.submitClick;
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.mDefaultStar
                        viewModelMDefaultStar = viewModel.mDefaultStar;
                    }
                    updateRegistration(4, viewModelMDefaultStar);


                    if (viewModelMDefaultStar != null) {
                        // read viewModel.mDefaultStar.get()
                        viewModelMDefaultStarGet = viewModelMDefaultStar.get();
                    }
            }
        }
        // Uses the same 0x60 test as the command read, so handlers are rebound exactly when the
        // commands were re-read. mboundView1 shares ediClick with ediContent, and only ivXiaolian
        // passes true as the third argument.
        if ((dirtyFlags & 0x60L) != 0) {
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickSimple(this.btnSubmit, submitClick, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickSimple(this.ediContent, ediClick, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickSimple(this.ivXiaolian, showEmojiClick, true);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickSimple(this.mboundView1, ediClick, false);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // With no view model the button is disabled, because viewModelMCanSubmitGet keeps its
            // default of false.
            this.btnSubmit.setEnabled(viewModelMCanSubmitGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // The library's setText leaves the field alone when the text is unchanged, so the
            // value written back by ediContentandroidTextAttrChanged does not start another
            // update.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ediContent, viewModelMPingJiaGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Attached only on a full rebind, bit 0x40. The listener does not depend on any one
            // view model, because it reads mViewModel each time it fires.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.ediContent, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, ediContentandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Shows qi_mo when isQiMo is true and qi_zhong when it is false or cannot be read.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, viewModelIsQiMoGetAndroidDrawableQiMoAndroidDrawableQiZhong);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // Gets false, the default, when the view model or mShowEmoji is null.
            com.dranemex.eduvideo.common.adapter.GlideAdapters.setVisibility(this.mboundView7, viewModelMShowEmojiGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // The int star count is widened to float; it is 0 when the view model or mDefaultStar
            // is null.
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, viewModelMDefaultStarGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isQiMo
        flag 1 (0x2L): viewModel.mCanSubmit
        flag 2 (0x4L): viewModel.mShowEmoji
        flag 3 (0x8L): viewModel.mPingJia
        flag 4 (0x10L): viewModel.mDefaultStar
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): full rebind (set by invalidateAll)
        flag 7 (0x80L): viewModel.isQiMo.get() is false
        flag 8 (0x100L): viewModel.isQiMo.get() is true
    flag mapping end*/
    private InverseBindingListener ediContentandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change in ediContent. It does nothing while the view model or mPingJia
        // is null. Otherwise setting mPingJia notifies slot 3, which marks 0x8 and schedules a
        // rebind that hands the same text back to setText.
        @Override
        public void onChange() {
            // Inverse of viewModel.mPingJia.get()
            //         is viewModel.mPingJia.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(ediContent);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mPingJia
            androidx.databinding.ObservableField<java.lang.String> viewModelMPingJia = null;
            // viewModel
            com.dranemex.eduvideo.main.ui.investigate.InvestigationViewModel viewModel = mViewModel;
            // viewModel.mPingJia != null
            boolean viewModelMPingJiaJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMPingJia = viewModel.mPingJia;

                viewModelMPingJiaJavaLangObjectNull = (viewModelMPingJia) != (null);
                if (viewModelMPingJiaJavaLangObjectNull) {




                    viewModelMPingJia.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

}
