/*
 * Carries a response whose result holds a count string and a list of entries with type, lesson
 * name, thumbnail, price, money, is_buy and URL.
 */
package com.dranemex.eduvideo.network.bean.live;

import com.dranemex.eduvideo.network.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class ShoppingCarBean extends BaseBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        /**
         * Public fields with no accessors, so callers read them directly; count is text, and
         * nothing makes it match list.size().
         */
        public String count;
        public List<ListBean> list;

        public static class ListBean implements Serializable {
            public String type;
            public String lesson_name;
            public String thumb;
            public String price;
            public String money;
            public String is_buy;
            public String url;
        }
    }
}
