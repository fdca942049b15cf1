/*
 * Holds registration details under fixed keys: username, realname, company, school_name, major,
 * certificate and intro, plus a specialty paired with specialty_id. Unlike NewRegisterInfo, which
 * lists form fields as generic entries, this reply gives each detail its own named field. Reading
 * a new detail therefore needs a new field here whose name matches its JSON key.
 */
package com.dranemex.eduvideo.network.bean.mine.user_info;

import com.dranemex.eduvideo.network.bean.BaseBean;

import java.io.Serializable;

public class UserRegisterInfo extends BaseBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        /**
         * Every field is nullable text; a detail the reply leaves out stays null.
         */
        private String username;
        private String realname;
        private String company;
        private String school_name;
        private String major;
        private String certificate;
        private String intro;
        /**
         * specialty and specialty_id arrive as two separate strings, and nothing here keeps them
         * matched, so code that changes one sets the other as well.
         */
        private String specialty;
        private String specialty_id;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getSchool_name() {
            return school_name;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }

        public String getMajor() {
            return major;
        }

        public void setMajor(String major) {
            this.major = major;
        }

        public String getCertificate() {
            return certificate;
        }

        public void setCertificate(String certificate) {
            this.certificate = certificate;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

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
    }
}
