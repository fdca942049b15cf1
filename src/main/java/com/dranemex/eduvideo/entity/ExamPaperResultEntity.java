/*
 * Carries the graded result of an exam paper between Android components through Parcel:
 * paper-level numbers, a list of answered questions (ResultBean), and for each question a list of
 * options (SolutionBean). A Parcel is purely positional, so in each of the three classes the
 * protected Parcel constructor must read fields in exactly the same order and with the same types
 * that writeToParcel writes them. Nested lists go through writeTypedList and createTypedArrayList,
 * which call the element class's own writeToParcel and CREATOR. Outer and nested objects therefore
 * depend on each other's field order. The only constructors take a Parcel, so outside this package
 * and its subclasses instances come from CREATOR.
 */
package com.dranemex.eduvideo.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ExamPaperResultEntity implements Parcelable {
    private String cata_paper_id;
    private String true_rate;
    private String number;
    private String correct;
    /**
     * Written with writeInt, so it defaults to 0 rather than null when the source never set it.
     */
    private int new_per;
    private String paper_name;
    private String end_time;
    /**
     * Also an int; like new_per, it sits at a fixed position in the parcel between end_time and
     * average_time.
     */
    private int used_time;
    private String average_time;
    /**
     * Answered questions; written last, after all scalar fields.
     */
    private List<ResultBean> result;

    /**
     * Reads in the order writeToParcel writes: four strings, the int new_per, two strings, the int
     * used_time, average_time, then the question list. If a field is added to one side only, every
     * later read shifts; for example, one extra string written before new_per would make readInt
     * consume string data, and all later values would be wrong.
     */
    protected ExamPaperResultEntity(Parcel in) {
        cata_paper_id = in.readString();
        true_rate = in.readString();
        number = in.readString();
        correct = in.readString();
        new_per = in.readInt();
        paper_name = in.readString();
        end_time = in.readString();
        used_time = in.readInt();
        average_time = in.readString();
        // Builds an ArrayList by calling ResultBean.CREATOR once per element. A list written as
        // null by writeTypedList comes back as null, not as an empty list.
        result = in.createTypedArrayList(ResultBean.CREATOR);
    }

    /**
     * Android finds this public static field named CREATOR when it unparcels the class, so
     * renaming it breaks reading from Intents and Bundles.
     */
    public static final Creator<ExamPaperResultEntity> CREATOR = new Creator<ExamPaperResultEntity>() {
        @Override
        public ExamPaperResultEntity createFromParcel(Parcel in) {
            return new ExamPaperResultEntity(in);
        }

        @Override
        public ExamPaperResultEntity[] newArray(int size) {
            return new ExamPaperResultEntity[size];
        }
    };

    public String getCata_paper_id() {
        return cata_paper_id;
    }

    public int getUsed_time() {
        return used_time;
    }

    public void setUsed_time(int used_time) {
        this.used_time = used_time;
    }

    public String getAverage_time() {
        return average_time;
    }

    public void setAverage_time(String average_time) {
        this.average_time = average_time;
    }

    public void setCata_paper_id(String cata_paper_id) {
        this.cata_paper_id = cata_paper_id;
    }

    public String getTrue_rate() {
        return true_rate;
    }

    public void setTrue_rate(String true_rate) {
        this.true_rate = true_rate;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCorrect() {
        return correct;
    }

    public void setCorrect(String correct) {
        this.correct = correct;
    }

    public int getNew_per() {
        return new_per;
    }

    public void setNew_per(int new_per) {
        this.new_per = new_per;
    }

    public String getPaper_name() {
        return paper_name;
    }

    public void setPaper_name(String paper_name) {
        this.paper_name = paper_name;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(cata_paper_id);
        parcel.writeString(true_rate);
        parcel.writeString(number);
        parcel.writeString(correct);
        parcel.writeInt(new_per);
        parcel.writeString(paper_name);
        parcel.writeString(end_time);
        parcel.writeInt(used_time);
        parcel.writeString(average_time);
        // Each element is written through ResultBean.writeToParcel, so that class's own read and
        // write order must also match for this list to round-trip.
        parcel.writeTypedList(result);
    }

    @Override
    public String toString() {
        // Shows every field. result expands through each ResultBean and SolutionBean toString.
        return "ExamPaperResultEntity{" +
                "cata_paper_id='" + cata_paper_id + '\'' +
                ", true_rate='" + true_rate + '\'' +
                ", number='" + number + '\'' +
                ", correct='" + correct + '\'' +
                ", new_per=" + new_per +
                ", paper_name='" + paper_name + '\'' +
                ", end_time='" + end_time + '\'' +
                ", used_time=" + used_time +
                ", average_time=" + average_time +
                ", result=" + result +
                '}';
    }

    /**
     * One answered question inside the result. It pairs user fields (uid, uname) with question
     * fields and the option list, and is parceled only through the outer class's typed list or its
     * own CREATOR.
     */
    public static class ResultBean implements Parcelable {
        private String id;
        private String uid;
        private String uname;
        private String praxis_id;
        private String name;
        private String paper_id;
        private String specialty_id;
        private String lesson_id;
        private String praxis_type;
        private String type;
        private String topic_id;
        private String topic_id2;
        private String ckeck;
        private String result;
        private String number;
        private String create_time;
        /**
         * Stored as an int, so an unset value reads back as 0; it is the only int among this
         * class's fields.
         */
        private int pai_id;//收藏id
        private String mark;
        private String mark_error;//易错
        private String parsing;//解析
        /**
         * Options for this question; the last item in this class's parcel layout.
         */
        private List<SolutionBean> solution;//答案集

        @Override
        public String toString() {
            // Includes every field, with the nested option list rendered through
            // SolutionBean.toString.
            return "ResultBean{" +
                    "id='" + id + '\'' +
                    ", uid='" + uid + '\'' +
                    ", uname='" + uname + '\'' +
                    ", praxis_id='" + praxis_id + '\'' +
                    ", name='" + name + '\'' +
                    ", paper_id='" + paper_id + '\'' +
                    ", specialty_id='" + specialty_id + '\'' +
                    ", lesson_id='" + lesson_id + '\'' +
                    ", praxis_type='" + praxis_type + '\'' +
                    ", type='" + type + '\'' +
                    ", topic_id='" + topic_id + '\'' +
                    ", topic_id2='" + topic_id2 + '\'' +
                    ", ckeck='" + ckeck + '\'' +
                    ", result='" + result + '\'' +
                    ", number='" + number + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", pai_id=" + pai_id +
                    ", mark='" + mark + '\'' +
                    ", mark_error='" + mark_error + '\'' +
                    ", parsing='" + parsing + '\'' +
                    ", solution=" + solution +
                    '}';
        }

        /**
         * Reads sixteen strings from id to create_time, then the int pai_id, then mark, mark_error
         * and parsing, then the option list. This must stay in step with writeToParcel below,
         * because a mismatch here also corrupts every later ResultBean in the same outer list.
         */
        protected ResultBean(Parcel in) {
            id = in.readString();
            uid = in.readString();
            uname = in.readString();
            praxis_id = in.readString();
            name = in.readString();
            paper_id = in.readString();
            specialty_id = in.readString();
            lesson_id = in.readString();
            praxis_type = in.readString();
            type = in.readString();
            topic_id = in.readString();
            topic_id2 = in.readString();
            ckeck = in.readString();
            result = in.readString();
            number = in.readString();
            create_time = in.readString();
            pai_id = in.readInt();
            mark = in.readString();
            mark_error = in.readString();
            parsing = in.readString();
            // A null option list written on the other side reads back as null, so callers
            // iterating solution need a null check.
            solution = in.createTypedArrayList(SolutionBean.CREATOR);
        }

        /**
         * The outer ExamPaperResultEntity constructor uses this through createTypedArrayList to
         * rebuild each question.
         */
        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel in) {
                return new ResultBean(in);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getPraxis_id() {
            return praxis_id;
        }

        public void setPraxis_id(String praxis_id) {
            this.praxis_id = praxis_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPaper_id() {
            return paper_id;
        }

        public void setPaper_id(String paper_id) {
            this.paper_id = paper_id;
        }

        public String getSpecialty_id() {
            return specialty_id;
        }

        public void setSpecialty_id(String specialty_id) {
            this.specialty_id = specialty_id;
        }

        public String getLesson_id() {
            return lesson_id;
        }

        public void setLesson_id(String lesson_id) {
            this.lesson_id = lesson_id;
        }

        public String getPraxis_type() {
            return praxis_type;
        }

        public void setPraxis_type(String praxis_type) {
            this.praxis_type = praxis_type;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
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

        public String getCkeck() {
            return ckeck;
        }

        public void setCkeck(String ckeck) {
            this.ckeck = ckeck;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getPai_id() {
            return pai_id;
        }

        public void setPai_id(int pai_id) {
            this.pai_id = pai_id;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public String getMark_error() {
            return mark_error;
        }

        public void setMark_error(String mark_error) {
            this.mark_error = mark_error;
        }

        public String getParsing() {
            return parsing;
        }

        public void setParsing(String parsing) {
            this.parsing = parsing;
        }

        public List<SolutionBean> getSolution() {
            return solution;
        }

        public void setSolution(List<SolutionBean> solution) {
            this.solution = solution;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(id);
            parcel.writeString(uid);
            parcel.writeString(uname);
            parcel.writeString(praxis_id);
            parcel.writeString(name);
            parcel.writeString(paper_id);
            parcel.writeString(specialty_id);
            parcel.writeString(lesson_id);
            parcel.writeString(praxis_type);
            parcel.writeString(type);
            parcel.writeString(topic_id);
            parcel.writeString(topic_id2);
            parcel.writeString(ckeck);
            parcel.writeString(result);
            parcel.writeString(number);
            parcel.writeString(create_time);
            parcel.writeInt(pai_id);
            parcel.writeString(mark);
            parcel.writeString(mark_error);
            parcel.writeString(parsing);
            // Writes each option through SolutionBean.writeToParcel, nesting a third level of
            // positional data inside this question's bytes.
            parcel.writeTypedList(solution);
        }

        /**
         * One option of a question. Parcel layout: six strings, then is_check and new_mark as
         * ints.
         */
        public static class SolutionBean implements Parcelable {
            private String id;
            private String name;
            private String p_id;
            private String mark;
            private String is_true;
            private String answer;
            /**
             * is_check and new_mark are ints, so they default to 0 when unset and cannot be null.
             */
            private int is_check;
            private int new_mark;

            @Override
            public String toString() {
                // Prints all eight fields; the two ints appear without quotes.
                return "SolutionBean{" +
                        "id='" + id + '\'' +
                        ", name='" + name + '\'' +
                        ", p_id='" + p_id + '\'' +
                        ", mark='" + mark + '\'' +
                        ", is_true='" + is_true + '\'' +
                        ", answer='" + answer + '\'' +
                        ", is_check=" + is_check +
                        ", new_mark=" + new_mark +
                        '}';
            }

            /**
             * Reads six strings, then the two ints, matching writeToParcel; swapping is_check and
             * new_mark on one side only would silently swap their values.
             */
            protected SolutionBean(Parcel in) {
                id = in.readString();
                name = in.readString();
                p_id = in.readString();
                mark = in.readString();
                is_true = in.readString();
                answer = in.readString();
                is_check = in.readInt();
                new_mark = in.readInt();
            }

            /**
             * ResultBean's constructor uses this to rebuild each entry of solution.
             */
            public static final Creator<SolutionBean> CREATOR = new Creator<SolutionBean>() {
                @Override
                public SolutionBean createFromParcel(Parcel in) {
                    return new SolutionBean(in);
                }

                @Override
                public SolutionBean[] newArray(int size) {
                    return new SolutionBean[size];
                }
            };

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getMark() {
                return mark;
            }

            public void setMark(String mark) {
                this.mark = mark;
            }

            public String getIs_true() {
                return is_true;
            }

            public void setIs_true(String is_true) {
                this.is_true = is_true;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public int getIs_check() {
                return is_check;
            }

            public void setIs_check(int is_check) {
                this.is_check = is_check;
            }

            public int getNew_mark() {
                return new_mark;
            }

            public void setNew_mark(int new_mark) {
                this.new_mark = new_mark;
            }

            @Override
            public int describeContents() {
                // Returns 0 because no field holds a file descriptor.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(id);
                parcel.writeString(name);
                parcel.writeString(p_id);
                parcel.writeString(mark);
                parcel.writeString(is_true);
                parcel.writeString(answer);
                parcel.writeInt(is_check);
                parcel.writeInt(new_mark);
            }
        }
    }
}
