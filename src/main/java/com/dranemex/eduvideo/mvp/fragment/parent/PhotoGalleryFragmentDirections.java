/*
 * Supplies NavDirections objects for the gallery screen's two outgoing actions. Each carries only
 * its action id and no arguments, so PhotoGalleryFragment navigates by id and passes its own
 * Bundle.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dranemex.eduvideo.R;

public class PhotoGalleryFragmentDirections {
  public static Action_photoGalleryFragment_to_photoGalleryDirectoryFragment action_photoGalleryFragment_to_photoGalleryDirectoryFragment() {
    return new Action_photoGalleryFragment_to_photoGalleryDirectoryFragment();
  }

  public static Action_photoGalleryFragment_to_imageItemPagerFragment action_photoGalleryFragment_to_imageItemPagerFragment() {
    return new Action_photoGalleryFragment_to_imageItemPagerFragment();
  }

  public static class Action_photoGalleryFragment_to_photoGalleryDirectoryFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_photoGalleryFragment_to_photoGalleryDirectoryFragment;
    }

    @Override
    public Bundle getArguments() {
      // A new empty Bundle on each call, so any values a caller adds never carry into a later
      // navigation.
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }

  public static class Action_photoGalleryFragment_to_imageItemPagerFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_photoGalleryFragment_to_imageItemPagerFragment;
    }

    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }
}
