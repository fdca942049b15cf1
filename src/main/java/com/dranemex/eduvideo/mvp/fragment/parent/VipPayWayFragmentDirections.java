/*
 * Builds the navigation actions that lead out of the VIP pay-way screen: the coupon list,
 * coupon-code check, in-app payment, payment success and other-browser destinations. Each factory
 * returns a new action object whose id matches the navigation graph, and no action carries
 * arguments. Callers pass an action to a NavController, which looks the destination up by
 * getActionId.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dranemex.eduvideo.R;

public class VipPayWayFragmentDirections {
  /**
   * Each factory creates a new object per call, so actions are not shared between callers.
   */
  public static Action_vipPayWayFragment_to_myCouponFragment action_vipPayWayFragment_to_myCouponFragment(
      ) {
    return new Action_vipPayWayFragment_to_myCouponFragment();
  }

  public static Action_vipPayWayFragment_to_checkCouponCodeFragment action_vipPayWayFragment_to_checkCouponCodeFragment(
      ) {
    return new Action_vipPayWayFragment_to_checkCouponCodeFragment();
  }

  public static Action_vipPayWayFragment_to_vipDraneMexPayFragment action_vipPayWayFragment_to_vipDraneMexPayFragment(
      ) {
    return new Action_vipPayWayFragment_to_vipDraneMexPayFragment();
  }

  public static Action_vipPayWayFragment_to_eVipPaySucceededFragment action_vipPayWayFragment_to_eVipPaySucceededFragment(
      ) {
    return new Action_vipPayWayFragment_to_eVipPaySucceededFragment();
  }

  /**
   * The lowercase spelling is kept as it stands because the class and method names follow the
   * action id in the navigation resources.
   */
  public static Action_vippaywayfragment_to_otherBrowser action_vippaywayfragment_to_otherBrowser(
      ) {
    return new Action_vippaywayfragment_to_otherBrowser();
  }

  public static class Action_vippaywayfragment_to_otherBrowser implements NavDirections {
    @Override
    public int getActionId() {
      // Must equal the id of this action in the navigation graph, or navigation fails at runtime.
      return R.id.action_vippaywayfragment_to_otherBrowser;
    }

    @Override
    public Bundle getArguments() {
      // Empty because none of these actions defines arguments; any data the destination needs must
      // come from elsewhere.
      return new Bundle();
    }
  }

  public static class Action_vipPayWayFragment_to_eVipPaySucceededFragment implements NavDirections {
    @Override
    public int getActionId() {
      // This action leads to the eVipPaySucceededFragment destination as named in the graph.
      return R.id.action_vipPayWayFragment_to_eVipPaySucceededFragment;
    }

    @Override
    public Bundle getArguments() {
      return new Bundle();
    }
  }

  public static class Action_vipPayWayFragment_to_vipDraneMexPayFragment implements NavDirections {
    @Override
    public int getActionId() {
      // This action leads to the in-app payment screen.
      return R.id.action_vipPayWayFragment_to_vipDraneMexPayFragment;
    }

    @Override
    public Bundle getArguments() {
      return new Bundle();
    }
  }

  public static class Action_vipPayWayFragment_to_checkCouponCodeFragment implements NavDirections {
    @Override
    public int getActionId() {
      // This action leads to the coupon-code check screen, again with no arguments.
      return R.id.action_vipPayWayFragment_to_checkCouponCodeFragment;
    }

    @Override
    public Bundle getArguments() {
      return new Bundle();
    }
  }

  public static class Action_vipPayWayFragment_to_myCouponFragment implements NavDirections {
    @Override
    public int getActionId() {
      // This action leads to the coupon list screen.
      return R.id.action_vipPayWayFragment_to_myCouponFragment;
    }

    @Override
    public Bundle getArguments() {
      return new Bundle();
    }
  }
}
