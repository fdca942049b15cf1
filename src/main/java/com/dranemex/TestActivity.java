/*
 * Shows one text line with the current user id from AppOpenUtil.selectUserId and the API base
 * address, both read once when the activity is created.
 */
package com.dranemex;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.utils.AppOpenUtil;
import com.dranemex.eduvideo.network.config.ApiConfig;

/**
 * 测试页：只有指定账号能从设置页进入，显示当前账号和接口地址。
 */
public class TestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        TextView tvInfo = findViewById(R.id.tv_test_info);
        // The text is set only here, so it does not change while the screen stays open even if the
        // account changes.
        tvInfo.setText("uid：" + AppOpenUtil.selectUserId() + "\n接口地址：" + ApiConfig.ApiUrl.BASE_URL);
    }
}
