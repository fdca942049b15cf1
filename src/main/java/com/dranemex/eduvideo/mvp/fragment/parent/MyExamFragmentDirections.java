/*
 * Supplies NavDirections for two navigation actions leaving the evaluation list. Each factory
 * returns a new action object whose getActionId gives its navigation resource id. Each
 * getArguments returns a new empty Bundle, so neither action carries arguments. A caller passes
 * the object to a NavController's navigate.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dranemex.eduvideo.R;

public class MyExamFragmentDirections {
  public static Action_myExamFragment_to_examFragment action_myExamFragment_to_examFragment() {
    return new Action_myExamFragment_to_examFragment();
  }

  public static Action_myExamFragment_to_evaluateResultFragment action_myExamFragment_to_evaluateResultFragment(
      ) {
    return new Action_myExamFragment_to_evaluateResultFragment();
  }

  public static class Action_myExamFragment_to_examFragment implements NavDirections {
    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_myExamFragment_to_examFragment;
    }
  }

  public static class Action_myExamFragment_to_evaluateResultFragment implements NavDirections {
    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_myExamFragment_to_evaluateResultFragment;
    }
  }
}
