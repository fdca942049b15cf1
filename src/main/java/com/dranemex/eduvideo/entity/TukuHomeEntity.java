/*
 * Data for the picture-board home: a list of posts and a list of banners. Each banner holds a
 * picture, a thread id and a title. Each post also reports its type as the item type of a
 * multi-type list adapter. All text and counts are Strings.
 */
package com.dranemex.eduvideo.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class TukuHomeEntity implements Serializable {
    private List<Post> postList;
    private List<Banner> bannerList;

    public List<Post> getPostList() {
        return postList;
    }

    public List<Banner> getBannerList() {
        return bannerList;
    }

    public static class Banner implements Serializable {

        private String pics;

        private String tid;

        private String title;


        public String getPics() {

            return pics;

        }


        public String getTid() {

            return tid;

        }


        public String getTitle() {

            return title;

        }
    }
    /**
     * Implements MultiItemEntity, so a multi-type adapter picks the row layout from getItemType.
     */
    public static class Post implements Serializable, MultiItemEntity {
        /** 1 a post with text, 2 a post shown as its picture. */
        private int type;

        /**
         * Returns the raw type. A post whose data omitted the type reads 0, which is neither of
         * the two documented kinds.
         */
        @Override
        public int getItemType() {
            return type;
        }

        /**
         * The thread id, used to open the post.
         */
        private String tid;
        private String title;
        private String username;
        private String view_num;
        private String reply_num;
        private String pics;

        public String getTid() {
            return tid;
        }

        public String getTitle() {
            return title;
        }

        public String getUsername() {
            return username;
        }

        public String getView_num() {
            return view_num;
        }

        public String getReply_num() {
            return reply_num;
        }

        public String getPics() {
            return pics;
        }
    }
}
