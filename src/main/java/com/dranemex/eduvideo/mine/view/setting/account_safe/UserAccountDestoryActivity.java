/*
 * Shows a static account-deletion screen with a white status bar and a top bar whose left button
 * closes the screen, while its right button does nothing.
 */
package com.dranemex.eduvideo.mine.view.setting.account_safe;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.jaeger.library.StatusBarUtil;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.views.TopBar;

public class UserAccountDestoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Light mode turns the status bar icons dark so they stay visible on the white color set
        // next, and an alpha of 0 adds no dark tint over that color.
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.base_white), 0);

        setContentView(R.layout.activity_user_account_destory);

        TopBar topbar = (TopBar) findViewById(R.id.topbar);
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
