/*
 * Provides the navigation action from settings to the about screen as a NavDirections object.
 * getActionId returns the action id, and getArguments returns an empty Bundle because the action
 * takes no arguments. SettingFragment itself navigates with the raw action id.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dranemex.eduvideo.R;

public class SettingFragmentDirections {
  public static Action_settingFragment_to_aboutFragment action_settingFragment_to_aboutFragment(
      ) {
    return new Action_settingFragment_to_aboutFragment();
  }

  public static class Action_settingFragment_to_aboutFragment implements NavDirections {
    public Action_settingFragment_to_aboutFragment() {
    }

    @Override
    public int getActionId() {
      return R.id.action_settingFragment_to_aboutFragment;
    }

    @Override
    public Bundle getArguments() {
      // A new Bundle is built on each call, so a caller that adds to it does not affect later
      // calls.
      Bundle __result = new Bundle();
      return __result;
    }
  }
}
