/*
 * Lets the signed-in user ask to join a group by typing a reason, then sends the request to the
 * forum API. initData takes uid and username from the application's user info, and gid and
 * group_name from the fragment arguments that newIntent builds. A submit click checks the reason
 * and hands it to applyGroup, which posts all five values and waits for the callback. A reply with
 * errNo "0" shows a pending-review toast and pops back up the navigation stack, while the back
 * button pops straight away.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 申请加入小组
 */
public class ApplyAddGroupFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_reason)
    EditText etReason;

    private String uid;
    private String gid;
    private String group_name;
    private String username;

    /**
     * Packs the two values under the same keys, "gid" and "group_name", that initData reads back;
     * context is not read.
     */
    public static Bundle newIntent(Context context, String gid, String group_name) {
        Bundle bundle = new Bundle();
        bundle.putString("gid", gid);
        bundle.putString("group_name", group_name);
        return bundle;
    }

    @Override
    protected void initData() {
        uid = ApplicationEx.getInstance().getUserInfo().getUid();
        username = ApplicationEx.getInstance().getUserInfo().getUsername();
        // Arguments must be set before this runs, for example from newIntent's bundle. A missing
        // key leaves the field null, and the hint then reads "null" in place of the group name.
        gid = getArguments().getString("gid");
        group_name = getArguments().getString("group_name");
        etReason.setHint("您正在加入" + group_name + "小组，请输入申请理由。");
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_add_group;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        tvTitle.setText("申请加入小组");
    }

    @OnClick({R.id.tv_back, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                Navigation.findNavController(view).navigateUp();
                break;
            case R.id.submit:
                String reason = etReason.getText().toString();
                // An empty field is refused with a toast and nothing is sent.
                if (TextUtils.isEmpty(reason)) {
                    showToast("请输入申请理由...");
                    return;
                }
                // The limit counts Java chars, so a 40-char reason is sent and a 41-char one is
                // refused with a toast.
                if (reason.length() > 40) {
                    showToast("申请理由不可以超过40个字");
                    return;
                }
                applyGroup(reason);
                break;
        }
    }

    private void applyGroup(String reason) {
        // The dialog opens here and closes only in onFinished, so it covers the whole request.
        showLoadDialog();
        ParametersPost post = new ParametersPost(getString(R.string.bbs_api) + "applygroup");
        post.addParameter("gid", gid);
        post.addParameter("group_name", group_name);
        post.addParameter("uid", uid);
        post.addParameter("username", username);
        post.addParameter("cause", reason);
        HttpCallBack callBack = new HttpCallBack<String>() {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // errNo is compared as a string, so only "0" counts as success, and any other
                    // value shows the server's msg if it is non-empty. A reply missing either key
                    // throws JSONException, which is only logged, so the user gets no toast.
                    if ("0".equals(jsonObject.getString("errNo"))) {
                        showToast("您的申请正在审核中");
                        // Navigates from the fragment's own view field, since the callback has no
                        // clicked view to use.
                        Navigation.findNavController(ApplyAddGroupFragment.this.view).navigateUp();
                    } else {
                        String msg = jsonObject.getString("msg");
                        if (!TextUtils.isEmpty(msg)){
                            showToast(msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Every transport failure gets the same generic network-error toast.
                showToast(getString(R.string.net_error));
            }

            @Override
            public void onFinished() {
                super.onFinished();
                hideLoadDialog();
            }
        };
        DranemexHttp.Post(getActivity(), "applygroup",
                getString(R.string.secrectKey_posting), post, callBack);
    }
}
