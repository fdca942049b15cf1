package com.dranemex.eduvideo.module_video.view.video_down.video_down_history.parent;

/**
 * One lesson folder of the downloaded videos: the lesson, its picture, how many files and how
 * many of them are complete ("3/5"), and their size on disk.
 */
public class FolderBean {
    private String lesson_id;
    private String title;
    private String thumb;
    private String count;
    private String count_complete;
    private String countAndComplete;
    private String size;

    public String getLesson_id() {
        return lesson_id;
    }

    public void setLesson_id(String lesson_id) {
        this.lesson_id = lesson_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setCount_complete(String count_complete) {
        this.count_complete = count_complete;
    }

    public String getCountAndComplete() {
        return countAndComplete;
    }

    public void setCountAndComplete(String countAndComplete) {
        this.countAndComplete = countAndComplete;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
