/*
 * Models a group's detail page: the group header, two int switches, a list of tag filters with
 * their options, and a list of threads. Most fields are read-only; Group.is_add and Tag.selecting
 * have setters, so callers can change them after the object is built. Inside this class, nested
 * names shadow outer ones: Group hides the package's own Group class and Thread hides
 * java.lang.Thread, so code here that needs those must use the qualified name.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;
import java.util.List;

public class GroupDetailEntity implements Serializable {
    private GroupDetailEntity.Group groupinfo;
    /**
     * have_tag and have_vip are ints, not booleans, and the class gives their values no meaning of
     * its own.
     */
    private int have_tag;
    private int have_vip;
    /**
     * tag_arr and thread_list are returned as the stored list objects, so changes made through a
     * getter show up in this entity.
     */
    private List<GroupDetailEntity.Tag> tag_arr;
    private List<GroupDetailEntity.Thread> thread_list;

    public GroupDetailEntity.Group getGroupinfo() {
        return groupinfo;
    }

    public int getHave_tag() {
        return have_tag;
    }

    public int getHave_vip() {
        return have_vip;
    }

    public List<GroupDetailEntity.Tag> getTag_arr() {
        return tag_arr;
    }

    public List<GroupDetailEntity.Thread> getThread_list() {
        return thread_list;
    }

    public static class Group implements Serializable {
        /**
         * An int with a setter and the only writable field of Group; it is 0 when not assigned.
         */
        private int is_add;
        private String gid;
        private String group_name;
        private String special;
        private String member_num;
        private String thread_num;
        private String logo;

        public int getIs_add() {
            return is_add;
        }

        public void setIs_add(int is_add) {
            this.is_add = is_add;
        }

        public String getGid() {
            return gid;
        }

        public String getGroup_name() {
            return group_name;
        }

        public String getSpecial() {
            return special;
        }

        public String getMember_num() {
            return member_num;
        }

        public String getThread_num() {
            return thread_num;
        }

        public String getLogo() {
            return logo;
        }
    }
    public static class Tag implements Serializable {
        /**
         * One tag filter, holding its options in selects, a select_name and an on value; none of
         * these has a setter.
         */
        private List<GroupDetailEntity.Tag.SelectsBean> selects;
        /**
         * Independent of the other fields: it defaults to false and changes only through
         * setSelecting, so it can be flipped without touching the option list.
         */
        private boolean selecting;
        private int on;
        private String select_name;
        private String tag_name;

        public List<GroupDetailEntity.Tag.SelectsBean> getSelects() {
            return selects;
        }

        public boolean isSelecting() {
            return selecting;
        }

        public void setSelecting(boolean selecting) {
            this.selecting = selecting;
        }

        public int getOn() {
            return on;
        }

        public String getSelect_name() {
            return select_name;
        }

        public String getTag_name() {
            return tag_name;
        }
        public static class SelectsBean implements Serializable {
            private String url;
            private String name;
            /**
             * on is an int both here and on Tag; nothing in the class keeps an option's on in step
             * with its tag's select_name.
             */
            private int on;

            public String getUrl() {
                return url;
            }

            public String getName() {
                return name;
            }

            public int getOn() {
                return on;
            }
        }
    }
    public static class Thread implements Serializable {
        private String title;
        private String view_num;
        private String reply_num;
        private String create_time;
        private String pic;
        /**
         * tid identifies the thread as text, and the counts and create_time are text as well.
         */
        private String tid;

        public String getTid() {
            return tid;
        }

        public String getTitle() {
            return title;
        }

        public String getView_num() {
            return view_num;
        }

        public String getReply_num() {
            return reply_num;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getPic() {
            return pic;
        }

    }
}
