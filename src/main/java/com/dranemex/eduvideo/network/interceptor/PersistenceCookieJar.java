/*
 * Stores cookies in the shared NetWorkUtil instance. Only responses whose path contains one of
 * four login or binding names hand their cookies to setCookieList. Every request is given those
 * stored cookies that are unexpired and match its URL.
 */
package com.dranemex.eduvideo.network.interceptor;

import com.dranemex.eduvideo.network.util.NetWorkUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class PersistenceCookieJar implements CookieJar {

    @Override
    public void saveFromResponse(HttpUrl httpUrl, List<Cookie> list) {
        // Cookies from responses on any other path are dropped and never stored.
        if (httpUrl.encodedPath().contains("loginByUserName") || httpUrl.encodedPath().contains("loginByPhone") || httpUrl.encodedPath().contains("setAccountWeixinBind") || httpUrl.encodedPath().contains("checkWeixinBindByUnionid")) {
            NetWorkUtil.getInstance().setCookieList(list);
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl httpUrl) {
        List<Cookie> cookieList = new ArrayList<>();
        List<Cookie> cookies = NetWorkUtil.getInstance().getCookieList();
        for (Cookie cookie : cookies) {
            // Null entries in the stored list are skipped so they cannot break the loop.
            if (cookie == null) {
                continue;
            }
            //过期时间 不早于 现在时间，且域名、路径与协议匹配
            if (cookie.expiresAt() >= System.currentTimeMillis() && cookie.matches(httpUrl)) {
                cookieList.add(cookie);
            }
        }
        return cookieList;
    }
}
