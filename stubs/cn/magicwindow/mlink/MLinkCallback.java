/*
 * Stand-in for cn.magicwindow (MagicWindow deep-link SDK, not served on Maven Central): the
 * handler a deep link is routed to, with the link's query parameters.
 */
package cn.magicwindow.mlink;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

public interface MLinkCallback {
    void execute(Map<String, String> parameter, Uri uri, Context context);
}
