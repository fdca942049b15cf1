/*
 * Represents one outline entry that a multi-type list adapter can show either as a group header or
 * as a content row. The int itemType, read through MultiItemEntity.getItemType, chooses the view
 * type. It is separate from the String item_type that comes with the data, and sub-entries are
 * bound from the "schedule" key into scheduleX.
 */
package com.dranemex.eduvideo.network.bean.video;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Implements MultiItemEntity so an adapter from that library can ask each entry for its view type,
 * and Serializable so entries can be passed as serialized objects.
 */
public class ScheduleBean implements Serializable,MultiItemEntity {
    /**
     * The two view types the adapter tells apart through getItemType.
     */
    public static final int GROUP = 0;
    public static final int CONTENT = 1;

    /**
     * Defaults to 0, which equals GROUP, so an entry whose type is never set shows as a group
     * header unless setItemType(CONTENT) is called.
     */
    private int itemType;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    private String lesson_id;
    private String item_id;
    /**
     * The String type value from the data. It has no link to the int itemType, and nothing here
     * keeps the two in step.
     */
    private String item_type;
    private String status;
    private String title;
    private String source_url;
    private ExtendBean extend;
    private String is_free;
    private String parent_id;
    private String courseware_sort;
    private String item_typestr;
    private String wk_id;
    private String chapter_sort;
    //子课程
    @SerializedName("schedule")
    private List<CCVideoDownFileBean> scheduleX;

    public String getLesson_id() {
        return lesson_id;
    }

    public void setLesson_id(String lesson_id) {
        this.lesson_id = lesson_id;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getItem_type() {
        return item_type;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource_url() {
        return source_url;
    }

    public void setSource_url(String source_url) {
        this.source_url = source_url;
    }

    public ExtendBean getExtend() {
        return extend;
    }

    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    public String getIs_free() {
        return is_free;
    }

    public void setIs_free(String is_free) {
        this.is_free = is_free;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getCourseware_sort() {
        return courseware_sort;
    }

    public void setCourseware_sort(String courseware_sort) {
        this.courseware_sort = courseware_sort;
    }

    public String getWk_id() {
        return wk_id;
    }

    public void setWk_id(String wk_id) {
        this.wk_id = wk_id;
    }

    public String getChapter_sort() {
        return chapter_sort;
    }

    public void setChapter_sort(String chapter_sort) {
        this.chapter_sort = chapter_sort;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * A separate type from the ExtendBean classes in PlayVideoInfo, with only one field.
     */
    public static class ExtendBean implements Serializable {

        /**
         * Declared as Object, so the value's runtime class depends on the data: with Gson a JSON
         * string becomes a String, a number a Double, and an object a map. Callers must check its
         * type before casting.
         */
        private Object is_optional;

        public Object getIs_optional() {
            return is_optional;
        }

        public void setIs_optional(Object is_optional) {
            this.is_optional = is_optional;
        }
    }

    public String getItem_typestr() {
        return item_typestr;
    }

    public void setItem_typestr(String item_typestr) {
        this.item_typestr = item_typestr;
    }

    /**
     * Gson fills this list from the "schedule" key because of the annotation, so the field and
     * accessors can be renamed without breaking that binding.
     */
    public List<CCVideoDownFileBean> getScheduleX() {
        return scheduleX;
    }

    public void setScheduleX(List<CCVideoDownFileBean> scheduleX) {
        this.scheduleX = scheduleX;
    }
}
