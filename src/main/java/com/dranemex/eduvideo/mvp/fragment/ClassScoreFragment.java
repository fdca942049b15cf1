/*
 * Shows one student's class score: name, rank, class size and total, the homework, live and video
 * results, and a table for each. initData reads the student id, asks the presenter for the score
 * and wires the rule button. onLoadedScore stores the result in mClassScore, fills the text and
 * the three tables, then resizes the table container. mClassScore is the shared state, and the
 * rule dialog opens only after a non-null result has arrived.
 */
package com.dranemex.eduvideo.mvp.fragment;

import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.ClassScoreEntity;
import com.dranemex.eduvideo.entity.ClassScoreWrapper;
import com.dranemex.eduvideo.mvp.contract.ClassScoreContract;
import com.dranemex.eduvideo.mvp.presenter.impl.ClassScorePresenterImpl;
import com.dranemex.eduvideo.utils.DensityUtil;
import com.dranemex.eduvideo.utils.dialog.AlertDialog;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;
import com.dranemex.eduvideo.view.ClassHomeWorkTableView;
import com.dranemex.eduvideo.view.ClassTableView;
import com.dranemex.eduvideo.view.ClassViedoingTableView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ClassScoreFragment extends BaseFragment<ClassScoreContract.Presenter> implements ClassScoreContract.View {
    /**
     * Returns only an argument bundle; initData reads the same student_id key back.
     */
    public static Bundle newInstance(String id) {
        Bundle data = new Bundle();
        data.putString("student_id", id);
        return data;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_class_score;
    }

    @Override
    protected ClassScorePresenterImpl getPresenter() {
        return new ClassScorePresenterImpl(getContext(), this);
    }

    @Override
    protected void initData() {
        //获取传来的id
        mStudentId = getArguments().getString("student_id");
        tvTitle.setText("我的成绩");
        // The request goes out before the rule listener is set; until a result arrives, taps on
        // the rule view do nothing because mClassScore is still null.
        mPresenter.getScore(mStudentId);
        tvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClassScore != null) {
                    // A new dialog is built on every tap and kept in mPraxisDialog so the close
                    // button's listener can dismiss it.
                    mPraxisDialog = new AlertDialog.Builder(getContext())
                            .setContentView(R.layout.layout_scoring_rules)
                            .setText(R.id.tv_new_rule, mClassScore.getRule())
                            .setOnClickLisenter(R.id.iv_close, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mPraxisDialog.dismiss();
                                }
                            }).show();
                }
            }
        });
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    private String mStudentId;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvUserName;
    @BindView(R.id.tv_rank)
    TextView tvClassRank;
    @BindView(R.id.tv_count)
    TextView tvClassCount;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.table_live_sign)
    ClassTableView tableLiveSign;

    @BindView(R.id.cl_table)
    ConstraintLayout clTable;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.table_homework)
    ClassHomeWorkTableView tableHomework;
    @BindView(R.id.table_videoing)
    ClassViedoingTableView tableVideoing;
    @BindView(R.id.tv_homework_fen)
    TextView tvHomeworkFen;
    @BindView(R.id.tv_live_fen)
    TextView tvLiveFen;
    @BindView(R.id.tv_videoing_fen)
    TextView tvVideoingFen;
    /**
     * Null until onLoadedScore gets a non-null result; every table and text method reads it, so
     * they may run only after it is set.
     */
    private ClassScoreEntity.ResultBean mClassScore;
    private AlertDialog mPraxisDialog;

    @Override
    public void onLoadedScore(ClassScoreEntity.ResultBean data) {
        // A null result leaves both the screen and mClassScore unchanged.
        if (data == null) return;
        this.mClassScore = data;
        initScoreInfo();
        initHomeworkTable();
        initVideoingTable();
        initLiveSignTable();
        resetBackground();
    }

    private void resetBackground() {
        // Posting defers the check until the views have been laid out, when getBottom gives real
        // positions. If the live table's bottom plus 90dp reaches the container's bottom, the
        // container wraps its content; otherwise its height is set to 0.
        clTable.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams cLayoutParams = clTable.getLayoutParams();
                if (tableLiveSign.getBottom() + DensityUtil.dip2px(getContext(), 90) >= clTable.getBottom()) {
                    cLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    cLayoutParams.height = 0;
                }
                clTable.setLayoutParams(cLayoutParams);
            }
        });
    }

    private void initLiveSignTable() {
        List<ClassScoreEntity.ResultBean.LiveLogBean> liveLogs = mClassScore.getLive_log();
        List<ClassScoreWrapper> list1 = new ArrayList<>();
        // Header row first; the trailing 14 is passed unchanged to every row of this table. Each
        // following row holds sort, live_time, view_time and the score as text, so list1 always
        // has one entry more than liveLogs, e.g. 3 logs give 4 rows.
        list1.add(new ClassScoreWrapper("直播", "总时长", "学习时长", "成绩", 14));
        for (int i = 0; i < liveLogs.size(); i++) {
            ClassScoreEntity.ResultBean.LiveLogBean liveLogBean = liveLogs.get(i);
            ClassScoreWrapper classScoreWrapper = new ClassScoreWrapper(liveLogBean.getSort(), liveLogBean.getLive_time(), liveLogBean.getView_time(), String.valueOf(liveLogBean.getScore()), 14);
            list1.add(classScoreWrapper);
        }
        Log.i("饕餮", "liveLogs: " + liveLogs.size());
        Log.i("饕餮", "list1: " + list1.size());

        tableLiveSign.setDataList(list1);
    }

    private void initHomeworkTable() {
        List<ClassScoreEntity.ResultBean.TaskLogBean> taskLogs = mClassScore.getTask_log();
        List<ClassScoreWrapper> list2 = new ArrayList<>();
        // Three-column table: the header, then sort, comment and score for each task log; the log
        // list must be non-null.
        list2.add(new ClassScoreWrapper("作业", "评语", "成绩", 14));
        for (int i = 0; i < taskLogs.size(); i++) {
            ClassScoreEntity.ResultBean.TaskLogBean item = taskLogs.get(i);
            ClassScoreWrapper classScoreWrapper = new ClassScoreWrapper(item.getSort(), item.getComment(), item.getScore(), 14);
            list2.add(classScoreWrapper);
        }
        Log.i("饕餮", "list2: " + list2.size());
        tableHomework.setDataList(list2);
    }

    private void initVideoingTable() {
        List<ClassScoreEntity.ResultBean.VideoLogBean> videoLogs = mClassScore.getVideo_log();
        List<ClassScoreWrapper> list3 = new ArrayList<>();
        // Two-column table with no sort column: each row pairs sum_time with learn_time.
        list3.add(new ClassScoreWrapper("总时长", "已学习", 14));
        for (int i = 0; i < videoLogs.size(); i++) {
            ClassScoreEntity.ResultBean.VideoLogBean item = videoLogs.get(i);
            ClassScoreWrapper classScoreWrapper = new ClassScoreWrapper(item.getSum_time(), item.getLearn_time(), 14);
            list3.add(classScoreWrapper);
        }
        Log.i("饕餮", "liveLogs: " + videoLogs.size());
        Log.i("饕餮", "list3: " + list3.size());
        tableVideoing.setDataList(list3);
    }

    private void initScoreInfo() {
        tvUserName.setText("用户名：" + mClassScore.getUsername());
        tvClassRank.setText("班级排名：" + mClassScore.getRank());
        tvClassCount.setText("班级人数：" + mClassScore.getTotal());
        tvScore.setText("" + mClassScore.getSum_score());

        String task_jisuan = mClassScore.getTask_jisuan();
        // Each formula string is split at its first '=': the part after it is shown as the score,
        // the part up to and including it is kept in homeworkRule. For "a+b=12" the score is "12"
        // and the rule "a+b="; with no '=', indexOf gives -1, so the score is the whole string and
        // the rule is empty.
        String homeworkScore = task_jisuan.substring(task_jisuan.indexOf("=") + 1);
        String homeworkRule = task_jisuan.substring(0, task_jisuan.indexOf("=") + 1);
        // Html.fromHtml renders the font tag, so only the earned score is shown in red while the
        // total stays plain.
        String homeworkHtml = "总分：" + mClassScore.getTask_total_score() + "  得分：<font color='#FF0000'>" + homeworkScore + "</font>";
        tvHomeworkFen.setText(Html.fromHtml(homeworkHtml));

        String live_jisuan = mClassScore.getLive_jisuan();
        // Same split as for homework, applied to the live formula.
        String liveScore = live_jisuan.substring(live_jisuan.indexOf("=") + 1);
        String liveRule = live_jisuan.substring(0, live_jisuan.indexOf("=") + 1);
        String liveHtml = "总分：" + mClassScore.getLive_total_score() + "  得分：<font color='#FF0000'>" + liveScore + "</font>";
        tvLiveFen.setText(Html.fromHtml(liveHtml));

        String video_jisuan = mClassScore.getVideo_jisuan();
        // Same split again, for the video formula.
        String videoScore = video_jisuan.substring(video_jisuan.indexOf("=") + 1);
        String videoRule = video_jisuan.substring(0, video_jisuan.indexOf("=") + 1);
        String videoHtml = "总分：" + mClassScore.getVideo_total_score() + "  得分：<font color='#FF0000'>" + videoScore + "</font>";
        tvVideoingFen.setText(Html.fromHtml(videoHtml));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posts the same code 385 with false that ClassMateFragment posts when it is destroyed.
        EventBus.getDefault().post(new EventBusMessage<>(385, false));
    }

    @OnClick({R.id.tv_back})
    public void onClickBack() {
        // The navigation controller is looked up from view, a field this class inherits rather
        // than declares.
        Navigation.findNavController(view).navigateUp();
    }

}
