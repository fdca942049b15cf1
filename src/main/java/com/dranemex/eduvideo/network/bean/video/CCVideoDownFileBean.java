/*
 * Serializable record for one video download item, mixing download state (status code, progress,
 * sizes, file path, creation time, compression and update flags) with course and lesson metadata
 * held as Strings and cc fields such as uid, key, video id, payer name and check code. State lives
 * only in fields reached through getters and setters, and toString is the only method with logic.
 * Several fields have two accessor names: total_size through getTotal_size and getTotalSize,
 * downStatus through getDownStatus and getStatus, wk_id and item_typestr through plain and
 * X-suffixed getters, while courseware_sort, chapter_sort and extend are reached only through
 * X-suffixed methods.
 */
package com.dranemex.eduvideo.network.bean.video;

import java.io.Serializable;

/**
 * Has no explicit serialVersionUID, so the JVM derives one from the class members; adding,
 * removing or retyping a member makes copies written by Java serialization before the change fail
 * to read back.
 */
public class CCVideoDownFileBean implements Serializable {
    /**
     * Status codes kept in downStatus. Their values do not follow declaration order: READY is 600,
     * above ERROR at 500, so a state test should compare for equality with a named constant rather
     * than by range.
     */
    public static final int DOWNLOAD_READY = 600;
    public static final int DOWNLOAD_WAIT = 100;
    public static final int DOWNLOAD_PROCEED = 200;
    public static final int DOWNLOAD_PAUSE = 300;
    public static final int DOWNLOAD_COMPLETE = 400;
    public static final int DOWNLOAD_ERROR = 500;
    private String thumb;
    private String fileName;
    private String path;
    /**
     * Size kept as text and shared by getTotal_size/setTotal_size and getTotalSize/setTotalSize,
     * so a write through one pair is seen through the other.
     */
    private String total_size;
    /**
     * Starts at 0, which matches none of the DOWNLOAD_ constants, until setDownStatus assigns a
     * code.
     */
    private int downStatus;
    /**
     * Int progress with no range check; any value passed to setProgress is stored as is.
     */
    private int progress;
    /**
     * Three list positions kept on the item itself; they default to 0, hold whatever was last set
     * and do not follow later changes to any list.
     */
    private int itemParentPosition;
    private int itemPosition;
    private int huanCunItemPosition;
    /**
     * payerName and checkCode, like ccUid, ccKey and ccId below, are stored exactly as set; the
     * bean does no checking or encoding of them.
     */
    private String payerName;
    private String checkCode;
    //已经下载
    private String alreadyDownSize;
    //章
    private String lesson_name;
    //节
    private String progressText;
    /**
     * The course and lesson metadata below is all String, including ids, sort keys, flags and
     * counts; as text "10" orders before "9", so parse before any numeric comparison.
     */
    private String id;
    private String lesson_id;
    /**
     * chapter_sort, like courseware_sort further down, is read and written only through the
     * X-suffixed accessors.
     */
    private String chapter_sort;
    private String parent_id;
    private String level;
    /**
     * Stored as one String; this class does no splitting into separate ids.
     */
    private String path_ids;
    private String serial_number;
    private String sort;
    private String courseware_type;
    private String courseware_id;
    private String courseware_title;
    private String courseware_url;
    private String has_knowledge;
    private String courseware_sort;
    private String title;
    private String wk_id;
    /**
     * is_free and the other is_ flags are Strings, not booleans, so a test must compare text, and
     * a null flag is neither true nor false here.
     */
    private String is_free;
    private String edit_flag;
    private String exam_define_obj_type;
    private String item_typestr;
    private String review_time;
    private String review_type;
    private String is_review;
    /**
     * video_duration and hd_video_size also exist inside ExtendBean; those copies are separate, so
     * setting these does not change extend's values.
     */
    private String video_duration;
    private String rate;
    /**
     * cc_id is distinct from ccId declared below; each has its own accessors, so setting one
     * leaves the other unchanged.
     */
    private String cc_id;
    private String is_shelf;
    private String hd_video_size;
    private String is_paper;
    private String important;
    private String accomplish;
    private String praxis_num;
    private String exam_id;
    private String live_type;
    /**
     * live_time, review_time and close_time are kept as raw text; no date parsing or time zone
     * handling takes place in this bean.
     */
    private String live_time;
    private String live_id;
    private String is_signed;
    private String task_url;
    private String close_time;
    private String work_path;
    private String is_task;
    //满意度调查id
    private String satisfaction_id;
    //cc用户id
    private String ccUid;
    //视频id
    private String videoId;
    //ckey
    private String ccKey;
    //cc信息
    private String ccId;
    /**
     * Has no setter; only getExtendX reads it, so it stays null unless filled by deserialization.
     */
    private ExtendBean extend;


    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    /**
     * huanCunItemPosition is separate from itemPosition; setting one does not touch the other.
     */
    public int getHuanCunItemPosition() {
        return huanCunItemPosition;
    }

    public void setHuanCunItemPosition(int huanCunItemPosition) {
        this.huanCunItemPosition = huanCunItemPosition;
    }

    public String getAlreadyDownSize() {
        return alreadyDownSize;
    }

    public void setAlreadyDownSize(String alreadyDownSize) {
        this.alreadyDownSize = alreadyDownSize;
    }

    public int getItemParentPosition() {
        return itemParentPosition;
    }

    public void setItemParentPosition(int itemParentPosition) {
        this.itemParentPosition = itemParentPosition;
    }

    /**
     * isUpdate is a public field with accessors as well, so it can be changed either directly or
     * through setUpdate; it starts false.
     */
    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public boolean isUpdate=false;

    public String getTotal_size() {
        return total_size;
    }

    public void setTotal_size(String total_size) {
        this.total_size = total_size;
    }

    public String getCcUid() {
        return ccUid;
    }

    public void setCcUid(String ccUid) {
        this.ccUid = ccUid;
    }

    public String getPayerName() {
        return payerName;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * fileName is kept separate from path; this class derives neither from the other.
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public String getCourseware_sortX() {
        return courseware_sort;
    }

    public void setCourseware_sortX(String courseware_sort) {
        this.courseware_sort = courseware_sort;
    }

    public String getChapter_sortX() {
        return chapter_sort;
    }

    public void setChapter_sortX(String chapter_sort) {
        this.chapter_sort = chapter_sort;
    }

    public String getCcId() {
        return ccId;
    }

    public void setCcId(String ccId) {
        this.ccId = ccId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getCcKey() {
        return ccKey;
    }

    public void setCcKey(String ccKey) {
        this.ccKey = ccKey;
    }

    public String getPath() {
        return path;
    }

    /**
     * isCompressed is declared after its accessors, which Java allows; it starts false until
     * setCompressed runs.
     */
    public boolean isCompressed() {
        return isCompressed;
    }

    public void setCompressed(boolean compressed) {
        isCompressed = compressed;
    }

    private boolean isCompressed;

    /**
     * Only stores the path text; no file is created, checked or moved here.
     */
    public void setPath(String path) {
        this.path = path;
    }

    public String getTotalSize() {
        return total_size;
    }

    public void setTotalSize(String total_size) {
        this.total_size = total_size;
    }

    /**
     * Returns the raw code; a value outside the six constants, such as the initial 0, passes
     * through unchanged.
     */
    public int getDownStatus() {
        return downStatus;
    }

    /**
     * Accepts any int; it is not checked against the DOWNLOAD_ constants.
     */
    public void setDownStatus(int downStatus) {
        this.downStatus = downStatus;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * createTime is text; this class neither fills nor formats it.
     */
    private String createTime;


    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLesson_name() {
        return lesson_name;
    }

    public void setLesson_name(String lesson_name) {
        this.lesson_name = lesson_name;
    }

    public String getProgressText() {
        return progressText;
    }

    public void setProgressText(String progressText) {
        // progressText is not derived from progress, so the two can disagree unless the caller
        // sets both.
        this.progressText = progressText;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Same field as getWk_id; a value set through setWk_id is returned here and the other way
     * round.
     */
    public String getWk_idX() {
        return wk_id;
    }

    public void setWk_idX(String wk_id) {
        this.wk_id = wk_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        // id is separate from lesson_id, parent_id, courseware_id and the other id fields; each is
        // set on its own.
        this.id = id;
    }

    public String getLesson_id() {
        return lesson_id;
    }

    public void setLesson_id(String lesson_id) {
        this.lesson_id = lesson_id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getPath_ids() {
        return path_ids;
    }

    public void setPath_ids(String path_ids) {
        this.path_ids = path_ids;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getCourseware_type() {
        return courseware_type;
    }

    public void setCourseware_type(String courseware_type) {
        this.courseware_type = courseware_type;
    }

    public String getCourseware_id() {
        return courseware_id;
    }

    public void setCourseware_id(String courseware_id) {
        this.courseware_id = courseware_id;
    }

    public String getCourseware_title() {
        return courseware_title;
    }

    public void setCourseware_title(String courseware_title) {
        this.courseware_title = courseware_title;
    }

    public String getCourseware_url() {
        return courseware_url;
    }

    public void setCourseware_url(String courseware_url) {
        this.courseware_url = courseware_url;
    }

    public String getHas_knowledge() {
        return has_knowledge;
    }

    public void setHas_knowledge(String has_knowledge) {
        this.has_knowledge = has_knowledge;
    }

    public String getIs_free() {
        return is_free;
    }

    public void setIs_free(String is_free) {
        this.is_free = is_free;
    }

    public String getSerial_number() {
        return serial_number;
    }

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }

    public String getEdit_flag() {
        return edit_flag;
    }

    public void setEdit_flag(String edit_flag) {
        this.edit_flag = edit_flag;
    }

    public String getExam_define_obj_type() {
        return exam_define_obj_type;
    }

    public void setExam_define_obj_type(String exam_define_obj_type) {
        this.exam_define_obj_type = exam_define_obj_type;
    }

    public String getItem_typestr() {
        return item_typestr;
    }

    public void setItem_typestr(String item_typestr) {
        this.item_typestr = item_typestr;
    }

    /**
     * Returns item_typestr, the same value as getItem_typestr; no X-suffixed setter exists, so
     * writes go through setItem_typestr.
     */
    public String getItem_typestrX() {
        return item_typestr;
    }

    /**
     * The download status, the same field as getDownStatus.
     */
    public int getStatus() {
        return downStatus;
    }

    /**
     * Returns the extend object itself, which may be null.
     */
    public ExtendBean getExtendX() {
        return extend;
    }

    public String getReview_time() {
        return review_time;
    }

    public void setReview_time(String review_time) {
        this.review_time = review_time;
    }

    public String getReview_type() {
        return review_type;
    }

    public void setReview_type(String review_type) {
        this.review_type = review_type;
    }

    public String getIs_review() {
        return is_review;
    }

    public void setIs_review(String is_review) {
        this.is_review = is_review;
    }

    public String getVideo_duration() {
        return video_duration;
    }

    public void setVideo_duration(String video_duration) {
        this.video_duration = video_duration;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getCc_id() {
        return cc_id;
    }

    public void setCc_id(String cc_id) {
        this.cc_id = cc_id;
    }

    public String getIs_shelf() {
        return is_shelf;
    }

    public void setIs_shelf(String is_shelf) {
        this.is_shelf = is_shelf;
    }

    public String getHd_video_size() {
        return hd_video_size;
    }

    public void setHd_video_size(String hd_video_size) {
        this.hd_video_size = hd_video_size;
    }

    public String getIs_paper() {
        return is_paper;
    }

    public void setIs_paper(String is_paper) {
        this.is_paper = is_paper;
    }

    public String getImportant() {
        return important;
    }

    public void setImportant(String important) {
        this.important = important;
    }

    public String getAccomplish() {
        return accomplish;
    }

    public void setAccomplish(String accomplish) {
        this.accomplish = accomplish;
    }

    public String getPraxis_num() {
        return praxis_num;
    }

    public void setPraxis_num(String praxis_num) {
        this.praxis_num = praxis_num;
    }

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public String getWk_id() {
        return wk_id;
    }

    public void setWk_id(String wk_id) {
        this.wk_id = wk_id;
    }

    public String getLive_type() {
        return live_type;
    }

    public void setLive_type(String live_type) {
        this.live_type = live_type;
    }

    public String getLive_time() {
        return live_time;
    }

    public void setLive_time(String live_time) {
        this.live_time = live_time;
    }

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public String getIs_signed() {
        return is_signed;
    }

    public void setIs_signed(String is_signed) {
        this.is_signed = is_signed;
    }

    public String getTask_url() {
        return task_url;
    }

    public void setTask_url(String task_url) {
        this.task_url = task_url;
    }

    public String getClose_time() {
        return close_time;
    }

    public void setClose_time(String close_time) {
        this.close_time = close_time;
    }

    public String getWork_path() {
        return work_path;
    }

    public void setWork_path(String work_path) {
        this.work_path = work_path;
    }

    public String getIs_task() {
        return is_task;
    }

    public void setIs_task(String is_task) {
        this.is_task = is_task;
    }

    public String getSatisfaction_id() {
        return satisfaction_id;
    }

    public void setSatisfaction_id(String satisfaction_id) {
        this.satisfaction_id = satisfaction_id;
    }

    /**
     * Prints every field except isUpdate and extend, text values in single quotes and numbers and
     * booleans bare; a null text field prints as 'null' inside the quotes, so it looks the same as
     * the string "null".
     */
    @Override
    public String toString() {
        return "CCVideoDownFileBean{" +
                "isCompressed=" + isCompressed +
                ", thumb='" + thumb + '\'' +
                ", fileName='" + fileName + '\'' +
                ", path='" + path + '\'' +
                ", total_size='" + total_size + '\'' +
                ", downStatus=" + downStatus +
                ", progress=" + progress +
                ", createTime='" + createTime + '\'' +
                ", courseware_sort='" + courseware_sort + '\'' +
                ", wk_id='" + wk_id + '\'' +
                ", chapter_sort='" + chapter_sort + '\'' +
                ", ccUid='" + ccUid + '\'' +
                ", videoId='" + videoId + '\'' +
                ", ccKey='" + ccKey + '\'' +
                ", payerName='" + payerName + '\'' +
                ", checkCode='" + checkCode + '\'' +
                ", ccId='" + ccId + '\'' +
                ", itemParentPosition=" + itemParentPosition +
                ", itemPosition=" + itemPosition +
                ", huanCunItemPosition=" + huanCunItemPosition +
                ", alreadyDownSize='" + alreadyDownSize + '\'' +
                ", lesson_name='" + lesson_name + '\'' +
                ", progressText='" + progressText + '\'' +
                ", id='" + id + '\'' +
                ", lesson_id='" + lesson_id + '\'' +
                ", parent_id='" + parent_id + '\'' +
                ", level='" + level + '\'' +
                ", path_ids='" + path_ids + '\'' +
                ", sort='" + sort + '\'' +
                ", courseware_type='" + courseware_type + '\'' +
                ", courseware_id='" + courseware_id + '\'' +
                ", courseware_title='" + courseware_title + '\'' +
                ", courseware_url='" + courseware_url + '\'' +
                ", has_knowledge='" + has_knowledge + '\'' +
                ", title='" + title + '\'' +
                ", is_free='" + is_free + '\'' +
                ", serial_number='" + serial_number + '\'' +
                ", edit_flag='" + edit_flag + '\'' +
                ", exam_define_obj_type='" + exam_define_obj_type + '\'' +
                ", item_typestr='" + item_typestr + '\'' +
                ", review_time='" + review_time + '\'' +
                ", review_type='" + review_type + '\'' +
                ", is_review='" + is_review + '\'' +
                ", video_duration='" + video_duration + '\'' +
                ", rate='" + rate + '\'' +
                ", cc_id='" + cc_id + '\'' +
                ", is_shelf='" + is_shelf + '\'' +
                ", hd_video_size='" + hd_video_size + '\'' +
                ", is_paper='" + is_paper + '\'' +
                ", important='" + important + '\'' +
                ", accomplish='" + accomplish + '\'' +
                ", praxis_num='" + praxis_num + '\'' +
                ", exam_id='" + exam_id + '\'' +
                ", live_type='" + live_type + '\'' +
                ", live_time='" + live_time + '\'' +
                ", live_id='" + live_id + '\'' +
                ", is_signed='" + is_signed + '\'' +
                ", task_url='" + task_url + '\'' +
                ", close_time='" + close_time + '\'' +
                ", work_path='" + work_path + '\'' +
                ", is_task='" + is_task + '\'' +
                ", satisfaction_id='" + satisfaction_id + '\'' +
                '}';
    }

    /**
     * Static nested and Serializable, so an extend value travels with the outer bean through Java
     * serialization; it has getters only, so code outside cannot set its two fields directly.
     */
    public static class ExtendBean implements Serializable {
        private String video_duration;
        private String hd_video_size;

        /**
         * Returns extend's own video_duration, not the outer field of the same name.
         */
        public String getVideo_duration() {
            return video_duration;
        }

        public String getHd_video_size() {
            return hd_video_size;
        }
    }
}
