/*
 * Holds a reply shaped as result.list[].children[], where each child carries an id and a
 * category_name. The getters and setters only store what Gson or a caller puts in. Under Gson's
 * default naming, each field name is the JSON key it is read from, so renaming a field breaks the
 * mapping.
 */
package com.dranemex.eduvideo.network.bean.mine.user_info;

import com.dranemex.eduvideo.network.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class MajorBean extends BaseBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {
            /**
             * The tree is two levels deep, and a ListBean keeps only its children, so a flat list
             * of choices means walking both lists. Gson leaves either list null when its key is
             * absent from the reply.
             */
            private List<ChildrenBean> children;

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            public static class ChildrenBean implements Serializable {
                private String id;
                private String category_name;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getCategory_name() {
                    return category_name;
                }

                public void setCategory_name(String category_name) {
                    this.category_name = category_name;
                }
            }
        }
    }
}
