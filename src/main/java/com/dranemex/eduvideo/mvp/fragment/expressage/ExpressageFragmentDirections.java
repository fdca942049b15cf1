/*
 * Navigation helpers for the shipment screen: each factory returns a NavDirections for one action
 * id, either the logistics screen or address management, and both carry an empty argument Bundle.
 */
package com.dranemex.eduvideo.mvp.fragment.expressage;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dranemex.eduvideo.R;

public class ExpressageFragmentDirections {
  public static Action_mainFragment_to_logisticsFragment action_mainFragment_to_logisticsFragment() {
    return new Action_mainFragment_to_logisticsFragment();
  }

  public static Action_mainFragment_to_expressLocationManagerFragment action_mainFragment_to_expressLocationManagerFragment() {
    return new Action_mainFragment_to_expressLocationManagerFragment();
  }

  public static class Action_mainFragment_to_logisticsFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_mainFragment_to_logisticsFragment;
    }

    @Override
    public Bundle getArguments() {
      // Empty; the shipment fragment writes the courier and tracking details to shared preferences
      // before it navigates with this action id.
      return new Bundle();
    }
  }

  public static class Action_mainFragment_to_expressLocationManagerFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_mainFragment_to_expressLocationManagerFragment;
    }

    @Override
    public Bundle getArguments() {
      return new Bundle();
    }
  }
}
