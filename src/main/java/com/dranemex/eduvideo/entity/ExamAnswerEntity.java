/*
 * Models an exam answer as nested holders: the outer object wraps a ResultBeanX, which holds a
 * Paper summary and a list of per-question ResultBean entries. Each ResultBean carries name,
 * result, ckeck, mark, mark_error, parsing and a list of SolutionBean options, each with mark,
 * name, an int is_check and a String is_true. Reaching an option takes
 * getResult().getResult().get(i).getSolution(), and any level may be null when unfilled.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;
import java.util.List;

public class ExamAnswerEntity implements Serializable {
    private ExamAnswerEntity.ResultBeanX result;

    public ExamAnswerEntity.ResultBeanX getResult() {
        return result;
    }

    public static class ResultBeanX implements Serializable {

        /**
         * This result is the question list, distinct from the outer result field and from the
         * String result inside each ResultBean.
         */
        private List<ExamAnswerEntity.ResultBeanX.ResultBean> result;
        private Paper paper;

        public Paper getPaper() {
            return paper;
        }


        public List<ExamAnswerEntity.ResultBeanX.ResultBean> getResult() {

            return result;

        }
        public static class ResultBean implements Serializable {
            private String result;
            /**
             * ckeck is used as spelled; renaming the field would change the serialized form.
             */
            private String ckeck;
            private String name;
            private List<ExamAnswerEntity.ResultBeanX.ResultBean.SolutionBean> solution;
            private String mark;
            private String mark_error;
            private String parsing;

            public String getCkeck() {
                return ckeck;
            }

            public String getName() {
                return name;
            }

            public List<ExamAnswerEntity.ResultBeanX.ResultBean.SolutionBean> getSolution() {
                return solution;
            }

            public String getMark() {
                return mark;
            }

            public String getMark_error() {
                return mark_error;
            }

            public String getParsing() {
                return parsing;
            }
            public static class SolutionBean implements Serializable {
                private String mark;
                private String name;
                /**
                 * is_check is an int while is_true is a String, so the two are tested differently.
                 */
                private int is_check;
                private String is_true;

                public String getMark() {
                    return mark;
                }

                public String getName() {
                    return name;
                }

                public int getIs_check() {
                    return is_check;
                }

                public String getIs_true() {
                    return is_true;
                }
            }

            public String getResult() {
                return result;
            }

        }

        public static class Paper implements Serializable {

            /**
             * used_time and yong are ints defaulting to 0; true_rate and number are kept as
             * Strings.
             */
            private int used_time;

            private String lesson_name;

            private int yong;

            private String true_rate;

            private String number;


            public int getUsed_time() {

                return used_time;

            }


            public String getLesson_name() {

                return lesson_name;

            }


            public int getYong() {

                return yong;

            }


            public String getTrue_rate() {

                return true_rate;

            }


            public String getNumber() {

                return number;

            }

        }
    }
}
