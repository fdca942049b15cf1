/*
 * Lets a user mark a post as featured by picking one of three reason labels and sending tid and
 * reason to the presenter. initData reads tid from the bundle built by newIntent. initView sets
 * the title, keeps submit disabled until a reason is checked, and wires the submit and back
 * clicks. operationSuccess runs after the presenter reports success and closes the screen through
 * delayFinish.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.flyco.roundview.RoundTextView;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.PostOperationPresenter;

/**
 * 加精帖子
 */
public class PostEssenceFragment extends BaseFragment<PostOperationPresenter> {

    /**
     * The bundle key used both by newIntent and by initData, so the two stay in step.
     */
    private static String PARAM_TID = "tid";
    private RoundTextView mRightBtn;
    private String tid;
    /**
     * The chosen Chinese label, sent to the presenter as it is. It stays null until an option is
     * checked.
     */
    private String reason;

    /**
     * The context argument is not read. Only tid goes into the returned Bundle.
     */
    public static Bundle newIntent(Context context, String tid) {
        Bundle args = new Bundle();
        args.putString(PARAM_TID, tid);
        return args;
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        tid = arguments.getString(PARAM_TID);

    }

    /**
     * 提交时按钮状态
     */
    private void commitEnable(boolean enable) {
        mRightBtn.setEnabled(enable);
        if (enable) {
            mRightBtn.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryRed));
            mRightBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            mRightBtn.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_d3493e));
            mRightBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.colorGray999));

        }
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        TextView tvTitle = view.findViewById(R.id.tv_title);
        RadioGroup rgGroup = view.findViewById(R.id.rg_content);
        tvTitle.setText("加精");
        mRightBtn = view.findViewById(R.id.tv_clearAll);
        mRightBtn.setText("提交");
        mRightBtn.setVisibility(View.VISIBLE);
        // Starts disabled because no reason has been chosen yet.
        commitEnable(false);
        rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_excellent_case://优秀案例
                        reason = "优秀案例";
                        break;
                    case R.id.rb_five_star://五星资料
                        reason = "五星资料";
                        break;
                    case R.id.rb_wonderful_qa://精彩问答
                        reason = "精彩问答";

                        break;
                }
                // Enables submit on any checked change. An id outside the three cases leaves
                // reason as it was.
                commitEnable(true);
            }
        });
        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // By now reason holds the label of the most recently checked option.
                mPresenter.essenceOperation(tid, reason);
            }
        });
        view.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the fragment's own view field to find the NavController for going back.
                Navigation.findNavController(PostEssenceFragment.this.view).navigateUp();
            }
        });
    }

    @Override
    protected PostOperationPresenter getPresenter() {
        return new PostOperationPresenter(getContext(), this);
    }


    public void operationSuccess() {
        Intent intent = new Intent();
        intent.putExtra("tag", "加精");
        // Passes a zero delay to delayFinish from BaseFragment.
        delayFinish(0);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_operation;
    }
}
