/*
 * Hosts the account and security screen over AccountSafeViewModel, bound to the layout as the
 * viewModel variable. The view model is built through MineViewModelFactory with a new
 * AccountSafeModel. It gets the page's loadSir in initData and loads the account on every
 * onResume, the first showing included.
 */
package com.dranemex.eduvideo.mine.view.setting.account_safe;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.dranemex.eduvideo.BR;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.views.TopBar;
import com.dranemex.eduvideo.databinding.MineActivitySettingAccountSafeBinding;
import com.dranemex.eduvideo.library_base.mvvm.base_view.BaseActivity;
import com.dranemex.eduvideo.mine.application.MineViewModelFactory;

/**
 * 账号与安全
 */
public class AccountSafeActivity extends BaseActivity<MineActivitySettingAccountSafeBinding, AccountSafeViewModel> implements IContractView.IView {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.mine_activity_setting_account_safe;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public AccountSafeViewModel initViewModel() {
        // ViewModelProvider returns the AccountSafeViewModel it already holds for this activity
        // when there is one, so the factory only builds it the first time.
        MineViewModelFactory factory = MineViewModelFactory.getInstance(getApplication(), new AccountSafeModel());
        return new ViewModelProvider(this, factory).get(AccountSafeViewModel.class);
    }

    @Override
    public void initData() {
        // The loadSir is handed over before any request, since the view model's callbacks call
        // showContent.
        viewModel.setLoadSir(binding.loadSir);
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

    /**
     * The phone or the binding may have changed on the screens opened from here, so the account is
     * read again each time the screen comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        viewModel.initData();
    }
}
