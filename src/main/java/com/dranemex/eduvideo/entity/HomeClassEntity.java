/*
 * Holds the home screen's class list and a registration indicator, with the nested Class type
 * describing one entry. Inside this class the name Class means the nested type and hides
 * java.lang.Class, so reflection code here must qualify it.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;
import java.util.List;

public class HomeClassEntity implements Serializable {
    private List<HomeClassEntity.Class> list;
    /**
     * An int that is 0 if unassigned; no boolean view is given.
     */
    private int is_register;

    public List<HomeClassEntity.Class> getList() {
        return list;
    }

    public int getIs_register() {
        return is_register;
    }

    public static class Class implements Serializable {

        private String class_id;

        private String lesson_id;

        private String lesson_name;

        private String thumb;

        /**
         * Progress is text, so a caller turning learn_part and all_part into a ratio must parse
         * both and guard against an all_part of 0 or an empty value.
         */
        private String learn_part;

        private String all_part;


        public String getClass_id() {

            return class_id;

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


        public String getLearn_part() {

            return learn_part;

        }


        public String getAll_part() {

            return all_part;

        }
    }
}
