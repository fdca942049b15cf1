/*
 * Holds an evaluation result: score, num, ranking and average score as Strings, a list of lessons
 * and a ranking list. LessonInfoBean describes one lesson by from_type, id, name, thumbnail,
 * comment rate, student number and price; RankingListBean gives one user's image, name and true
 * rate. All three classes expose only getters.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;
import java.util.List;

public class EvaluateResultEntity implements Serializable {
    /**
     * Both lists stay null unless something filled them, so check before iterating.
     */
    private List<EvaluateResultEntity.LessonInfoBean> lessonInfo;
    private String score;
    private String num;
    private String ranking;
    private String avg_score;
    private List<EvaluateResultEntity.RankingListBean> ranking_list;

    public List<EvaluateResultEntity.LessonInfoBean> getLessonInfo() {
        return lessonInfo;
    }

    public String getScore() {
        return score;
    }

    public String getNum() {
        return num;
    }

    public String getRanking() {
        return ranking;
    }

    public String getAvg_score() {
        return avg_score;
    }

    public List<EvaluateResultEntity.RankingListBean> getRanking_list() {
        return ranking_list;
    }

    /**
     * Every lesson field, price included, is a String, so amounts and counts need parsing before
     * arithmetic.
     */
    public static class LessonInfoBean implements Serializable {

        private String from_type;

        private String lesson_id;

        private String lesson_name;

        private String thumb;

        private String comment_rate;

        private String studentnum;

        private String price;


        public String getFrom_type() {

            return from_type;

        }


        public String getLesson_id() {

            return lesson_id;

        }


        public String getLesson_name() {

            return lesson_name;

        }


        public String getThumb() {

            return thumb;

        }


        public String getComment_rate() {

            return comment_rate;

        }


        public String getStudentnum() {

            return studentnum;

        }


        public String getPrice() {

            return price;

        }
    }
    /**
     * true_rate is text, so ranking by it means parsing the value rather than comparing strings.
     */
    public static class RankingListBean implements Serializable {
        private String userimg;
        private String uname;
        private String true_rate;

        public String getUserimg() {
            return userimg;
        }

        public String getUname() {
            return uname;
        }

        public String getTrue_rate() {
            return true_rate;
        }
    }
}
