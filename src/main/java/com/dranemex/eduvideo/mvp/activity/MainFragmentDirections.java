/*
 * Supplies ready-made navigation directions for the routes out of the main fragment. Each static
 * factory returns a new, field-less NavDirections object. Its getActionId names one action id from
 * R, and its getArguments returns a fresh empty Bundle. A caller hands the object to a
 * NavController's navigate, which finds that action on the current destination and passes the
 * bundle to the target. No route here carries arguments and the classes share no state, so any
 * call order works; only the current destination at navigate time matters.
 */
package com.dranemex.eduvideo.mvp.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.dranemex.eduvideo.R;

/**
 * Only a namespace: it has no fields or constructor logic, and every nested class is static, so
 * directions can be built without a MainFragment instance or a Context.
 */
public class MainFragmentDirections {
  /**
   * Each call allocates a new object; since the action classes hold nothing, results for the same
   * route behave alike and can be built just before navigate and dropped afterwards.
   */
  public static Action_mainFragment_to_searchFragment action_mainFragment_to_searchFragment() {
    return new Action_mainFragment_to_searchFragment();
  }

  /**
   * Takes no parameters, as with every factory here, because the matching getArguments has nothing
   * to fill.
   */
  public static Action_mainFragment_to_messageListFragment action_mainFragment_to_messageListFragment(
      ) {
    return new Action_mainFragment_to_messageListFragment();
  }

  public static Action_mainFragment_to_qRCodeFragment action_mainFragment_to_qRCodeFragment() {
    return new Action_mainFragment_to_qRCodeFragment();
  }

  public static Action_mainFragment_to_settingFragment action_mainFragment_to_settingFragment() {
    return new Action_mainFragment_to_settingFragment();
  }

  public static Action_mainFragment_to_vipPayWayFragment action_mainFragment_to_vipPayWayFragment(
      ) {
    return new Action_mainFragment_to_vipPayWayFragment();
  }

  public static Action_mainFragment_to_myDataCollectFragment action_mainFragment_to_myDataCollectFragment(
      ) {
    return new Action_mainFragment_to_myDataCollectFragment();
  }

  public static Action_mainFragment_to_datagrouplistfragment action_mainFragment_to_datagrouplistfragment(
      ) {
    return new Action_mainFragment_to_datagrouplistfragment();
  }

  public static Action_mainFragment_to_giftExchangeFragment action_mainFragment_to_giftExchangeFragment(
      ) {
    return new Action_mainFragment_to_giftExchangeFragment();
  }

  public static Action_mainFragment_to_concernAboutmeFragment action_mainFragment_to_concernAboutmeFragment(
      ) {
    return new Action_mainFragment_to_concernAboutmeFragment();
  }

  public static Action_mainFragment_to_myDataFileFragment action_mainFragment_to_myDataFileFragment(
      ) {
    return new Action_mainFragment_to_myDataFileFragment();
  }

  public static Action_mainFragment_to_classBoughtFragment action_mainFragment_to_classBoughtFragment(
      ) {
    return new Action_mainFragment_to_classBoughtFragment();
  }

  public static Action_mainFragment_to_offlineCourseFragment action_mainFragment_to_offlineCourseFragment(
      ) {
    return new Action_mainFragment_to_offlineCourseFragment();
  }

  public static Action_mainFragment_to_editProfileFragment action_mainFragment_to_editProfileFragment(
      ) {
    return new Action_mainFragment_to_editProfileFragment();
  }

  public static Action_mainFragment_to_courseUnpaidFragment action_mainFragment_to_courseUnpaidFragment(
      ) {
    return new Action_mainFragment_to_courseUnpaidFragment();
  }

  public static Action_mainFragment_to_watchRecordFragment action_mainFragment_to_watchRecordFragment(
      ) {
    return new Action_mainFragment_to_watchRecordFragment();
  }

  public static Action_mainFragment_to_myCouponFragment action_mainFragment_to_myCouponFragment() {
    return new Action_mainFragment_to_myCouponFragment();
  }

  public static Action_mainFragment_to_myExamFragment action_mainFragment_to_myExamFragment() {
    return new Action_mainFragment_to_myExamFragment();
  }

  public static Action_mainFragment_to_myCollectionFragment action_mainFragment_to_myCollectionFragment(
      ) {
    return new Action_mainFragment_to_myCollectionFragment();
  }

  public static Action_mainFragment_to_myFollowFragment action_mainFragment_to_myFollowFragment() {
    return new Action_mainFragment_to_myFollowFragment();
  }

  public static Action_mainFragment_to_myThemeFragment action_mainFragment_to_myThemeFragment() {
    return new Action_mainFragment_to_myThemeFragment();
  }

  public static Action_mainFragment_to_myReplyFragment action_mainFragment_to_myReplyFragment() {
    return new Action_mainFragment_to_myReplyFragment();
  }

  public static Action_mainFragment_to_myUploadingFragment action_mainFragment_to_myUploadingFragment(
      ) {
    return new Action_mainFragment_to_myUploadingFragment();
  }

  public static Action_mainFragment_to_myDownloadFragment action_mainFragment_to_myDownloadFragment(
      ) {
    return new Action_mainFragment_to_myDownloadFragment();
  }

  public static Action_mainFragment_to_postrecordFragment action_mainFragment_to_postrecordFragment(
      ) {
    return new Action_mainFragment_to_postrecordFragment();
  }

  public static Action_mainFragment_to_studyFragment action_mainFragment_to_studyFragment() {
    return new Action_mainFragment_to_studyFragment();
  }

  public static Action_mainFragment_to_browserPostFragment action_mainFragment_to_browserPostFragment(
      ) {
    return new Action_mainFragment_to_browserPostFragment();
  }

  public static Action_mainFragment_to_personalHomePageFragment action_mainFragment_to_personalHomePageFragment(
      ) {
    return new Action_mainFragment_to_personalHomePageFragment();
  }

  public static Action_mainFragment_to_homeAllLiveFragment action_mainFragment_to_homeAllLiveFragment(
      ) {
    return new Action_mainFragment_to_homeAllLiveFragment();
  }

  public static Action_mainFragment_to_expressageFragment action_mainFragment_to_expressageFragment(
      ) {
    return new Action_mainFragment_to_expressageFragment();
  }

  public static Action_mainFragment_to_evippayfragment action_mainFragment_to_evippayfragment() {
    return new Action_mainFragment_to_evippayfragment();
  }

  public static Action_mainFragment_to_feedbacknewfragment action_mainFragment_to_feedbacknewfragment(
      ) {
    return new Action_mainFragment_to_feedbacknewfragment();
  }

  /**
   * Each factory pairs by name with the nested class it returns, so a new route needs both a
   * factory and a class whose getActionId names the new R.id action.
   */
  public static Action_mainFragment_to_expressLocationManagerFragment action_mainFragment_to_expressLocationManagerFragment(
      ) {
    return new Action_mainFragment_to_expressLocationManagerFragment();
  }

  /**
   * Direction for R.id.action_mainFragment_to_searchFragment; navigate throws
   * IllegalArgumentException unless the current destination, or a graph around it, declares that
   * action.
   */
  public static class Action_mainFragment_to_searchFragment implements NavDirections {
    @Override
    public int getActionId() {
      // The R.id constant is a resource id known at build time, so renaming or deleting the action
      // in the navigation XML breaks the build here instead of failing at run time.
      return R.id.action_mainFragment_to_searchFragment;
    }

    /**
     * Suppresses the lint check for overrides that skip a super call; the bundle is built entirely
     * here.
     */
    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    @NonNull
    public Bundle getArguments() {
      // A new Bundle per call means a caller that adds keys to one result cannot affect a later
      // navigation; it stays empty, so defaults declared on the action in the graph are applied
      // unchanged.
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }

  /**
   * Same contract as the search direction; equals is not overridden, so two instances for this
   * route compare unequal even though they navigate identically.
   */
  public static class Action_mainFragment_to_messageListFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_mainFragment_to_messageListFragment;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }

  /**
   * Holds no reference to a Context, view or fragment, so keeping an instance after the main
   * fragment is destroyed retains nothing.
   */
  public static class Action_mainFragment_to_qRCodeFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_mainFragment_to_qRCodeFragment;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }

  /**
   * Only the action id travels in this object; transition animations, popUpTo and single-top
   * behaviour for the route come from the action's definition in the graph or from NavOptions
   * passed to navigate.
   */
  public static class Action_mainFragment_to_settingFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_mainFragment_to_settingFragment;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }

  /**
   * Navigating twice with this object pushes the destination twice unless the action or the
   * NavOptions asks for single-top.
   */
  public static class Action_mainFragment_to_vipPayWayFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_mainFragment_to_vipPayWayFragment;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }

  public static class Action_mainFragment_to_myDataCollectFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_mainFragment_to_myDataCollectFragment;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }

  /**
   * The class name follows the action id's spelling exactly, which is how this route is matched to
   * the id in the navigation XML.
   */
  public static class Action_mainFragment_to_datagrouplistfragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_mainFragment_to_datagrouplistfragment;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }

  /**
   * The action id alone decides the target destination; nothing in the class names a destination
   * id, so retargeting the route is a graph change only.
   */
  public static class Action_mainFragment_to_giftExchangeFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_mainFragment_to_giftExchangeFragment;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }

  /**
   * Because getArguments returns a new empty Bundle each time, calling it repeatedly has no side
   * effects and allocates on each call.
   */
  public static class Action_mainFragment_to_concernAboutmeFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_mainFragment_to_concernAboutmeFragment;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }

  /**
   * Stateless like its siblings, so one instance could be shared, but the factory still allocates
   * a new one per call.
   */
  public static class Action_mainFragment_to_myDataFileFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_mainFragment_to_myDataFileFragment;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }

  /**
   * getActionId returns the same constant on every call and every instance, whether read before or
   * after navigate.
   */
  public static class Action_mainFragment_to_classBoughtFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_mainFragment_to_classBoughtFragment;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }

  /**
   * No toString is overridden, so logging an instance prints only the class name and hash, not the
   * action id.
   */
  public static class Action_mainFragment_to_offlineCourseFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_mainFragment_to_offlineCourseFragment;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }

  public static class Action_mainFragment_to_editProfileFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_mainFragment_to_editProfileFragment;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }

  /**
   * Reached through navigate(NavDirections), so the route works from any destination whose own
   * actions, or whose parent graphs' actions, include this id.
   */
  public static class Action_mainFragment_to_courseUnpaidFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_mainFragment_to_courseUnpaidFragment;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }

  public static class Action_mainFragment_to_watchRecordFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_mainFragment_to_watchRecordFragment;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }

  /**
   * Implements only NavDirections, so an instance can be stored or passed wherever a generic
   * direction is expected, for example in a table mapping menu items to routes.
   */
  public static class Action_mainFragment_to_myCouponFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_mainFragment_to_myCouponFragment;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }

  /**
   * To make this route carry data, the value would go into __outBundle under the key the
   * destination reads; the action id stays as it is.
   */
  public static class Action_mainFragment_to_myExamFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_mainFragment_to_myExamFragment;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }

  public static class Action_mainFragment_to_myCollectionFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_mainFragment_to_myCollectionFragment;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }

  public static class Action_mainFragment_to_myFollowFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_mainFragment_to_myFollowFragment;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }

  /**
   * No fields means no state to restore after process death; a direction can simply be rebuilt
   * from its factory.
   */
  public static class Action_mainFragment_to_myThemeFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_mainFragment_to_myThemeFragment;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }

  public static class Action_mainFragment_to_myReplyFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_mainFragment_to_myReplyFragment;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }

  public static class Action_mainFragment_to_myUploadingFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_mainFragment_to_myUploadingFragment;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }

  /**
   * getArguments allocates on each call, so a caller that inspects the bundle before navigate
   * works with a different object from the one navigate reads.
   */
  public static class Action_mainFragment_to_myDownloadFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_mainFragment_to_myDownloadFragment;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }

  public static class Action_mainFragment_to_postrecordFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_mainFragment_to_postrecordFragment;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }

  public static class Action_mainFragment_to_studyFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_mainFragment_to_studyFragment;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }

  /**
   * Nothing here checks that the action exists; that check happens only inside navigate, when the
   * id is resolved against the current destination.
   */
  public static class Action_mainFragment_to_browserPostFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_mainFragment_to_browserPostFragment;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }

  public static class Action_mainFragment_to_personalHomePageFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_mainFragment_to_personalHomePageFragment;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }

  public static class Action_mainFragment_to_homeAllLiveFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_mainFragment_to_homeAllLiveFragment;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }

  public static class Action_mainFragment_to_expressageFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_mainFragment_to_expressageFragment;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }

  /**
   * The id constant comes from the app's R class, so this direction cannot be reused in another
   * module without that resource.
   */
  public static class Action_mainFragment_to_evippayfragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_mainFragment_to_evippayfragment;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }

  public static class Action_mainFragment_to_feedbacknewfragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_mainFragment_to_feedbacknewfragment;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }

  /**
   * Like every getArguments above, this one returns a Bundle no other code holds, so NavController
   * may keep it for the new back stack entry.
   */
  public static class Action_mainFragment_to_expressLocationManagerFragment implements NavDirections {
    @Override
    public int getActionId() {
      return R.id.action_mainFragment_to_expressLocationManagerFragment;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      return __outBundle;
    }
  }
}
