/*
 * Navigation directions for EmailCheckFragment: a single action to the manual check screen, with
 * no arguments.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dranemex.eduvideo.R;

public class EmailCheckFragmentDirections {
  public static Action_emailCheckFragment_to_manualCheckFragment action_emailCheckFragment_to_manualCheckFragment() {
    return new Action_emailCheckFragment_to_manualCheckFragment();
  }

  public static class Action_emailCheckFragment_to_manualCheckFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_emailCheckFragment_to_manualCheckFragment;
    }

    @Override
    public Bundle getArguments() {
      // A new empty Bundle is returned on every call, because the action declares no arguments.
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }
}
