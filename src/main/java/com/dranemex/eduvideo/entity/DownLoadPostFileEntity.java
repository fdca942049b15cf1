/*
 * Holds a title and a list of attachments; each AttachmentsBean carries create_time, tid, aid,
 * filename, url and filesize as Strings, readable only through getters.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;
import java.util.List;

public class DownLoadPostFileEntity implements Serializable {
    /**
     * attachments stays null unless something filled it, so check it before iterating.
     */
    private List<DownLoadPostFileEntity.AttachmentsBean> attachments;
    private String title;

    public List<DownLoadPostFileEntity.AttachmentsBean> getAttachments() {
        return attachments;
    }

    public String getTitle() {
        return title;
    }

    public static class AttachmentsBean implements Serializable {

        private String create_time;

        private String tid;

        private String aid;

        private String filename;

        private String url;

        /**
         * filesize is text, so it must be parsed before comparing or summing sizes.
         */
        private String filesize;


        public String getCreate_time() {

            return create_time;

        }


        public String getTid() {

            return tid;

        }


        public String getAid() {

            return aid;

        }


        public String getFilename() {

            return filename;

        }


        public String getUrl() {

            return url;

        }


        public String getFilesize() {

            return filesize;

        }
    }
}
