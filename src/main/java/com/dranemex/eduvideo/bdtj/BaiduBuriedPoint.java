/*
 * Gathers the attributes of one analytics event: the constructor keeps the context, event id,
 * message and count, while addParams and from write into a shared map and return this for
 * chaining. execute adds the selected specialty name when a context is set.
 */
package com.dranemex.eduvideo.bdtj;

import android.content.Context;
import android.text.TextUtils;

import com.dranemex.eduvideo.common.utils.AppOpenUtil;

import java.util.HashMap;
import java.util.Map;

public class BaiduBuriedPoint {
    /**
     * Keys are unique, so a repeated addParams or from key keeps only the last value.
     */
    private Map<String, String> attributes = new HashMap<>();
    private Context context;
    private String eventId;
    private String eventMessage;
    private int count;

    public BaiduBuriedPoint(Context context, String eventId, String eventMessage, int count) {
        this.context = context;
        this.eventId = eventId;
        this.eventMessage = eventMessage;
        this.count = count;
    }

    public BaiduBuriedPoint addParams(String key, String value) {
        attributes.put(key, value);
        return this;
    }

    /**
     * 附加当前选择的专业信息
     */
    public void execute() {
        if (context != null) {
            String mSelectFName = AppOpenUtil.selectFName();
            if (!TextUtils.isEmpty(mSelectFName)) {
                attributes.put("specialty", mSelectFName);
            }
        }
    }

    /**
     * 进入页面添加来源信息
     *
     * @param params 来源类型明细。banner：id，活动：id
     */
    public BaiduBuriedPoint from(String params) {
        attributes.put("from", params);
        return this;
    }
}
