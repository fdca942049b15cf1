/*
 * Holds what a lesson's detail page shows: lesson identity and prices, purchase and membership
 * state, the catalogue, comments, related lessons, and group-buy and funding windows. Parcelable
 * is implemented only by wrapping Java serialization: writeToParcel writes the whole object as one
 * Serializable entry, and CREATOR reads it back and casts it, so every object reachable from its
 * fields must be serializable. Most fields are read-only; belongToUser, is_collect and
 * discount_info have setters and can change after loading.
 */
package com.dranemex.eduvideo.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class LessonDetail implements Serializable, Parcelable {
    private String status;
    private String last_part_id;
    private String lesson_id;
    private String from_type;
    private int vip_tag_status;
    private boolean belongToUser;
    private List<LessonStrategy> strategy;
    private String thumb_x;
    private String amiba_id;
    /**
     * bought is a boolean while is_pay is text; the two are stored independently.
     */
    private boolean bought;
    /**
     * vip, is_vip, vipCourse, show_vip_tag and vip_tag_status are separate fields of different
     * types, and nothing here derives one from another.
     */
    private boolean vip;
    private String is_pay;
    private LessonCatalogueEntity catalogue;
    private String lesson_name;
    private String is_vip;
    /**
     * Text flag read by isLessonCollected, so writing it through setIs_collect changes that
     * method's answer.
     */
    private String is_collect;
    private boolean wkTQEnough;
    private boolean payByRMB;
    private LessonDetail.Qidian qidian;
    private String thumb;
    private String price;
    private String type;
    private String expiration_time;
    private boolean hideLessonList;
    private int show_vip_tag;
    private String sale_status;
    private boolean vipCourse;
    private String course_type;
    private LessonGroupBuyInfo groupBuyInfo;
    private List<LessonComment> comment_list;
    private String comment_num;
    private String rate;
    private List<LessonRelevant> relevant;
    private LessonCrowdfundingEntity crowdfunding;
    /**
     * crowdfunding and prefunding share one type but are independent objects, and either may be
     * null.
     */
    private LessonCrowdfundingEntity prefunding;
    private String studentnum;
    private String zt_url;
    private String info;
    private String discount_info;
    private LessonDetail.SkexamInfo skexam_info;

    public String getLast_part_id() {
        return last_part_id;
    }

    public String getLesson_id() {
        return lesson_id;
    }

    public String getFrom_type() {
        return from_type;
    }

    public int getVip_tag_status() {
        return vip_tag_status;
    }

    public boolean isBelongToUser() {
        return belongToUser;
    }

    public void setBelongToUser(boolean belongToUser) {
        this.belongToUser = belongToUser;
    }

    public List<LessonStrategy> getStrategy() {
        return strategy;
    }

    public String getThumb_x() {
        return thumb_x;
    }

    public String getAmiba_id() {
        return amiba_id;
    }

    public boolean isBought() {
        return bought;
    }

    public boolean isVip() {
        return vip;
    }

    public String getIs_pay() {
        return is_pay;
    }

    public LessonCatalogueEntity getCatalogue() {
        return catalogue;
    }

    public String getLesson_name() {
        return lesson_name;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public boolean isLessonCollected() {
        // The constant comes first in equals, so a null is_collect gives false instead of
        // throwing. Only the exact string "1" counts, so "0", "" or " 1" all give false.
        return "1".equals(is_collect);
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public boolean isWkTQEnough() {
        return wkTQEnough;
    }

    public boolean isPayByRMB() {
        return payByRMB;
    }

    public LessonDetail.Qidian getQidian() {
        return qidian;
    }

    public String getThumb() {
        return thumb;
    }

    public String getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }

    public String getExpiration_time() {
        return expiration_time;
    }

    public boolean isHideLessonList() {
        return hideLessonList;
    }

    public int getShow_vip_tag() {
        return show_vip_tag;
    }

    public String getSale_status() {
        return sale_status;
    }

    public boolean isVipCourse() {
        return vipCourse;
    }

    public String getCourse_type() {
        return course_type;
    }

    public LessonGroupBuyInfo getGroupBuyInfo() {
        return groupBuyInfo;
    }

    public List<LessonComment> getComment_list() {
        return comment_list;
    }

    public String getComment_num() {
        return comment_num;
    }

    public String getRate() {
        return rate;
    }

    public List<LessonRelevant> getRelevant() {
        return relevant;
    }

    public LessonCrowdfundingEntity getCrowdfunding() {
        return crowdfunding;
    }

    public LessonCrowdfundingEntity getPrefunding() {
        return prefunding;
    }

    public String getStudentnum() {
        return studentnum;
    }

    public String getZt_url() {
        return zt_url;
    }

    public String getInfo() {
        return info;
    }

    public String getDiscount_info() {
        return discount_info;
    }

    public void setDiscount_info(String discount_info) {
        this.discount_info = discount_info;
    }

    public LessonDetail.SkexamInfo getSkexam_info() {
        return skexam_info;
    }

    /** Passed between screens whole, as its serialized form. */
    public static final Creator<LessonDetail> CREATOR = new Creator<LessonDetail>() {
        @Override
        public LessonDetail createFromParcel(Parcel in) {
            // Reads the single Serializable entry that writeToParcel wrote and casts it; a parcel
            // holding some other type throws ClassCastException here.
            return (LessonDetail) in.readSerializable();
        }

        @Override
        public LessonDetail[] newArray(int size) {
            // Returns an array of nulls, as Parcelable requires of newArray.
            return new LessonDetail[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only serialized bytes, no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Serializes the full object graph in one go, so a large catalogue or comment list makes
        // the parcel large too. Any reachable field type that is not serializable makes this call
        // fail.
        dest.writeSerializable(this);
    }

    public static class Qidian implements Serializable {
        private String aHref;

        public String getAHref() {
            return aHref;
        }


        /**
         * Returns the same aHref as getAHref; both names read the one field.
         */
        public String getaHref() {

            return aHref;

        }


    }
    public static class SkexamInfo implements Serializable {
        /**
         * A flag kept as text and read only through getIs_praxis.
         */
        private String is_praxis;

        public String getIs_praxis() {
            return is_praxis;
        }
    }

    public String getStatus() {
        return status;
    }
}
