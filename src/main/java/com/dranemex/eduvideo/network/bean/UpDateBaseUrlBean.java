/*
 * Carries a response whose result holds one URL string, on top of the inherited error number and
 * message; result stays null until set.
 */
package com.dranemex.eduvideo.network.bean;

import java.io.Serializable;

public class UpDateBaseUrlBean extends BaseBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
