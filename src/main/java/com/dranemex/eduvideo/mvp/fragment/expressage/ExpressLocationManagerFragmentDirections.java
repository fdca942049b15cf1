/*
 * Navigation helper for the address screen: the factory returns an action for the address
 * destination whose argument Bundle is always empty, so an address to edit has to be sent in a
 * separate Bundle, as the manager fragment does.
 */
package com.dranemex.eduvideo.mvp.fragment.expressage;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dranemex.eduvideo.R;

public class ExpressLocationManagerFragmentDirections {
  public static Action_expressLocationManagerFragment_to_sitefragment action_expressLocationManagerFragment_to_sitefragment() {
    return new Action_expressLocationManagerFragment_to_sitefragment();
  }

  public static class Action_expressLocationManagerFragment_to_sitefragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_expressLocationManagerFragment_to_sitefragment;
    }

    @Override
    public Bundle getArguments() {
      return new Bundle();
    }
  }
}
