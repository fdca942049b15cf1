/*
 * Supplies the NavDirections for the action that reopens this fragment. Its getArguments returns
 * an empty Bundle, so callers pass the path Bundle to navigate separately.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dranemex.eduvideo.R;

public class MyFileSourceFragmentDirections {
  public static Action_myFileSourceFragment_self action_myFileSourceFragment_self() {
    return new Action_myFileSourceFragment_self();
  }

  public static class Action_myFileSourceFragment_self implements NavDirections {
    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_myFileSourceFragment_self;
    }
  }
}
