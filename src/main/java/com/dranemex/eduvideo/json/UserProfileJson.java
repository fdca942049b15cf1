/*
 * Turns server JSON responses into profile and skill-certification entities. fillProfile fills a
 * UserProfileEntity only when errNo is 0, reading everything from result.userinfo: tags, the first
 * career entry, and education and project lists. Otherwise it returns an empty entity.
 * fillSkillAuth maps each array element to an ExamRZEntity and takes a one-character lesson type
 * from its url.
 */
package com.dranemex.eduvideo.json;

import android.text.TextUtils;

import com.dranemex.eduvideo.entity.ExamRZEntity;
import com.dranemex.eduvideo.entity.ExpertCareer;
import com.dranemex.eduvideo.entity.ExpertTag;
import com.dranemex.eduvideo.entity.UserProfileEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 *Description: 解析用户资料及技能认证的返回信息，填充到实体类
 *
 */
public class UserProfileJson {

	public static UserProfileEntity fillProfile(JSONObject json) {
		UserProfileEntity up = new UserProfileEntity();
		int state = json.optInt("errNo");
		// Any nonzero errNo, or a missing one read as 0 only if absent, skips all parsing, so
		// callers get a blank entity rather than null.
		if (state == 0) {

			JSONObject userInfo = json.optJSONObject("result").optJSONObject(
					"userinfo");

			up.setAvatar(userInfo.optString("avatar"));
			up.setIs_vip(userInfo.optString("is_vip"));
			// vip_level is copied only when is_vip reads as a nonzero int; a non-numeric is_vip
			// reads as 0 here.
			if (userInfo.optInt("is_vip") != 0) {
				up.setVip_grade(userInfo.optString("vip_level"));
			}
			List<ExpertTag> mExpertTag = new ArrayList<ExpertTag>();
			String mTag = userInfo.optString("tag");
			if (!TextUtils.isEmpty(mTag)) {
				// Splits on the literal text "&nbsp;", so "a&nbsp;b" gives tags "a" and "b".
				// Trailing empty pieces are dropped by split.
				String[] taglist = mTag.split("\\&nbsp;");
					if (taglist.length > 0) {
						for (int i = 0; i < taglist.length; i++) {
							ExpertTag entity = new ExpertTag();
							entity.setTag_name(taglist[i]);
							mExpertTag.add(entity);
						}
						up.setExpertTag(mExpertTag);
					}
			}
			up.setUsername(userInfo.optString("username"));

			JSONArray companyArr = userInfo.optJSONArray("carrers");
			if (null != companyArr && companyArr.length() > 0) {
				// Only the first element of the carrers array supplies position and company; later
				// entries are ignored.
				JSONObject objectC = companyArr.optJSONObject(0); //只取第一个
				up.setPosition(objectC.optString("position"));
				up.setCompany(objectC.optString("company_name"));
			}
			String achievementinfo = userInfo.optString("sourceintro");
			if (achievementinfo == null) {
				achievementinfo = "";
			}
			up.setAchievement_info(achievementinfo);

			JSONArray eduArr = userInfo.optJSONArray("educations");
			if (null != eduArr && eduArr.length() > 0) {
				List<ExpertCareer> eduList = new ArrayList<ExpertCareer>();
				for (int i = 0; i < eduArr.length(); i++) {
					JSONObject eduObj = eduArr.optJSONObject(i);
					ExpertCareer ec = new ExpertCareer();
					ec.setSchool_name(eduObj.optString("school_name"));
					ec.setTypeName(eduObj.optString("degree_name"));
					ec.setMajor(eduObj.optString("major"));
					// The span is set only when both times parse as nonzero ints, e.g. 2010 and
					// 2014 give "2010-2014"; if either is 0 or non-numeric, time stays unset.
					if (!(eduObj.optInt("start_time") == 0 || eduObj
							.optInt("end_time") == 0)) {
						ec.setTime(new StringBuffer()
								.append(eduObj.optString("start_time"))
								.append("-")
								.append(eduObj.optString("end_time"))
								.toString());
					}

					eduList.add(ec);
				}
				up.setEduList(eduList);
			}

			JSONArray projectArr = userInfo.optJSONArray("projects");
			if (null != projectArr && projectArr.length() > 0) {
				List<ExpertCareer> projectList = new ArrayList<ExpertCareer>();
				for (int i = 0; i < projectArr.length(); i++) {
					ExpertCareer ec = new ExpertCareer();
					JSONObject projectObj = projectArr.optJSONObject(i);
					ec.setItem_name(projectObj.optString("item_name"));
					ec.setPosition(projectObj.optString("position"));
					ec.setCityName(new StringBuffer()
							.append(projectObj.optString("province"))
							.append("　")
							.append(projectObj.optString("city")).toString());
					// Uses the same nonzero rule for start and end as the education entries.
					if (!(projectObj.optInt("start_time") == 0 || projectObj
							.optInt("end_time") == 0)) {
						ec.setTime(new StringBuffer()
								.append(projectObj.optString("start_time"))
								.append("-")
								.append(projectObj.optString("end_time"))
								.toString());
					}
					projectList.add(ec);
				}
				up.setProjectList(projectList);
			}
			up.setAchievement(userInfo.optString("achievement"));
			up.setSocialduties(userInfo.optString("socialduties"));
			up.setSocial_work_info(userInfo.optString("social_work_info"));

		}
		return up;

	}
	
	
	public static List<ExamRZEntity> fillSkillAuth(JSONArray array){
		List<ExamRZEntity> list = new ArrayList<ExamRZEntity>();
		try {
			// A null or empty array yields an empty list, never null.
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					ExamRZEntity entity = new ExamRZEntity();
					JSONObject obj = array.optJSONObject(i);
					entity.setLesson_id(obj.optString("lesson_id"));
					entity.setLesson_name(obj.optString("lesson_name"));
					entity.setCorrent(obj.optString("corrent"));
					entity.setUrl(obj.optString("url"));
					entity.setNumber(obj.optString("number"));
					entity.setScore(obj.optInt("score"));
					entity.setTrue_rate(obj.optString("true_rate"));
					String url = obj.optString("url");
					if (!TextUtils.isEmpty(url)) {
						// Takes the single character sixth from the end, e.g. "abcdefgh" (length
						// 8) gives substring(2,3) = "c".
						entity.setLesson_type(url.substring(url.length()-6, url.length()-5));
					}
					list.add(entity);
				}
				
			}
		} catch (Exception e) {
			// Any exception, such as a url shorter than six characters, ends the loop, and the
			// entries built so far are still returned.
			e.printStackTrace();
		}
		
		
		return list;
	}
}
