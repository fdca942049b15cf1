/*
 * Runs a timed exam. It reads the paper, the catalogue paper id and the lesson details from its
 * arguments, then seeds an answer map with one empty entry per question. It shows the questions in
 * a ViewPager and counts down the paper length in minutes. Question pages record choices through
 * putMapAnswer. When the countdown ends, or the user confirms in commitResult, skeamPaperOver
 * flattens the map into an id-answer string, posts it to cataSkeamOver and swaps this screen for
 * the result screen. initData has to run before initView, because the timer and the pager both
 * read mPaper.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;
import android.os.Handler;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.ExamPaperEntity;
import com.dranemex.eduvideo.entity.ExamPaperResultEntity;
import com.dranemex.eduvideo.entity.LessonDetail;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.adapter.ExamPagerAdapter;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.DensityUtil;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.utils.dialog.AlertDialog;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;
import com.dranemex.eduvideo.view.TimeDownTextView;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * describe: 测评答题界面
 */

public class ExamPaperFragment extends BaseFragment {

    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.tv_timer)
    TimeDownTextView tvTimer;
    @BindView(R.id.pager)
    ViewPager pager;
    private ExamPaperEntity mPaper;
    private ExamPagerAdapter adapter;
    /**
     * Maps each question id to its chosen answer, where an empty string means unanswered. Being a
     * LinkedHashMap, it keeps the order of mPaper.getResult(), and that order fixes the entry
     * order of the submitted all_answer string.
     */
    private Map<String, String> mAbswerset = new LinkedHashMap<>();
    private String paperId;
    private LessonDetail lessonDetail;
    /**
     * Shared by commitResult and backTip, so each button listener dismisses whichever of those
     * dialogs was built last.
     */
    private AlertDialog mAlertDialog = null;
    private String mAllAnswer;
    private MainActivity mainActivity;
    private AlertDialog mAlertView;
    /**
     * Set when event 251 arrives and consumed once in onResume.
     */
    private boolean examSubmitted;

    /**
     * The keys written here must match those read in initData. paper_id is a String stored with
     * putSerializable, and getString still returns it because the stored object is a String.
     */
    public static Bundle newIntent(ExamPaperEntity paperEntity, String paper_id, LessonDetail lessonDetail) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("paper", paperEntity);
        bundle.putSerializable("paper_id", paper_id);
        bundle.putParcelable("lessonDetail", lessonDetail);
        return bundle;
    }

    @Override
    protected void initData() {
        // The cast requires MainActivity as host; its tab bar is hidden while the exam is open.
        mainActivity = (MainActivity) getActivity();
        if (mainActivity.tablayout.getVisibility() == View.VISIBLE) {
            mainActivity.tablayout.setVisibility(View.GONE);
        }
        // getArguments() is read without a null check, so this fragment must be opened with the
        // bundle from newIntent.
        mPaper = (ExamPaperEntity) getArguments().getSerializable("paper");
        lessonDetail = getArguments().getParcelable("lessonDetail");
        paperId = getArguments().getString("paper_id");
        // Seeding every question with "" lets commitResult detect unanswered questions and makes
        // the submission include skipped ids; a duplicate id collapses into one entry.
        initAbswerset();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        setTimer();
        initViewPager();
    }

    private void initAbswerset() {
        for (ExamPaperEntity.ResultBean bean : mPaper.getResult()) {
            mAbswerset.put(bean.getId(), "");
        }
    }

    private void setTimer() {
        // getLen is a minute count held as a string, for example "30" gives 1800 seconds; a
        // non-numeric value throws NumberFormatException.
        tvTimer.initTime(Integer.parseInt(mPaper.getLen()) * 60);
        tvTimer.start();
        tvTimer.setClockCallback(new TimeDownTextView.TextClockCallback() {
            @Override
            public void endText() {
                // When time runs out, the exam is submitted at once, without the confirmation
                // dialog.
                skeamPaperOver();
            }
        });
    }

    /**
     * setPause and reStart let other code hold and resume the countdown, for example while another
     * screen covers the exam.
     */
    public void setPause()
    {
        tvTimer.setPause();
    }

    public void reStart()
    {
        tvTimer.reStart();
    }

    private void initViewPager() {
        adapter = new ExamPagerAdapter(getChildFragmentManager(), mPaper);
        // The offscreen limit equals the question count, so every question page stays alive and
        // keeps its state while the user swipes.
        pager.setOffscreenPageLimit(mPaper.getResult().size());
        pager.setAdapter(adapter);
    }

    /**
     * Converts the timer's "mm:ss" text to seconds, for example "12:05" gives 12*60+5 = 725. Text
     * without a colon makes indexOf return -1, and substring then throws.
     */
    public long formatTurnSecond(String time) {
        int indexStr = time.indexOf(":");
        int mins = Integer.parseInt(time.substring(0, indexStr));
        int secs = Integer.parseInt(time.substring(indexStr + 1));
        int totalSecs = mins * 60;
        Log.e("时间秒", "formatTurnSecond: 时间== " + totalSecs + secs);
        return totalSecs + secs;
    }

    @OnClick({R.id.back, R.id.tv_submit, R.id.tv_timer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                backTip();
                break;
            case R.id.tv_submit:

                // Submitting opens the answer sheet instead of posting. The value passed as
                // remainSeconds is the paper length minus the time shown, which is the time
                // already used: a 30-minute paper showing "12:05" gives 1800-725 = 1075.
                tvTimer.reStart();
                long remainSeconds = Integer.parseInt(mPaper.getLen()) * 60 - formatTurnSecond(tvTimer.getText().toString());
                Bundle bundle = AnswerSheetActivity.newIntent(mPaper,mPaper.getResult(),mAbswerset,lessonDetail,remainSeconds);
                // The answer map is attached to mPaper as well, so the answer sheet receives it
                // both directly and inside the paper object.
                mPaper.setMapList(mAbswerset);
                bundle.putSerializable("mPaper", mPaper);
                bundle.putParcelable("lessonDetail",lessonDetail);
                bundle.putString("paper_id",paperId);
                bundle.putLong("timer",remainSeconds);
                Navigation.findNavController(view).navigate(R.id.answerSheetFragment, bundle);
                break;
            case R.id.tv_timer:
                // Tapping the timer pauses the countdown and shows the remaining time; only the
                // continue button dismisses the dialog and resumes.
                tvTimer.setPause();

                mAlertView = new AlertDialog.Builder(getContext())
                        .setContentView(R.layout.dialog_pause_iv)
                        .setText(R.id.tv_pause_timer, "剩余 " + tvTimer.getText().toString() + " , 休息一下")
                        .setOnClickLisenter(R.id.tv_continue, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mAlertView.dismiss();
                                tvTimer.reStart();
                            }
                        })
                        .show();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam2;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onPause() {
        super.onPause();


    }

    @Override
    public void onDestroy() {
        // The countdown's end callback submits the exam, so the timer is stopped together with the
        // fragment.
        tvTimer.stop();
        super.onDestroy();
    }

    /**
     * Joins the map as key-value pairs, for example {"11":"A","12":""} becomes "11-A,12-". The
     * trailing comma is dropped, and an empty map yields "".
     */
    private void addAllAnswer() {
        mAllAnswer = "";
        for (Map.Entry<String, String> entry : mAbswerset.entrySet()) {
            mAllAnswer = mAllAnswer + entry.getKey() + "-" + entry.getValue() + ",";
        }
        if (mAllAnswer.endsWith(",")) {
            mAllAnswer = mAllAnswer.substring(0, mAllAnswer.length() - 1);
        }
    }

    /**
     * The timer is stopped first so the end callback cannot submit a second time after a manual
     * submit. The loading dialog shown here is hidden in onFinished, which follows both success
     * and error.
     */
    private void skeamPaperOver() {
        addAllAnswer();
        tvTimer.stop();
        ParametersPost postData = new ParametersPost(getString(R.string.edu_api) + "cataSkeamOver");
        postData.addParameter("uname", ApplicationEx.getInstance().getUserName());
        postData.addParameter("cata_paper_id", paperId);
        postData.addParameter("paper_id", mPaper.getPaper_id());
        postData.addParameter("all_answer", mAllAnswer);
        // Sends the display width in pixels taken from DensityUtil.getDisplaySize.
        postData.addParameter("width", DensityUtil.getDisplaySize(getContext()).x);
        showLoadDialog();
        DranemexHttp.Post(getContext(), "cataSkeamOver", getString(R.string.secrectKey), postData, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // errNo 0 means success and carries the result object; any other value shows
                    // the server's msg and leaves the exam open.
                    if (jsonObject.getInt("errNo") == 0) {
                        Bundle bundle = ExamPaperResultFragment.newIntent(GsonUtil.GsonToBean(jsonObject.getString("result"), ExamPaperResultEntity.class),lessonDetail);
                        // The exam is popped before navigating, so Back from the result screen
                        // does not return to a finished exam.
                        Navigation.findNavController(view).popBackStack();
                        Navigation.findNavController(view).navigate(R.id.examPaperResultFragment, bundle);
                    } else {
                        showToast(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.e("数据解析出错");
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
                hideLoadDialog();
            }
        });
    }


    //提交答案
    public void commitResult() {
        // Scans for any empty answer only to choose the confirmation text. The dialog cannot be
        // cancelled, so the left button (cancel) and the right button (submit) are the only ways
        // to close it.
        boolean hasunFinishedPaper = false;
        for (Map.Entry<String, String> entry : mAbswerset.entrySet()) {
            if (TextUtils.isEmpty(entry.getValue())) {
                hasunFinishedPaper = true;
                break;
            }
        }
        String message = hasunFinishedPaper ? "您还有题目未做完，确定交卷吗？" : "您已做完所有题目，确定交卷吗？";
        mAlertDialog = new AlertDialog.Builder(getContext())
                .setContentView(R.layout.dialog_exam_paper_submit)
                .setCancelable(false)
                .setText(R.id.tv_message, message)
                .setOnClickLisenter(R.id.btn_left, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAlertDialog.dismiss();
                    }
                })
                .setOnClickLisenter(R.id.btn_right, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAlertDialog.dismiss();
                        skeamPaperOver();
                    }
                }).show();
    }

    //退出
    public void backTip() {
        // Leaving discards the answers without posting. The countdown keeps running while this
        // dialog is open.
        mAlertDialog = new AlertDialog.Builder(getContext())
                .setContentView(R.layout.dialog_exam_paper_submit)
                .setText(R.id.tv_message, "评测未完成，是否继续退出")
                .setText(R.id.btn_left, "退出")
                .setText(R.id.btn_right, "继续答题")
                .setCancelable(false)
                .setOnClickLisenter(R.id.btn_left, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAlertDialog.dismiss();
                        Navigation.findNavController(view).navigateUp();
                    }
                })
                .setOnClickLisenter(R.id.btn_right, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAlertDialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // If event 251 arrived while another screen was on top, returning here leaves the exam at
        // once; resetting the flag makes that happen only once.
        if (examSubmitted) {
            Navigation.findNavController(view).navigateUp();
            examSubmitted = false;
        }

    }

    @Override
    protected void onEventBus(EventBusMessage eventBusMessage) {
        super.onEventBus(eventBusMessage);

        switch (eventBusMessage.getId()) {
            // Event 250 carries a question index as an Integer. The jump runs 20 ms later on the
            // current thread's Looper, and the pages are refreshed afterwards.
            case 250:
                //跳转到指定题目
                final int pos = (Integer) eventBusMessage.getMessage();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pager.setCurrentItem(pos);
                        adapter.notifyDataSetChanged();
                    }
                }, 20L);
                break;

            case 251:
                //交卷成功
                examSubmitted = true;
                break;
        }
    }

    /**
     * Called by question pages. A key that was not seeded adds a new entry after the seeded ones.
     */
    public void putMapAnswer(String key, String value) {
        mAbswerset.put(key, value);
    }

    /**
     * Scrolls smoothly to the given question index.
     */
    public void gotoPaper(int position) {
        pager.setCurrentItem(position, true);
    }
}
