/*
 * Carries a response whose result holds a name and a list of task entries, each with a score, a
 * score name and a need_count, all strings. The outer result and the inner list stay null until
 * set.
 */
package com.dranemex.eduvideo.network.bean.mine.login;

import com.dranemex.eduvideo.network.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class RegisterConfigBean extends BaseBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private String name;
        /**
         * May be null or empty; entries keep the order in which the list was filled.
         */
        private List<TasklistBean> tasklist;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<TasklistBean> getTasklist() {
            return tasklist;
        }

        public void setTasklist(List<TasklistBean> tasklist) {
            this.tasklist = tasklist;
        }

        public static class TasklistBean implements Serializable {
            /**
             * Text: a score of "5" with need_count "3" needs two parses, Integer.parseInt giving 5
             * and 3, before any arithmetic.
             */
            private String score;
            private String scoreName;
            /**
             * Kept as a string like the score, so the same parsing rules apply.
             */
            private String need_count;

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

            public String getNeed_count() {
                return need_count;
            }

            public void setNeed_count(String need_count) {
                this.need_count = need_count;
            }
        }
    }
}
