/*
 * Carries a response whose result holds update_status, is_upgrade, a version string, content text
 * and an apk_download link, beside the inherited error number and message. All five are strings,
 * so flags are compared as text and the version is not parsed or compared here.
 */
package com.dranemex.eduvideo.network.bean.main;

import com.dranemex.eduvideo.network.bean.BaseBean;

import java.io.Serializable;

public class CheckAppUpdateBean extends BaseBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private String update_status;
        private String is_upgrade;
        /**
         * A plain string; String.compareTo puts "1.10" before "1.9", since it compares characters,
         * not numeric parts.
         */
        private String version;
        private String content;
        /**
         * A download link kept as given; nothing here checks that it is present or well formed.
         */
        private String apk_download;

        public String getUpdate_status() {
            return update_status;
        }

        public void setUpdate_status(String update_status) {
            this.update_status = update_status;
        }

        public String getIs_upgrade() {
            return is_upgrade;
        }

        public void setIs_upgrade(String is_upgrade) {
            this.is_upgrade = is_upgrade;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getApk_download() {
            return apk_download;
        }

        public void setApk_download(String apk_download) {
            this.apk_download = apk_download;
        }
    }
}
