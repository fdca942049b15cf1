/*
 * Provides NavDirections for the two navigation actions out of VipTypeShowFragment: one to the
 * pay-way screen and one to the payment-success screen. Each factory returns a new action object
 * that reports its action id and carries no arguments.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dranemex.eduvideo.R;

public class VipTypeShowFragmentDirections {
  public static Action_vipTypeShowFragment_to_vipPayWayFragment action_vipTypeShowFragment_to_vipPayWayFragment() {
    return new Action_vipTypeShowFragment_to_vipPayWayFragment();
  }

  public static Action_vipTypeShowFragment_to_vipPaySucceededFragment action_vipTypeShowFragment_to_vipPaySucceededFragment(
      ) {
    return new Action_vipTypeShowFragment_to_vipPaySucceededFragment();
  }

  public static class Action_vipTypeShowFragment_to_vipPayWayFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_vipTypeShowFragment_to_vipPayWayFragment;
    }

    @Override
    @SuppressWarnings("CheckResult")
    public Bundle getArguments() {
      // Nothing is put into the bundle, so the destination receives an empty one; a new bundle is
      // built on each call.
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }

  public static class Action_vipTypeShowFragment_to_vipPaySucceededFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_vipTypeShowFragment_to_vipPaySucceededFragment;
    }

    @Override
    @SuppressWarnings("CheckResult")
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }
}
