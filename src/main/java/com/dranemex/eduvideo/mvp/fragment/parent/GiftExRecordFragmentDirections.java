/*
 * Supplies the navigation direction from the gift exchange record screen to the gift detail
 * screen. The factory returns an action object whose id is the matching resource action and whose
 * argument bundle is always empty.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dranemex.eduvideo.R;

public class GiftExRecordFragmentDirections {
  public static Action_giftExRecordFragment_to_giftDetailFragment action_giftExRecordFragment_to_giftDetailFragment(
      ) {
    return new Action_giftExRecordFragment_to_giftDetailFragment();
  }

  public static class Action_giftExRecordFragment_to_giftDetailFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_giftExRecordFragment_to_giftDetailFragment;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    public Bundle getArguments() {
      // Each call builds a new, empty Bundle, so this action carries no arguments.
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }
}
