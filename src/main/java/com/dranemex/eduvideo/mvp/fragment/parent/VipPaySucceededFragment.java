/*
 * Confirmation screen shown after a VIP payment succeeds. It sets its title and returns to the
 * previous screen when the back view is tapped. It stores the host MainActivity in initView. On
 * each resume, it resets the height of the host's sliding panel whenever the panel is collapsed.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.utils.DensityUtil;
import com.dranemex.eduvideo.view.slidinguppanel.SlidingUpPanelLayout;

/**
 * 描述： -vip支付成功页面
 */
public class VipPaySucceededFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    private MainActivity mainActivity;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_vip_pay_succeeded;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initData() {

        tvTitle.setText(getString(R.string.vipPaySucceededFragment));
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        // Stored here because onResume reads the panel through it, so initView must run before the
        // first resume.
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    @OnClick(R.id.tv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                // Navigates up from the fragment's root view, taking the user back to the previous
                // destination.
                Navigation.findNavController(this.view).navigateUp();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 调整slidinguppanel
        if (mainActivity.mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            mainActivity.mSup_main.setPanelHeight(DensityUtil.dip2px(getContext(), 90.0F));
        }
    }
}
