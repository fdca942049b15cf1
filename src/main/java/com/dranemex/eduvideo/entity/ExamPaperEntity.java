/*
 * Holds one exam paper as plain Java-serializable data: paper-level values, a list of questions
 * (ResultBean), and for each question a list of options (SolutionBean). Every scalar value is kept
 * as a String, so any numeric or flag meaning must be parsed by the caller. A separate
 * string-to-string map, reached through getMapList and setMapList, sits beside these fields and is
 * not touched by any other member. All three classes implement Serializable with fixed
 * serialVersionUIDs, so the whole tree can go through ObjectOutputStream or an Intent extra as
 * long as every nested list and the map are serializable too.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ExamPaperEntity implements Serializable {
    /**
     * Fixed so serialized instances stay readable across builds; changing it makes older
     * serialized data fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 3519045638646479362L;

    /**
     * Replaces the stored map reference instead of copying entries, so later changes to the
     * caller's map show up here. Passing null makes getMapList return null. Passing an unordered
     * map loses the insertion order the default map gives.
     */
    public void setMapList(Map<String, String> mMapList) {
        mAbswerset = mMapList;
    }

    /**
     * Returns the live map, not a copy, so puts and removes by the caller change this entity
     * directly.
     */
    public Map<String, String> getMapList() {
        return mAbswerset;
    }
    /**
     * Starts as an empty LinkedHashMap, so getMapList is non-null until setMapList(null) is
     * called, and iteration follows the order keys were first put. This map does not appear in
     * toString.
     */
    private Map<String, String>  mAbswerset = new LinkedHashMap<String, String>() ;

    /**
     * These String fields stay null until their setters run; nothing here checks format or range.
     */
    private String count;
    private String createtime;
    private String errNo;
    private String paper_id;
    private String time;
    private String catalogue_name;
    private String exeTime;
    private String is_buy;
    private String lesson_name;
    private String part_name;
    private String wk_id;
    private String paper_name;
    private String fraction;
    private String len;
    private String total;
    private String test_url;
    /**
     * Questions of the paper; null until setResult is called. The caller's list is stored as is.
     */
    private List<ResultBean> result;

    public String getTest_url() {
        return test_url;
    }

    public void setTest_url(String test_url) {
        this.test_url = test_url;
    }
    @Override
    public String toString() {
        // Lists every scalar field plus result. result is rendered through List.toString, which
        // calls each ResultBean.toString and, in turn, each SolutionBean.toString, so the whole
        // tree appears in one string. The map from getMapList is left out.
        return "ExamPaperEntity{" +
                "count='" + count + '\'' +
                ", createtime='" + createtime + '\'' +
                ", errNo='" + errNo + '\'' +
                ", paper_id='" + paper_id + '\'' +
                ", time='" + time + '\'' +
                ", result=" + result +
                ", catalogue_name='" + catalogue_name + '\'' +
                ", exeTime='" + exeTime + '\'' +
                ", is_buy='" + is_buy + '\'' +
                ", lesson_name='" + lesson_name + '\'' +
                ", part_name='" + part_name + '\'' +
                ", wk_id='" + wk_id + '\'' +
                ", paper_name='" + paper_name + '\'' +
                ", fraction='" + fraction + '\'' +
                ", len='" + len + '\'' +
                ", total='" + total + '\'' +
                ", test_url='" + test_url + '\'' +
                '}';
    }

    public String getCatalogue_name() {
        return catalogue_name;
    }

    public void setCatalogue_name(String catalogue_name) {
        this.catalogue_name = catalogue_name;
    }

    public String getExeTime() {
        return exeTime;
    }

    public void setExeTime(String exeTime) {
        this.exeTime = exeTime;
    }

    public String getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(String is_buy) {
        this.is_buy = is_buy;
    }

    public String getLesson_name() {
        return lesson_name;
    }

    public void setLesson_name(String lesson_name) {
        this.lesson_name = lesson_name;
    }

    public String getPart_name() {
        return part_name;
    }

    public void setPart_name(String part_name) {
        this.part_name = part_name;
    }

    public String getWk_id() {
        return wk_id;
    }

    public void setWk_id(String wk_id) {
        this.wk_id = wk_id;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getErrNo() {
        return errNo;
    }

    public void setErrNo(String errNo) {
        this.errNo = errNo;
    }

    public String getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public String getPaper_name() {
        return paper_name;
    }

    public void setPaper_name(String paper_name) {
        this.paper_name = paper_name;
    }

    public String getFraction() {
        return fraction;
    }

    public void setFraction(String fraction) {
        this.fraction = fraction;
    }

    public String getLen() {
        return len;
    }

    public void setLen(String len) {
        this.len = len;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * One question of the paper; its options are in solution. It is static, so it can be created
     * and serialized without an ExamPaperEntity instance.
     */
    public static class ResultBean implements Serializable {
        /**
         * Separate fixed UID, because each nested class is versioned on its own during Java
         * serialization.
         */
        private static final long serialVersionUID = -5930800668315410649L;

        private String answer;
        private String d_level;
        private String id;
        private String lesson_id;
        private String name;
        private String seq;
        private String specialty_id;
        private String topic_id;
        private String topic_id2;
        private String type;
        /**
         * Options of this question; null until setSolution is called.
         */
        private List<SolutionBean> solution;

        @Override
        public String toString() {
            // Prints every field except answer, so answers do not appear in logs that use this
            // string.
            return "ResultBean{" +
                    "d_level='" + d_level + '\'' +
                    ", id='" + id + '\'' +
                    ", lesson_id='" + lesson_id + '\'' +
                    ", name='" + name + '\'' +
                    ", seq='" + seq + '\'' +
                    ", specialty_id='" + specialty_id + '\'' +
                    ", topic_id='" + topic_id + '\'' +
                    ", topic_id2='" + topic_id2 + '\'' +
                    ", type='" + type + '\'' +
                    ", solution=" + solution +
                    '}';
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getD_level() {
            return d_level;
        }

        public void setD_level(String d_level) {
            this.d_level = d_level;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLesson_id() {
            return lesson_id;
        }

        public void setLesson_id(String lesson_id) {
            this.lesson_id = lesson_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSeq() {
            return seq;
        }

        public void setSeq(String seq) {
            this.seq = seq;
        }

        public String getSpecialty_id() {
            return specialty_id;
        }

        public void setSpecialty_id(String specialty_id) {
            this.specialty_id = specialty_id;
        }

        public String getTopic_id() {
            return topic_id;
        }

        public void setTopic_id(String topic_id) {
            this.topic_id = topic_id;
        }

        public String getTopic_id2() {
            return topic_id2;
        }

        public void setTopic_id2(String topic_id2) {
            this.topic_id2 = topic_id2;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<SolutionBean> getSolution() {
            return solution;
        }

        public void setSolution(List<SolutionBean> solution) {
            this.solution = solution;
        }

        /**
         * One option of a question, serialized as part of the ResultBean that holds it in its
         * solution list.
         */
        public static class SolutionBean implements Serializable {
            /**
             * Fixed UID for this nested class, kept separate from the two outer ones.
             */
            private static final long serialVersionUID = -7136888547852219399L;

            private String answer;
            private String id;
            private String is_true;
            private String mark;
            private String name;
            private String p_id;

            @Override
            public String toString() {
                // Unlike ResultBean.toString, this includes answer along with the other five
                // fields.
                return "SolutionBean{" +
                        "answer='" + answer + '\'' +
                        ", id='" + id + '\'' +
                        ", is_true='" + is_true + '\'' +
                        ", mark='" + mark + '\'' +
                        ", name='" + name + '\'' +
                        ", p_id='" + p_id + '\'' +
                        '}';
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIs_true() {
                return is_true;
            }

            public void setIs_true(String is_true) {
                this.is_true = is_true;
            }

            public String getMark() {
                return mark;
            }

            public void setMark(String mark) {
                this.mark = mark;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getP_id() {
                return p_id;
            }

            public void setP_id(String p_id) {
                this.p_id = p_id;
            }
        }
    }
}
