/*
 * Turns parsed link parameters into in-app navigation on the main activity, with one handler per
 * target screen. Play and live requests share one path. A new NavHostFragment for the lesson graph
 * replaces the panel container and becomes the primary navigation fragment. It reads its arguments
 * from the static MainActivity.MediaPlayBundle. When the panel is expanded, the thread, lesson and
 * review handlers look up that primary fragment, so the screens they open stack inside the player
 * panel instead of the main host.
 */
package com.dranemex.eduvideo.utils;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.activity.MainFragment;
import com.dranemex.eduvideo.mvp.fragment.parent.GroupDetailFragment;
import com.dranemex.eduvideo.view.slidinguppanel.SlidingUpPanelLayout;

import java.util.Map;

public class MagicWindowUtil {

    /**
     * Selects a bottom tab from the "type" parameter, counted from 1. If the value is missing or
     * not a number, Integer.parseInt throws NumberFormatException after the bottom bar has already
     * been made visible.
     */
    public void handleHome(Map<String,String> parameters, MainActivity mainActivity, MainFragment mainFragment){//底部点击

        mainActivity.ll_bottom.setVisibility(View.VISIBLE);

        String typesStr = parameters.get("type");
        int type = Integer.parseInt(typesStr);

        Log.i("MainFragment", "home params:  type:" + type);
        //把type限制在1到5之间，防止越界
        if (type <= 1) {
            type = 1;
        }
        // Out-of-range values are clamped instead of rejected: type 0 becomes 1 and selects tab 0,
        // and type 7 becomes 5 and selects tab 4.
        final int finalType = ( type >= 5) ? 5 : type;
        // Posted to run later on the UI thread, after messages already queued. The tab index and
        // the fragment index are kept equal.
        mainActivity.tablayout.post(new Runnable() {
            @Override
            public void run() {
                mainActivity.tablayout.setCurrentTab(finalType - 1);
                mainFragment.changeFragment(finalType - 1);
            }
        });
    }

    /**
     * Opens a course or a live replay in the sliding player panel. The DRM server is started
     * before the player fragment is created.
     */
    public void handlePlay(Map<String, String> parameters, MainActivity mainActivity) {//播放课程或者直播

        ApplicationEx.getInstance().startDRMServer();
        mainActivity.ll_bottom.setVisibility(View.VISIBLE);

        String partId = parameters.get("partId");
        String lesson_id = parameters.get("lessonId");
        String type = parameters.get("type");
        String code = parameters.get("code");
        String shareUid = parameters.get("share");

        Log.i("MainFragment", "play params:  partId:" + partId + " lessonId:" + lesson_id + " type:" + type + " code:" + code + " uid: " + shareUid);

        Bundle bundle = new Bundle();

        // Type "5" becomes play_type 4, with the lessonId value stored under "wk_id". Every other
        // type, including a missing one, becomes play_type 1 with lesson_id and part_id.
        if("5".equals(type)){
            bundle.putString("wk_id", lesson_id);
            bundle.putInt("play_type", 4);
        }else {
            bundle.putString("lesson_id", lesson_id);
            bundle.putString("part_id", partId);
            bundle.putInt("play_type", 1);
        }

        // 统计页面的参数
        bundle.putString("f", code);
        bundle.putBoolean("from_wap", true);
        bundle.putString("share_uid", shareUid);

        NavHostFragment playVideoFragment = NavHostFragment.create(R.navigation.lesson_detail_navigation);

        // The player reads this shared static bundle, not fragment arguments. Clearing it first
        // drops keys such as wk_id or live_id left by an earlier request.
        MainActivity.MediaPlayBundle.clear();
        MainActivity.MediaPlayBundle.putAll(bundle);

        // Replacing the container drops any previous player. Making the new one the primary
        // navigation fragment lets the later handlers find it through
        // getPrimaryNavigationFragment.
        mainActivity.supportFragmentManager.beginTransaction()
                .replace(R.id.fl_lesson_container, playVideoFragment)
                .setPrimaryNavigationFragment(playVideoFragment)
                .commit();

        // The expanded state shows the player and is also the signal the other handlers use to
        // route into it.
        mainActivity.mSup_main.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    /**
     * Opens a group detail screen through the NavController that owns the main fragment's view.
     * The gid goes to GroupDetailFragment.newIntent without checks.
     */
    public void handleGroup(Map<String, String> parameters, MainActivity mainActivity, MainFragment mainFragment) {//进入牛逼小组

        mainActivity.ll_bottom.setVisibility(View.VISIBLE);

        String gid = parameters.get("gid");

        Log.i("MainFragment", "group params:  gid:" + gid);

        NavController navController = Navigation.findNavController(mainFragment.view);

        navController.navigate(
                R.id.groupDetailFragment,
                GroupDetailFragment.newIntent(gid)
        );
    }

    /**
     * Opens a discussion thread by its tid. If the panel exists and is expanded, the screen is
     * pushed onto the player panel's host. If the panel is collapsed or null, the main host is
     * used.
     */
    public void handleThread(Map<String, String> parameters, MainActivity mainActivity) {//进入讨论详情

        mainActivity.ll_bottom.setVisibility(View.VISIBLE);

        String tid = parameters.get("tid");

        Log.i("MainFragment", "thread params:  tid:" + tid);

        Bundle arg = new Bundle();
        arg.putString("tid", tid);

        if (mainActivity.mSup_main != null) {
            if (mainActivity.mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                // This cast relies on handlePlay or handleLive having made the player
                // NavHostFragment the primary navigation fragment.
                NavHostFragment navHostFragment = (NavHostFragment) mainActivity.getSupportFragmentManager().getPrimaryNavigationFragment();
                navHostFragment.getNavController().navigate(
                        R.id.browserPostFragment,
                        arg
                );

            } else {
                mainActivity.navHostFragment.getNavController().navigate(
                        R.id.browserPostFragment,
                        arg
                );
            }
        } else {
            mainActivity.navHostFragment.getNavController().navigate(
                    R.id.browserPostFragment,
                    arg
            );
        }
    }

    /**
     * Opens a live stream the same way handlePlay does, with vid stored as live_id and play_type
     * 2. Unlike handlePlay, it does not start the DRM server or show the bottom bar.
     */
    public void handleLive(Map<String, String> parameters, MainActivity mainActivity) {//进入直播

        String vidStr = parameters.get("vid");

        Log.i("MainFragment", "live params:  liveId:" + vidStr);

        Bundle lessonArg = new Bundle();
        lessonArg.putString("live_id", vidStr);
        lessonArg.putInt("play_type", 2);

        NavHostFragment playVideoFragment = NavHostFragment.create(R.navigation.lesson_detail_navigation);

        MainActivity.MediaPlayBundle.clear();
        MainActivity.MediaPlayBundle.putAll(lessonArg);

        mainActivity.supportFragmentManager.beginTransaction()
                .replace(R.id.fl_lesson_container, playVideoFragment)
                .setPrimaryNavigationFragment(playVideoFragment)
                .commit();

        mainActivity.mSup_main.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    /**
     * Opens lesson detail with lessonId and lessonType, routed by panel state as in handleThread.
     * The type is passed as the raw string.
     */
    public void handleLesson(Map<String, String> parameters, MainActivity mainActivity) {//进入课程详情页面

        String lessonId = parameters.get("lessonId");
        String type = parameters.get("type");

        Log.i("MainFragment", "lesson params:  lessonId:" + lessonId + "   lessonType:" + type);


        Bundle bundle = new Bundle();
        bundle.putString("lessonId", lessonId);
        bundle.putString("lessonType", type);

        if (mainActivity.mSup_main != null) {
            if (mainActivity.mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                NavHostFragment navHostFragment = (NavHostFragment) mainActivity.getSupportFragmentManager().getPrimaryNavigationFragment();
                navHostFragment.getNavController().navigate(R.id.lesson_detail_new, bundle);

            } else {
                mainActivity.navHostFragment.getNavController().navigate(R.id.lesson_detail_new, bundle);
            }
        } else {
            mainActivity.navHostFragment.getNavController().navigate(R.id.lesson_detail_new, bundle);
        }
    }

    /**
     * Like handleLesson, but also carries reviewId and da_id under the keys ReviewId and
     * LessonDa_id.
     */
    public void handleReview(Map<String, String> parameters, MainActivity mainActivity) {//进入试听详情页面

        String lessonId = parameters.get("lessonId");
        String type = parameters.get("type");
        String LessonDa_id = parameters.get("da_id");
        String ReviewId = parameters.get("reviewId");

        Log.i("MainFragment", "lesson params:  lessonId:" + lessonId + "   lessonType:" + type + "     ReviewId"+ReviewId+"        LessonDa_id " +LessonDa_id);


        Bundle bundle = new Bundle();
        bundle.putString("lessonId", lessonId);
        bundle.putString("lessonType", type);
        bundle.putString("ReviewId", ReviewId);
        bundle.putString("LessonDa_id", LessonDa_id);

        // The lesson opens with this bundle, as in handleLesson. Same routing as handleThread, chosen
        // by the panel state.
        if (mainActivity.mSup_main != null) {
            if (mainActivity.mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                NavHostFragment navHostFragment = (NavHostFragment) mainActivity.getSupportFragmentManager().getPrimaryNavigationFragment();
                navHostFragment.getNavController().navigate(R.id.lesson_detail_new, bundle);

            } else {
                mainActivity.navHostFragment.getNavController().navigate(R.id.lesson_detail_new, bundle);
            }
        } else {
            mainActivity.navHostFragment.getNavController().navigate(R.id.lesson_detail_new, bundle);
        }

    }

}
