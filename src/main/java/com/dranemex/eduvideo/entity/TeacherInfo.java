/*
 * Carries one teacher's profile as 23 string fields, reached through plain getters and setters and
 * passed between Android components as a Parcelable. The Parcel constructor and writeToParcel move
 * every field as a string in one fixed order, and CREATOR connects that constructor to the
 * platform's unmarshalling. No value is validated or converted, so counts and flags stay as text
 * exactly as they were set.
 */
package com.dranemex.eduvideo.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TeacherInfo implements  Parcelable{
    /**
     * All fields are Strings, including those holding counts or flags such as studentnum,
     * lesson_num and is_entrust. Nothing here parses them, so any comparison or arithmetic must
     * convert the text first.
     */
    private String teacher_id;
    private String agency_id;
    private String teacher_name;
    private String introduce;
    private String thumb;
    private String photograph;
    private String personal_homepage;
    private String person_url;
    private String teacher_initial;
    private String work_unit;
    private String prof;
    private String expertise;
    private String is_entrust;
    private String discount_type;
    private String bank_account;
    private String account_name;
    private String number;
    private String open_bank;
    /**
     * studentnum and realstudentnum are stored separately, and nothing in this class relates or
     * compares the two.
     */
    private String studentnum;
    private String realstudentnum;
    private String lesson_num;
    private String tag;
    private String teacher_type;

    /**
     * Leaves every field null; used when an instance is built through setters rather than read
     * from a Parcel.
     */
    public TeacherInfo() {
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getAgency_id() {
        return agency_id;
    }

    public void setAgency_id(String agency_id) {
        this.agency_id = agency_id;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getPhotograph() {
        return photograph;
    }

    public void setPhotograph(String photograph) {
        this.photograph = photograph;
    }

    public String getPersonal_homepage() {
        return personal_homepage;
    }

    public void setPersonal_homepage(String personal_homepage) {
        this.personal_homepage = personal_homepage;
    }

    public String getPerson_url() {
        return person_url;
    }

    public void setPerson_url(String person_url) {
        this.person_url = person_url;
    }

    public String getTeacher_initial() {
        return teacher_initial;
    }

    public void setTeacher_initial(String teacher_initial) {
        this.teacher_initial = teacher_initial;
    }

    public String getWork_unit() {
        return work_unit;
    }

    public void setWork_unit(String work_unit) {
        this.work_unit = work_unit;
    }

    public String getProf() {
        return prof;
    }

    public void setProf(String prof) {
        this.prof = prof;
    }

    public String getExpertise() {
        return expertise;
    }

    public void setExpertise(String expertise) {
        this.expertise = expertise;
    }

    public String getIs_entrust() {
        return is_entrust;
    }

    public void setIs_entrust(String is_entrust) {
        this.is_entrust = is_entrust;
    }

    public String getDiscount_type() {
        return discount_type;
    }

    public void setDiscount_type(String discount_type) {
        this.discount_type = discount_type;
    }

    public String getBank_account() {
        return bank_account;
    }

    public void setBank_account(String bank_account) {
        this.bank_account = bank_account;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getOpen_bank() {
        return open_bank;
    }

    public void setOpen_bank(String open_bank) {
        this.open_bank = open_bank;
    }

    public String getStudentnum() {
        return studentnum;
    }

    public void setStudentnum(String studentnum) {
        this.studentnum = studentnum;
    }

    public String getRealstudentnum() {
        return realstudentnum;
    }

    public void setRealstudentnum(String realstudentnum) {
        this.realstudentnum = realstudentnum;
    }

    public String getLesson_num() {
        return lesson_num;
    }

    public void setLesson_num(String lesson_num) {
        this.lesson_num = lesson_num;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTeacher_type() {
        return teacher_type;
    }

    public void setTeacher_type(String teacher_type) {
        this.teacher_type = teacher_type;
    }

    /**
     * Returns the same CREATOR instance as the static field and adds no unmarshalling behavior of
     * its own.
     */
    public static Creator<TeacherInfo> getCREATOR() {
        return CREATOR;
    }

    /**
     * Reads the 23 strings back in exactly the order writeToParcel writes them, because a Parcel
     * stores bare values without field names. Adding, removing or reordering a field in one method
     * but not the other shifts the data silently. For example, dropping agency_id from the writer
     * would make this constructor load teacher_name into agency_id and put every later field one
     * slot off.
     */
    protected TeacherInfo(Parcel in) {
        teacher_id = in.readString();
        agency_id = in.readString();
        teacher_name = in.readString();
        introduce = in.readString();
        thumb = in.readString();
        photograph = in.readString();
        personal_homepage = in.readString();
        person_url = in.readString();
        teacher_initial = in.readString();
        work_unit = in.readString();
        prof = in.readString();
        expertise = in.readString();
        is_entrust = in.readString();
        discount_type = in.readString();
        bank_account = in.readString();
        account_name = in.readString();
        number = in.readString();
        open_bank = in.readString();
        studentnum = in.readString();
        realstudentnum = in.readString();
        lesson_num = in.readString();
        tag = in.readString();
        teacher_type = in.readString();
    }

    /**
     * Android looks up a public static final field named CREATOR to rebuild Parcelable instances,
     * so renaming this field or making it non-static stops this type from being unmarshalled.
     */
    public static final Creator<TeacherInfo> CREATOR = new Creator<TeacherInfo>() {
        @Override
        public TeacherInfo createFromParcel(Parcel in) {
            return new TeacherInfo(in);
        }

        // Returns an array of the requested size filled with nulls; it is used when a Parcel holds
        // an array of this type.
        @Override
        public TeacherInfo[] newArray(int size) {
            return new TeacherInfo[size];
        }
    };

    /**
     * Returns 0 because the object holds only strings and no file descriptors or other special
     * content.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored because strings need no special write handling. writeString
     * accepts null and readString returns it as null, so unset fields survive a round trip
     * unchanged.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(teacher_id);
        parcel.writeString(agency_id);
        parcel.writeString(teacher_name);
        parcel.writeString(introduce);
        parcel.writeString(thumb);
        parcel.writeString(photograph);
        parcel.writeString(personal_homepage);
        parcel.writeString(person_url);
        parcel.writeString(teacher_initial);
        parcel.writeString(work_unit);
        parcel.writeString(prof);
        parcel.writeString(expertise);
        parcel.writeString(is_entrust);
        parcel.writeString(discount_type);
        parcel.writeString(bank_account);
        parcel.writeString(account_name);
        parcel.writeString(number);
        parcel.writeString(open_bank);
        parcel.writeString(studentnum);
        parcel.writeString(realstudentnum);
        parcel.writeString(lesson_num);
        parcel.writeString(tag);
        // This last write must stay in step with the last read in the Parcel constructor. A new
        // field is safest appended at the end of both methods.
        parcel.writeString(teacher_type);
    }

    /**
     * Prints all 23 fields in declaration order. A null field appears as the text null inside the
     * quotes, for example thumb='null', so it cannot be told apart from the literal string "null".
     */
    @Override
    public String toString() {
        return "TeacherInfo{" +
                "teacher_id='" + teacher_id + '\'' +
                ", agency_id='" + agency_id + '\'' +
                ", teacher_name='" + teacher_name + '\'' +
                ", introduce='" + introduce + '\'' +
                ", thumb='" + thumb + '\'' +
                ", photograph='" + photograph + '\'' +
                ", personal_homepage='" + personal_homepage + '\'' +
                ", person_url='" + person_url + '\'' +
                ", teacher_initial='" + teacher_initial + '\'' +
                ", work_unit='" + work_unit + '\'' +
                ", prof='" + prof + '\'' +
                ", expertise='" + expertise + '\'' +
                ", is_entrust='" + is_entrust + '\'' +
                ", discount_type='" + discount_type + '\'' +
                ", bank_account='" + bank_account + '\'' +
                ", account_name='" + account_name + '\'' +
                ", number='" + number + '\'' +
                ", open_bank='" + open_bank + '\'' +
                ", studentnum='" + studentnum + '\'' +
                ", realstudentnum='" + realstudentnum + '\'' +
                ", lesson_num='" + lesson_num + '\'' +
                ", tag='" + tag + '\'' +
                ", teacher_type='" + teacher_type + '\'' +
                '}';
    }
}
