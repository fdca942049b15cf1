/*
 * Offers three navigation directions from the gift exchange screen: to the browser post screen, to
 * the main screen and to the exchange record screen. Each factory returns a new action object
 * whose id is the matching resource action and whose argument bundle is empty. Data such as the
 * giftSuccessBack flag or the user info must therefore be sent another way; GiftExchangeFragment
 * navigates by the raw action ids with bundles of its own.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dranemex.eduvideo.R;

public class GiftExchangeFragmentDirections {
  public static Action_giftExchangeFragment_to_browserPostFragment action_giftExchangeFragment_to_browserPostFragment(
      ) {
    return new Action_giftExchangeFragment_to_browserPostFragment();
  }

  public static Action_giftExchangeFragment_to_mainFragment action_giftExchangeFragment_to_mainFragment(
      ) {
    return new Action_giftExchangeFragment_to_mainFragment();
  }

  public static Action_giftExchangeFragment_to_giftExRecordFragment action_giftExchangeFragment_to_giftExRecordFragment(
      ) {
    return new Action_giftExchangeFragment_to_giftExRecordFragment();
  }

  public static class Action_giftExchangeFragment_to_browserPostFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_giftExchangeFragment_to_browserPostFragment;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }

  public static class Action_giftExchangeFragment_to_mainFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_giftExchangeFragment_to_mainFragment;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    public Bundle getArguments() {
      // Empty, so the giftSuccessBack flag that GiftExchangeFragment sends with this action is not
      // part of it.
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }

  public static class Action_giftExchangeFragment_to_giftExRecordFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_giftExchangeFragment_to_giftExRecordFragment;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    public Bundle getArguments() {
      // Empty, so the user info that GiftExchangeFragment sends to the record screen is not part
      // of it.
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }
}
