/*
 * Navigation action objects for the four destinations reachable from the personal home page: user
 * profile, post browser, another home page and a conversation. Each static factory returns a new
 * NavDirections whose action id comes from R and whose arguments bundle is always empty. Any
 * values a destination needs must therefore be passed separately, as the fragment does by giving
 * its own Bundle to navigate along with the action id.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dranemex.eduvideo.R;

//个人主页
public class PersonalHomePageFragmentDirections {

  /**
   * Factories take no parameters because no action here declares arguments; each call returns a
   * fresh instance.
   */
  public static Action_personalHomePageFragment_to_userProfileFragment
  action_personalHomePageFragment_to_userProfileFragment() {
    return new Action_personalHomePageFragment_to_userProfileFragment();
  }

  public static Action_personalHomePageFragment_to_browserPostFragment
  action_personalHomePageFragment_to_browserPostFragment() {
    return new Action_personalHomePageFragment_to_browserPostFragment();
  }

  public static Action_personalHomePageFragment_self action_personalHomePageFragment_self() {
    return new Action_personalHomePageFragment_self();
  }

  public static Action_personalHomePageFragment_to_conversationFragment
  action_personalHomePageFragment_to_conversationFragment() {
    return new Action_personalHomePageFragment_to_conversationFragment();
  }

  public static class Action_personalHomePageFragment_to_userProfileFragment implements NavDirections {
    public Action_personalHomePageFragment_to_userProfileFragment() {
    }

    @Override
    public int getActionId() {
      return R.id.action_personalHomePageFragment_to_userProfileFragment;
    }

    @Override
    public Bundle getArguments() {
      // A new empty Bundle on every call, so a caller adding to it does not affect later calls.
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }

  public static class Action_personalHomePageFragment_to_browserPostFragment implements NavDirections {
    public Action_personalHomePageFragment_to_browserPostFragment() {
    }

    @Override
    public int getActionId() {
      return R.id.action_personalHomePageFragment_to_browserPostFragment;
    }

    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }

  /**
   * Targets this same page; the fragment uses its id to open another user's home page from a
   * tapped post.
   */
  public static class Action_personalHomePageFragment_self implements NavDirections {
    public Action_personalHomePageFragment_self() {
    }

    @Override
    public int getActionId() {
      return R.id.action_personalHomePageFragment_self;
    }

    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }

  public static class Action_personalHomePageFragment_to_conversationFragment implements NavDirections {
    public Action_personalHomePageFragment_to_conversationFragment() {
    }

    @Override
    public int getActionId() {
      return R.id.action_personalHomePageFragment_to_conversationFragment;
    }

    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }
}
