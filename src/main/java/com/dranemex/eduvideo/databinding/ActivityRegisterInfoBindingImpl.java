/*
 * Binds a registration-info screen's views to a RegisterInfoViewModel, keeping text fields,
 * placeholder labels, label colors, a submit button background and click handlers in step with the
 * view model's observable fields. Each observable change or view model swap sets a bit in
 * mDirtyFlags under the object lock and asks for a rebind. executeBindings later takes and clears
 * those bits and refreshes only the views whose inputs changed. Five EditTexts are bound both
 * ways: inverse listeners copy typed text back into the matching ObservableField, which sets that
 * field's bit again and leads to a rebind with the same text. The constructor calls invalidateAll,
 * so the first pass fills every view and attaches the text watchers.
 */
package com.dranemex.eduvideo.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.library_base.binding.command.BindingCommand;
import com.dranemex.eduvideo.mine.view.register_process.register_info.RegisterInfoViewModel;
import com.dranemex.eduvideo.network.bean.mine.login.RegisterConfigBean;

import java.util.List;

public class ActivityRegisterInfoBindingImpl extends ActivityRegisterInfoBinding  {

    /**
     * Both tables are null, so mapBindings gets no included layouts and no extra id map when it
     * collects the fifteen view slots of this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    /**
     * Views kept only in this class rather than in the base class; each name's number is its slot
     * in the bindings array the constructor unpacks, so mboundView12 is bindings[12].
     */
    @NonNull
    private final android.widget.EditText mboundView12;
    @NonNull
    private final android.widget.EditText mboundView13;
    @NonNull
    private final android.widget.Button mboundView14;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.EditText mboundView6;
    @NonNull
    private final android.widget.EditText mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    // Inverse Binding Event Handlers
    private InverseBindingListener nameChangeListener = new InverseBindingListener() {
        // Runs after ediName's text changes, once the watcher attached in executeBindings is in
        // place. It reads the current text and writes it into viewModel.name. That fires
        // onChangeViewModelName, which schedules a rebind that writes the same text back into
        // ediName.
        @Override
        public void onChange() {
            // Inverse of viewModel.name
            //         is viewModel.name.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(ediName);
            // localize variables for thread safety
            // viewModel
            com.dranemex.eduvideo.mine.view.register_process.register_info.RegisterInfoViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.name
            androidx.databinding.ObservableField<java.lang.String> viewModelName = null;
            // viewModel.name != null
            boolean viewModelNameJavaLangObjectNull = false;

            // With a null view model or a null name field, the typed text is dropped and nothing
            // is queued. The text lives only in the EditText until a view model is set, and then
            // that view model's name value is bound over it.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelName = viewModel.name;

                viewModelNameJavaLangObjectNull = (viewModelName) != (null);
                if (viewModelNameJavaLangObjectNull) {

                    viewModelName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for company: mboundView12's text goes into viewModel.company, and the resulting
     * change lands on bit 0x2 through onChangeViewModelCompany.
     */
    private InverseBindingListener companyChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.company
            //         is viewModel.company.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView12);
            // localize variables for thread safety
            // viewModel.company != null
            boolean viewModelCompanyJavaLangObjectNull = false;
            // viewModel.company
            androidx.databinding.ObservableField<java.lang.String> viewModelCompany = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.dranemex.eduvideo.mine.view.register_process.register_info.RegisterInfoViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelCompany = viewModel.company;

                viewModelCompanyJavaLangObjectNull = (viewModelCompany) != (null);
                if (viewModelCompanyJavaLangObjectNull) {

                    viewModelCompany.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for zs: mboundView13's text goes into viewModel.zs, and the resulting change
     * lands on bit 0x200.
     */
    private InverseBindingListener zsChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.zs
            //         is viewModel.zs.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView13);
            // localize variables for thread safety
            // viewModel.zs
            androidx.databinding.ObservableField<java.lang.String> viewModelZs = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.dranemex.eduvideo.mine.view.register_process.register_info.RegisterInfoViewModel viewModel = mViewModel;
            // viewModel.zs != null
            boolean viewModelZsJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelZs = viewModel.zs;

                viewModelZsJavaLangObjectNull = (viewModelZs) != (null);
                if (viewModelZsJavaLangObjectNull) {

                    viewModelZs.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for school: mboundView6's text goes into viewModel.school, and the resulting
     * change lands on bit 0x8.
     */
    private InverseBindingListener schoolChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.school
            //         is viewModel.school.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView6);
            // localize variables for thread safety
            // viewModel
            com.dranemex.eduvideo.mine.view.register_process.register_info.RegisterInfoViewModel viewModel = mViewModel;
            // viewModel.school
            androidx.databinding.ObservableField<java.lang.String> viewModelSchool = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.school != null
            boolean viewModelSchoolJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelSchool = viewModel.school;

                viewModelSchoolJavaLangObjectNull = (viewModelSchool) != (null);
                if (viewModelSchoolJavaLangObjectNull) {

                    viewModelSchool.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for studyZy: mboundView7's text goes into viewModel.studyZy, and the resulting
     * change lands on bit 0x80.
     */
    private InverseBindingListener studyZyChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.studyZy
            //         is viewModel.studyZy.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView7);
            // localize variables for thread safety
            // viewModel
            com.dranemex.eduvideo.mine.view.register_process.register_info.RegisterInfoViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.studyZy
            androidx.databinding.ObservableField<java.lang.String> viewModelStudyZy = null;
            // viewModel.studyZy != null
            boolean viewModelStudyZyJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelStudyZy = viewModel.studyZy;

                viewModelStudyZyJavaLangObjectNull = (viewModelStudyZy) != (null);
                if (viewModelStudyZyJavaLangObjectNull) {

                    viewModelStudyZy.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and returns an array of 15 view slots, which the private
     * constructor then unpacks by index.
     */
    public ActivityRegisterInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * The 10 passed to super is the number of observable slots this binding tracks, matching
     * localFieldId 0 to 9 in onFieldChange and in the updateRegistration calls. Slots 3, 0, 11, 9,
     * 1 and 5 become the base class's named views. The remaining slots are kept in the mboundView
     * fields.
     */
    private ActivityRegisterInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 10
            , (android.widget.EditText) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // setTag(null) clears the tags that mapBindings used to find each view. mboundView10 and
        // mboundView4 are the exceptions: they are given fixed string tags instead of being
        // cleared.
        this.ediName.setTag(null);
        this.loadSir.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag("go_update_local");
        this.mboundView12 = (android.widget.EditText) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.EditText) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.Button) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag("go_update_real_name");
        this.mboundView6 = (android.widget.EditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.EditText) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.tvChooseByTime.setTag(null);
        this.tvChooseXqd.setTag(null);
        this.tvGoNext.setTag(null);
        this.tvLocal.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll then queues the first full
        // bind; until that pass runs, no bound value is shown.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x800 outright instead of OR-ing it in. 0x800 is part of every mask tested inside
     * executeBindings' main block (for example 0xc01, 0xd00 and 0xe00), so one pass refreshes
     * everything and no other bit is needed. It is also the only bit that attaches the five text
     * watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    /**
     * Any nonzero bit counts as pending, including a field change that has not been bound yet. The
     * read is done under the same lock the writers use, so a bit set on another thread is seen.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 4 is accepted, and it is routed to setViewModel. Any other id is ignored
     * and false is returned, so the caller knows this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setViewModel((com.dranemex.eduvideo.mine.view.register_process.register_info.RegisterInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dranemex.eduvideo.mine.view.register_process.register_info.RegisterInfoViewModel ViewModel) {
        // Bit 0x400 is included in every per-field mask (for example 0xc01 and 0xe00). Swapping
        // the view model therefore re-reads every field, moves each listener registration to the
        // new observables and rebinds the click commands. The watchers are not reattached because
        // 0x800 is not set. The inverse listeners read mViewModel only when they fire, so they
        // follow the new view model anyway.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the slot index given to updateRegistration back to that field's handler. Each
        // handler owns one bit, doubling per slot: slot 0 xqd is 0x1, slot 4 mPageData is 0x10,
        // slot 9 zs is 0x200. An unknown slot returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelXqd((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCompany((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCanSubmit((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelSchool((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelMPageData((androidx.databinding.ObservableField<com.dranemex.eduvideo.network.bean.mine.login.RegisterConfigBean.ResultBean>) object, fieldId);
            case 5 :
                return onChangeViewModelMStrLocal((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelByTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelStudyZy((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelZs((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks bit 0x1; that is the id an ObservableField reports when its whole value
     * changes. Returning true asks the caller to schedule a rebind. Any other id returns false and
     * is ignored. Every handler below follows this rule with its own bit.
     */
    private boolean onChangeViewModelXqd(androidx.databinding.ObservableField<java.lang.String> ViewModelXqd, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCompany(androidx.databinding.ObservableField<java.lang.String> ViewModelCompany, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * ObservableBoolean reports the same way. Its bit 0x4 later selects the submit button's
     * background.
     */
    private boolean onChangeViewModelCanSubmit(androidx.databinding.ObservableBoolean ViewModelCanSubmit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSchool(androidx.databinding.ObservableField<java.lang.String> ViewModelSchool, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 is set only when the ObservableField holding the page data changes. Edits inside
     * the bean it holds do not reach this method, because only the ObservableField is registered.
     */
    private boolean onChangeViewModelMPageData(androidx.databinding.ObservableField<com.dranemex.eduvideo.network.bean.mine.login.RegisterConfigBean.ResultBean> ViewModelMPageData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMStrLocal(androidx.databinding.ObservableField<java.lang.String> ViewModelMStrLocal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * by_time's bit 0x40 drives both the text and the color of tvChooseByTime.
     */
    private boolean onChangeViewModelByTime(androidx.databinding.ObservableField<java.lang.String> ViewModelByTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStudyZy(androidx.databinding.ObservableField<java.lang.String> ViewModelStudyZy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelZs(androidx.databinding.ObservableField<java.lang.String> ViewModelZs, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the pending bits under the lock before any view is touched. A change that
     * arrives while the views are being updated then sets a fresh bit and causes another pass
     * instead of being lost. Bits 0x1 to 0x200 are field changes, 0x400 is a new view model and
     * 0x800 is a full refresh. Bits from 0x1000 up are set only in this local copy, to record
     * which side of an empty-check was taken.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        RegisterInfoViewModel viewModel = mViewModel;
        // viewModel.xqd
        ObservableField<java.lang.String> viewModelXqd = null;
        // viewModel.xqd.get()
        java.lang.String viewModelXqdGet = null;
        // TextUtils.isEmpty(viewModel.xqd.get())
        boolean viewModelXqdEmpty = false;
        // viewModel.xqd is empty ? @color/base_font_gray : @color/base_font_black
        int viewModelXqdTvChooseXqdAndroidColorBaseFontGrayViewModelXqdTvChooseXqdAndroidColorBaseFontBlack = 0;
        // viewModel.xqd is empty ? @string/mine_str_you_zy : viewModel.xqd
        java.lang.String viewModelXqdJavaLangObjectViewModelXqd = null;
        // viewModel.tiaoGuo
        BindingCommand<java.lang.String> viewModelTiaoGuo = null;
        // viewModel.chooseZy
        BindingCommand<java.lang.String> viewModelChooseZy = null;
        // viewModel.submitClick
        BindingCommand<java.lang.String> viewModelSubmitClick = null;
        // viewModel.chooseByTime
        BindingCommand<java.lang.String> viewModelChooseByTime = null;
        // viewModel.chooseLocal
        BindingCommand<java.lang.String> viewModelChooseLocal = null;
        // viewModel.company
        ObservableField<java.lang.String> viewModelCompany = null;
        // viewModel.company.get()
        java.lang.String viewModelCompanyGet = null;
        // viewModel.canSubmit
        ObservableBoolean viewModelCanSubmit = null;
        // viewModel.canSubmit.get()
        boolean viewModelCanSubmitGet = false;
        // viewModel.canSubmit ? @drawable/common_shape_red_radius_bg : @drawable/common_shape_enable_red_radius_bg
        Drawable viewModelCanSubmitMboundView14AndroidDrawableCommonShapeRedRadiusBgMboundView14AndroidDrawableCommonShapeEnableRedRadiusBg = null;
        // viewModel.school
        ObservableField<java.lang.String> viewModelSchool = null;
        // viewModel.school.get()
        java.lang.String viewModelSchoolGet = null;
        // viewModel.mPageData
        ObservableField<RegisterConfigBean.ResultBean> viewModelMPageData = null;
        // viewModel.mPageData.get()
        RegisterConfigBean.ResultBean viewModelMPageDataGet = null;
        // viewModel.mPageData.get().tasklist
        List<RegisterConfigBean.ResultBean.TasklistBean> viewModelMPageDataTasklist = null;
        // viewModel.mPageData.get().tasklist.get(1)
        RegisterConfigBean.ResultBean.TasklistBean viewModelMPageDataTasklistGet1 = null;
        // viewModel.mPageData.get().tasklist.get(1).score
        java.lang.String viewModelScore = null;
        // viewModel.mPageData.get().tasklist.get(1).scoreName
        java.lang.String viewModelScoreName = null;
        // score + scoreName
        java.lang.String viewModelScoreViewModelScoreName = null;
        // viewModel.mStrLocal
        ObservableField<java.lang.String> viewModelMstrLocal = null;
        // viewModel.mStrLocal.get()
        java.lang.String viewModelMStrLocalGetValue = null;
        // TextUtils.isEmpty(viewModel.mStrLocal.get())
        boolean viewModelMStrLocalEmpty = false;
        // viewModel.mStrLocal is empty ? @string/mine_str_you_stay_city : viewModel.mStrLocal
        java.lang.String viewModelMStrLocalJavaLangObjectViewModelMStrLocal = null;
        // viewModel.mStrLocal is empty ? @color/base_font_gray : @color/base_font_black
        int viewModelMStrLocalJavaLangObjectTvLocalAndroidColorBaseFontGrayViewModelMStrLocalJavaLangObjectTvLocalAndroidColorBaseFontBlack = 0;
        // viewModel.by_time
        ObservableField<java.lang.String> viewModelByTime = null;
        // viewModel.by_time.get()
        java.lang.String viewModelByTimeGet = null;
        // TextUtils.isEmpty(viewModel.by_time.get())
        boolean viewModelByTimeEmpty = false;
        // viewModel.by_time is empty ? @color/base_font_gray : @color/base_font_black
        int viewModelByTimeJavaLangObjectTvChooseByTimeAndroidColorBaseFontGrayViewModelByTimeJavaLangObjectTv = 0;
        // viewModel.by_time + @string/mine_str_year
        java.lang.String viewModelByTimeJavaLangObjectViewModelByTimeViewModelByTimeAndroidStringMineStrYear = null;
        // viewModel.by_time is empty ? @string/mine_str_you_b_y_time : viewModel.by_time + @string/mine_str_year
        java.lang.String viewModelByTimeJavaLangObjectViewModelByTime = null;
        // viewModel.studyZy
        ObservableField<java.lang.String> viewModelStudyZy = null;
        // viewModel.studyZy.get()
        java.lang.String viewModelStudyZyGet = null;
        // viewModel.name
        ObservableField<java.lang.String> viewModelName = null;
        // viewModel.name.get()
        java.lang.String viewModelNameGet = null;
        // viewModel.zs
        ObservableField<java.lang.String> viewModelZs = null;
        // viewModel.zs.get()
        java.lang.String viewModelZsGet = null;

        // 0xfff covers all twelve input bits. When none is set, the pass reads nothing and changes
        // no view, because the local branch bits are set only inside this block.
        if ((dirtyFlags & 0xfffL) != 0) {


            // Each section follows the same steps: read its field, re-register the listener for
            // its slot, then compute the values written to views further down. The listener is
            // re-registered even when the field is null, which drops the old registration. Mask
            // 0xc01 means xqd changed, the view model changed or a full refresh was asked for.
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.xqd
                        viewModelXqd = viewModel.xqd;
                    }
                    updateRegistration(0, viewModelXqd);


                    if (viewModelXqd != null) {
                        // read viewModel.xqd.get()
                        viewModelXqdGet = viewModelXqd.get();
                    }


                    // read TextUtils.isEmpty(viewModel.xqd.get())
                    viewModelXqdEmpty = TextUtils.isEmpty(viewModelXqdGet);
                // The branch bits record the choice: 0x8000 and 0x20000 for empty, 0x4000 and
                // 0x10000 for filled. The text and color are picked directly from
                // viewModelXqdEmpty, so these bits are not read again in this pass.
                if((dirtyFlags & 0xc01L) != 0) {
                    // TextUtils.isEmpty is true only for null or "". So a null or empty xqd shows
                    // mine_str_you_zy in gray as a placeholder, while any text, even a single
                    // space, is shown as is in black.
                    if(viewModelXqdEmpty) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read viewModel.xqd is empty ? @color/base_font_gray : @color/base_font_black
                    viewModelXqdTvChooseXqdAndroidColorBaseFontGrayViewModelXqdTvChooseXqdAndroidColorBaseFontBlack = ((viewModelXqdEmpty) ? (getColorFromResource(tvChooseXqd, R.color.base_font_gray)) : (getColorFromResource(tvChooseXqd, R.color.base_font_black)));


                    // read viewModel.xqd is empty ? @string/mine_str_you_zy : viewModel.xqd
                    viewModelXqdJavaLangObjectViewModelXqd = ((viewModelXqdEmpty) ? (tvChooseXqd.getResources().getString(R.string.mine_str_you_zy)) : (viewModelXqdGet));
            }

            // Commands are plain fields, not observables, so they are read only when the view
            // model is replaced or on a full refresh (mask 0xc00). Reassigning, say, submitClick
            // on the same view model is not picked up until one of those happens. With a null view
            // model all five stay null and are handed to the click adapter as null.
            if (((dirtyFlags & 0xc00L) != 0) && (viewModel != null)) {
                    // read viewModel.tiaoGuo
                    viewModelTiaoGuo = viewModel.tiaoGuo;
                    // read viewModel.chooseZy
                    viewModelChooseZy = viewModel.chooseZy;
                    // read viewModel.submitClick
                    viewModelSubmitClick = viewModel.submitClick;
                    // read viewModel.chooseByTime
                    viewModelChooseByTime = viewModel.chooseByTime;
                    // read viewModel.chooseLocal
                    viewModelChooseLocal = viewModel.chooseLocal;
            }
            // The company text is copied as is. A null view model or field leaves
            // viewModelCompanyGet null, and null is what gets passed to setText.
            if ((dirtyFlags & 0xc02L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.company
                        viewModelCompany = viewModel.company;
                    }
                    updateRegistration(1, viewModelCompany);


                    if (viewModelCompany != null) {
                        // read viewModel.company.get()
                        viewModelCompanyGet = viewModelCompany.get();
                    }
            }
            // Mask 0xc04 covers canSubmit, the view model or a full refresh. If the view model or
            // the field is null, viewModelCanSubmitGet stays false.
            if ((dirtyFlags & 0xc04L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.canSubmit
                        viewModelCanSubmit = viewModel.canSubmit;
                    }
                    updateRegistration(2, viewModelCanSubmit);


                    if (viewModelCanSubmit != null) {
                        // read viewModel.canSubmit.get()
                        viewModelCanSubmitGet = viewModelCanSubmit.get();
                    }
                // True gives the button common_shape_red_radius_bg, and false (including the null
                // case) gives common_shape_enable_red_radius_bg. Bits 0x80000 and 0x40000 only
                // record which one was chosen.
                if((dirtyFlags & 0xc04L) != 0) {
                    if(viewModelCanSubmitGet) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read viewModel.canSubmit ? @drawable/common_shape_red_radius_bg : @drawable/common_shape_enable_red_radius_bg
                    viewModelCanSubmitMboundView14AndroidDrawableCommonShapeRedRadiusBgMboundView14AndroidDrawableCommonShapeEnableRedRadiusBg = ((viewModelCanSubmitGet) ? (AppCompatResources.getDrawable(mboundView14.getContext(), R.drawable.common_shape_red_radius_bg)) : (AppCompatResources.getDrawable(mboundView14.getContext(), R.drawable.common_shape_enable_red_radius_bg)));
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.school
                        viewModelSchool = viewModel.school;
                    }
                    updateRegistration(3, viewModelSchool);


                    if (viewModelSchool != null) {
                        // read viewModel.school.get()
                        viewModelSchoolGet = viewModelSchool.get();
                    }
            }
            // Builds mboundView2's text from the second tasklist entry, index 1. The size > 1
            // guard means a null list, or one with zero or one items, leaves the text null instead
            // of throwing.
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mPageData
                        viewModelMPageData = viewModel.mPageData;
                    }
                    updateRegistration(4, viewModelMPageData);


                    if (viewModelMPageData != null) {
                        // read viewModel.mPageData.get()
                        viewModelMPageDataGet = viewModelMPageData.get();
                    }


                    if (viewModelMPageDataGet != null) {
                        // read viewModel.mPageData.get().tasklist
                        viewModelMPageDataTasklist = viewModelMPageDataGet.getTasklist();
                    }


                    if (viewModelMPageDataTasklist != null && viewModelMPageDataTasklist.size() > 1) {
                        // read viewModel.mPageData.get().tasklist.get(1)
                        viewModelMPageDataTasklistGet1 = viewModelMPageDataTasklist.get(1);
                    }


                    // Both getters run only when the entry exists. For score "20" and scoreName "
                    // pts" the text becomes "20 pts". When both are null the view gets null,
                    // rather than the string "nullnull" that plain concatenation would build.
                    if (viewModelMPageDataTasklistGet1 != null) {
                        // read viewModel.mPageData.get().tasklist.get(1).scoreName
                        viewModelScoreName = viewModelMPageDataTasklistGet1.getScoreName();
                        // read viewModel.mPageData.get().tasklist.get(1).score
                        viewModelScore = viewModelMPageDataTasklistGet1.getScore();
                    }


                    // read score + scoreName
                    viewModelScoreViewModelScoreName = (viewModelScore == null && viewModelScoreName == null) ? null : viewModelScore + viewModelScoreName;
            }

            // mStrLocal follows the same empty-check as xqd. An empty value shows
            // mine_str_you_stay_city in gray; otherwise the stored text is shown in black. Bits
            // 0x200000/0x800000 or 0x100000/0x400000 record the branch taken.
            if ((dirtyFlags & 0xc20L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mStrLocal
                        viewModelMstrLocal = viewModel.mStrLocal;
                    }
                    updateRegistration(5, viewModelMstrLocal);


                    if (viewModelMstrLocal != null) {
                        // read viewModel.mStrLocal.get()
                        viewModelMStrLocalGetValue = viewModelMstrLocal.get();
                    }


                    // read TextUtils.isEmpty(viewModel.mStrLocal.get())
                    viewModelMStrLocalEmpty = TextUtils.isEmpty(viewModelMStrLocalGetValue);
                if((dirtyFlags & 0xc20L) != 0) {
                    if(viewModelMStrLocalEmpty) {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x400000L;
                    }
                }


                    // read viewModel.mStrLocal is empty ? @string/mine_str_you_stay_city : viewModel.mStrLocal
                    viewModelMStrLocalJavaLangObjectViewModelMStrLocal = ((viewModelMStrLocalEmpty) ? (tvLocal.getResources().getString(R.string.mine_str_you_stay_city)) : (viewModelMStrLocalGetValue));


                    // read viewModel.mStrLocal is empty ? @color/base_font_gray : @color/base_font_black
                    viewModelMStrLocalJavaLangObjectTvLocalAndroidColorBaseFontGrayViewModelMStrLocalJavaLangObjectTvLocalAndroidColorBaseFontBlack = ((viewModelMStrLocalEmpty) ? (getColorFromResource(tvLocal, R.color.base_font_gray)) : (getColorFromResource(tvLocal, R.color.base_font_black)));
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.by_time
                        viewModelByTime = viewModel.by_time;
                    }
                    updateRegistration(6, viewModelByTime);


                    if (viewModelByTime != null) {
                        // read viewModel.by_time.get()
                        viewModelByTimeGet = viewModelByTime.get();
                    }


                    // read TextUtils.isEmpty(viewModel.by_time.get())
                    viewModelByTimeEmpty = TextUtils.isEmpty(viewModelByTimeGet);
                // Besides choosing the color, a non-empty by_time sets 0x1000 in the local copy,
                // and that bit is what lets the year-suffixed text be built after this block. An
                // empty by_time sets 0x2000 and 0x2000000 instead.
                if((dirtyFlags & 0xc40L) != 0) {
                    if(viewModelByTimeEmpty) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x1000000L;
                    }
                }


                    // read viewModel.by_time is empty ? @color/base_font_gray : @color/base_font_black
                    viewModelByTimeJavaLangObjectTvChooseByTimeAndroidColorBaseFontGrayViewModelByTimeJavaLangObjectTv = ((viewModelByTimeEmpty) ? (getColorFromResource(tvChooseByTime, R.color.base_font_gray)) : (getColorFromResource(tvChooseByTime, R.color.base_font_black)));
            }
            // studyZy's text is copied as is under mask 0xc80, which is its own bit plus the view
            // model and full-refresh bits.
            if ((dirtyFlags & 0xc80L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.studyZy
                        viewModelStudyZy = viewModel.studyZy;
                    }
                    updateRegistration(7, viewModelStudyZy);


                    if (viewModelStudyZy != null) {
                        // read viewModel.studyZy.get()
                        viewModelStudyZyGet = viewModelStudyZy.get();
                    }
            }
            // 0xd00 is 0x100 for name plus 0x400 and 0x800. In the same way, 0xe00 below is 0x200
            // for zs plus those two bits.
            if ((dirtyFlags & 0xd00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.name;
                    }
                    updateRegistration(8, viewModelName);


                    if (viewModelName != null) {
                        // read viewModel.name.get()
                        viewModelNameGet = viewModelName.get();
                    }
            }
            if ((dirtyFlags & 0xe00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.zs
                        viewModelZs = viewModel.zs;
                    }
                    updateRegistration(9, viewModelZs);


                    if (viewModelZs != null) {
                        // read viewModel.zs.get()
                        viewModelZsGet = viewModelZs.get();
                    }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x1000L) != 0) {

            // read viewModel.by_time + @string/mine_str_year
            viewModelByTimeJavaLangObjectViewModelByTimeViewModelByTimeAndroidStringMineStrYear = (viewModelByTimeGet) + (tvChooseByTime.getResources().getString(R.string.mine_str_year));
        }
        // An empty by_time shows mine_str_you_b_y_time. Otherwise the text is by_time followed by
        // the mine_str_year string, built just above. Because 0x1000 is set only on the non-empty
        // path, that concatenation is never built for the placeholder case. For example, a by_time
        // of "3" shows "3" followed by the mine_str_year text.
        if ((dirtyFlags & 0xc40L) != 0) {

            // read viewModel.by_time is empty ? @string/mine_str_you_b_y_time : viewModel.by_time + @string/mine_str_year
            viewModelByTimeJavaLangObjectViewModelByTime = ((viewModelByTimeEmpty) ? (tvChooseByTime.getResources().getString(R.string.mine_str_you_b_y_time)) : (viewModelByTimeJavaLangObjectViewModelByTimeViewModelByTimeAndroidStringMineStrYear));
        }
        // When this value came from nameChangeListener, it is the text ediName already holds.
        // TextViewBindingAdapter.setText leaves the view alone when the content is unchanged,
        // which ends the round trip and keeps the cursor where it is.
        if ((dirtyFlags & 0xd00L) != 0) {

            TextViewBindingAdapter.setText(this.ediName, viewModelNameGet);
        }
        // Watchers are attached only on a full refresh, which the constructor's invalidateAll
        // triggers. Each watcher uses only the after-change slot and forwards it to its inverse
        // listener. The listeners look up mViewModel when they fire, so they stay correct across
        // later setViewModel calls.
        if ((dirtyFlags & 0x800L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.ediName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, nameChangeListener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView12, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, companyChangeListener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView13, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, zsChangeListener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView6, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, schoolChangeListener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView7, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, studyZyChangeListener);
        }
        // Wires the clicks as follows: mboundView10 to chooseByTime, the mboundView14 button to
        // submitClick, mboundView4 to chooseLocal, mboundView8 to chooseZy and tvGoNext to
        // tiaoGuo. Each call passes false as the third argument to ViewAdapter.onClickSimple.
        if ((dirtyFlags & 0xc00L) != 0) {

            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickSimple(this.mboundView10, viewModelChooseByTime, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickSimple(this.mboundView14, viewModelSubmitClick, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickSimple(this.mboundView4, viewModelChooseLocal, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickSimple(this.mboundView8, viewModelChooseZy, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickSimple(this.tvGoNext, viewModelTiaoGuo, false);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView12, viewModelCompanyGet);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView13, viewModelZsGet);
        }
        // The drawable was resolved with AppCompatResources against the button's own context. It
        // changes whenever canSubmit, the view model or a full refresh marks 0xc04.
        if ((dirtyFlags & 0xc04L) != 0) {

            ViewBindingAdapter.setBackground(this.mboundView14, viewModelCanSubmitMboundView14AndroidDrawableCommonShapeRedRadiusBgMboundView14AndroidDrawableCommonShapeEnableRedRadiusBg);
        }
        // mboundView2 receives the score text, or null when the page data, the tasklist or its
        // second entry is missing.
        if ((dirtyFlags & 0xc10L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelScoreViewModelScoreName);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView6, viewModelSchoolGet);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView7, viewModelStudyZyGet);
        }
        // The text and color are applied under the same mask, so both always reflect the same
        // by_time empty-check.
        if ((dirtyFlags & 0xc40L) != 0) {

            TextViewBindingAdapter.setText(this.tvChooseByTime, viewModelByTimeJavaLangObjectViewModelByTime);
            this.tvChooseByTime.setTextColor(viewModelByTimeJavaLangObjectTvChooseByTimeAndroidColorBaseFontGrayViewModelByTimeJavaLangObjectTv);
        }
        // The xqd label's placeholder or value and its gray or black color are set together from
        // the one viewModelXqdEmpty result.
        if ((dirtyFlags & 0xc01L) != 0) {

            TextViewBindingAdapter.setText(this.tvChooseXqd, viewModelXqdJavaLangObjectViewModelXqd);
            this.tvChooseXqd.setTextColor(viewModelXqdTvChooseXqdAndroidColorBaseFontGrayViewModelXqdTvChooseXqdAndroidColorBaseFontBlack);
        }
        // The location label gets its text and color together, both decided by the same mStrLocal
        // empty-check made earlier in this pass.
        if ((dirtyFlags & 0xc20L) != 0) {

            TextViewBindingAdapter.setText(this.tvLocal, viewModelMStrLocalJavaLangObjectViewModelMStrLocal);
            this.tvLocal.setTextColor(viewModelMStrLocalJavaLangObjectTvLocalAndroidColorBaseFontGrayViewModelMStrLocalJavaLangObjectTvLocalAndroidColorBaseFontBlack);
        }
    }
}
