/*
 * Wraps one section of a multi-item list and reports which section it is by checking the element
 * type of the list it holds.
 */
package com.dranemex.eduvideo.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class VipEntityWrapper implements Serializable, MultiItemEntity {
    public static final int TYPE_CLASS = 100;
    public static final int TYPE_LIVE = 200;
    public static final int TYPE_COURSE = 300;

    private Object object;

    public VipEntityWrapper(Object object) {
        this.object = object;
    }

    @Override
    public int getItemType() {
        // Only the first element decides the type. A list starting with a VipLiveEntity returns
        // 200 even if later items differ, and a non-list, an empty list or an unknown first
        // element returns 0.
        if (object instanceof List && ((List) object).size() != 0) {
            if (((List) object).get(0) instanceof VipClassEntity) {
                return TYPE_CLASS;
            }
            if (((List) object).get(0) instanceof VipLiveEntity) {
                return TYPE_LIVE;
            }
            if (((List) object).get(0) instanceof VipCourseEntity) {
                return TYPE_COURSE;
            }
        }
        return 0;
    }

    public Object getObject() {
        return object;
    }

    @Override
    public String toString() {
        return "VipEntityWrapper{" +
                "object=" + object +
                '}';
    }
}
