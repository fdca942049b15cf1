/*
 * Provides one navigation action from the coupon screen to the coupon intro screen; its arguments
 * Bundle is always empty, so the destination receives no data.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dranemex.eduvideo.R;

public class MyAllCouponFragmentDirections {
  public static Action_myCouponFragment_to_couponIntroFragment action_myCouponFragment_to_couponIntroFragment(
      ) {
    return new Action_myCouponFragment_to_couponIntroFragment();
  }

  public static class Action_myCouponFragment_to_couponIntroFragment implements NavDirections {
    public Action_myCouponFragment_to_couponIntroFragment() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      return __result;
    }

    @Override
    public int getActionId() {
      // The returned id is the action resource a NavController resolves to find the destination.
      return R.id.action_myCouponFragment_to_couponIntroFragment;
    }
  }
}
