/*
 * Carries a user's public profile, made of 11 strings and three lists of expert tags and career
 * entries, and passes it between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor move the 14 fields in one shared order. The lists are written as typed lists and
 * rebuilt through the ExpertTag and ExpertCareer creators.
 */
package com.dranemex.eduvideo.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UserProfileEntity implements Parcelable {
    private String username;
    private String vip_grade;
    private String avatar;
    private String realname;
    private String position;
    private String company;
    private String is_vip;
    /**
     * Each list's element type must itself provide a CREATOR, because the Parcel constructor
     * rebuilds the lists through ExpertTag.CREATOR and ExpertCareer.CREATOR.
     */
    private List<ExpertTag> expertTag;
    private String achievement_info;
    /**
     * eduList and projectList share the ExpertCareer type and are told apart only by their
     * position in the Parcel.
     */
    private List<ExpertCareer> eduList;
    private List<ExpertCareer> projectList;
    private String achievement;
    private String social_work_info;
    private String socialduties;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getVip_grade() {
        return vip_grade;
    }

    public void setVip_grade(String vip_grade) {
        this.vip_grade = vip_grade;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public List<ExpertTag> getExpertTag() {
        return expertTag;
    }

    public void setExpertTag(List<ExpertTag> expertTag) {
        this.expertTag = expertTag;
    }

    public String getAchievement_info() {
        return achievement_info;
    }

    public void setAchievement_info(String achievement_info) {
        this.achievement_info = achievement_info;
    }

    public List<ExpertCareer> getEduList() {
        return eduList;
    }

    public void setEduList(List<ExpertCareer> eduList) {
        this.eduList = eduList;
    }

    public List<ExpertCareer> getProjectList() {
        return projectList;
    }

    public void setProjectList(List<ExpertCareer> projectList) {
        this.projectList = projectList;
    }

    public String getAchievement() {
        return achievement;
    }

    public void setAchievement(String achievement) {
        this.achievement = achievement;
    }

    public String getSocial_work_info() {
        return social_work_info;
    }

    public void setSocial_work_info(String social_work_info) {
        this.social_work_info = social_work_info;
    }

    public String getSocialduties() {
        return socialduties;
    }

    public void setSocialduties(String socialduties) {
        this.socialduties = socialduties;
    }

    /**
     * Returns 0, which declares no special content such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 11 strings and three typed lists in the exact order the Parcel constructor reads
     * them. writeTypedList writes a null list as a -1 count, which createTypedArrayList reads back
     * as null, so null and empty lists stay distinct after a round trip.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(username);
        parcel.writeString(vip_grade);
        parcel.writeString(avatar);
        parcel.writeString(realname);

        parcel.writeString(position);
        parcel.writeString(company);
        parcel.writeString(is_vip);

        parcel.writeTypedList(expertTag);
        parcel.writeString(achievement_info);

        // eduList must come before projectList here and in the reader. Swapping them on only one
        // side would exchange the two lists with no error, since both hold ExpertCareer.
        parcel.writeTypedList(eduList);
        parcel.writeTypedList(projectList);
        parcel.writeString(achievement);
        parcel.writeString(social_work_info);
        parcel.writeString(socialduties);
    }

    /**
     * Leaves all fields null so that a profile can be built through setters.
     */
    public UserProfileEntity() {

    }

    /**
     * Mirrors writeToParcel step for step. The lists come back as new ArrayList instances holding
     * fresh elements built by each CREATOR.
     */
    protected UserProfileEntity(Parcel in) {
        username = in.readString();
        vip_grade = in.readString();
        avatar = in.readString();
        realname = in.readString();
        position = in.readString();
        company = in.readString();
        is_vip = in.readString();
        expertTag = in.createTypedArrayList(ExpertTag.CREATOR);
        achievement_info = in.readString();
        eduList = in.createTypedArrayList(ExpertCareer.CREATOR);
        projectList = in.createTypedArrayList(ExpertCareer.CREATOR);
        achievement = in.readString();
        social_work_info = in.readString();
        socialduties = in.readString();
    }

    /**
     * Android looks up this public static final CREATOR field to rebuild the profile from a
     * Parcel.
     */
    public static final Creator<UserProfileEntity> CREATOR = new Creator<UserProfileEntity>() {
        @Override
        public UserProfileEntity createFromParcel(Parcel in) {
            return new UserProfileEntity(in);
        }

        @Override
        public UserProfileEntity[] newArray(int size) {
            return new UserProfileEntity[size];
        }
    };
}
