package com.dranemex.eduvideo.net;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.network.config.ApiConfig;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;

/**
 * Addresses of the older screens' back end. The hosts are string resources (edu_url, bbs_url,
 * edu_api, passport_api, ...); every address goes through adapt(), which swaps the hosts for the
 * offline test servers when those are chosen (SelectServerActivity), and sends the request to the
 * local API stand-in when the setting "eduvideo.api" names one (a ws:// address to its host, at the
 * address's own port).
 */
public class HttpUrlUtil {
    /** The setting that names a local stand-in of the back end (its base URL). */
    public static final String API_SETTING = "eduvideo.api";
    private static final String KEY_OFFLINE = "offline_server";
    private static final HttpUrlUtil INSTANCE = new HttpUrlUtil();

    /** Online hosts and their offline counterparts, by position. */
    private static final String[] ONLINE = {
            ApiConfig.ApiUrl.BASE_EDU_URL, ApiConfig.ApiUrl.BASE_PASS_PORT, ApiConfig.ApiUrl.BASE_URL};
    private static final String[] OFFLINE = {
            ApiConfig.ApiUrl_Xian_Xia.BASE_EDU_URL, ApiConfig.ApiUrl_Xian_Xia.BASE_PASS_PORT,
            ApiConfig.ApiUrl_Xian_Xia.BASE_URL};

    private HttpUrlUtil() {
    }

    public static HttpUrlUtil getInstance() {
        return INSTANCE;
    }

    private Context context() {
        return ApplicationEx.getInstance();
    }

    public boolean isOfflineServer() {
        return SharePreferencesUtils.getBoolean(context(), KEY_OFFLINE, false);
    }

    public void setOfflineServer(boolean offline) {
        SharePreferencesUtils.putBoolean(context(), KEY_OFFLINE, offline);
    }

    /**
     * The address to really use for url: the offline host when the offline servers are chosen,
     * then the local stand-in (keeping the path and query) when the setting names one.
     */
    public String adapt(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String result = url;
        if (isOfflineServer()) {
            for (int i = 0; i < ONLINE.length; i++) {
                if (result.startsWith(ONLINE[i])) {
                    result = OFFLINE[i] + result.substring(ONLINE[i].length());
                    break;
                }
            }
        }
        String local = System.getProperty(API_SETTING);
        if (!TextUtils.isEmpty(local)) {
            int scheme = result.indexOf("://");
            if (scheme > 0 && result.startsWith("ws")) {
                // a socket (the live room's chat) keeps its scheme, port and path on this machine
                Uri socket = Uri.parse(result);
                int port = socket.getPort();
                result = socket.buildUpon().encodedAuthority(Uri.parse(local).getHost() + (port < 0 ? "" : ":" + port)).toString();
            } else if (scheme > 0) {
                int pathStart = result.indexOf('/', scheme + 3);
                String rest = pathStart < 0 ? "" : result.substring(pathStart + 1);
                result = (local.endsWith("/") ? local : local + "/") + rest;
            }
        }
        return result;
    }

    /**
     * path on the host named by the string resource hostKey (e.g. "bbs_url"); with no key, path is
     * already a whole address.
     */
    public String makeUrl(String path, String hostKey) {
        if (TextUtils.isEmpty(hostKey)) {
            return path;
        }
        Context context = context();
        int id = context.getResources().getIdentifier(hostKey, "string", context.getPackageName());
        String host = id == 0 ? "" : context.getString(id);
        if (path.startsWith("/") && host.endsWith("/")) {
            path = path.substring(1);
        }
        return host + path;
    }

    /** The address held by a string resource, adapted. */
    public String checkUrl(int resId) {
        return adapt(context().getString(resId));
    }

    /**
     * The secret a signed request is hashed with: the key the caller passes (one of the
     * secrectKey* strings).
     */
    public String secretKey(String key) {
        return key;
    }
}
