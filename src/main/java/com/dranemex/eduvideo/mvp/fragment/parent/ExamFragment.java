/*
 * Runs a timed lesson test: it reads the paper and lesson details from its arguments, gives every
 * question an empty answer slot, starts a countdown and shows the questions in a pager. Answers
 * reach the slot map through putMapAnswer. Submitting, from the button or when the countdown ends,
 * joins them into one string and posts it to one of two endpoints, chosen by whether a wk_id
 * argument is present. A successful reply replaces this screen with a result screen, and the
 * countdown is paused and resumed with the fragment's own lifecycle.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.content.Context;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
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
import com.dranemex.eduvideo.entity.EvaluateResultEntity;
import com.dranemex.eduvideo.entity.ExamAnswerEntity;
import com.dranemex.eduvideo.entity.ExamPaperEntity;
import com.dranemex.eduvideo.entity.LessonDetail;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.adapter.ProblemPagerAdapter;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.utils.dialog.AlertDialog;
import com.dranemex.eduvideo.view.NoScrollViewPager;
import com.dranemex.eduvideo.view.TimeDownTextView;
import com.dranemex.eduvideo.view.slidinguppanel.SlidingUpPanelLayout;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课时评测
 */
public class ExamFragment extends BaseFragment {

    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.tv_timer)
    TimeDownTextView tvTimer;
    @BindView(R.id.pager)
    NoScrollViewPager pager;

    private ProblemPagerAdapter adapter;

    // 题目id -> 答案
    private Map<String, String> mAbswerset = new LinkedHashMap<>();

    private String mLessonType;
    private String mLessonId;
    /**
     * Only passed on to the answer screen after a multi-tutorial submission.
     */
    private String mppId;
    private String mLessonName;
    private ExamPaperEntity mPaper;
    /**
     * Rebuilt by addAllAnswer just before each submission.
     */
    private String mAllAnswer;
    private String word;
    private MainActivity mainActivity;
    private LessonDetail lessonDetail;
    /**
     * Null selects the single-tutorial path (skeamPaperOver and the non-multi pager); any non-null
     * value, even an empty one, selects partSkeamOver and is posted with it.
     */
    private String wk_id;
    /**
     * Holds whichever dialog is currently built so its button handlers can dismiss it; each new
     * dialog overwrites it.
     */
    private AlertDialog mAlertDialog = null;
    private int result;

    /**
     * Leaves out "wk_id", so initViewPager builds the single-tutorial pager and submitting goes to
     * skeamPaperOver.
     */
    public static Bundle newIntent(Context context, String lessonId, String lessonName,
                                   ExamPaperEntity paper, String lessonType) {
        Bundle bundle = new Bundle();
        bundle.putString("lesson_id", lessonId);
        bundle.putString("lesson_name", lessonName);
        bundle.putSerializable("paper", paper);
        bundle.putSerializable("lesson_type", lessonType);
        return bundle;
    }

    /**
     * 课时评测参数
     */
    public static Bundle newIntent(Context context, String lessonId, String lessonName,
                                   ExamPaperEntity paper, String ppid, String lessonType, String wkId) {
        // A non-null wkId sends submission to partSkeamOver; passing null here behaves like the
        // shorter overload.
        Bundle bundle = new Bundle();
        bundle.putString("lesson_id", lessonId);
        bundle.putString("lesson_name", lessonName);
        bundle.putString("ppid", ppid);
        bundle.putSerializable("paper", paper);
        bundle.putString("wk_id", wkId);
        bundle.putString("lesson_type", lessonType);
        return bundle;
    }

    /**
     * {@link #newIntent(Context, String, String, ExamPaperEntity, String, String, String)}
     */
    public static Bundle newIntent(Context context, String lessonId, String lessonName,
                                   ExamPaperEntity paper, String ppid, String lessonType, String wkId, String word) {
        // Adds "word", which initView only writes to the log.
        Bundle bundle = new Bundle();
        bundle.putString("lesson_id", lessonId);
        bundle.putString("lesson_name", lessonName);
        bundle.putString("ppid", ppid);
        bundle.putSerializable("paper", paper);
        bundle.putString("wk_id", wkId);
        bundle.putString("word", word);
        bundle.putString("lesson_type", lessonType);
        return bundle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam;

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // The cast requires the host activity to be MainActivity; its tab bar is hidden while the
        // exam is shown.
        mainActivity = (MainActivity) getActivity();
        if (mainActivity.tablayout.getVisibility() == View.VISIBLE){
            mainActivity.tablayout.setVisibility(View.GONE);
        }
        // Without arguments every field stays null and initAbswerset below fails on mPaper, so
        // callers must pass one of the newIntent bundles.
        if (getArguments() != null) {
            mLessonId = getArguments().getString("lesson_id");
            mppId = getArguments().getString("ppid");
            mLessonName = getArguments().getString("lesson_name");
            mLessonType = getArguments().getString("lesson_type");
            mPaper = (ExamPaperEntity) getArguments().getSerializable("paper");
            lessonDetail = getArguments().getParcelable("lessonDetail");
            wk_id = getArguments().getString("wk_id");
            word = getArguments().getString("word");
            result = getArguments().getInt("result");
        }

        // Must follow the argument read because it walks mPaper's questions.
        initAbswerset();
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Both steps read mPaper and wk_id, so initData must already have run.
        setTimer();
        initViewPager();
        Log.i("word好", "initView: " + word);
    }

    private void initAbswerset() {
        // Each question id starts with an empty answer; the LinkedHashMap keeps paper order, and a
        // repeated id keeps a single slot.
        for (ExamPaperEntity.ResultBean b : mPaper.getResult()) {
            mAbswerset.put(b.getId(), "");
        }
    }

    private void setTimer() {
        // The paper's time field must be an integer string, otherwise parseInt throws.
        tvTimer.initTime(Integer.parseInt(mPaper.getTime()));
        tvTimer.start();
        tvTimer.setClockCallback(new TimeDownTextView.TextClockCallback() {
            @Override
            public void endText() {
                // Non-cancelable, so the only way out is the button, which submits whatever is in
                // mAbswerset at that moment.
                mAlertDialog = new AlertDialog
                        .Builder(getContext())
                        .setContentView(R.layout.dialog_pic_message)
                        .setText(R.id.tv_message, "时间到，交卷吧")
                        .setText(R.id.btn_message, "知道了")
                        .setCancelable(false)
                        .setOnClickLisenter(R.id.btn_message, view -> {
                            mAlertDialog.dismiss();
                            if (wk_id != null) {
                                partSkeamOver();
                            } else {
                                skeamPaperOver();
                            }
                        })
                        .show();
                // Swaps the dialog's background for the time-out image.
                mAlertDialog.getView(R.id.rl_content).setBackground(ContextCompat.getDrawable(getActivity().getBaseContext(), R.drawable.tip_time_out));
            }
        });
    }

    public void setPause() {
        tvTimer.setPause();
    }

    public void reStart() {
        tvTimer.reStart();
    }

    private void initViewPager() {
        // The boolean tells the adapter whether this is the multi-tutorial paper, using the same
        // wk_id test as submission.
        if (wk_id != null) {
            adapter = new ProblemPagerAdapter(getChildFragmentManager(), mPaper, mLessonName, true);
        } else {
            adapter = new ProblemPagerAdapter(getChildFragmentManager(), mPaper, mLessonName, false);
        }
        pager.setAdapter(adapter);
    }

    @OnClick({R.id.back, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                backTip();
                break;
            case R.id.tv_submit:
                commitResult();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the countdown while the fragment is not in the foreground; onResume starts it
        // again.
        setPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        reStart();
    }

    @Override
    public void onDestroy() {
        // Ends the countdown when the fragment is destroyed, including after backTip exits without
        // submitting.
        tvTimer.stop();
        super.onDestroy();
    }


    /**
     * 把map集合中的答案数据重新组合放到string中
     */
    private void addAllAnswer() {
        // Reset first so a second submission does not append to the first one's text.
        mAllAnswer = "";
        for (Map.Entry<String, String> entry : mAbswerset.entrySet()) {
            // Entries become id-answer pairs joined by commas in paper order, e.g. {12:"A", 13:""}
            // gives "12-A,13-," and is trimmed below to "12-A,13-".
            mAllAnswer += entry.getKey() + "-" + entry.getValue() + ",";
        }
        // The guard leaves an empty paper's answer as the empty string instead of cutting a
        // character.
        if (mAllAnswer.endsWith(",")) {
            mAllAnswer = mAllAnswer.substring(0, mAllAnswer.length() - 1);
        }
    }

    /**
     * 一个教程提交
     */
    private void skeamPaperOver() {
        // 答案封装
        addAllAnswer();

        // 计时停止
        tvTimer.stop();

        ParametersPost post = new ParametersPost(getString(R.string.edu_api) + "skeampaper_over");
        post.addParameter("uid", ApplicationEx.getInstance().getUid());
        post.addParameter("uname", ApplicationEx.getInstance().getUserName());
        post.addParameter("paper_id", mPaper.getPaper_id());
        post.addParameter("lesson_id", mLessonId);
        post.addParameter("all_answer", mAllAnswer);
        // The loading dialog shown here is hidden in onFinished.
        showLoadDialog();
        DranemexHttp.Post(getContext(), "skeampaper_over", getString(R.string.secrectKey), post, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.getInt("errNo") == 0) {
                        // Only the "result" member of the reply is parsed into the evaluation
                        // entity.
                        EvaluateResultEntity evaluateResultEntity = GsonUtil.GsonToBean(obj.getString("result"), EvaluateResultEntity.class);
                        Bundle bundle = EvaluateResultFragment.newIntent(getContext(), mLessonName, evaluateResultEntity, mLessonId, mLessonType);
                        // Popping the exam before navigating means going back from the result
                        // screen skips this fragment.
                        Navigation.findNavController(view).navigateUp();
                        // Whatever the panel state, the flag 10000 goes into the shared
                        // MainActivity.resultBundle and the evaluation result screen opens.
                        if (mainActivity.mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                            MainActivity.resultBundle.putInt("result", 10000);
                            Navigation.findNavController(view).navigate(R.id.evaluateResultFragment, bundle);
                        } else {
                            MainActivity.resultBundle.putInt("result", 10000);
                            Navigation.findNavController(view).navigate(R.id.evaluateResultFragment, bundle);
                        }
                    } else {
                        // On a non-zero errNo the server message is shown and the user stays on
                        // the exam, with the timer already stopped.
                        showToast(obj.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A reply that is not the expected JSON is only logged; no screen change
                    // happens.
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

    /**
     * 多个教程提交
     */
    private void partSkeamOver() {
        // 答案封装
        addAllAnswer();
        // 计时停止
        tvTimer.stop();

        ParametersPost post = new ParametersPost(getString(R.string.edu_api) + "partSkeamOver");
        post.addParameter("uid", ApplicationEx.getInstance().getUid());
        post.addParameter("uname", ApplicationEx.getInstance().getUserName());
        post.addParameter("paper_id", mPaper.getPaper_id());
        post.addParameter("lesson_id", mLessonId);
        // Beyond the single-tutorial request, this one also carries newResult fixed at 1 and the
        // wk_id.
        post.addParameter("newResult", 1);
        post.addParameter("all_answer", mAllAnswer);
        post.addParameter("wk_id", wk_id);
        showLoadDialog();
        DranemexHttp.Post(getContext(), "partSkeamOver", getString(R.string.secrectKey), post, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.getInt("errNo") == 0) {

                        // Unlike the single path, the whole reply is parsed into ExamAnswerEntity.
                        ExamAnswerEntity answerEntity = GsonUtil.GsonToBean(response, ExamAnswerEntity.class);
                        // Restores the sliding panel's drag handle to the bottom floating window
                        // before leaving.
                        mainActivity.mSup_main.setDragView(mainActivity.mFloatwindow_bottom);
                        Navigation.findNavController(view).navigateUp();
                        // The answer screen receives the paper and the lesson ids along with the
                        // parsed reply.
                        Navigation.findNavController(view).navigate(R.id.evaluateAnswerFragment, EvaluateAnswerFragment.newIntent(answerEntity, mPaper, mLessonId, mppId, mLessonName, mLessonType));


                    } else {
                        showToast(obj.getString("msg"));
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

    /**
     * 提交按钮
     */
    public void commitResult() {
        // Any unanswered slot, null or empty, asks for confirmation; e.g. three questions with one
        // still "" show the dialog, while three filled ones submit at once.
        boolean has = false;
        Iterator<Map.Entry<String, String>> iterator = mAbswerset.entrySet().iterator();
        while (iterator.hasNext()) {
            if (TextUtils.isEmpty(iterator.next().getValue())) {
                has = true;
                break;
            }
        }
        if (has) {
            mAlertDialog = new AlertDialog
                    .Builder(getContext())
                    .setContentView(R.layout.dialog_exam_hint)
                    .setText(R.id.tv_message, "还有题目未作答，确认提交？")
                    .setText(R.id.btn_left, "交卷")
                    .setText(R.id.btn_right, "继续答题")
                    .setCancelable(false)
                    .setOnClickLisenter(R.id.btn_left, view1 -> {
                        // Confirming submits through the same wk_id choice as the timer path.
                        mAlertDialog.dismiss();
                        if (wk_id != null) {
                            partSkeamOver();
                        } else {
                            skeamPaperOver();
                        }
                    })
                    .setOnClickLisenter(R.id.btn_right, view1 -> mAlertDialog.dismiss())
                    .show();
            mAlertDialog.getView(R.id.rl_content).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.tip_not_complete));
        } else {
            if (wk_id != null) {
                partSkeamOver();
            } else {
                skeamPaperOver();
            }
        }
    }

    /**
     * 返回键
     */
    public void backTip() {
        // Always asks before leaving; exiting pops back without submitting anything.
        mAlertDialog = new AlertDialog
                .Builder(getContext())
                .setContentView(R.layout.dialog_exam_hint)
                .setText(R.id.tv_message, "评测未完成，是否继续退出")
                .setText(R.id.btn_left, "退出")
                .setText(R.id.btn_right, "继续答题")
                .setCancelable(false)
                .setOnClickLisenter(R.id.btn_left, view1 -> {
                    mAlertDialog.dismiss();
                    Navigation.findNavController(view).navigateUp();
                })
                .setOnClickLisenter(R.id.btn_right, view1 -> mAlertDialog.dismiss())
                .show();
        mAlertDialog.getView(R.id.rl_content).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.tip_not_complete));
    }

    public void putMapAnswer(String k, String v) {
        // Overwrites the slot for question id k; an id not on the paper adds a new entry that is
        // still sent with the answers.
        mAbswerset.put(k, v);
    }

    public void gotoPaper(int position) {
        // Jumps the pager to the given question index with a smooth scroll.
        pager.setCurrentItem(position, true);
    }
}
