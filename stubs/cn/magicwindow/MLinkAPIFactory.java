/*
 * Stand-in for cn.magicwindow.MLinkAPIFactory (MagicWindow SDK, not served on Maven Central):
 * keeps the deep-link handlers registered by key and routes a link to the handler named by the
 * last path segment of the link (the default handler when none matches), with its query
 * parameters.
 */
package cn.magicwindow;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.magicwindow.mlink.MLinkCallback;

public class MLinkAPIFactory {
    private static final MLinkAPI API = new MLinkAPI();

    public static MLinkAPI createAPI(Context context) {
        return API;
    }

    public static class MLinkAPI {
        private final Map<String, MLinkCallback> callbacks = new HashMap<>();
        private MLinkCallback defaultCallback;

        public void registerDefault(MLinkCallback callback) {
            defaultCallback = callback;
        }

        public void register(String key, MLinkCallback callback) {
            callbacks.put(key, callback);
        }

        public void router(Context context, Uri uri) {
            if (uri == null) {
                return;
            }
            List<String> segments = uri.getPathSegments();
            String key = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
            MLinkCallback callback = callbacks.get(key);
            if (callback == null) {
                callback = defaultCallback;
            }
            if (callback == null) {
                return;
            }
            Map<String, String> parameter = new LinkedHashMap<>();
            for (String name : uri.getQueryParameterNames()) {
                parameter.put(name, uri.getQueryParameter(name));
            }
            callback.execute(parameter, uri, context);
        }
    }
}
