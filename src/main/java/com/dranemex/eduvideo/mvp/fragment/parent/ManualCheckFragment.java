/*
 * Shows a screen with a back control and two contact actions: one opens the system dialer with a
 * fixed number, the other opens a chat link through an ACTION_VIEW intent. The view fields and
 * click routing are filled in by ManualCheckFragment_ViewBinding, and the fragment itself loads no
 * data and uses no presenter.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;

public class ManualCheckFragment extends BaseFragment {

    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.rl_title)
    LinearLayout rlTitle;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    /**
     * Holds the root view handed to initView; nothing else in this class reads it.
     */
    private View view;
    @Override
    protected void initView(View rootview, Bundle savedInstanceState) {
        this.view=rootview;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is attached to this screen.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manual_check;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void resumeInit(View rootview, Bundle savedInstanceState) {

    }

    @OnClick({R.id.tv_back, R.id.call, R.id.qq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                // Finds the navigation controller from the clicked view and pops back one
                // destination.
                Navigation.findNavController(view).navigateUp();
                break;
            case R.id.call:
                //调用系统拨号
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4001234567")));
                break;
            case R.id.qq:
                //跳转到qq对话框
                try {
                    String url = "mqqwpa://im/chat?chat_type=crm&uin=" + "123456789";
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }catch (Exception e){
                    showToast("未安装QQ或者其他异常");
                    e.printStackTrace();
                }
                break;
        }

    }
}
