/*
 * Builds NavDirections for the action from the follow list to the post browser; its bundle is
 * always empty, so callers that need tid or position must supply their own bundle.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dranemex.eduvideo.R;

public class FollowListFragmentDirections {
  public static Action_followListFragment_to_browserPostFragment action_followListFragment_to_browserPostFragment(
      ) {
    return new Action_followListFragment_to_browserPostFragment();
  }

  public static class Action_followListFragment_to_browserPostFragment implements NavDirections {
    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_followListFragment_to_browserPostFragment;
    }
  }
}
