/*
 * Exposes the views of the mine_fragment_mine layout as public fields and holds a MineViewModel
 * for the layout's expressions. A caller gets an instance through one of the static inflate or
 * bind methods, which go through ViewDataBinding using this layout's resource id. The concrete
 * subclass that ViewDataBinding chooses implements setMineViewModel. The constructor only stores
 * view references that the subclass has already looked up, so each field is set once and never
 * reassigned.
 */
package com.dranemex.eduvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MineFragmentMineBinding extends ViewDataBinding {

    @NonNull
    public final com.dranemex.eduvideo.library_base.view.CircleImageView ivAvatar;
    @NonNull
    public final android.widget.ImageView ivCrowon;
    @NonNull
    public final android.widget.ImageView ivVipCard;
    @NonNull
    public final android.widget.LinearLayout lin;
    @NonNull
    public final com.flyco.roundview.RoundTextView llDranemexGift;
    @NonNull
    public final com.dranemex.eduvideo.common.views.RecyclerViewH recyclerTop;
    @NonNull
    public final com.dranemex.eduvideo.common.views.RecyclerViewH recyclerVipSpecial;
    @NonNull
    public final android.widget.RelativeLayout rlUserinfoContainer;
    @NonNull
    public final com.flyco.roundview.RoundTextView rtvLessonBack;
    @NonNull
    public final android.widget.ScrollView scrollContainer;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefresh;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView tabMenu;
    @NonNull
    public final android.widget.TextView tvBianji;
    @NonNull
    public final android.widget.TextView tvKefu;
    @NonNull
    public final android.widget.TextView tvLogin;
    @NonNull
    public final android.widget.TextView tvRongyufen;
    @NonNull
    public final android.widget.TextView tvSetting;
    @NonNull
    public final android.widget.TextView tvTest;
    @NonNull
    public final android.widget.TextView tvVisionCode;
    /**
     * Holds the model that getMineViewModel returns as is; it stays null until a model is set.
     */
    @Bindable
    protected com.dranemex.eduvideo.mine.view.mine.MineViewModel mMineViewModel;

    protected MineFragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.dranemex.eduvideo.library_base.view.CircleImageView ivAvatar
        , android.widget.ImageView ivCrowon
        , android.widget.ImageView ivVipCard
        , android.widget.LinearLayout lin
        , com.flyco.roundview.RoundTextView llDranemexGift
        , com.dranemex.eduvideo.common.views.RecyclerViewH recyclerTop
        , com.dranemex.eduvideo.common.views.RecyclerViewH recyclerVipSpecial
        , android.widget.RelativeLayout rlUserinfoContainer
        , com.flyco.roundview.RoundTextView rtvLessonBack
        , android.widget.ScrollView scrollContainer
        , com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefresh
        , androidx.recyclerview.widget.RecyclerView tabMenu
        , android.widget.TextView tvBianji
        , android.widget.TextView tvKefu
        , android.widget.TextView tvLogin
        , android.widget.TextView tvRongyufen
        , android.widget.TextView tvSetting
        , android.widget.TextView tvTest
        , android.widget.TextView tvVisionCode
    ) {
        // The local field count passed up tells ViewDataBinding how many observable slots the
        // subclass watches for changes.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivCrowon = ivCrowon;
        this.ivVipCard = ivVipCard;
        this.lin = lin;
        this.llDranemexGift = llDranemexGift;
        this.recyclerTop = recyclerTop;
        this.recyclerVipSpecial = recyclerVipSpecial;
        this.rlUserinfoContainer = rlUserinfoContainer;
        this.rtvLessonBack = rtvLessonBack;
        this.scrollContainer = scrollContainer;
        this.smartRefresh = smartRefresh;
        this.tabMenu = tabMenu;
        this.tvBianji = tvBianji;
        this.tvKefu = tvKefu;
        this.tvLogin = tvLogin;
        this.tvRongyufen = tvRongyufen;
        this.tvSetting = tvSetting;
        this.tvTest = tvTest;
        this.tvVisionCode = tvVisionCode;
    }

    /**
     * Abstract, so the concrete binding class decides how a new model reaches the views.
     */
    public abstract void setMineViewModel(@Nullable com.dranemex.eduvideo.mine.view.mine.MineViewModel mineViewModel);

    @Nullable
    public com.dranemex.eduvideo.mine.view.mine.MineViewModel getMineViewModel() {
        return mMineViewModel;
    }

    @NonNull
    public static MineFragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever default binding component DataBindingUtil holds, so callers need not pass
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MineFragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates mine_fragment_mine under root, attaching it only when
        // attachToRoot is true, and returns the binding for the inflated tree cast to this type.
        return ViewDataBinding.<MineFragmentMineBinding>inflateInternal(inflater, com.dranemex.eduvideo.R.layout.mine_fragment_mine, root, attachToRoot, component);
    }
    @NonNull
    public static MineFragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MineFragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the inflated tree comes back detached, so the
        // caller must add getRoot() to a container itself.
        return ViewDataBinding.<MineFragmentMineBinding>inflateInternal(inflater, com.dranemex.eduvideo.R.layout.mine_fragment_mine, null, false, component);
    }
    public static MineFragmentMineBinding bind(@NonNull View view) {
        // Wraps a view that was already inflated from mine_fragment_mine, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MineFragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
        // The inherited bind looks up or creates the binding for the view against this layout id,
        // and the cast assumes the view really came from that layout.
        return (MineFragmentMineBinding)bind(component, view, com.dranemex.eduvideo.R.layout.mine_fragment_mine);
    }
}
