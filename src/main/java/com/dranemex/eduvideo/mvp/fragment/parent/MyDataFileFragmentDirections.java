/*
 * Supplies the NavDirections for the action from MyDataFileFragment to MyFileSourceFragment. Each
 * instance carries only the action id and a fresh, empty argument Bundle, so any arguments must be
 * passed some other way.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dranemex.eduvideo.R;

public class MyDataFileFragmentDirections {
  public static Action_myDataFileFragment_to_myFileSourceFragment action_myDataFileFragment_to_myFileSourceFragment() {
    return new Action_myDataFileFragment_to_myFileSourceFragment();
  }

  public static class Action_myDataFileFragment_to_myFileSourceFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_myDataFileFragment_to_myFileSourceFragment;
    }

    @Override
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      return __outArguments;
    }
  }
}
