/*
 * Settings screen that binds mine_activity_setting to SettingViewModel and adds view-level
 * listeners. initData asks the ViewModel for login visibility, which also starts the fzb status
 * request, and for the cache size. It then hooks the top bar back button, a test-page link and the
 * fzb switch. initViewObservable turns the ViewModel's clearCacheEvent into a confirm dialog that
 * is built once and reused; confirming clears the cache and refreshes the displayed size.
 */
package com.dranemex.eduvideo.mine.view.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dranemex.TestActivity;
import com.dranemex.eduvideo.BR;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.utils.AppOpenUtil;
import com.dranemex.eduvideo.common.views.TopBar;
import com.dranemex.eduvideo.databinding.MineActivitySettingBinding;
import com.dranemex.eduvideo.library_base.mvvm.base_view.BaseActivity;
import com.dranemex.eduvideo.library_base.utils.CleanMessageUtil;
import com.dranemex.eduvideo.library_base.utils.MaterialDialogUtils;

public class SettingActivity extends BaseActivity<MineActivitySettingBinding, SettingViewModel> {

    /**
     * Created on the first clear-cache event and kept, so later events reshow the same dialog
     * instead of inflating a new one.
     */
    private MaterialDialog mListenerDialog;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.mine_activity_setting;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public SettingViewModel initViewModel() {
        return new ViewModelProvider(this).get(SettingViewModel.class);
    }

    @Override
    public void initData() {
        viewModel.isLogin();
        viewModel.getTotalCacheSize();
        binding.topbar.setOnClickTopBar(new TopBar.TopBarListener() {
            @Override
            public void onClickLeftButton() {
                SettingActivity.this.finish();
            }

            @Override
            public void onClickRightButton() {

            }
        });
        // Opens TestActivity only when the stored user id equals one fixed id; for any other or
        // empty id the tap has no effect.
        binding.tvGoTestPage.setOnClickListener( v->{
            //仅指定账号可进入测试页
            String uid = AppOpenUtil.selectUserId();
            if (!TextUtils.isEmpty(uid) && "15137145".equals(uid)) {
                startActivity(new Intent(this, TestActivity.class));
            }

        });
        // Maps the switch position to the status value "1" or "0" that setFzbStatus sends to the
        // server.
        binding.btnSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    viewModel.setFzbStatus("1","已开启");
                } else {
                    viewModel.setFzbStatus("0","已关闭");
                }
            }
        });

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mUiObservable.clearCacheEvent.observe(this, s -> {
            if (mListenerDialog == null) {
                View customView = LinearLayout.inflate(this, R.layout.dialog_item_ok_cancle, null);
                mListenerDialog = MaterialDialogUtils.showCustomDialog(this, customView, false);
                // The title is set after show, which still updates the dialog because it displays
                // this same customView.
                mListenerDialog.show();
                ((TextView) customView.findViewById(R.id.tv_title)).setText(s);
                // INVISIBLE rather than GONE keeps the content row's space in the layout while
                // hiding it.
                customView.findViewById(R.id.tv_content).setVisibility(View.INVISIBLE);
                customView.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
                    mListenerDialog.dismiss();
                });
                customView.findViewById(R.id.tv_ok).setOnClickListener(v -> {
                    //清除缓存
                    CleanMessageUtil.clearAllCache(this);
                    viewModel.getTotalCacheSize();
                    mListenerDialog.dismiss();
                });
            }else{
                mListenerDialog.show();
            }


        });
    }
}
