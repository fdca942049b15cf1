/*
 * Wraps a response whose result carries a file type string and a list of attachments, each
 * attachment giving two id strings, a file name and a URL. The error number and message come from
 * BaseBean, and the payload sits in the nested ResultBean.
 */
package com.dranemex.eduvideo.network.bean;

import java.io.Serializable;
import java.util.List;

public class DownInfoBean extends BaseBean {
    /**
     * Stays null until set, so getResult() can return null and must be checked before reaching the
     * attachments.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private String filetype;
        /**
         * One entry per attachment; the list may be null or empty, and nothing here checks either.
         */
        private List<AttachmentsBean> attachments;

        public String getFiletype() {
            return filetype;
        }

        public void setFiletype(String filetype) {
            this.filetype = filetype;
        }

        public List<AttachmentsBean> getAttachments() {
            return attachments;
        }

        public void setAttachments(List<AttachmentsBean> attachments) {
            this.attachments = attachments;
        }

        /**
         * Each attachment keeps its ids as strings, so no numeric parsing happens here.
         */
        public static class AttachmentsBean implements Serializable {
            private String aid;
            private String tid;
            private String filename;
            /**
             * Stored as given; nothing here checks that it is a well-formed URL.
             */
            private String url;

            public String getAid() {
                return aid;
            }

            public void setAid(String aid) {
                this.aid = aid;
            }

            public String getTid() {
                return tid;
            }

            public void setTid(String tid) {
                this.tid = tid;
            }

            public String getFilename() {
                return filename;
            }

            public void setFilename(String filename) {
                this.filename = filename;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
