/*
 * Navigation action from the coupon list to the coupon intro screen, for use with
 * NavController.navigate; the action takes no arguments, so getArguments returns a new empty
 * Bundle every time.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dranemex.eduvideo.R;

public class MyCouponFragmentDirections {
  public static Action_myCouponFragment_to_couponIntroFragment action_myCouponFragment_to_couponIntroFragment(
      ) {
    return new Action_myCouponFragment_to_couponIntroFragment();
  }

  public static class Action_myCouponFragment_to_couponIntroFragment implements NavDirections {
    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_myCouponFragment_to_couponIntroFragment;
    }
  }
}
