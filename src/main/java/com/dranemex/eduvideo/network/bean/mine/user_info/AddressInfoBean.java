/*
 * Carries a response whose result is a list of entries, each with an id, a name and an untyped
 * children value, beside the inherited error number and message.
 */
package com.dranemex.eduvideo.network.bean.mine.user_info;

import com.dranemex.eduvideo.network.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class AddressInfoBean extends BaseBean {
    /**
     * A list directly, not a wrapper object; null until set.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private String id;
        private String name;
        /**
         * Typed as Object, so its runtime type must be checked and cast before use; a wrong cast
         * throws ClassCastException.
         */
        private Object children;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getChildren() {
            return children;
        }

        public void setChildren(Object children) {
            this.children = children;
        }
    }
}
