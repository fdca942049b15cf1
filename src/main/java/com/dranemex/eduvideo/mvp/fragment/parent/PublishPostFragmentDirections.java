/*
 * Builds the three navigation actions that lead away from the post publishing screen: to a string
 * list, a photo gallery and a post browser. Each static factory returns a new action object. That
 * object gives a navigation controller its action id and an argument bundle, and the bundle is
 * always empty.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dranemex.eduvideo.R;

public class PublishPostFragmentDirections {

  /**
   * The factories take no parameters, since none of these actions has arguments.
   */
  public static Action_publishPostFragment_to_publishStringListFragment action_publishPostFragment_to_publishStringListFragment(
      ) {
    return new Action_publishPostFragment_to_publishStringListFragment();
  }

  public static Action_publishPostFragment_to_photoGalleryFragment action_publishPostFragment_to_photoGalleryFragment(
      ) {
    return new Action_publishPostFragment_to_photoGalleryFragment();
  }

  public static Action_publishPostFragment_to_browserPostFragment action_publishPostFragment_to_browserPostFragment(
      ) {
    return new Action_publishPostFragment_to_browserPostFragment();
  }

  public static class Action_publishPostFragment_to_publishStringListFragment implements NavDirections {
    public Action_publishPostFragment_to_publishStringListFragment() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A fresh empty Bundle is returned on every call, so the target screen gets no arguments
      // from this action.
      Bundle __result = new Bundle();
      return __result;
    }

    @Override
    public int getActionId() {
      // This id must match an action in the navigation graph, or navigating with this object fails
      // at run time.
      return R.id.action_publishPostFragment_to_publishStringListFragment;
    }
  }

  public static class Action_publishPostFragment_to_photoGalleryFragment implements NavDirections {
    public Action_publishPostFragment_to_photoGalleryFragment() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_publishPostFragment_to_photoGalleryFragment;
    }
  }

  public static class Action_publishPostFragment_to_browserPostFragment implements NavDirections {
    public Action_publishPostFragment_to_browserPostFragment() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_publishPostFragment_to_browserPostFragment;
    }
  }
}
