/*
 * Study-room screen that fetches one list mixing live sessions and lessons for the stored subject
 * and shows it in a pull-to-refresh list. initView hides the host activity's tab bar, sets up the
 * adapter and schedules an automatic refresh. The refresh handler calls getStudyLiveList; the
 * response fills the adapter, and onFinished stops the refresh indicator. Tapping a live item
 * swaps a new navigation host into the activity's lesson container and expands its sliding panel.
 * Tapping a lesson navigates within this fragment's own graph.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.orhanobut.logger.Logger;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.LessonEntity;
import com.dranemex.eduvideo.entity.LivingEntity;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.adapter.StudyAdapter;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.statistics.BuriedPointStatistics;
import com.dranemex.eduvideo.view.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StudyFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;

    private MainActivity mainActivity;
    /**
     * Subject id read from shared preferences in initData and sent as the pro query parameter on
     * every fetch.
     */
    private String pro;
    private StudyAdapter mStudyAdapter;


    @Override
    protected void initData() {
        pro = SharePreferencesUtils.getString(getContext(), "subject_id");
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Requires the host to be MainActivity; any other activity makes this cast throw.
        mainActivity = (MainActivity) getActivity();
        if (mainActivity.tablayout.getVisibility() == View.VISIBLE) {
            mainActivity.tablayout.setVisibility(View.GONE);
        }
        initRecyclerView();
        initPtrFrameLayout();
    }

    private void initPtrFrameLayout() {
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                getStudyLiveList();
            }
        });
        // The refresh starts 150 ms later. autoRefresh fires onRefreshBegin, so the first load
        // takes the same path as a manual pull.
        mPtrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // unbind() nulls mPtrFrameLayout, so this check skips the refresh if the views
                // were released before the delay ran out.
                if (null == mPtrFrameLayout) return;
                mPtrFrameLayout.autoRefresh();
            }
        }, 150);
    }

    private void initRecyclerView() {
        mStudyAdapter = new StudyAdapter();
        mStudyAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mStudyAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Load-more is off because the whole list arrives in a single response.
        mStudyAdapter.setEnableLoadMore(false);
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        Navigation.findNavController(view).navigateUp();
    }

    //=============================================================（RecyclerView.Adapter的点击事件）=============================================================
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The switch casts each item by this code, so an item's code must match its entity class:
        // 200 for LivingEntity and 600 for LessonEntity. Any other code is ignored.
        int type = mStudyAdapter.getItemType(position);
        //每个 item 的需求参数本不同所以需要在这里区分处理
        switch (type) {
            case 200:
                //直播
                LivingEntity entity = (LivingEntity) mStudyAdapter.getData().get(position);

                NavHostFragment navHostFragment = NavHostFragment.create(
                        R.navigation.lesson_detail_navigation);
                Bundle data = new Bundle();
                data.putString("live_id", entity.getLive_id());
                data.putInt("play_type", 2);//播放类型：2 直播
                // Clearing before putAll keeps keys from an earlier playback out of the shared
                // bundle.
                MainActivity.MediaPlayBundle.clear();
                MainActivity.MediaPlayBundle.putAll(data);
                // The new NavHostFragment replaces whatever was in fl_lesson_container and becomes
                // the primary navigation fragment of the activity's manager; the panel is then
                // expanded to show it.
                mainActivity.supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.fl_lesson_container, navHostFragment)
                        .setPrimaryNavigationFragment(navHostFragment)
                        .commit();
                mainActivity.mSup_main.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                break;
            case 600:
                //课程
                LessonEntity entity1 = (LessonEntity) mStudyAdapter.getData().get(position);
                // Records a view event. lesson_type depends on whether the type equals "5": type
                // "5" gives 微课, and any other value, null included, gives 正常课程.
                BuriedPointStatistics.get(getActivity(), "10010", "课程详情浏览量", 1)
                        .addParams("from", "自习室页面")
                        .addParams("lesson_type", TextUtils.equals(entity1.getType(), "5") ? "微课" : "正常课程")
                        .execute();

                Bundle bundle = new Bundle();
                bundle.putString("lessonType", entity1.getType());
                bundle.putString("lessonId", entity1.getLesson_id());
                bundle.putString("title", entity1.getLesson_name());
                bundle.putInt("result", 888);
                // Navigates with this fragment's own controller, unlike the live case, which hosts
                // a separate graph.
                Navigation.findNavController(mView).navigate(R.id.lesson_detail_new, bundle);
                break;
            default:
                break;
        }
    }


    public void getStudyLiveList() {
        // The request URL is the edu_openapi string resource followed by lesson/getStudyLiveList.
        ParametersGet parameters = new ParametersGet(getString(R.string.edu_openapi) + "lesson/getStudyLiveList");
        parameters.addParameter("pro", pro);
        DranemexHttp.Get(getContext(), parameters, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jObj = new JSONObject(result);
                    int errNo = jObj.getInt("errNo");
                    // Any non-zero errNo leaves the current list unchanged.
                    if (errNo == 0) {
                        List<LivingEntity> liveEntity = null;
                        String liveString = null;
                        List<LessonEntity> lessonEntities = null;
                        String lessonString = null;

                        // Live entries go in before lessons, and null or empty lists are skipped.
                        // For example, 2 live and 3 lessons give live items at positions 0–1 and
                        // lessons at 2–4.
                        List list = new ArrayList<>();
                        // getString throws JSONException if result or livelist is absent. The
                        // whole update is then abandoned, lessons included, and only a log line
                        // remains.
                        liveString = jObj.getJSONObject("result").getString("livelist");
                        liveEntity = GsonUtil.jsonToList(liveString, LivingEntity.class);
                        if (null != liveEntity && liveEntity.size() > 0) {
                            list.addAll(liveEntity);
                        }
                        lessonString = jObj.getJSONObject("result").getString("lessonlist");
                        lessonEntities = GsonUtil.jsonToList(lessonString, LessonEntity.class);
                        if (null != lessonEntities && lessonEntities.size() > 0) {
                            list.addAll(lessonEntities);
                        }
                        // Replaces the adapter contents rather than appending, so each refresh
                        // shows only the latest response.
                        mStudyAdapter.setNewData(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.e("==================数据解析异常======================");
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The null check skips stopping the indicator when unbind() has already cleared
                // mPtrFrameLayout.
                if (null == mPtrFrameLayout) return;
                mPtrFrameLayout.refreshComplete();
            }
        });
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_study;
    }

    @Override
    protected BasePresenter getPresenter() {
        // Returns no presenter; this screen calls DranemexHttp directly.
        return null;
    }
}
