/*
 * Supplies the navigation actions available from the conversation screen. Each static factory
 * returns a new NavDirections object whose action id names one navigation-graph action and whose
 * argument bundle is empty. A caller hands that object to a NavController, which reads getActionId
 * to pick the destination and getArguments for its inputs.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dranemex.eduvideo.R;

/**
 * There are three actions and none takes arguments, so every factory is parameterless.
 */
public class ConversationFragmentDirections {
  public static Action_conversationFragment_to_otherBrowser action_conversationFragment_to_otherBrowser() {
    return new Action_conversationFragment_to_otherBrowser();
  }

  public static Action_conversationFragment_to_personalHomePageFragment action_conversationFragment_to_personalHomePageFragment() {
    return new Action_conversationFragment_to_personalHomePageFragment();
  }

  public static Action_conversationFragment_to_photoGalleryFragment action_conversationFragment_to_photoGalleryFragment() {
    return new Action_conversationFragment_to_photoGalleryFragment();
  }

  public static class Action_conversationFragment_to_otherBrowser implements NavDirections {
    // fromFragment: ConversationFragment
    // toFragment: OtherBrowser
    public int getActionId() {
      // This must match an action id declared in the navigation graph. Navigating with an id that
      // the current destination doesn't define fails at run time.
      return R.id.action_conversationFragment_to_otherBrowser;
    }

    @SuppressWarnings("MissingPermission")
    public Bundle getArguments() {
      // A fresh empty bundle is built on each call, so nothing is shared between navigations.
      Bundle result = new Bundle();
      return result;
    }
  }

  public static class Action_conversationFragment_to_personalHomePageFragment implements NavDirections {
    // fromFragment: ConversationFragment
    // toFragment: PersonalHomePageFragment
    public int getActionId() {
      return R.id.action_conversationFragment_to_personalHomePageFragment;
    }

    @SuppressWarnings("MissingPermission")
    public Bundle getArguments() {
      Bundle result = new Bundle();
      return result;
    }
  }

  public static class Action_conversationFragment_to_photoGalleryFragment implements NavDirections {
    // fromFragment: ConversationFragment
    // toFragment: PhotoGalleryFragment
    public int getActionId() {
      return R.id.action_conversationFragment_to_photoGalleryFragment;
    }

    @SuppressWarnings("MissingPermission")
    public Bundle getArguments() {
      Bundle result = new Bundle();
      return result;
    }
  }
}
