/*
 * Holds a lesson's video list. result pairs schedule, a list of CCVideoDownFileBean entries, with
 * lesson_info, which gives a lesson_name and a thumb.
 */
package com.dranemex.eduvideo.network.bean.video;

import com.dranemex.eduvideo.network.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class LessonVideoListBean extends BaseBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        /**
         * Keeps the order of the JSON array; null when the key is absent.
         */
        private List<CCVideoDownFileBean> schedule;
        private LessonInfoBean lesson_info;

        public List<CCVideoDownFileBean> getSchedule() {
            return schedule;
        }

        public void setSchedule(List<CCVideoDownFileBean> schedule) {
            this.schedule = schedule;
        }

        public LessonInfoBean getLesson_info() {
            return lesson_info;
        }

        public void setLesson_info(LessonInfoBean lesson_info) {
            this.lesson_info = lesson_info;
        }

        public static class LessonInfoBean implements Serializable {
            private String lesson_name;
            /**
             * thumb is stored as given; an absent key leaves it null, so code that loads the image
             * checks for null first.
             */
            private String thumb;

            public String getLesson_name() {
                return lesson_name;
            }

            public void setLesson_name(String lesson_name) {
                this.lesson_name = lesson_name;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }
        }
    }
}
