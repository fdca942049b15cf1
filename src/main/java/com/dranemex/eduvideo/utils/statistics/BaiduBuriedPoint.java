/*
 * Builds and sends one custom event to Baidu StatService. The constructor fixes the event id,
 * message and count, the chaining methods addParams, addSubId and from put entries into one
 * attribute map, and execute sends that map. Entries must be added before execute, because it
 * sends the map as it stands at that moment.
 */
package com.dranemex.eduvideo.utils.statistics;

import android.content.Context;

import com.baidu.mobstat.StatService;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 工具类：百度统计自定义事件
 */
public class BaiduBuriedPoint {

    private Context context;
    private String eventId;
    private String eventMessage;
    private int count;
    private Map<String, String> attributes;

    /**
     * 对外公开构造器方法
     * @param context
     * @param eventId
     * @param eventMessage
     * @param count
     */
    public BaiduBuriedPoint(Context context, String eventId, String eventMessage, int count) {
        // Each instance has its own map, and a key put twice keeps only its last value.
        this.attributes = new HashMap<>();
        this.context = context;
        this.eventId = eventId;
        this.eventMessage = eventMessage;
        this.count = count;
    }

    /**
     * 添加参数
     * @param key
     * @param value
     * @return
     */
    public BaiduBuriedPoint addParams(String key, String value) {
        attributes.put(key, value);
        return this;
    }

    /**
     * 执行事件
     */
    public void execute() {
        if (context != null) {
            // Put last, so it overwrites any "specialty" added through addParams; skipped when
            // context is null.
            attributes.put("specialty", SharePreferencesUtils.getString(context, "subject_name"));
        }
        StatService.onEvent(context, eventId, eventMessage, count, attributes);
    }

    /**
     * 添加sub id
     * @return
     */
    public BaiduBuriedPoint addSubId() {
        if (context != null) {
            attributes.put("sub_id", SharePreferencesUtils.getSubjectId(context));
        }
        return this;
    }

    /**
     * 添加来源
     * @param from
     * @return
     */
    public BaiduBuriedPoint from(String from) {
        attributes.put("from", from);
        return this;
    }
}
