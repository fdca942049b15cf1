/*
 * Carries a response whose result is a list of entries with an id and an education string, each
 * usable as a picker wheel item through IPickerViewData.
 */
package com.dranemex.eduvideo.network.bean.mine.user_info;

import com.dranemex.eduvideo.network.bean.BaseBean;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

public class EduBackBean extends BaseBean {
    /**
     * Null until set, so iterating it unset throws NullPointerException.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable, IPickerViewData {
        private String id;
        private String education;

        /** What a picker wheel shows for it. */
        @Override
        public String getPickerViewText() {
            // Returns the education text rather than the id, so a null education gives a null
            // label.
            return education;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }
    }
}
