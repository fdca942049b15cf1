/*
 * Builds navigation actions out of the VIP payment success screen; the only action leads to the
 * other-browser destination and has no arguments.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dranemex.eduvideo.R;

public class VipPaySucceededFragmentDirections {
  public static Action_vipPaySucceededFragment_to_otherBrowser action_vipPaySucceededFragment_to_otherBrowser() {
    return new Action_vipPaySucceededFragment_to_otherBrowser();
  }

  public static class Action_vipPaySucceededFragment_to_otherBrowser implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_vipPaySucceededFragment_to_otherBrowser;
    }

    @Override
    public Bundle getArguments() {
      // A new empty bundle on every call, because this action defines no arguments.
      return new Bundle();
    }
  }
}
