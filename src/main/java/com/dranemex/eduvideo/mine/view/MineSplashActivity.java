/*
 * Entry screen of the mine module. On data setup it opens the personal center fragment in a
 * container activity straight away. It also wires two buttons, one to reopen that fragment and one
 * to open the login screen.
 */
package com.dranemex.eduvideo.mine.view;

import android.os.Bundle;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.databinding.MineActivitySplashBinding;
import com.dranemex.eduvideo.library_base.mvvm.base_view.BaseActivity;
import com.dranemex.eduvideo.library_base.mvvm.view_model.BaseViewModel;
import com.dranemex.eduvideo.mine.view.login.LoginActivity;
import com.dranemex.eduvideo.mine.view.mine.MineFragment;

public class MineSplashActivity extends BaseActivity<MineActivitySplashBinding, BaseViewModel> {

    @Override
    public void initData() {
        // 立即跳转到个人中心
        startContainerActivity(MineFragment.class.getCanonicalName());

        binding.btnGoCenter.setOnClickListener(v -> {
            // Passes the fragment's canonical class name, which the container activity uses to
            // identify what to show.
            startContainerActivity(MineFragment.class.getCanonicalName());
        });

        binding.btnGoLogin.setOnClickListener(v -> {
            // Opens login as a separate activity; this screen stays in the back stack.
            startActivity(LoginActivity.class);
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.mine_activity_splash;
    }

    @Override
    public int initVariableId() {
        return 0;
    }
}
