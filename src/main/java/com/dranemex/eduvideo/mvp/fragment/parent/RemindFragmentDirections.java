/*
 * Describes the single navigation action from the reminder screen to the personal home page. The
 * action takes no arguments, so getArguments returns a new empty Bundle and getActionId returns
 * the action's resource id.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dranemex.eduvideo.R;

public class RemindFragmentDirections {
  public static Action_remindFragment_to_personalHomePageFragment action_remindFragment_to_personalHomePageFragment(
      ) {
    return new Action_remindFragment_to_personalHomePageFragment();
  }

  public static class Action_remindFragment_to_personalHomePageFragment implements NavDirections {
    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_remindFragment_to_personalHomePageFragment;
    }
  }
}
