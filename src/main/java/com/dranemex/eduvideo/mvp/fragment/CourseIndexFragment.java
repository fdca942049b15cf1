/*
 * Used as one page of CourseFragment's pager, this fragment lists the lessons of one course type
 * through the base list fragment's refresh and load-more flow. The course type comes from the
 * arguments set by newInstance, and the subject id comes from shared preferences. Both go into
 * every request together with the page and a page size of 15. Refresh and load-more send the same
 * request and differ only in request code (100 or 200). Event 200 re-reads the subject and reloads
 * from the top, and tapping a row records two statistics events before navigating to lesson
 * detail.
 */
package com.dranemex.eduvideo.mvp.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.SearchItemEntity;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.item.CourseItem;
import com.dranemex.eduvideo.mvp.presenter.impl.CoursePresenterImpl;
import com.dranemex.eduvideo.mvpbase.BaseMvpListFragment;
import com.dranemex.eduvideo.mvpbase.widget.QuickMvpAdapter;
import com.dranemex.eduvideo.mvpbase.widget.RequireParams;
import com.dranemex.eduvideo.net.NetworkUtils;
import com.dranemex.eduvideo.utils.DividerItemDecoration;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;
import com.dranemex.eduvideo.utils.statistics.BuriedPointStatistics;

public class CourseIndexFragment extends BaseMvpListFragment<CoursePresenterImpl> {
    /**
     * Subject id read from preferences, sent as specialty_id and read again on event 200.
     */
    private String pro;
    private MainActivity mainActivity;
    private static final String PARAMS_KEY = "course_type";
    /**
     * Course type from the arguments; the values 1, 2 and 3 select the empty-state text, and any
     * other value leaves it blank.
     */
    private int mCourseType;

    public static CourseIndexFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(PARAMS_KEY, type);
        CourseIndexFragment fragment = new CourseIndexFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected CoursePresenterImpl getPresenter() {
        return new CoursePresenterImpl(getActivity(), this);
    }

    @Override
    public void onAttach(Activity activity) {
        // Set before super.onAttach so the base class already sees false while attaching; initData
        // sets it again.
        isInterception = false;
        super.onAttach(activity);
    }

    @Override
    protected void initData() {
        // Requires the fragment to be created through newInstance, because without arguments
        // getArguments() returns null and this line throws.
        mCourseType = getArguments().getInt(PARAMS_KEY);
        isInterception = false;
        pro = SharePreferencesUtils.getString(getContext(), "subject_id");
        autoRefresh();
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    protected void setupEmptyElement(ImageView emptyImage, TextView emptyTips) {
        super.setupEmptyElement(emptyImage, emptyTips);
        Drawable img_no_network = getActivity().getResources().getDrawable(R.drawable.bg_no_video);
        emptyImage.setImageDrawable(img_no_network);
        String emptyStr = "";
        // The chain keeps the last match. For type 2, the first line gives an empty string, the
        // second sets the open-course text and the third keeps it.
        emptyStr = mCourseType == 1 ? "当前暂无精品课" : "";
        emptyStr = mCourseType == 2 ? "当前暂无公开课" : emptyStr;
        emptyStr = mCourseType == 3 ? "当前暂无训练营课程" : emptyStr;
        emptyTips.setText(emptyStr);
    }
    @Override
    protected void setupEmpty(FrameLayout llEmpty) {
        super.setupEmpty(llEmpty);
        FrameLayout.LayoutParams linearParams=new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // 110 + 20 dp is converted to pixels and used as the bottom margin of the full-size empty
        // view.
        linearParams.bottomMargin= DisplayUtil.dip2px(getContext(), 110 + 20);
        llEmpty.setLayoutParams(linearParams);
    }
    @Override
    public void onRefresh() {
        RequireParams requireParams = new RequireParams();
        requireParams.put("specialty_id", pro);
        requireParams.put("page", pageValue());
        requireParams.put("limit", getPageSize());
        requireParams.put("course_type", mCourseType);
        // Request code 100 marks a refresh; onLoadMore sends the same endpoint and parameters with
        // 200.
        mPresenter.getData("openapi/lesson/getLessonListForApi", "edu_url", requireParams, 100);
    }

    @Override
    public void onLoadMore() {
        // With no network, the load-more footer is set to failed and onLoadFail receives the
        // load-more code 200, so the base class records a failed page without sending a request.
        if (getActivity() != null && !NetworkUtils.isNetworkAvailable(getActivity())) {
            showToast(getActivity().getString(R.string.net_error));
            mAdapter.loadMoreFail();
            onLoadFail(200, null);
            return;
        }
        RequireParams requireParams = new RequireParams();
        requireParams.put("specialty_id", pro);
        requireParams.put("page", pageValue());
        requireParams.put("limit", getPageSize());
        requireParams.put("course_type", mCourseType);
        mPresenter.getData("openapi/lesson/getLessonListForApi", "edu_url", requireParams, 200);
    }

    @Override
    public void initRecyclerView(RecyclerView recyclerView) {
        QuickMvpAdapter quickMvpAdapter = new QuickMvpAdapter<>();
        setAdapter(quickMvpAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity()).setDividerSpace(1));
    }

    @Override
    protected int getPageSize() {
        // Sent as limit with every request.
        return 15;
    }

    @Override
    protected void onEventBus(EventBusMessage eventBusMessage) {
        super.onEventBus(eventBusMessage);
        // Id 200 re-reads subject_id, scrolls to the first row and reloads with the new value.
        if (eventBusMessage.getId()==200){
            pro = SharePreferencesUtils.getString(getContext(), "subject_id");
            mRecyclerView.scrollToPosition(0);
            autoRefresh();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CourseItem courseItem = (CourseItem) mAdapter.getData().get(position);
        SearchItemEntity searchItemEntity=courseItem.getData();
        // Each tap sends two statistics events. lesson_type is labelled as a micro lesson for type
        // "5" and as a normal course otherwise.
        BuriedPointStatistics.get(getContext(),"10010","课程详情浏览量",1)
                .addParams("from","首页的课程模块")
                .addParams("lesson_type", TextUtils.equals(searchItemEntity.getType(),"5")?"微课":"正常课程")
                .execute();
        BuriedPointStatistics.get(getContext(),"10061","列表中课程的点击量",1)
                .addParams("from","首页的课程模块")
                .addParams("specialty",pro)
                .addParams("id",searchItemEntity.getId())
                .execute();
        System.out.println("searchItemEntity::" + searchItemEntity.getType()+"--------------..."+searchItemEntity.getLesson_id()+
                "--------------..."+searchItemEntity.getLesson_name());
        Bundle bundle = new Bundle();
        bundle.putString("lessonType", searchItemEntity.getType());
        bundle.putString("lessonId", searchItemEntity.getLesson_id());
        bundle.putString("title", searchItemEntity.getLesson_name());
        bundle.putString("record","0");
        bundle.putString("f","1004");
        // Navigation goes through the parent fragment's view, so this fragment must be nested in a
        // parent whose view belongs to a navigation host. Otherwise getParentFragment() is null
        // and this line throws.
        Navigation.findNavController(getParentFragment().getView()).navigate(R.id.lesson_detail_new,bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_index;
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {
    }
}
