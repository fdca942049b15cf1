/*
 * Binds the "mine" screen layout to a MineViewModel. It caches the layout's views, listens to
 * eleven observable fields on the view model, and pushes their values into text, visibility,
 * colours, images and click commands. Each change is recorded as a bit in mDirtyFlags under a lock
 * on this object: setMineViewModel sets 0x800, invalidateAll sets 0x1000, and the per-field
 * onChange handlers set 0x1 to 0x400. executeBindings later takes and clears those bits in one
 * step, re-reads only the fields whose bits are set, re-registers listeners on them, and updates
 * only the views that depend on them. The view model may be null; every read then falls back to
 * null, 0 or false.
 */
package com.dranemex.eduvideo.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.library_base.binding.command.BindingCommand;
import com.dranemex.eduvideo.library_base.binding.viewadapter.image.ViewAdapter;
import com.dranemex.eduvideo.network.bean.mine.user_info.UserInfoBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.VipCollectionBean;

import java.util.List;

/**
 * Holds one binding variable, the view model that setMineViewModel stores in the inherited
 * mMineViewModel, plus the bound views that have no field in the base class.
 */
public class MineFragmentMineBindingImpl extends MineFragmentMineBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that carry an id but no binding expression. mapBindings puts each one into
        // the array slot given here, after slots 0 to 30, which hold the bound views. That is why
        // the constructor asks for 40 slots (0 to 39).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.smart_refresh, 31);
        sViewsWithIds.put(R.id.scroll_container, 32);
        sViewsWithIds.put(R.id.tv_bianji, 33);
        sViewsWithIds.put(R.id.lin, 34);
        sViewsWithIds.put(R.id.recycler_top, 35);
        sViewsWithIds.put(R.id.tab_menu, 36);
        sViewsWithIds.put(R.id.recycler_vip_special, 37);
        sViewsWithIds.put(R.id.tv_vision_code, 38);
        sViewsWithIds.put(R.id.tv_test, 39);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Each mboundViewN is the view at slot N of the mapBindings array; the number is that slot,
     * not a resource id.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.ImageView mboundView23;
    @NonNull
    private final android.widget.ImageView mboundView24;
    @NonNull
    private final android.widget.ImageView mboundView25;
    @NonNull
    private final android.widget.ImageView mboundView26;
    @NonNull
    private final android.widget.LinearLayout mboundView27;
    @NonNull
    private final android.widget.TextView mboundView28;
    @NonNull
    private final android.widget.TextView mboundView29;
    @NonNull
    private final android.widget.RelativeLayout mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    public MineFragmentMineBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and fills a 40-slot array with every tagged or
        // listed view, and the private constructor then unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private MineFragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observables this binding can register, matching local field ids 0 to
        // 10 used by updateRegistration and onFieldChange. Each cast view is handed to the base
        // class by position, so the order of these arguments decides which field receives which
        // view. Slots 31 to 39 are the id-only views from sViewsWithIds.
        super(bindingComponent, root, 11
            , (com.dranemex.eduvideo.library_base.view.CircleImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[34]
            , (com.flyco.roundview.RoundTextView) bindings[22]
            , (com.dranemex.eduvideo.common.views.RecyclerViewH) bindings[35]
            , (com.dranemex.eduvideo.common.views.RecyclerViewH) bindings[37]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.flyco.roundview.RoundTextView) bindings[21]
            , (android.widget.ScrollView) bindings[32]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[36]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[38]
            );
        // Views given tag null lose the binding tag mapBindings used to find them. Views given a
        // string tag keep that string after binding.
        this.ivAvatar.setTag(null);
        this.ivCrowon.setTag(null);
        // Many views below share the otherClick command, and the four gift images share
        // goGiftDetail. These string tags are the only per-view values set here that tell those
        // views apart.
        this.ivVipCard.setTag("goBuyVip");
        this.llDranemexGift.setTag("goGiftList");
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag("ediAvatar");
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView23 = (android.widget.ImageView) bindings[23];
        // The gift images get the tags "0" to "3", in the same order that executeBindings loads
        // gift1 to gift4 into them.
        this.mboundView23.setTag("0");
        this.mboundView24 = (android.widget.ImageView) bindings[24];
        this.mboundView24.setTag("1");
        this.mboundView25 = (android.widget.ImageView) bindings[25];
        this.mboundView25.setTag("2");
        this.mboundView26 = (android.widget.ImageView) bindings[26];
        this.mboundView26.setTag("3");
        this.mboundView27 = (android.widget.LinearLayout) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.TextView) bindings[28];
        this.mboundView28.setTag("goVipSpecial");
        this.mboundView29 = (android.widget.TextView) bindings[29];
        this.mboundView29.setTag("goCallPhone");
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag("ediAvatar");
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.rlUserinfoContainer.setTag(null);
        this.rtvLessonBack.setTag("goTask");
        this.tvKefu.setTag("goKeFu");
        this.tvLogin.setTag("goLogin");
        this.tvRongyufen.setTag(null);
        this.tvSetting.setTag("goSetting");
        // setRootTag links the root view to this binding. invalidateAll then schedules the first
        // full bind; it has to come after every view field above is assigned, because
        // executeBindings writes to all of them.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags rather than ORing them. The field starts at -1L, and the constructor's
     * call narrows it to the single bit 0x1000, which every block in executeBindings tests. The
     * next pass therefore re-reads all fields and restarts the vip card animation, which only this
     * bit triggers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * True while any change bit is still waiting for executeBindings. The check takes the same
     * lock as the setters, so it never reads a long that is half written.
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
     * 3 is the variable id this binding answers to for mineViewModel. Any other id is ignored and
     * reported as false, telling the caller this layout has no such variable. A null value with id
     * 3 is accepted and clears the view model.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setMineViewModel((com.dranemex.eduvideo.mine.view.mine.MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model is stored before bit 0x800 is raised, so a scheduled rebind reads the new value.
     * 0x800 is in every read mask, so a new model re-reads all eleven observables and moves each
     * listener slot to the new model's fields. notifyPropertyChanged(3) informs outside observers
     * of this binding, and requestRebind schedules executeBindings.
     */
    @Override
    public void setMineViewModel(@Nullable com.dranemex.eduvideo.mine.view.mine.MineViewModel MineViewModel) {
        this.mMineViewModel = MineViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number that executeBindings gave to updateRegistration, and each
     * slot raises one change bit: 0 vip collection list 0x1, 1 gift2 0x2, 2 newbie task content
     * 0x4, 3 newbie task visible 0x8, 4 gift3 0x10, 5 vipLevel 0x20, 6 isVip 0x40, 7 gift4 0x80, 8
     * data 0x100, 9 taskVisibility 0x200, 10 gift1 0x400. Returning true asks the framework to
     * schedule a rebind. An unknown slot returns false and changes nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMineViewModelMVipCollectionList((androidx.databinding.ObservableField<com.dranemex.eduvideo.network.bean.mine.user_info.VipCollectionBean.ResultBean>) object, fieldId);
            case 1 :
                return onChangeMineViewModelGift2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeMineViewModelMNewbieTaskContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeMineViewModelMNewbieTaskVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeMineViewModelGift3((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeMineViewModelVipLevel((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeMineViewModelIsVip((androidx.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeMineViewModelGift4((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeMineViewModelData((androidx.databinding.ObservableField<com.dranemex.eduvideo.network.bean.mine.user_info.UserInfoBean.ResultBean>) object, fieldId);
            case 9 :
                return onChangeMineViewModelTaskVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 10 :
                return onChangeMineViewModelGift1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0, the id an observable field reports when its whole
     * value is set; any other property id is ignored and returns false.
     */
    private boolean onChangeMineViewModelMVipCollectionList(androidx.databinding.ObservableField<com.dranemex.eduvideo.network.bean.mine.user_info.VipCollectionBean.ResultBean> MineViewModelMVipCollectionList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMineViewModelGift2(androidx.databinding.ObservableField<java.lang.String> MineViewModelGift2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMineViewModelMNewbieTaskContent(androidx.databinding.ObservableField<java.lang.String> MineViewModelMNewbieTaskContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMineViewModelMNewbieTaskVisible(androidx.databinding.ObservableInt MineViewModelMNewbieTaskVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMineViewModelGift3(androidx.databinding.ObservableField<java.lang.String> MineViewModelGift3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 is tested only by the isVip block's 0x1860 mask. A vipLevel change alone therefore
     * recomputes the vip sign's visibility but none of the isVip colours or drawables.
     */
    private boolean onChangeMineViewModelVipLevel(androidx.databinding.ObservableInt MineViewModelVipLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 drives the colours, drawables, crown and avatar border. Together with 0x20 it also
     * decides the vip sign's visibility.
     */
    private boolean onChangeMineViewModelIsVip(androidx.databinding.ObservableInt MineViewModelIsVip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMineViewModelGift4(androidx.databinding.ObservableField<java.lang.String> MineViewModelGift4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * The whole UserInfoBean.ResultBean is one observable, so this single bit redraws every
     * user-info view at once.
     */
    private boolean onChangeMineViewModelData(androidx.databinding.ObservableField<com.dranemex.eduvideo.network.bean.mine.user_info.UserInfoBean.ResultBean> MineViewModelData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMineViewModelTaskVisibility(androidx.databinding.ObservableInt MineViewModelTaskVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMineViewModelGift1(androidx.databinding.ObservableField<java.lang.String> MineViewModelGift1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and clears mDirtyFlags under the lock. A change reported while views are being
     * written then sets a fresh bit and triggers another pass instead of being lost. The work runs
     * in two phases: the block guarded by 0x1fff reads the model and computes values, and the
     * later blocks write only to views whose mask overlaps the snapshot.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dranemex.eduvideo.mine.view.mine.MineViewModel mineViewModel = mMineViewModel;
        // The write phase uses these starting values when the model or an observable is null.
        // Visibility ints start at 0, which is View.VISIBLE, and text, drawables and commands
        // start at null.
        int userinfoBackgroundColor = 0;
        boolean isVipOne = false;
        boolean isVipZero = false;
        Drawable vipSignDrawable = null;
        Drawable vipCardDrawable = null;
        Drawable crownDrawable = null;
        int crownVisibility = 0;
        int mboundView12TextColor = 0;
        int mboundView14TextColor = 0;
        int mboundView16TextColor = 0;
        int mboundView18TextColor = 0;
        int vipCollectionVisibility = 0;
        int mineViewModelMNewbieTaskVisibleGet = 0;
        int mineViewModelTaskVisibilityGet = 0;
        String mineViewModelMNewbieTaskContentGet = null;
        String mineViewModelGift1Get = null;
        String mineViewModelGift2Get = null;
        String mineViewModelGift3Get = null;
        String mineViewModelGift4Get = null;
        String mineViewModelDataUsername = null;
        String mineViewModelDataHonourScore = null;
        String mineViewModelDataGrouptitle = null;
        String mineViewModelDataScore = null;
        String mineViewModelDataAvatar = null;
        String minutesText = null;
        String threadText = null;
        int loginVisibility = 0;
        int userInfoVisibility = 0;
        int groupTitleVisibility = 0;
        BindingCommand<View> otherClick = null;
        BindingCommand<View> goGiftDetail = null;

        // 0x1fff covers the thirteen real change bits, 0x1 to 0x1000. Bits at 0x2000 and above are
        // set only on the local dirtyFlags below, recording which branch of a condition this pass
        // took.
        if ((dirtyFlags & 0x1fffL) != 0) {

            // Every read block uses the same mask shape: its field's bit plus 0x800 (new model)
            // and 0x1000 (invalidate all).
            if ((dirtyFlags & 0x1801L) != 0) {
                // read mineViewModel.mVipCollectionList
                ObservableField<VipCollectionBean.ResultBean> mineViewModelMVipCollectionList = mineViewModel != null ? mineViewModel.mVipCollectionList : null;
                // updateRegistration starts listening to this observable and replaces whatever the
                // slot watched before. A later set() on it therefore reaches onFieldChange with
                // localFieldId 0. A null observable just clears the slot.
                updateRegistration(0, mineViewModelMVipCollectionList);
                VipCollectionBean.ResultBean mineViewModelMVipCollectionListGet = mineViewModelMVipCollectionList != null ? mineViewModelMVipCollectionList.get() : null;
                List<VipCollectionBean.ResultBean.ListBean> mineViewModelMVipCollectionListGetList = mineViewModelMVipCollectionListGet != null ? mineViewModelMVipCollectionListGet.getList() : null;
                // A null holder, null bean or null list all count as size 0. Example: a list of 3
                // items gives true and visibility 0 (VISIBLE); an empty or missing list gives 8
                // (GONE) for the collection row.
                boolean hasVipCollection = (mineViewModelMVipCollectionListGetList != null ? mineViewModelMVipCollectionListGetList.size() : 0) > 0;
                if ((dirtyFlags & 0x1801L) != 0) {
                    if (hasVipCollection) {
                        dirtyFlags |= 0x1000000000L;
                    }
                    else {
                        dirtyFlags |= 0x800000000L;
                    }
                }
                vipCollectionVisibility = hasVipCollection ? 0 : 8;
            }
            // The commands are plain fields, not observables, so they are re-read only when the
            // model itself changes or on invalidateAll. Reassigning them on the same model has no
            // effect here until one of those bits is set.
            if ((dirtyFlags & 0x1800L) != 0) {
                if (mineViewModel != null) {
                    // read mineViewModel.otherClick
                    otherClick = mineViewModel.otherClick;
                    // read mineViewModel.goGiftDetail
                    goGiftDetail = mineViewModel.goGiftDetail;
                }
            }
            // The four gift URLs are separate observables, and each is re-read only on its own
            // bit.
            if ((dirtyFlags & 0x1802L) != 0) {
                // read mineViewModel.gift2
                ObservableField<String> mineViewModelGift2 = mineViewModel != null ? mineViewModel.gift2 : null;
                updateRegistration(1, mineViewModelGift2);
                if (mineViewModelGift2 != null) {
                    mineViewModelGift2Get = mineViewModelGift2.get();
                }
            }
            if ((dirtyFlags & 0x1804L) != 0) {
                // read mineViewModel.mNewbieTaskContent
                ObservableField<String> mineViewModelMNewbieTaskContent = mineViewModel != null ? mineViewModel.mNewbieTaskContent : null;
                updateRegistration(2, mineViewModelMNewbieTaskContent);
                if (mineViewModelMNewbieTaskContent != null) {
                    mineViewModelMNewbieTaskContentGet = mineViewModelMNewbieTaskContent.get();
                }
            }
            // This raw int is later passed straight to setVisibility, so the model must hold 0, 4
            // or 8 (VISIBLE, INVISIBLE or GONE). A null observable leaves 0, and the view stays
            // visible.
            if ((dirtyFlags & 0x1808L) != 0) {
                // read mineViewModel.mNewbieTaskVisible
                ObservableInt mineViewModelMNewbieTaskVisible = mineViewModel != null ? mineViewModel.mNewbieTaskVisible : null;
                updateRegistration(3, mineViewModelMNewbieTaskVisible);
                if (mineViewModelMNewbieTaskVisible != null) {
                    mineViewModelMNewbieTaskVisibleGet = mineViewModelMNewbieTaskVisible.get();
                }
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                // read mineViewModel.gift3
                ObservableField<String> mineViewModelGift3 = mineViewModel != null ? mineViewModel.gift3 : null;
                updateRegistration(4, mineViewModelGift3);
                if (mineViewModelGift3 != null) {
                    mineViewModelGift3Get = mineViewModelGift3.get();
                }
            }
            // 0x1860 joins isVip (0x40) with vipLevel (0x20), because the vip sign's visibility
            // depends on both. The colour and drawable work below is limited further to 0x1840, so
            // a vipLevel change alone skips it.
            if ((dirtyFlags & 0x1860L) != 0) {
                // read mineViewModel.isVip
                ObservableInt mineViewModelIsVip = mineViewModel != null ? mineViewModel.isVip : null;
                updateRegistration(6, mineViewModelIsVip);
                // The code below treats isVip as three cases: 0, 1, or any other value. A null
                // observable counts as 0.
                int mineViewModelIsVipGet = mineViewModelIsVip != null ? mineViewModelIsVip.get() : 0;
                if ((dirtyFlags & 0x1840L) != 0) {
                    // Example: isVip 0 gives crown visibility 8 (GONE) and, later, a white avatar
                    // border. isVip 1 or 2 gives visibility 0 and sets bit 0x8000000000, which
                    // later selects a vip border colour.
                    isVipZero = mineViewModelIsVipGet == 0;
                    if (isVipZero) {
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x10000000000L;
                    }
                    else {
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x8000000000L;
                    }
                    crownVisibility = isVipZero ? 8 : 0;
                }
                // isVipOne picks between two complete sets of resources below. isVip 1 uses the
                // first set; 0 and every other value share the second.
                isVipOne = mineViewModelIsVipGet == 1;
                if ((dirtyFlags & 0x1840L) != 0) {
                    if (isVipOne) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x40000000L;
                        dirtyFlags |= 0x400000000L;
                        dirtyFlags |= 0x4000000000L;
                        dirtyFlags |= 0x400000000000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x20000000L;
                        dirtyFlags |= 0x200000000L;
                        dirtyFlags |= 0x2000000000L;
                        dirtyFlags |= 0x200000000000L;
                    }
                }
                if ((dirtyFlags & 0x8000000000L) != 0) {
                    if (isVipOne) {
                        dirtyFlags |= 0x40000L;
                    }
                    else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                // Bit 0x80000 is set only when isVip is not 1, and it alone decides whether
                // vipLevel is read and registered after this block. With isVip 1 the sign is shown
                // whatever the level.
                if ((dirtyFlags & 0x1860L) != 0) {
                    if (isVipOne) {
                        dirtyFlags |= 0x100000L;
                    }
                    else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                // Each drawable and colour is resolved from the view it is applied to, its context
                // or resources. These locals are then written only by the write block under the
                // same 0x1840 mask.
                if ((dirtyFlags & 0x1840L) != 0) {
                    if (isVipOne) {
                        vipSignDrawable = AppCompatResources.getDrawable(mboundView11.getContext(), R.drawable.mine_ic_vip);
                        mboundView18TextColor = getColorFromResource(mboundView18, R.color.base_color_d1cac4);
                        mboundView12TextColor = getColorFromResource(mboundView12, R.color.base_color_d1cac4);
                        mboundView16TextColor = getColorFromResource(mboundView16, R.color.base_color_d1cac4);
                        vipCardDrawable = AppCompatResources.getDrawable(ivVipCard.getContext(), R.drawable.mine_ic_vip_upgrade_card_light);
                        crownDrawable = AppCompatResources.getDrawable(ivCrowon.getContext(), R.drawable.mine_ic_crowon);
                        userinfoBackgroundColor = getColorFromResource(rlUserinfoContainer, R.color.base_color_7e6b5a);
                        mboundView14TextColor = getColorFromResource(mboundView14, R.color.base_color_d1cac4);
                    }
                    else {
                        vipSignDrawable = AppCompatResources.getDrawable(mboundView11.getContext(), R.drawable.mine_ic_evip_sign);
                        mboundView18TextColor = getColorFromResource(mboundView18, R.color.base_color_7c7c7d);
                        mboundView12TextColor = getColorFromResource(mboundView12, R.color.base_color_7c7c7d);
                        mboundView16TextColor = getColorFromResource(mboundView16, R.color.base_color_7c7c7d);
                        vipCardDrawable = AppCompatResources.getDrawable(ivVipCard.getContext(), R.drawable.mine_ic_vip_upgrade_card);
                        crownDrawable = AppCompatResources.getDrawable(ivCrowon.getContext(), R.drawable.mine_ic_evip_crown);
                        userinfoBackgroundColor = getColorFromResource(rlUserinfoContainer, R.color.base_color_2a292e);
                        mboundView14TextColor = getColorFromResource(mboundView14, R.color.base_color_7c7c7d);
                    }
                }
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                // read mineViewModel.gift4
                ObservableField<String> mineViewModelGift4 = mineViewModel != null ? mineViewModel.gift4 : null;
                updateRegistration(7, mineViewModelGift4);
                if (mineViewModelGift4 != null) {
                    mineViewModelGift4Get = mineViewModelGift4.get();
                }
            }
            // A new ResultBean, or a null one, redraws the name, group title, score, honour score,
            // minutes, thread count and avatar together.
            if ((dirtyFlags & 0x1900L) != 0) {
                // read mineViewModel.data
                ObservableField<UserInfoBean.ResultBean> mineViewModelData = mineViewModel != null ? mineViewModel.data : null;
                updateRegistration(8, mineViewModelData);
                UserInfoBean.ResultBean mineViewModelDataGet = mineViewModelData != null ? mineViewModelData.get() : null;
                String mineViewModelDataHours = null;
                String mineViewModelDataThread = null;
                if (mineViewModelDataGet != null) {
                    mineViewModelDataHours = mineViewModelDataGet.getHours();
                    mineViewModelDataUsername = mineViewModelDataGet.getUsername();
                    mineViewModelDataGrouptitle = mineViewModelDataGet.getGrouptitle();
                    mineViewModelDataScore = mineViewModelDataGet.getScore();
                    mineViewModelDataAvatar = mineViewModelDataGet.getAvatar();
                    mineViewModelDataThread = mineViewModelDataGet.getThread();
                    mineViewModelDataHonourScore = mineViewModelDataGet.getHonour_score();
                }
                // hasUserInfo and noUserInfo are exact opposites, so the login button and the
                // user-info row are never both visible. With a bean, the row shows and login is
                // GONE; without one, the reverse.
                boolean hasUserInfo = mineViewModelDataGet != null;
                boolean noUserInfo = mineViewModelDataGet == null;
                if ((dirtyFlags & 0x1900L) != 0) {
                    if (hasUserInfo) {
                        dirtyFlags |= 0x100000000000L;
                    }
                    else {
                        dirtyFlags |= 0x80000000000L;
                    }
                }
                if ((dirtyFlags & 0x1900L) != 0) {
                    if (noUserInfo) {
                        dirtyFlags |= 0x10000000L;
                    }
                    else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                // The minutes text is the hours value followed by the mine_str_min string from the
                // view's resources; for example, hours "30" gives "30" followed by that string.
                minutesText = mineViewModelDataHours + mboundView17.getResources().getString(R.string.mine_str_min);
                // TextUtils.isEmpty treats null and an empty string alike, so a missing or blank
                // group title hides that view (8) instead of showing an empty label.
                boolean groupTitleEmpty = TextUtils.isEmpty(mineViewModelDataGrouptitle);
                // The thread count gets a fixed one-character suffix appended.
                threadText = mineViewModelDataThread + "\u4e2a";
                loginVisibility = hasUserInfo ? 8 : 0;
                userInfoVisibility = noUserInfo ? 8 : 0;
                if ((dirtyFlags & 0x1900L) != 0) {
                    if (groupTitleEmpty) {
                        dirtyFlags |= 0x100000000L;
                    }
                    else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
                groupTitleVisibility = groupTitleEmpty ? 8 : 0;
            }
            // taskVisibility is also a raw visibility int, applied later to the lesson-back
            // button.
            if ((dirtyFlags & 0x1a00L) != 0) {
                // read mineViewModel.taskVisibility
                ObservableInt mineViewModelTaskVisibility = mineViewModel != null ? mineViewModel.taskVisibility : null;
                updateRegistration(9, mineViewModelTaskVisibility);
                if (mineViewModelTaskVisibility != null) {
                    mineViewModelTaskVisibilityGet = mineViewModelTaskVisibility.get();
                }
            }
            if ((dirtyFlags & 0x1c00L) != 0) {
                // read mineViewModel.gift1
                ObservableField<String> mineViewModelGift1 = mineViewModel != null ? mineViewModel.gift1 : null;
                updateRegistration(10, mineViewModelGift1);
                if (mineViewModelGift1 != null) {
                    mineViewModelGift1Get = mineViewModelGift1.get();
                }
            }
        }

        // avatar border colour resource for members whose isVip is not 0
        int vipBorderColorRes = (dirtyFlags & 0x8000000000L) != 0
                ? (isVipOne ? R.color.base_color_vip_yellow : R.color.base_color_vip_yin_se) : 0;
        // Stays 0 when bit 0x80000 is unset. In that case either isVipOne is true and the sign
        // uses 0 anyway, or the isVip block did not run and the sign's visibility is not written.
        int vipLevelVisibility = 0;
        if ((dirtyFlags & 0x80000L) != 0) {
            // read mineViewModel.vipLevel
            ObservableInt mineViewModelVipLevel = mineViewModel != null ? mineViewModel.vipLevel : null;
            updateRegistration(5, mineViewModelVipLevel);
            // For users whose isVip is not 1, only level 4 shows the sign. Example: isVip 2 with
            // vipLevel 4 gives visibility 0; isVip 0 with vipLevel 3 gives 8 (GONE); a null
            // vipLevel counts as 0 and hides it.
            boolean isVipLevelFour = (mineViewModelVipLevel != null ? mineViewModelVipLevel.get() : 0) == 4;
            if ((dirtyFlags & 0x80000L) != 0) {
                if (isVipLevelFour) {
                    dirtyFlags |= 0x40000000000L;
                }
                else {
                    dirtyFlags |= 0x20000000000L;
                }
            }
            vipLevelVisibility = isVipLevelFour ? 0 : 8;
        }
        // Uses the same 0x1860 mask as the read block, so the sign's visibility is written exactly
        // when it was recomputed.
        boolean vipSignChanged = (dirtyFlags & 0x1860L) != 0;
        int vipSignVisibility = vipSignChanged ? (isVipOne ? 0 : vipLevelVisibility) : 0;
        // The 0 here only fills passes where the write block below is skipped. Otherwise isVip 0
        // gives base_white, isVip 1 gives base_color_vip_yellow, and any other value gives
        // base_color_vip_yin_se.
        int avatarBorderColorRes = (dirtyFlags & 0x1840L) != 0 ? (isVipZero ? R.color.base_white : vipBorderColorRes) : 0;

        // These views change with isVip alone. The background colour int is wrapped into a
        // drawable before it is set on the user-info container.
        if ((dirtyFlags & 0x1840L) != 0) {
            ViewAdapter.setBorderColor(this.ivAvatar, avatarBorderColorRes);
            this.ivCrowon.setVisibility(crownVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.ivCrowon, crownDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.ivVipCard, vipCardDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView11, vipSignDrawable);
            this.mboundView12.setTextColor(mboundView12TextColor);
            this.mboundView14.setTextColor(mboundView14TextColor);
            this.mboundView16.setTextColor(mboundView16TextColor);
            this.mboundView18.setTextColor(mboundView18TextColor);
            ViewBindingAdapter.setBackground(this.rlUserinfoContainer, Converters.convertColorToDrawable(userinfoBackgroundColor));
        }
        // The avatar call passes the URL, which is null when no bean is loaded, together with the
        // common_ic_avatar resource.
        if ((dirtyFlags & 0x1900L) != 0) {
            ViewAdapter.setNoDiskCache(this.ivAvatar, mineViewModelDataAvatar, R.drawable.common_ic_avatar);
            TextViewBindingAdapter.setText(this.mboundView10, mineViewModelDataGrouptitle);
            this.mboundView10.setVisibility(groupTitleVisibility);
            TextViewBindingAdapter.setText(this.mboundView15, mineViewModelDataScore);
            TextViewBindingAdapter.setText(this.mboundView17, minutesText);
            TextViewBindingAdapter.setText(this.mboundView19, threadText);
            this.mboundView8.setVisibility(userInfoVisibility);
            TextViewBindingAdapter.setText(this.mboundView9, mineViewModelDataUsername);
            this.tvLogin.setVisibility(loginVisibility);
            TextViewBindingAdapter.setText(this.tvRongyufen, mineViewModelDataHonourScore);
        }
        // The vip card animation starts only on bit 0x1000, that is, on the first bind or an
        // explicit invalidateAll, and not when a new model is set.
        if ((dirtyFlags & 0x1000L) != 0) {
            ViewAdapter.objectAnimator(this.ivVipCard, 600);
        }
        // All click commands are rebound together whenever the model changes; with a null model
        // every command is null. Only the two views tagged "ediAvatar", mboundView1 and
        // mboundView4, get true as the third argument.
        if ((dirtyFlags & 0x1800L) != 0) {
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommandView(this.ivVipCard, otherClick, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommandView(this.llDranemexGift, otherClick, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommandView(this.mboundView1, otherClick, true);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommandView(this.mboundView23, goGiftDetail, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommandView(this.mboundView24, goGiftDetail, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommandView(this.mboundView25, goGiftDetail, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommandView(this.mboundView26, goGiftDetail, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommandView(this.mboundView28, otherClick, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommandView(this.mboundView29, otherClick, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommandView(this.mboundView4, otherClick, true);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommandView(this.rtvLessonBack, otherClick, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommandView(this.tvKefu, otherClick, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommandView(this.tvLogin, otherClick, false);
            com.dranemex.eduvideo.library_base.binding.viewadapter.view.ViewAdapter.onClickCommandView(this.tvSetting, otherClick, false);
        }
        // mboundView1 takes its visibility and its text from separate observables, so each is
        // written on its own bit; a change to the task content does not touch the view's
        // visibility.
        if ((dirtyFlags & 0x1808L) != 0) {
            this.mboundView1.setVisibility(mineViewModelMNewbieTaskVisibleGet);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, mineViewModelMNewbieTaskContentGet);
        }
        if (vipSignChanged) {
            this.mboundView11.setVisibility(vipSignVisibility);
        }
        // Each gift image loads on its own bit, with 0 as the third argument of setImageUri. gift1
        // goes to the view tagged "0", gift2 to "1", and so on.
        if ((dirtyFlags & 0x1c00L) != 0) {
            ViewAdapter.setImageUri(this.mboundView23, mineViewModelGift1Get, 0);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            ViewAdapter.setImageUri(this.mboundView24, mineViewModelGift2Get, 0);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            ViewAdapter.setImageUri(this.mboundView25, mineViewModelGift3Get, 0);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            ViewAdapter.setImageUri(this.mboundView26, mineViewModelGift4Get, 0);
        }
        // Shows or hides the vip collection row using the list-size result computed in the read
        // phase.
        if ((dirtyFlags & 0x1801L) != 0) {
            this.mboundView27.setVisibility(vipCollectionVisibility);
        }
        // Applied raw, in the same way as mNewbieTaskVisible, so only View visibility constants
        // make sense here.
        if ((dirtyFlags & 0x1a00L) != 0) {
            this.rtvLessonBack.setVisibility(mineViewModelTaskVisibilityGet);
        }
    }
}
