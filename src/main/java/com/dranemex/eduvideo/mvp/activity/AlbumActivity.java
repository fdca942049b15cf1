/*
 * A fragment that inflates R.layout.activity_album and supplies no presenter; its data, view and
 * resume setup hooks are left empty, so the screen shows only the static layout.
 */
package com.dranemex.eduvideo.mvp.activity;

import android.os.Bundle;
import android.view.View;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;

public class AlbumActivity extends BaseFragment {

    @Override
    protected BasePresenter getPresenter() {
        // A null presenter means this screen has no presenter to receive lifecycle calls.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }
}
