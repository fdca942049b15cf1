/*
 * Navigation directions out of ClassBoughtFragment. The single action carries its action id and an
 * empty arguments bundle, so any arguments for the target have to be supplied separately.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dranemex.eduvideo.R;

public class ClassBoughtFragmentDirections {
  public static Action_classBoughtFragment_to_myFileSourceFragment action_classBoughtFragment_to_myFileSourceFragment(
      ) {
    return new Action_classBoughtFragment_to_myFileSourceFragment();
  }

  public static class Action_classBoughtFragment_to_myFileSourceFragment implements NavDirections {
    @Override
    public Bundle getArguments() {
      // The action declares no arguments, so this bundle is always empty.
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_classBoughtFragment_to_myFileSourceFragment;
    }
  }
}
