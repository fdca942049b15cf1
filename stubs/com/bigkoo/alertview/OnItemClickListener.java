/*
 * Stand-in for com.bigkoo.alertview (AlertView, not served on Maven Central): the callback told
 * which button was chosen; position -1 is the cancel button.
 */
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
