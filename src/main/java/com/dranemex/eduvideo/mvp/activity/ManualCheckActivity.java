/*
 * Shows a contact screen whose buttons close it, open the phone dialer with a fixed number, or
 * open an mqqwpa chat URI, with a toast if that chat link cannot be opened. It supplies only a
 * layout id and a click handler, returns no presenter, and leaves both setup hooks empty.
 */
package com.dranemex.eduvideo.mvp.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;

public class ManualCheckActivity extends BaseActivity {


    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.rl_title)
    LinearLayout rlTitle;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;


    /**
     * Returning null supplies no presenter for this screen.
     */
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manual_check;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_back, R.id.call, R.id.qq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.call:
                // ACTION_DIAL only pre-fills the dialer and leaves placing the call to the user,
                // so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000"));
                startActivity(intent);
                break;
            case R.id.qq:
                // startActivity throws ActivityNotFoundException when no installed app handles the
                // mqqwpa scheme; the catch turns that, or any other exception, into a toast plus a
                // stack trace instead of a crash.
                try {
                    StringBuffer url = new StringBuffer();
                    url.append("mqqwpa://im/chat?chat_type=crm&uin=").append("100000000");

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())));
                } catch (Exception e) {
                    showToast("未安装QQ或者其他异常");
                    e.printStackTrace();
                }
                break;
        }
    }
}
