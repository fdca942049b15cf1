/*
 * Gives BrowserPostFragment a typed navigation object for each of its eleven actions. Each static
 * factory returns a new instance of the matching nested class. Each class implements NavDirections
 * by reporting one action id from R.id and an empty argument bundle. A NavController takes such an
 * object, looks the id up in the navigation graph and navigates with the bundle, so the
 * destination and any transition come from the graph, not from here.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.dranemex.eduvideo.R;

/**
 * Holds only static factories and the nested action types. None of them takes parameters, so no
 * caller can attach arguments through them.
 */
public class BrowserPostFragmentDirections {
  @NonNull
  public static Action_browserPostFragment_to_myDataFileFragment action_browserPostFragment_to_myDataFileFragment() {
    return new Action_browserPostFragment_to_myDataFileFragment();
  }

  @NonNull
  public static Action_browserPostFragment_to_vipPayWayFragment action_browserPostFragment_to_vipPayWayFragment(
      ) {
    return new Action_browserPostFragment_to_vipPayWayFragment();
  }

  @NonNull
  public static Action_browserPostFragment_to_otherBrowser action_browserPostFragment_to_otherBrowser(
      ) {
    return new Action_browserPostFragment_to_otherBrowser();
  }

  @NonNull
  public static Action_browserPostFragment_to_personalHomePageFragment action_browserPostFragment_to_personalHomePageFragment(
      ) {
    return new Action_browserPostFragment_to_personalHomePageFragment();
  }

  @NonNull
  public static Action_browserPostFragment_to_movePostFragment action_browserPostFragment_to_movePostFragment(
      ) {
    return new Action_browserPostFragment_to_movePostFragment();
  }

  @NonNull
  public static Action_browserPostFragment_to_postEssenceFragment action_browserPostFragment_to_postEssenceFragment(
      ) {
    return new Action_browserPostFragment_to_postEssenceFragment();
  }

  @NonNull
  public static Action_browserPostFragment_to_postAddTopFragment action_browserPostFragment_to_postAddTopFragment(
      ) {
    return new Action_browserPostFragment_to_postAddTopFragment();
  }

  /**
   * Takes no group data; the applyAddGroup action class below shows what its bundle holds.
   */
  @NonNull
  public static Action_browserPostFragment_to_applyAddGroupFragment action_browserPostFragment_to_applyAddGroupFragment(
      ) {
    return new Action_browserPostFragment_to_applyAddGroupFragment();
  }

  @NonNull
  public static Action_browserPostFragment_to_photoViewFragment action_browserPostFragment_to_photoViewFragment(
      ) {
    return new Action_browserPostFragment_to_photoViewFragment();
  }

  @NonNull
  public static Action_browserPostFragment_self action_browserPostFragment_self() {
    return new Action_browserPostFragment_self();
  }

  @NonNull
  public static Action_browserPostFragment_to_reportPostFragment action_browserPostFragment_to_reportPostFragment(
      ) {
    return new Action_browserPostFragment_to_reportPostFragment();
  }

  /**
   * Every action class below has the same shape: getActionId returns a fixed id and getArguments
   * returns a fresh empty Bundle.
   */
  public static class Action_browserPostFragment_to_reportPostFragment implements NavDirections {
    @Override
    public int getActionId() {
      // This is the id NavController matches against the actions declared for the current
      // destination, so it must exist in the graph the controller holds.
      return R.id.action_browserPostFragment_to_reportPostFragment;
    }

    /**
     * The suppression quiets a lint check about not calling super, since NavDirections declares
     * getArguments without a body to call.
     */
    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built per call, so anything put into one returned bundle never shows up in
      // a later call.
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }

  public static class Action_browserPostFragment_self implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_browserPostFragment_self;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }

  public static class Action_browserPostFragment_to_photoViewFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_browserPostFragment_to_photoViewFragment;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }

  /**
   * Its bundle holds neither "gid" nor "group_name", both of which ApplyAddGroupFragment.initData
   * reads from its arguments. newIntent builds a bundle that carries both keys.
   */
  public static class Action_browserPostFragment_to_applyAddGroupFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_browserPostFragment_to_applyAddGroupFragment;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }

  public static class Action_browserPostFragment_to_postAddTopFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_browserPostFragment_to_postAddTopFragment;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }

  public static class Action_browserPostFragment_to_postEssenceFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_browserPostFragment_to_postEssenceFragment;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }

  public static class Action_browserPostFragment_to_movePostFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_browserPostFragment_to_movePostFragment;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }

  public static class Action_browserPostFragment_to_personalHomePageFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_browserPostFragment_to_personalHomePageFragment;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }

  public static class Action_browserPostFragment_to_otherBrowser implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_browserPostFragment_to_otherBrowser;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }

  public static class Action_browserPostFragment_to_vipPayWayFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_browserPostFragment_to_vipPayWayFragment;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }

  /**
   * Last of the eleven action types; like the others, it carries no arguments.
   */
  public static class Action_browserPostFragment_to_myDataFileFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_browserPostFragment_to_myDataFileFragment;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }
}
