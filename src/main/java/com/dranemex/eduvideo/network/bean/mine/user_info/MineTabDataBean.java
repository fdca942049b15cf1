/*
 * Carries a reply whose result holds two strings, services_link and newTask, read under Gson's
 * default naming from keys of the same names.
 */
package com.dranemex.eduvideo.network.bean.mine.user_info;

import com.dranemex.eduvideo.network.bean.BaseBean;

import java.io.Serializable;

public class MineTabDataBean extends BaseBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        /**
         * Both fields stay null when the reply omits them, so callers check before use.
         */
        private String services_link;
        private String newTask;

        public String getServices_link() {
            return services_link;
        }

        public void setServices_link(String services_link) {
            this.services_link = services_link;
        }

        public String getNewTask() {
            return newTask;
        }

        public void setNewTask(String newTask) {
            this.newTask = newTask;
        }
    }
}
