/*
 * Holds a reply whose result wraps tasklist, a list of tasks. Each task has a score, a scoreName
 * and an is_complete flag, all kept as strings filled from JSON keys of the same names.
 */
package com.dranemex.eduvideo.network.bean.mine.user_info;

import com.dranemex.eduvideo.network.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class NewbieTaskBean extends BaseBean {
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result implements Serializable {
        private List<Tasklist> tasklist;

        public List<Tasklist> getTasklist() {
            return tasklist;
        }

        public void setTasklist(List<Tasklist> tasklist) {
            this.tasklist = tasklist;
        }

        public static class Tasklist implements Serializable {
            private String score;
            private String scoreName;
            /**
             * is_complete is text, so a completion check compares it with equals. A missing key
             * leaves it null, and calling equals on that null throws a NullPointerException.
             */
            private String is_complete;

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getScoreName() {
                return scoreName;
            }

            public void setScoreName(String scoreName) {
                this.scoreName = scoreName;
            }

            public String getIs_complete() {
                return is_complete;
            }

            public void setIs_complete(String is_complete) {
                this.is_complete = is_complete;
            }
        }
    }
}
