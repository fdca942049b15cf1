/*
 * Wraps one ResultBean that holds a list of ListBean entries, each with tid, title, size and
 * filetype as strings. Reading goes getResult, then getList, and either may return null when the
 * source lacked that level. The nested types are static and Serializable, so the tree serializes
 * with the outer object.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;
import java.util.List;

public class MyUploadingEntity implements Serializable {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private List<ListBean> list;


        public List<ListBean> getList() {

            return list;

        }
        public static class ListBean implements Serializable {
            private String tid;
            private String title;
            private String size;
            private String filetype;

            public String getTid() {
                return tid;
            }

            public String getTitle() {
                return title;
            }

            public String getSize() {
                return size;
            }

            public String getFiletype() {
                return filetype;
            }
        }
    }
}
