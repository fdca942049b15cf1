/*
 * Shows the about screen: a light-mode status bar colored base_white, the app's version name
 * filled into the about_version string, and a top bar whose left button closes the screen.
 */
package com.dranemex.eduvideo.mine.view.setting.account_safe;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.jaeger.library.StatusBarUtil;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.views.TopBar;

/**
 * 关于我们：应用名称和版本号
 */
public class AboutMineActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.base_white), 0);
        setContentView(R.layout.activity_about_mine);

        TextView tvVersion = findViewById(R.id.tv_version);
        // The version name is read from the installed package at run time, so the text follows
        // each build with no hard-coded value.
        tvVersion.setText(getString(R.string.about_version, AppUtils.getAppVersionName()));

        TopBar topbar = findViewById(R.id.topbar);
        topbar.setOnClickTopBar(new TopBar.TopBarListener() {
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
