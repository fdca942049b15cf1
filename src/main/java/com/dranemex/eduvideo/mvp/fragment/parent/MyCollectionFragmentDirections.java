/*
 * Supplies the navigation action from the collection screen to the post browser as a NavDirections
 * object, which carries the graph's action id and an empty argument bundle, for callers to pass to
 * a NavController's navigate.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dranemex.eduvideo.R;

public class MyCollectionFragmentDirections {
    public static Action_myCollectionFragment_to_browserPostFragment action_myCollectionFragment_to_browserPostFragment() {
        return new Action_myCollectionFragment_to_browserPostFragment();
    }

    public static class Action_myCollectionFragment_to_browserPostFragment implements NavDirections {
        @Override
        public int getActionId() {
            return R.id.action_myCollectionFragment_to_browserPostFragment;
        }

        @Override
        public Bundle getArguments() {
            return new Bundle();
        }
    }
}
