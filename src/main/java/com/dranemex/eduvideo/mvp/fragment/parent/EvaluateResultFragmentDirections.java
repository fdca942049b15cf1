/*
 * Provides a NavDirections for the action from the evaluation result screen to the exam screen.
 * The action carries no arguments, so getArguments returns a new empty Bundle on every call.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dranemex.eduvideo.R;

public class EvaluateResultFragmentDirections {

    public static Action_evaluateResultFragment_to_examFragment action_evaluateResultFragment_to_examFragment(){
        return new Action_evaluateResultFragment_to_examFragment();
    }

    public static class Action_evaluateResultFragment_to_examFragment implements NavDirections {

        @Override
        public int getActionId() {
            return R.id.action_evaluateResultFragment_to_examFragment;
        }

        @Override
        public Bundle getArguments() {
            return new Bundle();
        }
    }
}
