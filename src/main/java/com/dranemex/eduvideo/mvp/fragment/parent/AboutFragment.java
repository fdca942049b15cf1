/*
 * Shows the about screen: it sets the title and a version line from SystemUtils.getVersion, and it
 * listens for clicks on the back, net and phone views. Only the back view does anything, by
 * navigating up. There is no presenter, so getPresenter returns null.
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
import com.dranemex.eduvideo.utils.SystemUtils;

public class AboutFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.tv_net_name)
    TextView tvNetName;
    @BindView(R.id.tv_phone_name)
    TextView tvPhoneName;

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        tvTitle.setText(R.string.aboutFragment);
        // Whatever getVersion returns is appended directly after the fixed label and the letter v,
        // with no separator.
        String version = SystemUtils.getVersion(getContext());
        tvVersionName.setText("示例课堂 ( android ) v" + version);
    }

    @OnClick({R.id.tv_back, R.id.tv_net, R.id.tv_phone})
    public void onClick(View view) {
        // Clicks on tv_net and tv_phone also reach this switch, but no case matches them, so they
        // do nothing.
        switch (view.getId()) {
            case R.id.tv_back:
                Navigation.findNavController(view).navigateUp();
                break;
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
