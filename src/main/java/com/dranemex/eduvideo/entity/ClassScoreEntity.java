/*
 * Holds a class score response: one result with the rule text, the student's rank and totals, and
 * a jisuan and total_score string for each of task, live and video. It also holds one log list per
 * category. Every value is text or a list and is read only through getters.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;
import java.util.List;

public class ClassScoreEntity implements Serializable {
    private ClassScoreEntity.ResultBean result;

    public ClassScoreEntity.ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private String rule;
        /**
         * Any of the three log lists may be null when absent; the getters return the field itself,
         * so edits to a returned list change this object.
         */
        private List<ClassScoreEntity.ResultBean.LiveLogBean> live_log;
        private List<ClassScoreEntity.ResultBean.TaskLogBean> task_log;
        private List<ClassScoreEntity.ResultBean.VideoLogBean> video_log;
        private String username;
        /**
         * rank, total and sum_score are strings; compared as text, "10" comes before "9", so parse
         * them first for numeric order.
         */
        private String rank;
        private String total;
        private String sum_score;
        /**
         * Each category pairs a jisuan string with a total_score string; they are separate fields,
         * and nothing here keeps them consistent.
         */
        private String task_jisuan;
        private String task_total_score;
        private String live_jisuan;
        private String live_total_score;
        private String video_jisuan;
        private String video_total_score;

        public String getRule() {
            return rule;
        }

        public List<ClassScoreEntity.ResultBean.LiveLogBean> getLive_log() {
            return live_log;
        }

        public List<ClassScoreEntity.ResultBean.TaskLogBean> getTask_log() {
            return task_log;
        }

        public List<ClassScoreEntity.ResultBean.VideoLogBean> getVideo_log() {
            return video_log;
        }

        public String getUsername() {
            return username;
        }

        public String getRank() {
            return rank;
        }

        public String getTotal() {
            return total;
        }

        public String getSum_score() {
            return sum_score;
        }

        public String getTask_jisuan() {
            return task_jisuan;
        }

        public String getTask_total_score() {
            return task_total_score;
        }

        public String getLive_jisuan() {
            return live_jisuan;
        }

        public String getLive_total_score() {
            return live_total_score;
        }

        public String getVideo_jisuan() {
            return video_jisuan;
        }

        public String getVideo_total_score() {
            return video_total_score;
        }
        public static class LiveLogBean implements Serializable {
            private String score;
            private String view_time;
            private String live_time;
            /**
             * sort is a string per entry, so ordering a log by it as text also puts "10" before
             * "9".
             */
            private String sort;

            public String getScore() {
                return score;
            }

            public String getView_time() {
                return view_time;
            }

            public String getLive_time() {
                return live_time;
            }

            public String getSort() {
                return sort;
            }
        }
        public static class TaskLogBean implements Serializable {
            private String score;
            private String comment;
            private String sort;

            public String getScore() {
                return score;
            }

            public String getComment() {
                return comment;
            }

            public String getSort() {
                return sort;
            }
        }
        public static class VideoLogBean implements Serializable {
            /**
             * learn_time and sum_time are both text, so a watched share such as 30 of 60 needs
             * both parsed before dividing.
             */
            private String learn_time;
            private String sum_time;

            public String getLearn_time() {
                return learn_time;
            }

            public String getSum_time() {
                return sum_time;
            }
        }
    }
}
