/*
 * Creates a NavDirections object for each of the three navigation actions that leave the message
 * list. Each object pairs an action id from R with an argument bundle. The fragment itself
 * navigates by raw id with its own bundles, so these objects carry no "result" or conversation
 * fields.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dranemex.eduvideo.R;

public class MessageListFragmentDirections {

    public static Action_messageListFragment_to_remindFragment action_messageListFragment_to_remindFragment() {
        return new Action_messageListFragment_to_remindFragment();
    }

    public static Action_messageListFragment_to_followListFragment action_messageListFragment_to_followListFragment() {
        return new Action_messageListFragment_to_followListFragment();
    }

    public static Action_messageListFragment_to_conversationFragment action_messageListFragment_to_conversationFragment() {
        return new Action_messageListFragment_to_conversationFragment();
    }

    /**
     * Every getArguments call returns a new, empty Bundle, so a caller that needs "result" must
     * navigate with its own bundle.
     */
    public static class Action_messageListFragment_to_remindFragment implements NavDirections {

        @Override
        public int getActionId() {
            return R.id.action_messageListFragment_to_remindFragment;
        }

        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            return __result;
        }
    }

    public static class Action_messageListFragment_to_followListFragment implements NavDirections {

        @Override
        public int getActionId() {
            return R.id.action_messageListFragment_to_followListFragment;
        }

        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            return __result;
        }
    }

    /**
     * Carries no touid, channel_id or similar fields; the fragment supplies those in its own
     * bundle.
     */
    public static class Action_messageListFragment_to_conversationFragment implements NavDirections {

        @Override
        public int getActionId() {
            return R.id.action_messageListFragment_to_conversationFragment;
        }

        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();

            return __result;
        }
    }
}
