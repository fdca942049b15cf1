/*
 * Wraps one arbitrary object as a row of a multi-type list and derives the row type from the
 * wrapped object's runtime class through MultiItemEntity's getItemType. The constants name the
 * possible types. getItemType checks the object against them in a fixed order and returns 0 when
 * nothing matches.
 */
package com.dranemex.eduvideo.entity;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 首页实体类
 */

public class HomepageEntity implements Serializable, MultiItemEntity {
    public static final int TYPE_AD = 100;//广告
    public static final int TYPE_SHORTCUTS = 110;//快捷方式
    public static final int TYPE_LIVE = 200;//直播
    public static final int TYPE_STUDY = 400;//课程预习
    public static final int TYPE_CLASS = 600;//开课课表
    public static final int TYPE_TIZI = 500;//提子解惑
    public static final int TYPE_RECOMMEND_POST = 700;//为您精选
    public static final int TYPE_MY_CLASS = 800;//我的课程

    private Object object;

    public HomepageEntity(Object object) {
        this.object = object;
    }

    @Override
    public int getItemType() {
        // Only the first element of a list is inspected. An empty list gives 0, a list starting
        // with a LivingEntity gives TYPE_LIVE, and any other non-empty list gives TYPE_AD whatever
        // its contents.
        if (object instanceof List) {
            if (((List) object).size() == 0) {
                return 0;
            } else if (((List) object).get(0) instanceof LivingEntity) {
                return TYPE_LIVE;
            } else {
                return TYPE_AD;
            }
        } else if (object instanceof ShortCutsEntity) {
            return TYPE_SHORTCUTS;
        } else if (object instanceof ADentity) {
            return TYPE_STUDY;
        } else if (object instanceof RecommendPostEntity) {
            return TYPE_RECOMMEND_POST;
        } else if (object instanceof IndexCommondEntity) {
            if (TextUtils.equals(((IndexCommondEntity) object).getType(), "1") && TextUtils.equals(((IndexCommondEntity) object).getType(), "2")) {
                return TYPE_CLASS;
            } else {
                // In effect an IndexCommondEntity whose type is "3" gives TYPE_TIZI, and any other
                // type, including null, gives TYPE_CLASS.
                if (TextUtils.equals(((IndexCommondEntity) object).getType(), "3")) {
                    return TYPE_TIZI;
                } else {
                    return TYPE_CLASS;
                }
            }
        } else if (object instanceof HomeClassEntity) {
            return TYPE_MY_CLASS;
        } else {
            // A null object also lands here, since instanceof is false for null.
            return 0;
        }
    }


    public Object getObject() {
        return object;
    }

    @Override
    public String toString() {
        return "HomepageEntity{" +
                "object=" + object +
                '}';
    }
}
