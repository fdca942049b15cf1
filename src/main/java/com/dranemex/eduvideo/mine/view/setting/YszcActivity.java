/*
 * Static screen that shows the activity_yszc layout under a light, white status bar, with a top
 * bar whose left button closes it; it has no ViewModel and loads no data.
 */
package com.dranemex.eduvideo.mine.view.setting;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.jaeger.library.StatusBarUtil;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.views.TopBar;

/**
 * 隐私政策与法律条款
 */
public class YszcActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this,R.color.base_white),0);
        setContentView(R.layout.activity_yszc);
        //头部监听
        TopBar topBar = this.findViewById(R.id.topbar);
        topBar.setOnClickTopBar(new TopBar.TopBarListener() {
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
