/*
 * Builds the navigation action that leads from the search screen to the post browser destination;
 * the action carries an empty argument Bundle.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dranemex.eduvideo.R;

public class SearchFragmentDirections {
  public static Action_searchFragment_to_browserPostFragment action_searchFragment_to_browserPostFragment(
      ) {
    return new Action_searchFragment_to_browserPostFragment();
  }

  public static class Action_searchFragment_to_browserPostFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_searchFragment_to_browserPostFragment;
    }

    @Override
    public Bundle getArguments() {
      return new Bundle();
    }
  }
}
