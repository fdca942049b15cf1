/*
 * Supplies the NavDirections for the navigation action from the group member screen to the
 * personal home page. The action carries no arguments, so getArguments returns an empty Bundle,
 * and getActionId returns the action's resource id.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dranemex.eduvideo.R;

public class GroupMemberFragmentDirections {
  public static Action_groupMemberFragment_to_personalHomePageFragment action_groupMemberFragment_to_personalHomePageFragment(
      ) {
    // Each call builds a new, stateless directions object.
    return new Action_groupMemberFragment_to_personalHomePageFragment();
  }

  public static class Action_groupMemberFragment_to_personalHomePageFragment implements NavDirections {
    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __outResult = new Bundle();
      return __outResult;
    }

    @Override
    public int getActionId() {
      return R.id.action_groupMemberFragment_to_personalHomePageFragment;
    }
  }
}
