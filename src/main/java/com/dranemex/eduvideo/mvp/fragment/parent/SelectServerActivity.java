/*
 * Lets the user choose which server the app talks to. Each of the two buttons sets the
 * offline-server flag on the shared HttpUrlUtil instance and then closes the screen. The hint text
 * warns that the offline address needs a manually configured WIFI proxy. There is no presenter and
 * no data loading.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.activity.BaseActivity;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.net.HttpUrlUtil;

public class SelectServerActivity extends BaseActivity {

    @BindView(R.id.tv_offline_hint)
    TextView tvOfflineHint;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_server;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        tvOfflineHint.setText("如果使用线下地址测试，需要手动配置WIFI代理！否则无法连接到线下服务器。");
    }

    @Override
    protected void initData() {
    }

    /**
     * Both buttons share this handler. The view id picks the flag value, and finish() returns to
     * the previous screen right after the flag is set.
     */
    @OnClick({R.id.btn_online, R.id.btn_offline})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_online:
                HttpUrlUtil.getInstance().setOfflineServer(false);
                finish();
                break;
            case R.id.btn_offline:
                HttpUrlUtil.getInstance().setOfflineServer(true);
                finish();
                break;
        }
    }
}
