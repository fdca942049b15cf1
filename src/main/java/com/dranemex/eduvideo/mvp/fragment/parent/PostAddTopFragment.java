/*
 * Lets a user pin a post for a chosen period and scope, then sends tid, day count and scope to the
 * presenter. initView relies on top, which initData has already read from the bundle built by
 * newIntent. initView sets up the toolbar submit button, hides the second scope option when top is
 * "1", starts with submit disabled and attaches the listeners. Each radio change updates day or
 * isTop and checks again whether both are chosen. postSuccess goes back once the request succeeds.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;

import com.flyco.roundview.RoundTextView;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.PostAddTopPresenter;

/**
 * 帖子置顶
 */
public class PostAddTopFragment extends BaseFragment<PostAddTopPresenter> {

    @BindView(R.id.rg_group_time)
    RadioGroup rgGroupTime;
    @BindView(R.id.rg_group_area)
    RadioGroup rgGroupArea;
    private RoundTextView mRightBtn;

    private String tid;
    /**
     * Read from arguments. The value "1" hides the rb_major_top option in initView.
     */
    private String top;
    /**
     * Pin period in days, kept as text: "1", "3" or "7". It stays null until a time option is
     * checked.
     */
    private String day;
    /**
     * Pin scope: "1" for rb_group_top and "2" for rb_major_top. It stays null until a scope option
     * is checked.
     */
    private String isTop;

    /**
     * The context argument is not read. The returned Bundle holds tid and top under the keys that
     * initData reads back.
     */
    public static Bundle newIntent(Context context, String tid,String top) {
        Bundle args = new Bundle();
        args.putString("tid",tid);
        args.putString("top",top);
        return args;

    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        // Requires the fragment to have been given arguments, such as the bundle from newIntent.
        // Without them getArguments returns null and this line throws.
        tid = arguments.getString("tid");
        top = arguments.getString("top");

    }

    private void initEvent() {
        rgGroupTime.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // An id outside these three cases leaves day at its previous value.
                switch (i) {
                    case R.id.rb_one_day:
                        day = "1";
                        break;
                    case R.id.rb_three_day:
                        day = "3";
                        break;
                    case R.id.rb_one_week:

                        day = "7";
                        break;
                }
                // Checking again after every change keeps the button in step with both groups,
                // whichever is chosen first.
                notifyCommitState();
            }
        });
        rgGroupArea.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_group_top:
                        isTop = "1";
                        break;
                    case R.id.rb_major_top:
                        isTop = "2";

                        break;
                }
                notifyCommitState();
            }
        });
        mRightBtn.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View view) {
                // The button is enabled only when day and isTop are both non-empty, so a click
                // sends complete values.
                mPresenter.threadAddTop(tid, day, isTop);
            }
        });
    }

    private void notifyCommitState() {
        // Example: day "3" with isTop still null gives false. Once isTop becomes "1", it gives
        // true and the button turns on.
        boolean enable = !(TextUtils.isEmpty(day) || TextUtils.isEmpty(isTop));
        commitEnable(enable);
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        TextView tvTitle = view.findViewById(R.id.tv_title);

        tvTitle.setText("置顶");
        mRightBtn = view.findViewById(R.id.tv_clearAll);
        mRightBtn.setText("提交");
        mRightBtn.setVisibility(View.VISIBLE);

        // INVISIBLE rather than GONE, so the hidden option still keeps its space in the row.
        if (TextUtils.equals(top, "1")) {
            view.findViewById(R.id.rb_major_top).setVisibility(View.INVISIBLE);
        }

        // Must come before the user can pick anything, since neither day nor isTop is set yet.
        commitEnable(false);
        initEvent();
            view.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the fragment's own view field, not the clicked back button, to find the
                // NavController.
                Navigation.findNavController(PostAddTopFragment.this.view).navigateUp();
            }
        });

    }

    @Override
    protected PostAddTopPresenter getPresenter() {
        return new PostAddTopPresenter(getContext(), this);
    }

    /**
     * 提交时按钮状态
     */
    private void commitEnable(boolean enable) {
        // setEnabled is what blocks clicks; the two color sets only show the state.
        mRightBtn.setEnabled(enable);
        if (enable) {
            mRightBtn.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryRed));
            mRightBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            mRightBtn.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_d3493e));
            mRightBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.colorGray999));

        }
    }

    /**
     * Called once the pin request has succeeded; it returns to the previous destination.
     */
    public void postSuccess() {
        Intent intent = new Intent();
        intent.putExtra("tag", "置顶");

        Navigation.findNavController(view).navigateUp();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_add_top;
    }


}
