/*
 * Models a response that carries an error number, a message and a result. The result bundles an
 * info record, a lesson name and three option lists (posts, specialties, years) of name and id
 * pairs. Every value is a read-only string, list or nested bean filled by deserialization. The
 * nested beans are Serializable, so the whole object can go through Java serialization. Ids are
 * strings throughout, so callers compare them as text.
 */
package com.dranemex.eduvideo.mvp.fragment.invoice.bean;

import java.io.Serializable;
import java.util.List;

public class StudentMessageBean implements Serializable {
    /**
     * A primitive int, so it reads 0 when the response lacks it; its meaning is left to callers.
     */
    private int errNo;
    /**
     * Null if the response has no result object, and getResult() passes that through unchanged.
     */
    private ResultBean result;
    private String msg;

    public int getErrNo() {
        return errNo;
    }

    public ResultBean getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Groups the info record and the pick lists. Any of these lists may be null when absent,
     * because no getter substitutes an empty list.
     */
    public static class ResultBean implements Serializable {
        private InfoBean info;
        private String lesson_name;
        private List<PostBean> post;
        private List<SpecialtyListBean> specialty_list;
        private List<YearsBean> years;

        public InfoBean getInfo() {
            return info;
        }

        public String getLesson_name() {
            return lesson_name;
        }

        public List<PostBean> getPost() {
            return post;
        }

        public List<SpecialtyListBean> getSpecialty_list() {
            return specialty_list;
        }

        public List<YearsBean> getYears() {
            return years;
        }
        /**
         * PostBean and YearsBean share the same name/id shape but remain separate types, so a list
         * of one cannot be passed where a list of the other is expected.
         */
        public static class PostBean implements Serializable {
            private String name;
            private String id;

            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }
        }
        /**
         * Unlike the other two lists, its keys are prefixed: specialty_name and specialty_id.
         */
        public static class SpecialtyListBean implements Serializable {
            private String specialty_name;
            private String specialty_id;

            public String getSpecialty_name() {
                return specialty_name;
            }

            public String getSpecialty_id() {
                return specialty_id;
            }
        }
        public static class YearsBean implements Serializable {
            private String name;
            private String id;

            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }
        }

        /**
         * A flat record of the student's details, all Strings; province and city each come as an
         * id plus a separate name field.
         */
        public static class InfoBean implements Serializable {

            private String student_id;

            private String name;

            private String sex;

            private String graduate_school;

            private String position;

            private String id_card;

            private String phone;

            private String province_id;

            private String province_name;

            private String city_id;

            private String city_name;

            private String address;

            private String post_appellation;

            private String specialty;

            /**
             * work_years is a String, not a number, so arithmetic on it needs parsing first.
             */
            private String work_years;


            public String getStudent_id() {

                return student_id;

            }


            public String getName() {

                return name;

            }


            public String getSex() {

                return sex;

            }


            public String getGraduate_school() {

                return graduate_school;

            }


            public String getPosition() {

                return position;

            }


            public String getId_card() {

                return id_card;

            }


            public String getPhone() {

                return phone;

            }


            public String getProvince_id() {

                return province_id;

            }


            public String getProvince_name() {

                return province_name;

            }


            public String getCity_id() {

                return city_id;

            }


            public String getCity_name() {

                return city_name;

            }


            public String getAddress() {

                return address;

            }


            public String getPost_appellation() {

                return post_appellation;

            }


            public String getSpecialty() {

                return specialty;

            }


            public String getWork_years() {

                return work_years;

            }

        }
    }
}
