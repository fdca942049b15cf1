/*
 * Shows the home screen of one class: its score, progress through lessons, a grid of teachers and
 * a live-lesson card, plus buttons that lead to the report card, classmates, search and the lesson
 * tab. initData reads the class and lesson ids from the arguments that newInstance builds, and
 * initView then asks the presenter to load the class by id. The presenter answers through
 * onLoadComplete, onLoadTeam and onLoadTeach, which fill the views and keep the loaded result for
 * the click handlers. When a live lesson starts later than now, a Timer waits until its start time
 * and posts to handler1, which loads the class again; onDestroy drops that pending work.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundFrameLayout;
import com.jaeger.library.StatusBarUtil;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.ClassHomeEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.contract.ClassHomeContract;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.fragment.ClassMainFragment;
import com.dranemex.eduvideo.mvp.fragment.ClassMateFragment;
import com.dranemex.eduvideo.mvp.fragment.ClassScoreFragment;
import com.dranemex.eduvideo.mvp.presenter.impl.ClassHomePresenterImpl;
import com.dranemex.eduvideo.utils.DividerItemDecoration;
import com.dranemex.eduvideo.utils.TimerUtils;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;
import com.dranemex.eduvideo.library_base.view.CircleImageView;
import com.dranemex.eduvideo.view.SemicircleView;
import com.dranemex.eduvideo.view.slidinguppanel.SlidingUpPanelLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class ClassHomeFragment extends BaseFragment<ClassHomeContract.Presenter>
        implements ClassHomeContract.View,
        BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener,
        View.OnClickListener {
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.semi_circle_view)
    SemicircleView semicircleView;
    @BindView(R.id.tv_score_total)
    TextView tvScoreTotal;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.fl_score)
    RoundFrameLayout flScore;
    @BindView(R.id.tv_rate_tip)
    TextView tvRateTip;
    @BindView(R.id.view_circle_divider)
    View viewCircleDivider;
    @BindView(R.id.tv_report_card)
    TextView tvReportCard;
    @BindView(R.id.tv_report_student)
    TextView tvReportStudent;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.fl_team)
    RoundFrameLayout flTeam;
    @BindView(R.id.tv_team)
    TextView tvTeam;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.xian)
    TextView xian;
    @BindView(R.id.fl_live)
    RoundFrameLayout flLive;
    @BindView(R.id.iv_teacher_avatar)
    CircleImageView ivTeacherAvatar;
    @BindView(R.id.tv_live_name)
    TextView tvLiveName;
    @BindView(R.id.tv_live_time)
    TextView tvLiveTime;
    @BindView(R.id.ll_live_pre)
    LinearLayout llLivePre;
    @BindView(R.id.iv_living)
    ImageView ivLiving;
    @BindView(R.id.ll_living)
    LinearLayout llLiving;
    @BindView(R.id.tv_live_notice)
    TextView tvLiveNotice;
    @BindView(R.id.fl_linearlive)
    LinearLayout flLinearlive;
    @BindView(R.id.iv_clock)
    ImageView ivClock;
    @BindView(R.id.tv_liveing)
    TextView tvLiveing;
    Unbinder unbinder;
    @BindView(R.id.linear_live2)
    LinearLayout linearLive2;
    private String CLASS_ID;
    private String LESSON_ID;
    private boolean hasLastPartId;


    /**
     * Not read or written by any method of this class; only DtaListExpertTeach backs the teacher
     * grid.
     */
    private List<ClassHomeEntity.ResultBean> DtaListExpert = new ArrayList<>();
    /**
     * Backs mexpertdapter, so onLoadTeach changes this list in place and then notifies the adapter
     * instead of handing it a new list.
     */
    private List<ClassHomeEntity.ResultBean.TeachListBean> DtaListExpertTeach = new ArrayList<>();
    private MyClassTeamAdapter mexpertdapter;
    /**
     * Null until onLoadComplete runs, and onClickScore and onClickClassMate return early while it
     * is null, so taps made before the data arrives do nothing.
     */
    private ClassHomeEntity.ResultBean mClassHomeEntity;
    private MainActivity mainActivity;

    /**
     * Hold the single countdown to a live start, so onLoadTeam can cancel the previous one before
     * scheduling another and onDestroy can cancel whatever is left.
     */
    private TimerTask task;
    private Timer timer;


    /**
     * The keys "class_id" and "lesson_id" must match the ones initData reads back.
     */
    public static ClassHomeFragment newInstance(String class_id, String lesson_id) {
        ClassHomeFragment fragment = new ClassHomeFragment();
        Bundle args = new Bundle();
        args.putString("class_id", class_id);
        args.putString("lesson_id", lesson_id);
        fragment.setArguments(args);
        return fragment;
    }

    // Reloads the class data when the scheduled live start time is reached
    final Handler handler1 = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:

                    if (mPresenter != null) {
                        mPresenter.loadData(CLASS_ID);
                    }
                    break;
            }
        }
    };

    @Override
    protected ClassHomeContract.Presenter getPresenter() {
        return new ClassHomePresenterImpl(getContext(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_class_home_mian;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The cast below requires the host activity to be MainActivity; any other host throws
        // ClassCastException.
        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.red2e), 0);
        mainActivity = (MainActivity) getActivity();
        if (mainActivity.tablayout.getVisibility() == View.VISIBLE) {
            mainActivity.tablayout.setVisibility(View.GONE);
        }
        // CLASS_ID must already have been read from the arguments by initData; otherwise null is
        // passed to the presenter.
        mPresenter.loadData(CLASS_ID);

        initRecyclerView();

    }

    @OnClick(R.id.iv_search)
    public void onClickSearch() {
        NavController navController = Navigation.findNavController(mView);
        navController.navigate(R.id.chairSearchFragment);
    }


    @Override
    public void onClick(View view) {
    }

    @OnClick(R.id.iv_close)
    public void onClickClose(){
        NavController navController = Navigation.findNavController(mView);
        navController.navigateUp();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }


    private void initRecyclerView() {
        // Four columns; the divider below adds 10 of spacing between items and 10 of side padding
        // to the list.
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mexpertdapter = new MyClassTeamAdapter(getContext(), DtaListExpertTeach);
        recycler.setAdapter(mexpertdapter);
        // Lets the grid scroll together with the surrounding page instead of scrolling on its own.
        recycler.setNestedScrollingEnabled(false);
        recycler.addItemDecoration(new DividerItemDecoration(getContext(), 0)
                .setDivider(R.color.transparent)
                .setRecyclerViewPadding(10, 0, 10, 0)
                .setDividerSpace(10));

    }

    @Override
    protected void initData() {

        // getArguments() is null if the fragment was not made through newInstance, and this line
        // would then throw.
        CLASS_ID = getArguments().getString("class_id");
        LESSON_ID = getArguments().getString("lesson_id");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(mView).navigateUp();
            }
        });
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }


    @OnClick(R.id.tv_report_card)
    public void onClickScore() {
        if (mClassHomeEntity == null) {
            return;
        }
        NavController navController = Navigation.findNavController(mView);
        // The student id comes from the last loaded result, which is why the null check above is
        // needed.
        navController.navigate(R.id.classScoreFragment, ClassScoreFragment.newInstance(mClassHomeEntity.getStudent_id()));
    }

    @OnClick(R.id.tv_report_student)
    public void onClickClassMate() {

        if (mClassHomeEntity == null) {
            return;
        }

        // The server sends is_open as an int; only 1 counts as open, so 0 or any other value
        // passes false.
        boolean is_open = mClassHomeEntity.getIs_open() == 1;
        NavController navController = Navigation.findNavController(mView);
        navController.navigate(R.id.classMateFragment, ClassMateFragment.newInstance(mClassHomeEntity.getClass_id(), is_open));
    }


    @Override
    public void onLoadMoreRequested() {
        // Reloads the whole class by the same call as the first load rather than asking for a next
        // page.
        mPresenter.loadData(CLASS_ID);
    }

    @Override
    public void onLoadComplete(ClassHomeEntity.ResultBean result) {
        mClassHomeEntity = result;

        tvScore.setText(result.getSum_score());
        tvRule.setText(result.getClass_name());
        // Example: learn_part 3 and all_part 12 show "已学3/12课时" and set the progress to 3 / 12 *
        // 100 = 25.
        tvScoreTotal.setText("已学" + result.getLearn_part() + "/" + result.getAll_part() + "课时");
        // all_part is turned into a number by Float.valueOf; when it is 0 the division gives
        // Infinity (or NaN for 0/0), which the next line maps to a progress of 0.
        double l = ((double)result.getLearn_part()) / ((double)Float.valueOf(result.getAll_part()));
        semicircleView.setProgress(Double.isNaN(l) || Double.isInfinite(l) ? 0f : (float)l*100f);
        // These lines only ever make the teacher and live sections visible; nothing here hides
        // them again when a later load returns empty lists.
        if (result.getTeach_list().size() > 0) {
            flTeam.setVisibility(View.VISIBLE);
            tvTeam.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.VISIBLE);
        }
        if (result.getLive_list().size() > 0) {
            flLive.setVisibility(View.VISIBLE);
            tvLiveNotice.setVisibility(View.VISIBLE);
            xian.setVisibility(View.VISIBLE);
            flLinearlive.setVisibility(View.VISIBLE);
            linearLive2.setVisibility(View.VISIBLE);

        }

        // An empty or null last part id means the student has not started, which selects "开始学习"
        // here and the early return in onClickLearn.
        hasLastPartId = !TextUtils.isEmpty(mClassHomeEntity.getLast_part_id());
        tvRateTip.setText(hasLastPartId ? "继续学习" : "开始学习");

    }

    @OnClick(R.id.tv_rate_tip)
    public void onClickLearn() {
        // Does nothing unless this fragment sits inside a ClassMainFragment, since only that
        // parent offers the tab switch.
        if (getParentFragment() instanceof ClassMainFragment) {
            ClassMainFragment parentFragment = (ClassMainFragment) getParentFragment();
            parentFragment.setCurrentTab(1);
            if (!hasLastPartId) { // 开始学习
                return;
            }
            // 继续学习
            parentFragment.setContinueStudy(true);
            // Listeners subscribed to message id 310 take over from here; no payload is sent.
            EventBus.getDefault().post(new EventBusMessage<>(310, null));
        }

    }


    @Override
    public void onLoadGid(String GId) {
    }



    /**
     * Every item writes to the same views and listener, so once the loop ends they show the last
     * item in the list.
     */
    @Override
    public void onLoadTeam(List<ClassHomeEntity.ResultBean.LiveListBean> datas) {
        for(int i =0;i<datas.size();i++){
            ClassHomeEntity.ResultBean.LiveListBean llb= datas.get(i);
            tvLiveName.setText(llb.getLive_name());
            String teacher_img = llb.getTeacher_img();
            ZLImageLoader.getInstance().displayImage(getContext(), llb.getTeacher_img(), ivTeacherAvatar);
            // startTime is in seconds, matching phoneTime, which divides the millisecond clock by
            // 1000.
            long startTime = Long.parseLong(llb.getStartTime());
            TimerUtils.timeToDate(startTime);
            long newTime = System.currentTimeMillis();
            long phoneTime = newTime / 1000;
            Date date = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
            String time = dateFormat.format(date);
            String str =llb.getStart_str();
            // Compares the current "MM-dd HH:mm" time with the item's start text; true means the
            // start minute is still ahead, so the countdown branch is taken.
            boolean isDate2Bigger = ClassHomeFragment.isDate2Bigger(time,str);
            if (isDate2Bigger) {
                tvLiveing.setVisibility(View.GONE);
                ivClock.setVisibility(View.VISIBLE);
                tvLiveTime.setVisibility(View.VISIBLE);
                ivClock.setImageResource(R.drawable.ic_alarm);
                tvLiveTime.setText(llb.getStart_str());
                flLinearlive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view){
                        // Opens the live item through the lesson detail graph: the static
                        // MediaPlayBundle is cleared and refilled with live_id and play_type 2, a
                        // new NavHostFragment replaces the lesson container, and the sliding panel
                        // is expanded to show it.
                        Bundle bundle = new Bundle();
                        bundle.putString("live_id", llb.getLive_id());
                        bundle.putInt("play_type", 2);
                        NavHostFragment navHostFragment = NavHostFragment.create(R.navigation.lesson_detail_navigation);
                        MainActivity.MediaPlayBundle.clear();
                        MainActivity.MediaPlayBundle.putAll(bundle);
                        mainActivity.supportFragmentManager
                                .beginTransaction()
                                .replace(R.id.fl_lesson_container, navHostFragment)
                                .setPrimaryNavigationFragment(navHostFragment)
                                .commit();
                        mainActivity.mSup_main.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                    }
                });

                // Only one countdown may be pending; cancelling the old Timer stops its reload
                // from firing as well.
                if (timer != null) {
                    timer.cancel();
                }
                final Timer liveTimer = new Timer();
                timer = liveTimer;
                task = new TimerTask() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = 1;
                        handler1.sendMessage(message);
                        liveTimer.cancel();
                        cancel();
                    }
                };
                // Example: a start 600 s after now gives a delay of 600 * 1000 = 600000 ms.
                timer.schedule(task, ((startTime - phoneTime) * 1000), ((startTime - phoneTime) * 1000));
            } else {
                // Equal or later current minute: the lesson is treated as live, so the clock and
                // start time are hidden and the play icon is shown.
                ivClock.setVisibility(View.GONE);
                tvLiveTime.setVisibility(View.GONE);
                tvLiveing.setVisibility(View.VISIBLE);
                ZLImageLoader.getInstance().displayImage(getContext(), ZLImageLoader.getUriFromResource(getContext(), R.drawable.play), ivLiving);
                flLinearlive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("live_id", llb.getLive_id());
                        bundle.putInt("play_type", 2);
                        NavHostFragment navHostFragment = NavHostFragment.create(R.navigation.lesson_detail_navigation);
                        MainActivity.MediaPlayBundle.clear();
                        MainActivity.MediaPlayBundle.putAll(bundle);
                        mainActivity.supportFragmentManager
                                .beginTransaction()
                                .replace(R.id.fl_lesson_container, navHostFragment)
                                .setPrimaryNavigationFragment(navHostFragment)
                                .commit();
                        mainActivity.mSup_main.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                    }
                });
            }

            }




    }
    /**
     * Returns true only when str1 is strictly earlier than str2; equal minutes give false. Both
     * use "MM-dd HH:mm" with no year, so only month, day and time are compared, for example "05-01
     * 09:00" against "05-01 10:30" gives true.
     */
    public static boolean isDate2Bigger(String str1, String str2) {
        boolean isBigger = false;
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = format.parse(str1);
            dt2 = format.parse(str2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (dt1.getTime() < dt2.getTime()) {
            isBigger = true;
        }
        return isBigger;
    }

    @Override
    public void onLoadTeach(boolean isFailed, LoadType loadType, List<ClassHomeEntity.ResultBean.TeachListBean> list) {

        // On refresh a non-empty list replaces the grid's contents and an empty or null one leaves
        // the old contents shown; load-more is marked finished either way.
        if (loadType == LoadType.REFRESH) {
            if (list != null && list.size() != 0) {
                Log.i("有没有数据", list.toString());
                DtaListExpertTeach.clear();
                DtaListExpertTeach.addAll(list);
            }
            mexpertdapter.loadMoreEnd();

        } else if (loadType == LoadType.MORE) {
            if (isFailed) {
                mexpertdapter.loadMoreFail();
            } else {

                if (list == null || list.size() == 0) {
                    mexpertdapter.loadMoreEnd();
                }
            }
        }

        // Runs after every branch, so the grid redraws even when nothing changed.
        mexpertdapter.notifyDataSetChanged();
    }

    @Override
    public void onEventBus(EventBusMessage message) {
        message.getId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any reload message already posted by the TimerTask, so the presenter is not
        // called after the fragment is destroyed.
        if (handler1 != null) {
            handler1.removeCallbacksAndMessages(null);
        }
        if (timer != null) {
            // The countdown is cancelled only when both timer and task exist; onLoadTeam always
            // sets them together.
            if (task != null) {
                timer.cancel();
                task.cancel();
            }
        }
    }
}
