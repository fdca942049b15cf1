/*
 * Lists the statistics endpoints that LocalPointStatistics can post to. Each constant bundles a
 * relative path, a URL tag, a function name and a secret key, and these are read only through
 * getters.
 */
package com.dranemex.eduvideo.utils.local_stattistics;

public enum LocalPointType {

    /**
     * Posts click counts to api/setClickNum under the bbs_url tag.
     */
    GROUP_CLICK("api/setClickNum", "bbs_url", "setClickNum", "YOUR_SECRET_KEY"),
    ;

    private final String url;
    private final String tag;
    private final String funcName;
    private final String secretKey;

    LocalPointType(String url, String tag, String funcName, String secretKey) {
        this.url = url;
        this.tag = tag;
        this.funcName = funcName;
        this.secretKey = secretKey;
    }

    public String getUrl() {
        return url;
    }

    public String getTag() {
        return tag;
    }

    public String getFuncName() {
        return funcName;
    }

    public String getSecretKey() {
        return secretKey;
    }
}
