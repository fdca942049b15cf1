/*
 * Stand-in for cn.magicwindow.mlink.MLinkIntentBuilder (MagicWindow SDK, not served on Maven
 * Central): opens the screen a deep link leads to, bringing a running one to the front.
 */
package cn.magicwindow.mlink;

import android.content.Context;
import android.content.Intent;

public class MLinkIntentBuilder {
    public static void buildIntent(Context context, Class<?> clazz) {
        Intent intent = new Intent(context, clazz);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
}
