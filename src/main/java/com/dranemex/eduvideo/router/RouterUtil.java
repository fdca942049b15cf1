/*
 * Keeps at most one pending RouterAction, tagged with the simple class name of a target, and hands
 * it out once. Every setClickURI overload writes the one static slot and replaces any earlier
 * action, taken or not. getAction from an Activity or Fragment returns the action only when the
 * caller's simple class name equals the stored root and the action is still untaken, then marks it
 * taken. All state lives in the static slot, which has no locking.
 */
package com.dranemex.eduvideo.router;

import android.app.Activity;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.View;

public class RouterUtil {

    /**
     * The single shared slot; a later setClickURI overwrites an unread action.
     */
    private RouterAction actionURI;

    private static final RouterUtil mInstance = new RouterUtil();

    public static void setClickURI(Activity activity, ActionType type, Object... params) {
        if (activity == null)
            return;

        mInstance.actionURI = new RouterAction(getSimpleName(activity), ActionType.LOGIN, params);
    }

    public static void setClickURI(Fragment fragment, ActionType type, Object... params) {
        if (fragment == null)
            return;

        mInstance.actionURI = new RouterAction(getSimpleName(fragment), type, params);
    }

    public static void setClickURI(View.OnClickListener listener, RouterAction actionURI) {
        if (listener == null)
            return;

        // Overwrites root on the caller's own object, so the same RouterAction instance is
        // changed, not copied.
        actionURI.root = getSimpleName(listener);
        mInstance.actionURI = actionURI;
    }

    public static void setClickURI(Fragment fragment, RouterAction actionURI) {
        if (fragment == null)
            return;

        actionURI.root = getSimpleName(fragment);
        mInstance.actionURI = actionURI;
    }

    @Nullable
    public static RouterAction getAction(Activity activity) {
        // A finishing Activity gets null and leaves the action untaken, so a later screen with the
        // same class name can still take it.
        if (activity.isFinishing())
            return null;

        return getURI(activity);
    }

    @Nullable
    public static RouterAction getAction(Fragment fragment) {
        //即验证是否是实际存在Fragment，如 FragmentA 必须有实际对应的视图
        if (fragment.isDetached())
            return null;

        // A detached Fragment gets null in the same way and does not consume the action.
        return getURI(fragment);
    }

    @Nullable
    private static RouterAction getURI(Object object) {
        // Matching is by simple class name alone, so classes with the same simple name in
        // different packages match. Example: an action stored with root "LessonFragment" is
        // returned to any LessonFragment instance, and to no other class.
        if (object == null
                || mInstance.actionURI == null
                || mInstance.actionURI.out
                || !TextUtils.equals(getSimpleName(object), mInstance.actionURI.root))
            return null;

        // Marking it taken makes the action one-shot: a second getAction from the same screen
        // returns null until setClickURI stores a new one.
        mInstance.actionURI.out = true;

        return mInstance.actionURI;
    }

    private static String getSimpleName(Object object) {
        return object.getClass().getSimpleName();
    }

    private static void clearAction() {
        if (mInstance.actionURI.out)
            mInstance.actionURI = null;
    }
}
