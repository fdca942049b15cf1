/*
 * Holds a class home page response: one result with the class and student ids, score and progress,
 * plus lists of teachers and live sessions. Every value is exposed through getters only.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;
import java.util.List;

public class ClassHomeEntity implements Serializable {
    private ClassHomeEntity.ResultBean result;

    public ClassHomeEntity.ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private String student_id;
        /**
         * An int, so it reads 0 when the value is absent; a real 0 and a missing one look the
         * same.
         */
        private int is_open;
        private String class_id;
        private String sum_score;
        private String class_name;
        /**
         * learn_part is an int while all_part is a string, so a progress ratio needs all_part
         * parsed first. For example, 3 of "12" gives 0.25 only after parsing and using
         * floating-point division, because integer division 3 / 12 gives 0.
         */
        private int learn_part;
        private String all_part;
        /**
         * Either list may be null when not filled; getTeach_list and getLive_list return the field
         * itself.
         */
        private List<ClassHomeEntity.ResultBean.TeachListBean> teach_list;
        private List<ClassHomeEntity.ResultBean.LiveListBean> live_list;
        private String last_part_id;

        public String getStudent_id() {
            return student_id;
        }

        public int getIs_open() {
            return is_open;
        }

        public String getClass_id() {
            return class_id;
        }

        public String getSum_score() {
            return sum_score;
        }

        public String getClass_name() {
            return class_name;
        }

        public int getLearn_part() {
            return learn_part;
        }

        public String getAll_part() {
            return all_part;
        }

        public List<ClassHomeEntity.ResultBean.TeachListBean> getTeach_list() {
            return teach_list;
        }

        public List<ClassHomeEntity.ResultBean.LiveListBean> getLive_list() {
            return live_list;
        }

        public String getLast_part_id() {
            return last_part_id;
        }
        public static class LiveListBean implements Serializable {
            private String live_name;
            private String teacher_img;
            /**
             * startTime and start_str are separate strings; nothing here derives one from the
             * other.
             */
            private String startTime;
            private String start_str;
            private String live_id;

            public String getLive_name() {
                return live_name;
            }

            public String getTeacher_img() {
                return teacher_img;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getStart_str() {
                return start_str;
            }

            public String getLive_id() {
                return live_id;
            }
        }
        /**
         * Each teacher entry is three read-only strings.
         */
        public static class TeachListBean implements Serializable {
            private String name;
            private String title;
            private String avatar;

            public String getName() {
                return name;
            }

            public String getTitle() {
                return title;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
