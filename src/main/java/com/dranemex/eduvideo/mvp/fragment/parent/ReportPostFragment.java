/*
 * A fragment where the user reports a post. It reads the post id from its arguments and enables
 * the toolbar's submit button once a reason radio is checked. On submit it posts uid, username,
 * pid and reason to "report" under the bbs_api string. initView wires the back button, the radio
 * group and submit; report() builds the request, and its callback shows a toast and navigates up
 * on success. onResume adjusts the MainActivity sliding panel through the mainActivity reference
 * that initView sets.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.content.Context;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;

import com.flyco.roundview.RoundTextView;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvpbase.BaseMvpFragment;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.DensityUtil;
import com.dranemex.eduvideo.view.slidinguppanel.SlidingUpPanelLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帖子举报
 */

public class ReportPostFragment extends BaseMvpFragment {

    private TextView mTv_back;
    private TextView mTv_right;
    private MainActivity mainActivity;
    private TextView mTv_title;
    /**
     * Post id from the arguments, sent as "pid" in the report.
     */
    private String pid;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    /**
     * Set by the radio listener; null until one of the four listed buttons is checked.
     */
    private String reason;
    private RoundTextView mRightBtn;
    /**
     * Read from the arguments key "result". Bundle.getInt yields 0 when the key is absent, as in a
     * bundle from newIntent.
     */
    private int result;

    /**
     * Returns navigation arguments, not an Intent: tid is stored under "pid", the key that
     * initData reads.
     */
    public static Bundle newIntent(Context context, String tid) {
        Bundle bundle = new Bundle();
        bundle.putString("pid", tid);

        return bundle;
    }

    @Override
    protected void initData() {
        // getArguments must be non-null here, so the fragment must be opened with a bundle such as
        // the one from newIntent.
        Bundle arguments = getArguments();
        pid = arguments.getString("pid");
        result = arguments.getInt("result");

    }

    @Override
    public void onResume() {
        super.onResume();
        // When the main sliding panel is collapsed, its peek height is reset to 90 dp, which
        // DensityUtil converts to pixels. Any other panel state is left alone.
        if (mainActivity.mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            mainActivity.mSup_main.setPanelHeight(DensityUtil.dip2px(getContext(), 90));
        }
    }

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        super.initView(root, savedInstanceState);
        // The cast throws ClassCastException if the host activity is not MainActivity, and
        // onResume relies on this field.
        mainActivity = (MainActivity) getActivity();
        mTv_back = (TextView) root.findViewById(R.id.tv_back);
        mTv_right = (TextView) root.findViewById(R.id.tv_right);
        mTv_title = (TextView) root.findViewById(R.id.tv_title);
        mTv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back pops this destination from the navigation controller found from root.
                Navigation.findNavController(root).navigateUp();
            }
        });
        mTv_title.setText("举报");

        // The toolbar's round button serves as submit and starts disabled until a reason is
        // chosen.
        mRightBtn = (RoundTextView) root.findViewById(R.id.tv_clearAll);
        mRightBtn.setText("提交");
        mRightBtn.setVisibility(View.VISIBLE);
        commitEnable(false);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the four listed ids set reason. Any checked id still enables submit, so for
                // an unlisted id reason keeps its previous value.
                switch (checkedId) {
                    case R.id.rb_ad:
                        reason = "广告";
                        break;
                    case R.id.rb_crime:
                        reason = "违法";
                        break;
                    case R.id.rb_other:
                        reason = "其他";
                        break;
                    case R.id.rb_water:
                        reason = "灌水";
                        break;
                }
                commitEnable(true);
            }
        });

        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                report();
            }
        });

    }

    /**
     * Sets the enabled state and swaps the colors: a red background with white text when enabled,
     * and color_d3493e with gray text when not. The background is set through the RoundTextView
     * delegate.
     */
    private void commitEnable(boolean b) {
        mRightBtn.setEnabled(b);
        if (b) {
            mRightBtn.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryRed));
            mRightBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            mRightBtn.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_d3493e));
            mRightBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.colorGray999));
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 举报
     */
    private void report() {

        // uid and username come from the logged-in user held by ApplicationEx, so getUserInfo must
        // be non-null.
        String mUid = ApplicationEx.getInstance().getUserInfo().getUid();
        String username = ApplicationEx.getInstance().getUserInfo().getUsername();
        // The URL is the bbs_api string with "report" appended and no separator added.
        ParametersPost paramete = new ParametersPost(getString(R.string.bbs_api) + "report");

        paramete.addParameter("uid", mUid);
        paramete.addParameter("username", username);
        paramete.addParameter("pid", pid);
        paramete.addParameter("reason", reason);

        // The reply is JSON. errNo "0" shows success and navigates back, and any other value shows
        // the server's "msg". A reply without valid JSON or errNo is printed and shows the
        // network error message.
        HttpCallBack httpCallBack = new HttpCallBack<String>() {
            @Override
            public void onSuccess(String value) {
                super.onSuccess(value);
                try {
                    JSONObject jsonObject = new JSONObject(value);
                    String errNo = jsonObject.getString("errNo");

                    if ("0".equals(errNo)) {
                        showToast(1,"举报成功");
                        // Uses the base class's view field to return to the previous screen after
                        // a success.
                        Navigation.findNavController(ReportPostFragment.this.view).navigateUp();
                    }else {
                        // A failure reply without "msg" also throws JSONException and ends in the
                        // catch, which shows the network error toast.
                        String msg = jsonObject.getString("msg");
                        showToast(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast(getString(R.string.net_error));
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                showToast(getString(R.string.net_error));
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        };

        // Sent with the "report" tag and the secrectKey_posting string resource; the callback
        // above handles the reply.
        DranemexHttp.Post(getContext(), "report", getString(R.string.secrectKey_posting), paramete, httpCallBack);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_post;
    }

    @Override
    protected BasePresenter getPresenter() {
        // There is no presenter. The report goes straight through DranemexHttp.
        return null;
    }

    @Override
    protected void resumeInit(View root, Bundle savedInstanceState) {

    }
}
