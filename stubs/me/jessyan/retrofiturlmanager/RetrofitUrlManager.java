/*
 * Stand-in for RetrofitUrlManager (me.jessyan.retrofiturlmanager), which Maven Central does not
 * serve: only the members this app calls. Like the library, it adds an interceptor to the OkHttp
 * builder that sends each request to the domain named by its "Domain-Name" header (see putDomain),
 * or else to the global domain, keeping the request's path and query.
 *
 * One setting belongs to this build, not to the library: when the system property "eduvideo.api"
 * holds a base URL (the local API stand-in, apistub.ApiStandIn, sets it), every request goes to that
 * URL instead, and the host it was meant for travels along in the header "X-Api-Host", so that no
 * run reaches the hosts the app names.
 */
package me.jessyan.retrofiturlmanager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RetrofitUrlManager {
    public static final String DOMAIN_NAME = "Domain-Name";
    public static final String API_SETTING = "eduvideo.api";
    public static final String ORIGINAL_HOST = "X-Api-Host";

    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private final Map<String, HttpUrl> domains = new ConcurrentHashMap<>();
    private volatile HttpUrl globalDomain;
    private final Interceptor interceptor = chain -> chain.proceed(rewrite(chain.request()));

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(interceptor);
    }

    public void putDomain(String domainName, String domainUrl) {
        domains.put(domainName, HttpUrl.get(domainUrl));
    }

    public void setGlobalDomain(String globalDomain) {
        this.globalDomain = HttpUrl.get(globalDomain);
    }

    public void clearAllDomain() {
        domains.clear();
    }

    Request rewrite(Request request) {
        String name = request.header(DOMAIN_NAME);
        HttpUrl domain = name != null ? domains.get(name) : null;
        if (domain == null) {
            domain = globalDomain;
        }
        Request.Builder builder = request.newBuilder().removeHeader(DOMAIN_NAME);
        HttpUrl url = request.url();
        if (domain != null) {
            url = url.newBuilder().scheme(domain.scheme()).host(domain.host()).port(domain.port()).build();
        }
        String local = System.getProperty(API_SETTING);
        if (local != null && !local.isEmpty()) {
            HttpUrl target = HttpUrl.get(local);
            builder.header(ORIGINAL_HOST, url.host());
            url = url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
        }
        return builder.url(url).build();
    }
}
