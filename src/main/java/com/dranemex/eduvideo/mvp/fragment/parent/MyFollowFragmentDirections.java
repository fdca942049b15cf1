/*
 * Gives a typed navigation action from the follow list to the personal home page, reporting that
 * action's id and a new, empty argument bundle on each call.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dranemex.eduvideo.R;

public class MyFollowFragmentDirections {
  public static Action_myFollowFragment_to_personalHomePageFragment action_myFollowFragment_to_personalHomePageFragment(
      ) {
    return new Action_myFollowFragment_to_personalHomePageFragment();
  }

  public static class Action_myFollowFragment_to_personalHomePageFragment implements NavDirections {
    @Override
    public Bundle getArguments() {
      // A fresh bundle per call, so adding to one instance's arguments leaves other instances
      // untouched.
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_myFollowFragment_to_personalHomePageFragment;
    }
  }
}
