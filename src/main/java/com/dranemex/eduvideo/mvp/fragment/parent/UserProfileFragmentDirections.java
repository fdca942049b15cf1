/*
 * Holds a NavDirections for the action from the user profile to the media play screen: getActionId
 * returns that action's id and getArguments returns a new empty Bundle, so lesson details must
 * travel in a separately built bundle.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dranemex.eduvideo.R;

public class UserProfileFragmentDirections {
  public static Action_userProfileFragment_to_MediaPlayFragment action_userProfileFragment_to_MediaPlayFragment(
      ) {
    return new Action_userProfileFragment_to_MediaPlayFragment();
  }

  public static class Action_userProfileFragment_to_MediaPlayFragment implements NavDirections {
    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_userProfileFragment_to_MediaPlayFragment;
    }
  }
}
