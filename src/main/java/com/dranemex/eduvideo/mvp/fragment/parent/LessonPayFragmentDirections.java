/*
 * Gives a typed navigation action from the lesson payment screen to the other-browser destination;
 * a NavController navigating with it uses the action id and an empty argument Bundle.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dranemex.eduvideo.R;

public class LessonPayFragmentDirections {
    public static Action_lessonPayFragment_to_otherBrowser action_lessonPayFragment_to_otherBrowser() {
        return new Action_lessonPayFragment_to_otherBrowser();
    }

    public static class Action_lessonPayFragment_to_otherBrowser implements NavDirections {
        @Override
        public Bundle getArguments() {
            return new Bundle();
        }

        @Override
        public int getActionId() {
            return R.id.action_lessonPayFragment_to_otherBrowser;
        }
    }
}
