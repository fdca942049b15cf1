/*
 * Carries a response whose result holds a popup flag and a message string, beside the inherited
 * error number and message.
 */
package com.dranemex.eduvideo.network.bean.live;

import com.dranemex.eduvideo.network.bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LiveListenerDialogBean extends BaseBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private String is_pop;
        /**
         * Gson fills msgX from the JSON key "msg"; renaming the field keeps working, but editing
         * this annotation breaks the mapping.
         */
        @SerializedName("msg")
        private String msgX;

        public String getIs_pop() {
            return is_pop;
        }

        public void setIs_pop(String is_pop) {
            this.is_pop = is_pop;
        }

        public String getMsgX() {
            return msgX;
        }

        public void setMsgX(String msgX) {
            this.msgX = msgX;
        }
    }
}
