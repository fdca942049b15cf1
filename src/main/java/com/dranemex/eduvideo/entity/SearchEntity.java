/*
 * Wraps one search result object so that a multi-item list adapter can choose its row type from
 * the wrapped object's runtime class.
 */
package com.dranemex.eduvideo.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class SearchEntity implements Serializable , MultiItemEntity{
    private Object object;
    public static final int TYPE_COURSE = 100;
    public static final int TYPE_TOPIC = 200;

    public SearchEntity(Object object) {
        this.object = object;
    }

    /**
     * Checks for a course first, then a topic. Any other class, or a null object (instanceof is
     * false for null), gives 0.
     */
    @Override
    public int getItemType() {
        if (object instanceof  SearchAllCourseEntity){
            return TYPE_COURSE;
        }
        if (object instanceof SearchTopicEntity){
            return TYPE_TOPIC;
        }

        return 0;
    }
}
