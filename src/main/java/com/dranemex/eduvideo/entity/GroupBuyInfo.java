/*
 * Groups a lesson's group-buy state: the group-buy record, the lesson's price details and the list
 * of existing orders. The class and its nested types expose getters only; no method here writes a
 * field.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;
import java.util.List;

public class GroupBuyInfo implements Serializable {
    /**
     * The same LessonGroupBuyInfo type that LessonDetail holds as groupBuyInfo.
     */
    private LessonGroupBuyInfo groupinfo;
    private GroupBuyInfo.LessonInfo lessoninfo;
    private List<GroupBuyInfo.OrdersBean> orders;

    public LessonGroupBuyInfo getGroupinfo() {
        return groupinfo;
    }

    public GroupBuyInfo.LessonInfo getLessoninfo() {
        return lessoninfo;
    }

    public List<GroupBuyInfo.OrdersBean> getOrders() {
        return orders;
    }

    public static class LessonInfo implements Serializable {

        /**
         * All price and discount values are text as received. price, groupbuy_price,
         * groupbuy_discount and vip_discount are separate, and none is computed from another here.
         */
        private String vip_discount;

        private String lesson_id;

        private String price;

        private String groupbuy_discount;

        private String groupbuy_price;

        private String course_type;

        private String lesson_name;


        public String getPrice() {

            return price;

        }


        public String getGroupbuy_discount() {

            return groupbuy_discount;

        }


        public String getGroupbuy_price() {

            return groupbuy_price;

        }


        public String getCourse_type() {

            return course_type;

        }


        public String getLesson_name() {

            return lesson_name;

        }


        public String getVip_discount() {

            return vip_discount;

        }


        public String getLesson_id() {

            return lesson_id;

        }


    }
    /**
     * Each order carries only a thumbnail reference. getOrders returns null, not an empty list,
     * until the list is set.
     */
    public static class OrdersBean implements Serializable {
        private String thumb;

        public String getThumb() {
            return thumb;
        }
    }
}
