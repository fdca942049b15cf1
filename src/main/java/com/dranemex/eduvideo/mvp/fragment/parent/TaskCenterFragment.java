/*
 * Shows task-center data: a coin count, a seven-day sign-in strip, a banner and three text values,
 * all filled from one POST to getSignDetail issued in initView. The reply JSON is checked for
 * errNo 0, and its result object is parsed into TaskCenterEntity and handed to returnData.
 * returnData keeps the entity for the detail click and fills the views. Navigation goes through
 * the Navigation component on the fragment's view, with the banner and the exchange button both
 * leading to the gift-exchange destination. The host must be MainActivity, whose tab layout is
 * hidden while this screen is built.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.gridlayout.widget.GridLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.jaeger.library.StatusBarUtil;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.TaskCenterEntity;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.regex.DranemexUrlRegex;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.view.BannerLayout;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务中心
 */
public class TaskCenterFragment extends BaseFragment {

    @BindView(R.id.top_layout)
    ConstraintLayout topLayout;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.tv_coin_count)
    TextView tvCoinCount;
    @BindView(R.id.grid_7day)
    GridLayout grid7Day;
    @BindView(R.id.banner)// 轮播图布局
    BannerLayout bannerLayout;
    @BindView(R.id.add_thread)
    TextView tvAddThread;
    @BindView(R.id.reply_thread)
    TextView tvReplyThread;
    @BindView(R.id.share_data)
    TextView tvShareData;

    private TaskCenterEntity mTaskCenterEntity;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_center;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }


    @Override
    protected void initData() {//这里直接进行网络请求获取，所以该方法无需操作
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Casts the host without a check, so the fragment works only inside MainActivity; the tab
        // bar is hidden here and nothing in this class shows it again.
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity.tablayout.getVisibility() == View.VISIBLE)
            mainActivity.tablayout.setVisibility(View.GONE);

        // The banner is configured before the request is sent, so setBannerImgs finds it ready
        // whenever the response arrives.
        initBannerLayout();
        requestData();
        initScrollView();
    }

    @Override
    protected void resumeInit(View rootView, Bundle savedInstanceState) {
    }

    /**
     * 初始化轮播图布局
     */
    private void initBannerLayout() {
        bannerLayout.attachActivity(getActivity());
        bannerLayout.setRatio(3.5);//设置轮播图的宽高比
        bannerLayout.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Every banner item leads to the same destination; position is not used.
                Navigation.findNavController(view).navigate(R.id.giftExchangeFragment);
            }
        });
    }

    private void initScrollView() {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The header is transparent only while the scroll sits exactly at the top; any
                // offset, even scrollY 1, switches it to red2e.
                if (scrollY == 0) {
                    topLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                } else {
                    topLayout.setBackgroundColor(getResources().getColor(R.color.red2e));
                }
            }
        });
    }


    @OnClick(R.id.tv_back)
    void onClickBack() {
        Navigation.findNavController(view).navigateUp();
    }

    /**
     * 点击兑换图标
     */
    @OnClick(R.id.tv_exchange)
    void onClickExchange() {
        Navigation.findNavController(view).navigate(R.id.giftExchangeFragment);
    }

    @OnClick(R.id.tv_click_detail)
    void onClickDetail() {
        // mTaskCenterEntity stays null until the request succeeds, so a tap before then throws
        // inside the try, and the exception is only printed.
        DranemexUrlRegex dranemexUrlRegex = new DranemexUrlRegex(getContext(), this);

        try {
            dranemexUrlRegex.doUrlType(mTaskCenterEntity.getThread_url());
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    private void returnData(TaskCenterEntity taskCenterEntity) {
        // Stored first so onClickDetail can reach the thread URL; the text setters then show the
        // entity's strings as given.
        mTaskCenterEntity = taskCenterEntity;
        tvCoinCount.setText(taskCenterEntity.getMy_coin());//所拥有的书币
        setGridLayoutDay(taskCenterEntity.getContinue_day());
        setBannerImgs(taskCenterEntity.getImg());

        tvAddThread.setText(taskCenterEntity.getAddthread());
        tvReplyThread.setText(taskCenterEntity.getReply());
        tvShareData.setText(taskCenterEntity.getShare());
    }

    /**
     * 动态设置轮播图
     */
    private void setBannerImgs(List<String> imgs) {
        bannerLayout.setViewUrls(imgs);
    }

    private void setGridLayoutDay(String day) {
        // The day string becomes the last index to highlight. For "3", index is 2 and cells 0 to 2
        // are highlighted. Values above 7 highlight all seven cells, 0 or less highlights none,
        // and a non-numeric string throws NumberFormatException.
        int index = Integer.parseInt(day) - 1;

        for (int i = 0; i < 7; i++) {
            if (i <= index)
                changeGridItemState(i);
        }
    }

    /**
     * 改变gridItem样式
     */
    private void changeGridItemState(int i) {
        // Expects each grid child to be a LinearLayout whose first child is a RoundTextView; this
        // only turns cells on and never resets them.
        LinearLayout layout = (LinearLayout) grid7Day.getChildAt(i);
        RoundTextView roundTextView = (RoundTextView) layout.getChildAt(0);

        roundTextView.setTextColor(getResources().getColor(R.color.white));
        roundTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.sign_select_dui);

        // The background is set through the RoundTextView delegate, not through setBackgroundColor
        // on the view itself.
        roundTextView.getDelegate().setBackgroundColor(getResources().getColor(R.color.red2e));
    }


    /**
     * 获取任务状态
     */
    private void requestData() {
        // The endpoint is the passport_api string resource with getSignDetail appended.
        String url = getString(R.string.passport_api) + "getSignDetail";

        ParametersPost parametersPost = new ParametersPost(url);
        DranemexHttp.Post(getContext(), "getSignDetail", getString(R.string.secrectKey_passport), parametersPost, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    JSONObject result = new JSONObject(t);

                    // optInt returns 0 when errNo is absent, so a reply without errNo counts as
                    // success.
                    if (result.optInt("errNo") == 0) {
                        String result_data = result.optString("result");

                        TaskCenterEntity entity = GsonUtil.GsonToBean(result_data, TaskCenterEntity.class);
                        returnData(entity);
                    } else {
                        // On a non-zero errNo the server's msg is shown as a toast and the views
                        // keep their layout defaults.
                        showToast(result.optString("msg"));
                    }

                } catch (JSONException e) {
                    // Malformed JSON is only logged, and the views are left unfilled.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                super.onError(throwable, isOnCallback);
                throwable.printStackTrace();
                // The toast is wrapped in try because getString throws if the fragment is no
                // longer attached when the failure arrives.
                try {
                    showToast(getString(R.string.net_error));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // The status bar is tinted red2e on every resume, so coming back from another screen
        // restores the colour.
        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.red2e), 0);
    }
}
