/*
 * Stand-in for com.zzhoujay.richtext (RichText, not served on Maven Central): lets the caller
 * change the built text before it is shown.
 */
package com.zzhoujay.richtext.callback;

import android.text.SpannableStringBuilder;

public interface SpanFixCallback {
    void spanReady(SpannableStringBuilder spannableStringBuilder);
}
