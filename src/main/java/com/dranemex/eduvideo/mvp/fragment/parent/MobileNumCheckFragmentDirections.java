/*
 * Supplies navigation actions out of the mobile-number check screen. Each of the two static
 * factories returns an action object whose getActionId names the route and whose getArguments is
 * an empty Bundle, so neither route carries data.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dranemex.eduvideo.R;

public class MobileNumCheckFragmentDirections {
  /**
   * Returns a new action on each call; passing it to a NavController's navigate follows the
   * manual-check route.
   */
  public static Action_mobileNumCheckFragment_to_manualCheckFragment action_mobileNumCheckFragment_to_manualCheckFragment() {
    return new Action_mobileNumCheckFragment_to_manualCheckFragment();
  }

  public static Action_mobileNumCheckFragment_to_emailCheckFragment action_mobileNumCheckFragment_to_emailCheckFragment() {
    return new Action_mobileNumCheckFragment_to_emailCheckFragment();
  }

  public static class Action_mobileNumCheckFragment_to_emailCheckFragment implements NavDirections {
    public Action_mobileNumCheckFragment_to_emailCheckFragment() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      // An empty Bundle is returned because this route takes no arguments; a fresh one is made on
      // every call.
      Bundle __result = new Bundle();
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_mobileNumCheckFragment_to_emailCheckFragment;
    }
  }

  public static class Action_mobileNumCheckFragment_to_manualCheckFragment implements NavDirections {
    public Action_mobileNumCheckFragment_to_manualCheckFragment() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_mobileNumCheckFragment_to_manualCheckFragment;
    }
  }
}
