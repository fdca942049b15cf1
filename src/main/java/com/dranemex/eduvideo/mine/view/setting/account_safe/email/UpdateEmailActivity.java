/*
 * Hosts the email-change form. It gives the base activity the layout, the binding variable that
 * receives the view model, and a view model built through the module's factory with a new
 * UpdateEmailModel. Validation and submission live in UpdateEmailViewModel, and this class only
 * wires the top bar so its left button closes the screen.
 */
package com.dranemex.eduvideo.mine.view.setting.account_safe.email;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.dranemex.eduvideo.BR;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.views.TopBar;
import com.dranemex.eduvideo.databinding.MineActivitySettingUpdateEmailBinding;
import com.dranemex.eduvideo.library_base.mvvm.base_view.BaseActivity;
import com.dranemex.eduvideo.mine.application.MineViewModelFactory;

public class UpdateEmailActivity extends BaseActivity<MineActivitySettingUpdateEmailBinding, UpdateEmailViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.mine_activity_setting_update_email;
    }

    @Override
    public int initVariableId() {
        // The layout binds its variable named viewModel to the object returned by initViewModel.
        return BR.viewModel;
    }

    @Override
    public UpdateEmailViewModel initViewModel() {
        MineViewModelFactory factory = MineViewModelFactory.getInstance(getApplication(), new UpdateEmailModel());
        return new ViewModelProvider(this, factory).get(UpdateEmailViewModel.class);
    }

    @Override
    public void initData() {
        binding.topbar.setOnClickTopBar(new TopBar.TopBarListener() {
            @Override
            public void onClickLeftButton() {
                finish();
            }

            @Override
            public void onClickRightButton() {

            }
        });
    }
}
