/*
 * Holds the decoded reply for one video lesson as a tree of plain field holders. The top level
 * wraps a ResultBean, which carries the lesson's own fields, one InfoBean with the current video's
 * details, and a lesson_schedule list of LessonScheduleBean rows, each of which may hold
 * ChildrenBean rows. Every value is kept as a String, including ids, sizes, durations, sort keys
 * and flags, so parsing, comparing and choosing defaults are left to callers. No method does more
 * than read or write one field, so calls may come in any order, and every field stays null until
 * it is set or filled from data.
 */
package com.dranemex.eduvideo.network.bean.video;

import com.dranemex.eduvideo.network.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Wraps the lesson data in one result field. Any status or message fields come from BaseBean,
 * whose code is not part of this class.
 */
public class PlayVideoInfo extends BaseBean{

    /**
     * Stays null until setResult is called or the field is filled from a payload, so callers must
     * check it before reaching into the lesson data.
     */
    private ResultBean result;

    /**
     * Returns the stored ResultBean itself, not a copy, so changes made through it show up for
     * every other holder of this object.
     */
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Implements Serializable so the lesson data can be written out as a Java object stream.
     * Serializing succeeds only if every object reachable from it is Serializable too, so each
     * nested type below implements it, and the lists must be Serializable implementations such as
     * ArrayList. With no serialVersionUID declared, Java derives one from the class shape, so
     * adding or renaming a field makes streams written before the change fail to read back with
     * InvalidClassException.
     */
    public static class ResultBean implements Serializable{

        /**
         * The field names use the snake_case form of the data keys. Any mapping that binds by
         * field name depends on them, so renaming a field silently drops that value, which is then
         * left null.
         */
        private String class_id;
        private String auth;
        private String lesson_name;
        private String category_main_id;
        private String exercise_url;
        private String category_name;
        /**
         * The single video this reply is about. It is separate from the per-row data in
         * lesson_schedule.
         */
        private InfoBean info;
        /**
         * A flag kept as a String, not a boolean. Tests on it must compare strings, and a missing
         * key gives null rather than false.
         */
        private String is_buy;
        /**
         * Plain text held as received; nothing in this class escapes or checks it.
         */
        private String html;
        private String share;
        private String is_collect;
        private String has_video_exercise;
        private String try_learn_url;
        /**
         * The lesson's outline rows in the order they arrive. Each row may carry its own children
         * list, so the bound outline has at most two levels.
         */
        private List<LessonScheduleBean> lesson_schedule;

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public String getAuth() {
            return auth;
        }

        public void setAuth(String auth) {
            this.auth = auth;
        }

        public String getLesson_name() {
            return lesson_name;
        }

        public void setLesson_name(String lesson_name) {
            this.lesson_name = lesson_name;
        }

        public String getCategory_main_id() {
            return category_main_id;
        }

        public void setCategory_main_id(String category_main_id) {
            this.category_main_id = category_main_id;
        }

        public String getExercise_url() {
            return exercise_url;
        }

        public void setExercise_url(String exercise_url) {
            this.exercise_url = exercise_url;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        /**
         * Returns null when the data had no info object, so chained calls such as
         * getInfo().getVideo_name() need a null check first.
         */
        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public String getHtml() {
            return html;
        }

        public void setHtml(String html) {
            this.html = html;
        }

        /**
         * Returns the stored list itself. Adding, removing or sorting through it changes the list
         * this bean holds.
         */
        public List<LessonScheduleBean> getLesson_schedule() {
            return lesson_schedule;
        }

        /**
         * Stores the given list reference without copying it, so later changes the caller makes to
         * that list are seen through getLesson_schedule.
         */
        public void setLesson_schedule(List<LessonScheduleBean> lesson_schedule) {
            this.lesson_schedule = lesson_schedule;
        }

        public String getShare() {
            return share;
        }

        public void setShare(String share) {
            this.share = share;
        }

        /**
         * Like the other flags here, the value is a raw String. Callers decide which text counts
         * as set, and null means the key was absent.
         */
        public String getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }

        /**
         * Returns the flag text exactly as stored. A caller that calls equals on the result
         * without a null check throws when the key was missing.
         */
        public String getIs_buy() {
            return is_buy;
        }

        public void setIs_buy(String is_buy) {
            this.is_buy = is_buy;
        }

        public String getHas_video_exercise() {
            return has_video_exercise;
        }

        public void setHas_video_exercise(String has_video_exercise) {
            this.has_video_exercise = has_video_exercise;
        }

        /**
         * A second URL kept apart from exercise_url. Callers pick which one to use; nothing here
         * checks that either one is present or well formed.
         */
        public String getTry_learn_url() {
            return try_learn_url;
        }

        public void setTry_learn_url(String try_learn_url) {
            this.try_learn_url = try_learn_url;
        }

        /**
         * Details of one video. It is Serializable so it can travel inside a serialized
         * ResultBean; without that, serializing the parent would throw NotSerializableException.
         */
        public static class InfoBean implements Serializable{

            /**
             * Every id here is a String, so comparing ids means equals on text: "7" and "07" count
             * as different ids.
             */
            private String id;
            private String agency_id;
            private String app_id;
            private String category_id;
            private String video_name;
            private String video_desc;
            private String video_path;
            private String cc_id;
            private String cc_type;
            private String oss_url;
            /**
             * The duration is kept as text. Code that needs a number must parse it, and a null or
             * non-numeric value makes Integer.parseInt or Long.parseLong throw
             * NumberFormatException.
             */
            private String video_duration;
            /**
             * The two size values are also Strings, so showing or comparing them needs parsing
             * first, with the same null and format cases as video_duration.
             */
            private String hd_video_size;
            private String origin_video_size;
            private String video_editor;
            private String teacher_uid;
            /**
             * The three verify fields and status are raw Strings with no fixed set of values
             * enforced here.
             */
            private String verify_level;
            private String verify_status;
            private String verify_time;
            private String status;
            private String update_uid;
            private String is_live;
            private String filename;
            private String old_row_id;
            private String platform;
            private String chapter_id;
            /**
             * The sort keys are Strings, so ordering them as text is not numeric. "10" comes
             * before "9" because '1' < '9', so parse them before sorting chapters or sections.
             */
            private String chapter_sort;
            private String section_name;
            private String section_sort;
            /**
             * Stored as given; nothing here resolves or checks it as a path or URL.
             */
            private String thumb;
            private String cc_uid;
            private String cc_key;
            private String payer_name;
            private String check_code;
            private String next_wk_id;
            /**
             * Another String flag, read and written as is; null when the data left it out.
             */
            private String is_dome;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAgency_id() {
                return agency_id;
            }

            public void setAgency_id(String agency_id) {
                this.agency_id = agency_id;
            }

            public String getApp_id() {
                return app_id;
            }

            public void setApp_id(String app_id) {
                this.app_id = app_id;
            }

            public String getCategory_id() {
                return category_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public String getVideo_name() {
                return video_name;
            }

            public void setVideo_name(String video_name) {
                this.video_name = video_name;
            }

            public String getVideo_desc() {
                return video_desc;
            }

            public void setVideo_desc(String video_desc) {
                this.video_desc = video_desc;
            }

            public String getVideo_path() {
                return video_path;
            }

            public void setVideo_path(String video_path) {
                this.video_path = video_path;
            }

            public String getCc_id() {
                return cc_id;
            }

            public void setCc_id(String cc_id) {
                this.cc_id = cc_id;
            }

            public String getCc_type() {
                return cc_type;
            }

            public void setCc_type(String cc_type) {
                this.cc_type = cc_type;
            }

            public String getOss_url() {
                return oss_url;
            }

            public void setOss_url(String oss_url) {
                this.oss_url = oss_url;
            }

            public String getVideo_duration() {
                return video_duration;
            }

            public void setVideo_duration(String video_duration) {
                this.video_duration = video_duration;
            }

            public String getHd_video_size() {
                return hd_video_size;
            }

            public void setHd_video_size(String hd_video_size) {
                this.hd_video_size = hd_video_size;
            }

            public String getOrigin_video_size() {
                return origin_video_size;
            }

            public void setOrigin_video_size(String origin_video_size) {
                this.origin_video_size = origin_video_size;
            }

            public String getVideo_editor() {
                return video_editor;
            }

            public void setVideo_editor(String video_editor) {
                this.video_editor = video_editor;
            }

            public String getTeacher_uid() {
                return teacher_uid;
            }

            public void setTeacher_uid(String teacher_uid) {
                this.teacher_uid = teacher_uid;
            }

            public String getVerify_level() {
                return verify_level;
            }

            public void setVerify_level(String verify_level) {
                this.verify_level = verify_level;
            }

            public String getVerify_status() {
                return verify_status;
            }

            public void setVerify_status(String verify_status) {
                this.verify_status = verify_status;
            }

            public String getVerify_time() {
                return verify_time;
            }

            public void setVerify_time(String verify_time) {
                this.verify_time = verify_time;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getUpdate_uid() {
                return update_uid;
            }

            public void setUpdate_uid(String update_uid) {
                this.update_uid = update_uid;
            }

            public String getIs_live() {
                return is_live;
            }

            public void setIs_live(String is_live) {
                this.is_live = is_live;
            }

            public String getFilename() {
                return filename;
            }

            public void setFilename(String filename) {
                this.filename = filename;
            }

            public String getOld_row_id() {
                return old_row_id;
            }

            public void setOld_row_id(String old_row_id) {
                this.old_row_id = old_row_id;
            }

            public String getPlatform() {
                return platform;
            }

            public void setPlatform(String platform) {
                this.platform = platform;
            }

            public String getChapter_id() {
                return chapter_id;
            }

            public void setChapter_id(String chapter_id) {
                this.chapter_id = chapter_id;
            }

            public String getChapter_sort() {
                return chapter_sort;
            }

            public void setChapter_sort(String chapter_sort) {
                this.chapter_sort = chapter_sort;
            }

            public String getSection_name() {
                return section_name;
            }

            public void setSection_name(String section_name) {
                this.section_name = section_name;
            }

            public String getSection_sort() {
                return section_sort;
            }

            public void setSection_sort(String section_sort) {
                this.section_sort = section_sort;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getCc_uid() {
                return cc_uid;
            }

            public void setCc_uid(String cc_uid) {
                this.cc_uid = cc_uid;
            }

            public String getCc_key() {
                return cc_key;
            }

            public void setCc_key(String cc_key) {
                this.cc_key = cc_key;
            }

            public String getPayer_name() {
                return payer_name;
            }

            public void setPayer_name(String payer_name) {
                this.payer_name = payer_name;
            }

            public String getCheck_code() {
                return check_code;
            }

            public void setCheck_code(String check_code) {
                this.check_code = check_code;
            }

            public String getNext_wk_id() {
                return next_wk_id;
            }

            public void setNext_wk_id(String next_wk_id) {
                this.next_wk_id = next_wk_id;
            }

            public String getIs_dome() {
                return is_dome;
            }

            public void setIs_dome(String is_dome) {
                this.is_dome = is_dome;
            }
        }

        /**
         * One row of the lesson outline. The row's own children list holds ChildrenBean rows,
         * which repeat most of these fields but have no children list of their own.
         */
        public static class LessonScheduleBean implements Serializable{

            private String lesson_id;
            private String item_id;
            private String item_type;
            private String title;
            private String source_url;
            /**
             * Within this class the name ExtendBean means LessonScheduleBean.ExtendBean, the title
             * and is_optional holder declared below.
             */
            private ExtendBean extend;
            /**
             * A String flag; code that gates playback or access on it must compare text and handle
             * null.
             */
            private String is_free;
            private String parent_id;
            /**
             * Both sort keys are text, so ordering rows by them as strings puts "10" before "2".
             * Parse them to numbers to get 2 before 10.
             */
            private String chapter_sort;
            private String courseware_sort;
            private String cc_id;
            private String type_name;
            /**
             * Null when the row had no children key. An empty list and a missing one are different
             * states that callers may need to treat alike.
             */
            private List<ChildrenBean> children;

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

            public String getChapter_sort() {
                return chapter_sort;
            }

            public void setChapter_sort(String chapter_sort) {
                this.chapter_sort = chapter_sort;
            }

            public String getCourseware_sort() {
                return courseware_sort;
            }

            public void setCourseware_sort(String courseware_sort) {
                this.courseware_sort = courseware_sort;
            }

            public String getCc_id() {
                return cc_id;
            }

            public void setCc_id(String cc_id) {
                this.cc_id = cc_id;
            }

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            /**
             * Returns the live list or null, so loops over it must guard against null first.
             */
            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            /**
             * Extra data for an outline row: a title and an optional-marker flag, both Strings.
             */
            public static class ExtendBean implements Serializable{

                private String title;
                /**
                 * Kept as a String here, while ScheduleBean.ExtendBean keeps the field of the same
                 * name as an Object.
                 */
                private String is_optional;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getIs_optional() {
                    return is_optional;
                }

                public void setIs_optional(String is_optional) {
                    this.is_optional = is_optional;
                }
            }

            /**
             * A child row under a LessonScheduleBean. Its scalar fields match the parent's, but it
             * has no children field, so the structure stops at this depth.
             */
            public static class ChildrenBean implements Serializable {

                private String lesson_id;
                private String item_id;
                private String item_type;
                private String title;
                private String source_url;
                /**
                 * Here ExtendBean means ChildrenBean.ExtendBean, which is declared inside this
                 * class and hides the outer LessonScheduleBean.ExtendBean. So a child's extend
                 * holds video fields, not title and is_optional.
                 */
                private ExtendBean extend;
                private String is_free;
                private String parent_id;
                private String chapter_sort;
                private String courseware_sort;
                private String cc_id;
                private String type_name;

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

                public String getChapter_sort() {
                    return chapter_sort;
                }

                public void setChapter_sort(String chapter_sort) {
                    this.chapter_sort = chapter_sort;
                }

                public String getCourseware_sort() {
                    return courseware_sort;
                }

                public void setCourseware_sort(String courseware_sort) {
                    this.courseware_sort = courseware_sort;
                }

                public String getCc_id() {
                    return cc_id;
                }

                public void setCc_id(String cc_id) {
                    this.cc_id = cc_id;
                }

                public String getType_name() {
                    return type_name;
                }

                public void setType_name(String type_name) {
                    this.type_name = type_name;
                }

                /**
                 * Video details for one child row. It is a different type from
                 * LessonScheduleBean.ExtendBean despite the same simple name, so code that handles
                 * both must use the qualified names.
                 */
                public static class ExtendBean implements Serializable{

                    private String video_name;

                    public String getVideo_name() {
                        return video_name;
                    }

                    public void setVideo_name(String video_name) {
                        this.video_name = video_name;
                    }

                    /**
                     * These fields are declared after the video_name accessors. Declaration order
                     * has no effect on how they are read or written.
                     */
                    private String oss_url;
                    private String cc_id;
                    private String filename;
                    private String video_duration;
                    private String hd_video_size;
                    private String origin_video_size;

                    public String getOss_url() {
                        return oss_url;
                    }

                    public void setOss_url(String oss_url) {
                        this.oss_url = oss_url;
                    }

                    public String getCc_id() {
                        return cc_id;
                    }

                    public void setCc_id(String cc_id) {
                        this.cc_id = cc_id;
                    }

                    public String getFilename() {
                        return filename;
                    }

                    public void setFilename(String filename) {
                        this.filename = filename;
                    }

                    public String getVideo_duration() {
                        return video_duration;
                    }

                    public void setVideo_duration(String video_duration) {
                        this.video_duration = video_duration;
                    }

                    public String getHd_video_size() {
                        return hd_video_size;
                    }

                    public void setHd_video_size(String hd_video_size) {
                        this.hd_video_size = hd_video_size;
                    }

                    public String getOrigin_video_size() {
                        return origin_video_size;
                    }

                    /**
                     * Like the other size fields, the value is stored as text and must be parsed
                     * before any arithmetic.
                     */
                    public void setOrigin_video_size(String origin_video_size) {
                        this.origin_video_size = origin_video_size;
                    }
                }


            }
        }
    }
}
