/*
 * Shows the E-member payment success page that EVipPayFragment opens. It sets its title from a
 * string resource, and its back button pops it off the navigation stack. It has no presenter, so
 * getPresenter returns null.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;

/**
 * E会员支付成功页面
 */
public class EVipPaySucceededFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evip_pay_succeeded;
    }

    @Override
    protected void initView(View v, Bundle bundle) {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        tvTitle.setText(getString(R.string.eVipPaySucceededFragment));
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }


    @OnClick(R.id.tv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                // The pay page was popped before navigating here, so going up returns to the
                // screen that opened the pay page.
                Navigation.findNavController(mView).navigateUp();
                break;
        }
    }
}
