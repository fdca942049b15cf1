/*
 * Shows a fixed list of VIP live sessions handed in through fragment arguments, with no paging,
 * refresh or presenter. initData hides the host's tab bar, sets up the title bar and reads the
 * list from the "data" argument. initRecyclerView then loads that list into the adapter, so it
 * relies on initData having run first. A tapped item either opens a player in the host activity's
 * sliding lesson panel, through the shared MainActivity.MediaPlayBundle, or navigates to the
 * lesson detail screen.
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
import com.dranemex.eduvideo.entity.VipLiveEntity;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.adapter.VipAllLiveAdapter;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvpbase.BaseMvpListFragment;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.view.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;

/**
 * 描述： -Vip多课程-直播列表
 */
public class VipAllLiveFragment extends BaseMvpListFragment {

    private TextView mTv_titile;
    private TextView mTv_back;
    private MainActivity mainActivity;
    private String pro;

    private TextView mTvRight;
    /**
     * Set in initData from the arguments and read once in initRecyclerView; nothing else changes
     * it.
     */
    private ArrayList<VipLiveEntity> vipLiveEntities;

    /**
     * 跳转到vipAllLiveFragment的bungle
     *
     * @param vipLiveEntities 直播列表数据
     * @return 携带列表数据的bundle
     */
    public static Bundle newIntent(ArrayList<VipLiveEntity> vipLiveEntities) {

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", vipLiveEntities);
        return bundle;
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_titilebar_list;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getPageSize() {
        // Zero, because the whole list arrives in the arguments and load-more is turned off.
        return 0;
    }

    @Override
    protected void initData() {

        // The host must be MainActivity; its tab layout, fragment manager and sliding panel are
        // used directly.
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
        pro = SharePreferencesUtils.getString(getContext(), "subject_id");

        // Arguments must be present, for example built by newIntent; otherwise this call throws.
        vipLiveEntities = getArguments().getParcelableArrayList("data");
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initRecyclerView(RecyclerView recyclerView) {

        VipAllLiveAdapter vipAllLiveAdapter = new VipAllLiveAdapter();
        // All items are added at once because there is no later fetch.
        vipAllLiveAdapter.addData(vipLiveEntities);
        setAdapter(vipAllLiveAdapter);
        // Load-more is disabled, so onLoadMore stays unused.
        openLoadMore(false);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        VipLiveEntity entity =
                (VipLiveEntity) mAdapter.getItem(position);

        // 没有课程id时按回放打开
        if (TextUtils.isEmpty(entity.getLesson_id()) || TextUtils.equals("true", entity.getLesson_id())) {
            // 播放视频
            Bundle bundle = new Bundle();
            bundle.putString("live_id",entity.getLive_id());
            // Play type 2 is sent only on this replay path; the live path below leaves it out.
            bundle.putInt("play_type", 2);
            NavHostFragment navHostFragment =
                    NavHostFragment.create(R.navigation.lesson_detail_navigation);
            // The shared static bundle is cleared before it is filled. Otherwise, after a replay
            // tap and then a live tap, the old play_type 2 would stay and the live session would
            // open as a replay.
            MainActivity.MediaPlayBundle.clear();
            MainActivity.MediaPlayBundle.putAll(bundle);
            // A fresh navigation host replaces the lesson container and becomes the primary
            // navigation fragment, so back presses are handled inside the player.
            mainActivity.supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_lesson_container, navHostFragment)
                    .setPrimaryNavigationFragment(navHostFragment)
                    .commit();

            // 弹出fragment
            mainActivity.mSup_main.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            return;
        }
        // Live sessions that are running get the same player but with only live_id set.
        if (entity.isLiving()) {

            Bundle bungdle = new Bundle();
            bungdle.putString("live_id", entity.getLive_id());
            NavHostFragment navHostFragment = NavHostFragment.create(R.navigation.lesson_detail_navigation);
            MainActivity.MediaPlayBundle.clear();
            MainActivity.MediaPlayBundle.putAll(bungdle);
            mainActivity.supportFragmentManager.beginTransaction()
                .replace(R.id.fl_lesson_container, navHostFragment)
                .setPrimaryNavigationFragment(navHostFragment)
                .commit();
            mainActivity.mSup_main.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            return;
        }

        // A missing from_type falls back to "1", so the lesson screen always gets a type.
        String lessonType = TextUtils.isEmpty(entity.getFrom_type()) ? "1" : entity.getFrom_type();
        Bundle bungdle = new Bundle();
        bungdle.putString("lessonType", lessonType);
        bungdle.putString("lessonId", entity.getLesson_id());
        bungdle.putString("live_id", entity.getLive_id());
        bungdle.putString("title", entity.getActivityName());
        // Items that are neither replays nor live open the lesson detail destination in this
        // fragment's own nav graph, with the ids and title as arguments.
        Navigation.findNavController(mView).navigate(R.id.lesson_detail_new,bungdle);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

}
