/*
 * Declares the typed binding for video_acitivity_send_question_or_post, plus a bindable
 * PostViewModel held for a subclass to apply. The views are two EditTexts, a ViewPager, two
 * ImageViews and a TopBar, all typed and non-null. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout resource. Each bind overload ends in
 * ViewDataBinding.bind with the same id. Overloads without a component pass DataBindingUtil's
 * default component.
 */
package com.dranemex.eduvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.views.TopBar;
import com.dranemex.eduvideo.module_video.view.post.PostViewModel;

public abstract class VideoAcitivitySendQuestionOrPostBinding extends ViewDataBinding {
    @NonNull
    public final EditText ediContent;
    @NonNull
    public final EditText ediTitle;
    @NonNull
    public final ViewPager facePager;
    @NonNull
    public final ImageView pageOne;
    @NonNull
    public final ImageView pageTwo;
    @NonNull
    public final TopBar topbar;

    @Bindable
    protected PostViewModel mViewModel;

    /**
     * The views arrive in this order from the subclass and are stored unchanged, so the subclass's
     * argument order must match these parameters.
     */
    protected VideoAcitivitySendQuestionOrPostBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText ediContent
        , EditText ediTitle
        , ViewPager facePager
        , ImageView pageOne
        , ImageView pageTwo
        , TopBar topbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ediContent = ediContent;
        this.ediTitle = ediTitle;
        this.facePager = facePager;
        this.pageOne = pageOne;
        this.pageTwo = pageTwo;
        this.topbar = topbar;
    }

    /**
     * Implementations store the model and schedule a rebind; null is accepted.
     */
    public abstract void setViewModel(@Nullable PostViewModel viewModel);

    @Nullable
    public PostViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static VideoAcitivitySendQuestionOrPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
     @NonNull
    @Deprecated
    public static VideoAcitivitySendQuestionOrPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The root becomes the parent of the inflated layout, which is attached to it only when
        // attachToRoot is true.
        return ViewDataBinding.<VideoAcitivitySendQuestionOrPostBinding>inflateInternal(inflater, R.layout.video_acitivity_send_question_or_post, root, attachToRoot, component);
    }
    @NonNull
    public static VideoAcitivitySendQuestionOrPostBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards to the two-argument form with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
     @NonNull
    @Deprecated
    public static VideoAcitivitySendQuestionOrPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false produce a detached view.
        return ViewDataBinding.<VideoAcitivitySendQuestionOrPostBinding>inflateInternal(inflater, R.layout.video_acitivity_send_question_or_post, null, false, component);
    }

    public static VideoAcitivitySendQuestionOrPostBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static VideoAcitivitySendQuestionOrPostBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id is passed so the binding produced matches this type; the cast expects the
        // view to be that layout's root.
        return (VideoAcitivitySendQuestionOrPostBinding)bind(component, view, R.layout.video_acitivity_send_question_or_post);
    }
}
