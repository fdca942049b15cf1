/*
 * Describes a form as a list of entries, each giving a field's type, name, remark, whether it is
 * required, and its current value. The value can come in three shapes: a plain string in value, a
 * value1 object of specialty and region names with their ids, or a list of strings in value2.
 * Nothing here decides which shape applies, so callers choose by the entry's other fields. All
 * members only store what the JSON reply or a setter puts in.
 */
package com.dranemex.eduvideo.network.bean.mine.user_info;

import com.dranemex.eduvideo.network.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class NewRegisterInfo extends BaseBean {
    /**
     * Null when the reply has no result key, and empty when the reply sends an empty array.
     */
    private List<ResultEntity> result;

    public List<ResultEntity> getResult() {
        return result;
    }

    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    public static class ResultEntity implements Serializable {
        private String type;
        private String fields_name;
        private String fields_remark;
        /**
         * required is kept as text, so callers compare it with equals; == on strings tests
         * identity, not content.
         */
        private String required;
        private String value;
        private String content;
        /**
         * The field's type is the nested class value1, so inside ResultEntity the name value1
         * means the class in type position and this field elsewhere, and Java tells them apart by
         * context.
         */
        private value1 value1;
        private List<String> value2;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getFields_name() {
            return fields_name;
        }

        public void setFields_name(String fields_name) {
            this.fields_name = fields_name;
        }

        public String getFields_remark() {
            return fields_remark;
        }

        public void setFields_remark(String fields_remark) {
            this.fields_remark = fields_remark;
        }

        public String getRequired() {
            return required;
        }

        public void setRequired(String required) {
            this.required = required;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public value1 getValue1() {
            return value1;
        }

        public void setValue1(value1 value1) {
            this.value1 = value1;
        }

        public List<String> getValue2() {
            return value2;
        }

        public void setValue2(List<String> value2) {
            this.value2 = value2;
        }

        /**
         * Each name is paired with its own id string: specialty with specialty_id, province with
         * province_id, and so on. Nothing keeps a pair matched, so code that changes one half sets
         * the other too.
         */
        public static class value1 implements Serializable {
            private String specialty;
            private String specialty_id;
            private String province;
            private String province_id;
            private String city;
            private String city_id;
            private String county;
            private String county_id;

            public String getSpecialty() {
                return specialty;
            }

            public void setSpecialty(String specialty) {
                this.specialty = specialty;
            }

            public String getSpecialty_id() {
                return specialty_id;
            }

            public void setSpecialty_id(String specialty_id) {
                this.specialty_id = specialty_id;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getProvince_id() {
                return province_id;
            }

            public void setProvince_id(String province_id) {
                this.province_id = province_id;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getCity_id() {
                return city_id;
            }

            public void setCity_id(String city_id) {
                this.city_id = city_id;
            }

            public String getCounty() {
                return county;
            }

            public void setCounty(String county) {
                this.county = county;
            }

            public String getCounty_id() {
                return county_id;
            }

            public void setCounty_id(String county_id) {
                this.county_id = county_id;
            }
        }
    }
}
