/*
 * Lets the user edit one profile value and hands the result back over the RxBus instead of
 * returning an activity result. The extras "id", "title" and "content" fill the title bar, label
 * and input. Saving trims the input, rejects it if empty, and posts a message with id 1008
 * carrying the unchanged id and the trimmed text before finishing. The top bar's buttons close the
 * screen without posting, so unsaved edits are dropped.
 */
package com.dranemex.eduvideo.mine.view.setting.userInfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.jaeger.library.StatusBarUtil;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.RxBusMessage;
import com.dranemex.eduvideo.common.views.TopBar;
import com.dranemex.eduvideo.library_base.bus.RxBus;
import com.dranemex.eduvideo.library_base.utils.ToastUtil;

/**
 * 功能: 用户信息修改
 */
public class EdiUserInfoActivity extends AppCompatActivity {



    private TopBar mTopbar;
    private TextView mTvEdiName;
    private EditText mEdiContent;
    private Button mBthSave;
    private String name;
    private String content;
    /**
     * Copied from the extra and echoed back in the posted bean so the receiver can tell which
     * value was edited; null if the extra was absent.
     */
    private String id;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.base_white), 0);
        setContentView(R.layout.activity_edi_userinfo);
        Intent intent = getIntent();
        // Must run before the extras are applied, because that block writes to the view fields
        // this call assigns.
        initView();
        if (intent != null) {
            id = intent.getStringExtra("id");
            String title = intent.getStringExtra("title");
            content = intent.getStringExtra("content");
            // With an empty or missing title, the layout's default title and label text stay in
            // place.
            if (!TextUtils.isEmpty(title)) {
                mTopbar.setTitle("修改" + title);
                mTvEdiName.setText(title);
            }
            if (!TextUtils.isEmpty(content)) {
                mEdiContent.setText(content);
            }
        }

        mTopbar.setOnClickTopBar(new TopBar.TopBarListener() {
            public void onClickLeftButton() {
                EdiUserInfoActivity.this.finish();
            }

            public void onClickRightButton() {
                EdiUserInfoActivity.this.finish();
            }
        });

        mBthSave.setOnClickListener(view -> {
            // Whitespace-only input such as "  " trims to empty, so it shows the toast and posts
            // nothing.
            if (TextUtils.isEmpty(mEdiContent.getText().toString().trim())) {
                ToastUtil.showToast(this, "内容不能为空");
                return;
            }
            RxBusMessage<EdiRxBusBean> message = new RxBusMessage<>();
            // 1008 tags the message type on the shared bus.
            message.setId(1008);
            EdiRxBusBean bean = new EdiRxBusBean();
            bean.setId(id);
            bean.setContent(mEdiContent.getText().toString().trim());
            message.setMessage(bean);
            RxBus.getDefault().post(message);
            // Finishing only after posting means the screen stays open whenever validation fails.
            finish();
        });
    }


    private void initView() {
        mTopbar = findViewById(R.id.topbar);
        mTvEdiName = findViewById(R.id.tv_edi_name);
        mEdiContent = findViewById(R.id.edi_content);
        mBthSave = findViewById(R.id.bth_save);
    }
}
