/*
 * Gives the navigation action from the course list to the offline cache screen as a NavDirections
 * value with an empty argument Bundle. Callers that need arguments pass their own Bundle.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dranemex.eduvideo.R;

public class OfflineCourseFragmentDirections {
  public static Action_offlineCourseFragment_to_offlineCacheFragment action_offlineCourseFragment_to_offlineCacheFragment(
      ) {
    return new Action_offlineCourseFragment_to_offlineCacheFragment();
  }

  public static class Action_offlineCourseFragment_to_offlineCacheFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_offlineCourseFragment_to_offlineCacheFragment;
    }

    @Override
    @SuppressWarnings("CheckResult")
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }
}
