/*
 * Shows a full-screen list of live sessions under a title bar and hides the main activity's tab
 * bar while it is open. initData wires the back button, reads the stored subject id into pro and
 * calls autoRefresh. onRefresh sends a request with that subject and fixed flags to the presenter;
 * load-more is switched off, so only refresh fetches data. Tapping a row either loads the
 * lesson-detail navigation graph into the main activity's sliding panel, passing its arguments
 * through the static MediaPlayBundle, or navigates in place to the lesson detail destination for a
 * replay.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.LivingEntity;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.adapter.HomeLiveAdapter;
import com.dranemex.eduvideo.mvp.presenter.HomeAllLivePresenter;
import com.dranemex.eduvideo.mvpbase.BaseMvpListFragment;
import com.dranemex.eduvideo.mvpbase.widget.RequireParams;
import com.dranemex.eduvideo.net.NetworkUtils;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.view.slidinguppanel.SlidingUpPanelLayout;

public class HomeAllLiveFragment extends BaseMvpListFragment<HomeAllLivePresenter> {

    private TextView mTvRight;

    private TextView mTv_titile;
    private TextView mTv_back;

    /**
     * Subject id read from shared preferences in initData and sent as "pro" on every refresh, so a
     * newly stored subject is only used after initData runs again.
     */
    private String pro;
    private MainActivity mainActivity;

    /**
     * Returns 0 alongside openLoadMore(false) in initRecyclerView and the empty onLoadMore, so the
     * list is only ever filled by refresh.
     */
    @Override
    protected int getPageSize() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_titilebar_list;
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // The cast requires the host to be MainActivity; the tab bar, fragment manager and sliding
        // panel used in onItemClick all come from this field, so initData must run before any item
        // click.
        mainActivity = (MainActivity) getActivity();

        if (mainActivity.tablayout.getVisibility() == View.VISIBLE) {
            mainActivity.tablayout.setVisibility(View.GONE);
        }

        mTvRight = view.findViewById(R.id.tv_right);
        mTv_titile = view.findViewById(R.id.tv_title);
        mTv_back = view.findViewById(R.id.tv_back);
        mTv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(view).navigateUp();
            }
        });

        mTv_titile.setText(getString(R.string.homeAllLiveFragment));

        // Read before autoRefresh so the first request already carries the subject.
        pro = SharePreferencesUtils.getString(getContext(), "subject_id");

        autoRefresh();
    }

    @Override
    public void initRecyclerView(RecyclerView recyclerView) {

        setAdapter(new HomeLiveAdapter());

        openLoadMore(false);
    }

    @Override
    protected HomeAllLivePresenter getPresenter() {
        return new HomeAllLivePresenter(getContext(), this);
    }

    @Override
    public void onRefresh() {

        // When offline, a toast is shown and both the load-more and pull-to-refresh indicators are
        // closed before returning, so the list does not stay in a loading state while no request
        // is sent.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {

            showToast(getString(R.string.net_error));

            mAdapter.loadMoreComplete();

            mPtrFrameLayout.setPullToRefresh(true);
            mPtrFrameLayout.refreshComplete();

            return;
        }

        RequireParams params = new RequireParams();

        params.put("pro", pro);
        params.put("more_live", 1);
        params.put("is_new", 1);
        params.put("is_live",1);

        mPresenter.getAllLive("openapi/lesson/getCarouselphoto", "edu_url", params, 100);

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        LivingEntity livingEntity = (LivingEntity) mAdapter.getItem(position);

        // A row counts as a lesson only when its lesson id is non-empty and not the literal
        // "true"; e.g. id "57" with is_liveing 1 opens the panel with play_type 2, id "57" with
        // is_liveing 0 navigates to a replay with play_type 1, and an empty id opens the panel
        // with play_type 2.
        if (!TextUtils.isEmpty(livingEntity.getLesson_id()) && !TextUtils.equals("true",livingEntity.getLesson_id())) {

            if (livingEntity.getIs_liveing() == 1) {


                Bundle bundle = new Bundle();

                bundle.putInt("play_type", 2);
                bundle.putString("live_id", livingEntity.getLive_id());


                NavHostFragment navHostFragment = NavHostFragment.create(R.navigation.lesson_detail_navigation);



                // Cleared before putAll so keys left by an earlier item, such as lessonId, do not
                // mix into this playback; the arguments travel in this static bundle, not through
                // NavHostFragment.create.
                MainActivity.MediaPlayBundle.clear();
                MainActivity.MediaPlayBundle.putAll(bundle);

                // Replaces whatever is in fl_lesson_container and makes the new host the primary
                // navigation fragment, so system back is routed to its nav controller.
                mainActivity.supportFragmentManager.beginTransaction().replace(R.id.fl_lesson_container, navHostFragment).setPrimaryNavigationFragment(navHostFragment).commit();

                mainActivity.mSup_main.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);


            } else {
                String live_type;
                // An empty from_type falls back to lesson type "1".
                if (TextUtils.isEmpty(livingEntity.getFrom_type())) {
                    live_type = "1";
                } else {
                    live_type = livingEntity.getFrom_type();
                }

                /*直播回看*/
                Bundle bundle = new Bundle();

                bundle.putInt("play_type", 1);
                bundle.putString("lessonType", live_type);
                bundle.putString("lessonId", livingEntity.getLesson_id());
                bundle.putString("live_id", livingEntity.getLive_id());
                bundle.putString("title", livingEntity.getActivityName());

                // Unlike the live branch, this navigates within this fragment's own graph instead
                // of the sliding panel.
                Navigation.findNavController(mView).navigate(R.id.lesson_detail_new,bundle);


            }
        } else {
            /*正在直播的情况*/


            Bundle bundle = new Bundle();

            bundle.putString("live_id",livingEntity.getLive_id());
            bundle.putInt("play_type", 2);

            NavHostFragment navHostFragment = NavHostFragment.create(R.navigation.lesson_detail_navigation);



            MainActivity.MediaPlayBundle.clear();
            MainActivity.MediaPlayBundle.putAll(bundle);

            // Same panel hand-off as the live branch above: clear and fill the shared bundle, swap
            // the container, then expand.
            mainActivity.supportFragmentManager.beginTransaction().replace(R.id.fl_lesson_container, navHostFragment).setPrimaryNavigationFragment(navHostFragment).commit();

            mainActivity.mSup_main.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }
    }

    /**
     * Adds nothing to the base onResume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }


}
