/*
 * Displays a static coupon introduction page whose only behaviour is a back button that pops the
 * navigation stack. It has no presenter and loads nothing.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;

import butterknife.OnClick;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;

public class CouponIntroFragment extends BaseFragment {

    /**
     * The companion view binding attaches this to the back view through a debouncing click
     * listener.
     */
    @OnClick(R.id.back)
    public void onClick() {
        Navigation.findNavController(view).navigateUp();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_intro;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void resumeInit(View contentView, Bundle savedInstanceState) {

    }
}
