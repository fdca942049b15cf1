/*
 * Parses the query part of a URL, or a bare query string, into a map from decoded parameter names
 * to decoded values. Everything after the first '?' is split on '&', and each piece is split at
 * its first '='. Pieces with no '=' or with an empty decoded name are dropped, and a later
 * duplicate name overwrites an earlier one. Errors are logged and the entries collected so far are
 * returned.
 */
package com.dranemex.eduvideo.network.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 分割URL地址获取URL里面的参数
 * 检测到地址有URL编码
 */

public class SplitUrlParamUtil {

    private static String TruncateUrlPage(String string){
        String strUrl = string.trim();
        // Without '?', indexOf gives -1, so substring(0) returns the whole trimmed string.
        return strUrl.substring(strUrl.indexOf("?") + 1);
    }
    public static Map<String,String> urlSplit(String urlS) {
        Map<String, String> mapRequest = new HashMap<String, String>();
        String[] arrSplit = null;
        try {
            if (TextUtils.isEmpty(urlS)) {
                return mapRequest;
            }
            //分割与参数url
            if (!urlS.contains("?")) {
               // Prefixing '?' sends a bare "a=1&b=2" through the same path as a full URL.
               urlS = "?" + urlS;
            }
            // Keys and values are decoded after splitting, so an encoded & or = stays inside its
            // value.
            String decodedUrl=EncodeUtils.urlDecode(urlS);
            // The fully decoded URL is used only for this log line.
            LogUtils.v("分割的URL："+decodedUrl);
            //每个键值为一组
            String strUrlParam = TruncateUrlPage(urlS);
            if (strUrlParam == null) {
                return mapRequest;
            }
            arrSplit = strUrlParam.split("[&]");


            for (String strSplit : arrSplit) {
                if (strSplit.contains("=")) {
                    int index = strSplit.indexOf("=");
                    String key = EncodeUtils.urlDecode(strSplit.substring(0, index));
                    // Only the first '=' splits, so "b=x=2" gives key "b" and value "x=2", and
                    // "a=" gives an empty value.
                    String value = EncodeUtils.urlDecode(strSplit.substring(index + 1));
                    if (!TextUtils.isEmpty(key)) {
                        mapRequest.put(key, value);
                    }
                }
            }
        } catch (Exception e) {
           LogUtil.e("错误："+e.getMessage());
        }

        return mapRequest;
    }
}
